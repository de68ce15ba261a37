// Stand-in for a Glide engine value (com.bumptech.glide.load.engine): only the members this app calls.
package com.bumptech.glide.load.engine;

public class OooOOOO_2 {
    public final androidx.activity.contextaware.OooO0O0_2 OooO00o;
    public final top.zibin.luban.io.OooO00o_2 OooO0O0;

    public OooOOOO_2(androidx.activity.contextaware.OooO0O0_2 owner, top.zibin.luban.io.OooO00o_2 source) {
        this.OooO00o = owner;
        this.OooO0O0 = source;
    }
}
