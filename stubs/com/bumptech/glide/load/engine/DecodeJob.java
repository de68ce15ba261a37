// Stand-in for Glide's DecodeJob (com.bumptech.glide.load.engine): only the members this app calls.
package com.bumptech.glide.load.engine;

public class DecodeJob {
    /** Nothing reads the disk cache provider or pool back, so they are not kept. */
    public DecodeJob(androidx.activity.contextaware.ContextAwareHelper diskCacheProvider, top.zibin.luban.io.OooO00o_2 pool) {
    }
}
