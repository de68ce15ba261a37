// Stand-in for Glide's resource holder (com.bumptech.glide.load.engine): only the members this app calls.
package com.bumptech.glide.load.engine;

public interface Resource {
    /** The held resource. */
    Object get();
}
