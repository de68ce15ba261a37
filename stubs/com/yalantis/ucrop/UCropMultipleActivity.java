// Stand-in for uCrop's UCropMultipleActivity (com.yalantis.ucrop): only the members this app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.net.Uri;

import java.util.ArrayList;

import crop.CropItem;
import crop.CropSelectionState;

/**
 * Crops several images one after another. isSaving is true while a crop is being saved;
 * sourcePaths holds the source paths and cropItems the matching crop items; notCroppablePaths lists the paths
 * that cannot be cropped; gallerySelection is the gallery strip's selection state.
 */
public class UCropMultipleActivity extends Activity {
    public boolean isSaving;
    public ArrayList<String> sourcePaths = new ArrayList<>();
    public ArrayList<CropItem> cropItems = new ArrayList<>();
    public ArrayList<String> notCroppablePaths = new ArrayList<>();
    public CropSelectionState gallerySelection;
    public CropItem currentItem;

    /** A file:// uri becomes its plain path; any other text is returned as it is. */
    public String toFilePath(String path) {
        if (path != null && path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        return path;
    }

    /** Makes the given item the one being cropped. */
    public void switchCropItem(CropItem item, int position) {
        this.currentItem = item;
    }
}
