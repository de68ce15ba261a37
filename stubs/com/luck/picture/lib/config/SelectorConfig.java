// Stand-in for PictureSelector's selection config (com.luck.picture.lib.config): only the members this app calls.
package com.luck.picture.lib.config;

import java.util.ArrayList;

/** isCheckOriginalImage is the "send original" flag; selectedResult holds the media selected so far. */
public class SelectorConfig {
    public boolean isCheckOriginalImage;
    public ArrayList<Object> selectedResult = new ArrayList<>();
}
