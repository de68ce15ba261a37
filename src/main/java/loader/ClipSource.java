package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.OooO_2;

/**
 * Hands back the data fetcher for one content uri.
 */
public interface ClipSource {
    OooO_2 createUriFetcher(Uri uri);
}
