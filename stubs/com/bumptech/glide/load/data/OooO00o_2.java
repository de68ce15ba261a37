// Stand-in for Glide's local content-uri fetcher (com.bumptech.glide.load.data): holds the uri to open.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public class OooO00o_2 implements OooO_2 {
    public final ContentResolver OooO00o;
    public final Uri OooO0O0;

    public OooO00o_2(ContentResolver resolver, Uri uri, int kind) {
        this.OooO00o = resolver;
        this.OooO0O0 = uri;
    }
}
