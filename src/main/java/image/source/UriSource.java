/*
 * Image source for a Uri: getPath keeps content URIs as their full string and otherwise uses the
 * Uri's path, and open prefers a stream cached in the shared provider under the Uri string,
 * opening a new one through the provider when none is cached.
 */
package image.source;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import io.flutter.embedding.engine.systemchannels.OooOo00_2;

import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import top.zibin.luban.Checker;

public final class UriSource extends ImageSource {
  public final OooOo00_2 binding;
  public final Uri uri;
  public final int size;

  @Override public final int getSize() {
    return size;
  }

  @Override public final String getPath() {
    return Checker.isContent(uri.toString()) ? uri.toString() : uri.getPath();
  }

  public UriSource(OooOo00_2 binding, final Uri uri, final int size) {
    this.binding =  binding;
    this.uri = uri;
    this.size = size;
  }

  @Override
  public final InputStream open() {
    top.zibin.luban.io.OooO00o_2 provider = top.zibin.luban.io.OooO00o_2.getInstance();
    ContentResolver resolver = ((Context) binding.first).getContentResolver();
    top.zibin.luban.io.BufferedInputStreamWrap stream;
    try {
      // Reuse a cached stream for this uri when there is one.
      stream = (top.zibin.luban.io.BufferedInputStreamWrap) ((ConcurrentHashMap) provider.OooO0OO).get(uri.toString());
      if (stream != null) {
        // A cached stream is rewound with reset so the next reader starts from its mark rather
        // than where the last one stopped.
        stream.reset();
      } else {
        stream = provider.openInputStream(resolver, uri);
      }
    } catch (Exception e) {
      // If the lookup, reset or open fails, a plain resolver stream is returned; if that fails
      // too, the provider open is tried once more.
      try {
        return resolver.openInputStream(uri);
      } catch (Exception e1) {
        e1.printStackTrace();
        stream = provider.openInputStream(resolver, uri);
      }
    }
    return stream;
  }
}
