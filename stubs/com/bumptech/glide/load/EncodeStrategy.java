// Stand-in for Glide's encode strategy (com.bumptech.glide.load): only the members this app calls.
package com.bumptech.glide.load;

public enum EncodeStrategy {
    /** The original data is written as it is. */
    SOURCE
}
