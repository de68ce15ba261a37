// Stand-in for PictureSelector's selection config (com.luck.picture.lib.config): only the members this app calls.
package com.luck.picture.lib.config;

import java.util.ArrayList;

/** Oooo0O0 is the "send original" flag; oo000o holds the media selected so far. */
public class SelectorConfig {
    public boolean Oooo0O0;
    public ArrayList<Object> oo000o = new ArrayList<>();
}
