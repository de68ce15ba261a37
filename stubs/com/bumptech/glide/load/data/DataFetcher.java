// Stand-in for Glide's DataFetcher type (com.bumptech.glide.load.data).
package com.bumptech.glide.load.data;

public interface DataFetcher {
}
