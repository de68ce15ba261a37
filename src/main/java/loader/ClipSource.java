package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Hands back the data fetcher for one content uri.
 */
public interface ClipSource {
    DataFetcher createUriFetcher(Uri uri);
}
