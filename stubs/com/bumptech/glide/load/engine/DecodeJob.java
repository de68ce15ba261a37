// Stand-in for a Glide engine value (com.bumptech.glide.load.engine): only the members this app calls.
package com.bumptech.glide.load.engine;

public class OooOOOO_2 {
    /** Nothing reads the owner or source back, so they are not kept. */
    public OooOOOO_2(androidx.activity.contextaware.OooO0O0_2 owner, top.zibin.luban.io.OooO00o_2 source) {
    }
}
