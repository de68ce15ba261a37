// Stand-in for Glide's VideoDecoder.MediaInitializer (com.bumptech.glide.load.resource.bitmap): only the members this app calls.
package com.bumptech.glide.load.resource.bitmap;

import android.media.MediaMetadataRetriever;

/** Points the retriever at the given video source. */
public interface MediaInitializer {
    void initialize(MediaMetadataRetriever retriever, Object source);
}
