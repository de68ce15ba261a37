// Stand-in for uCrop's UCropMultipleActivity (com.yalantis.ucrop): only the members this app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.net.Uri;

import java.util.ArrayList;

import crop.CropItem;
import crop.CropSelectionState;

/**
 * Crops several images one after another. OoooOO0 (field) is true while a crop is being saved;
 * Oooo0oo holds the source paths and Oooo0o0 the matching crop items; OoooOOO lists the paths
 * that cannot be cropped; OoooO0O is the gallery strip's selection state.
 */
public class UCropMultipleActivity extends Activity {
    public boolean OoooOO0;
    public ArrayList<String> Oooo0oo = new ArrayList<>();
    public ArrayList<CropItem> Oooo0o0 = new ArrayList<>();
    public ArrayList<String> OoooOOO = new ArrayList<>();
    public CropSelectionState OoooO0O;
    public CropItem currentItem;

    /** A file:// uri becomes its plain path; any other text is returned as it is. */
    public String OoooO0(String path) {
        if (path != null && path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        return path;
    }

    /** Makes the given item the one being cropped. */
    public void OoooOO0(CropItem item, int position) {
        this.currentItem = item;
    }
}
