// Stand-in for Glide's local content-uri fetcher (com.bumptech.glide.load.data): holds the uri to open.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public class LocalUriFetcher implements DataFetcher {
    public final ContentResolver contentResolver;
    public final Uri uri;

    public LocalUriFetcher(ContentResolver resolver, Uri uri, int kind) {
        this.contentResolver = resolver;
        this.uri = uri;
    }
}
