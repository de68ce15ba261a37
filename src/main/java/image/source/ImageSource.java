/*
 * Base for image inputs: subclasses supply open(), size and path, while release() clears the
 * shared provider's cached state by closing and dropping each stream listed in its path set,
 * clearing that set, then emptying its array pool.
 */
package image.source;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import java.io.Closeable;
import java.io.InputStream;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ImageSource implements SourceInfo {
  public abstract InputStream open();

  public final void release(){
    top.zibin.luban.io.OooO00o_2 provider = top.zibin.luban.io.OooO00o_2.getInstance();
    for (String path : (HashSet<String>) provider.OooO0O0) {
      top.zibin.luban.io.BufferedInputStreamWrap stream =
              (top.zibin.luban.io.BufferedInputStreamWrap) ((ConcurrentHashMap) provider.OooO0OO).get(path);
      // A null entry fails instanceof and is skipped, and close errors are swallowed, so every
      // listed path is still removed.
      if (stream instanceof Closeable) try {
        stream.close();
      } catch (Exception ignored) { }
      ((ConcurrentHashMap) provider.OooO0OO).remove(path);
    }
    ((HashSet) provider.OooO0O0).clear();

    // Clear bitmaps pool.
    LruArrayPool bitmapPool = (LruArrayPool) provider.OooO0Oo;
    // evictToSize(0) drops every pooled array while the pool's monitor is held.
    synchronized (bitmapPool) {
      bitmapPool.evictToSize(0);
    }
  }
}
