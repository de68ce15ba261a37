// Stand-in for Glide's VideoDecoder.MediaInitializer (com.bumptech.glide.load.resource.bitmap): only the members this app calls.
package com.bumptech.glide.load.resource.bitmap;

import android.media.MediaMetadataRetriever;

/** Points the retriever at the given video source. */
public interface o000000O_2 {
    void OooO0O0(MediaMetadataRetriever retriever, Object source);
}
