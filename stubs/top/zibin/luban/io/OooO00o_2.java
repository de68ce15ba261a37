// Stand-in for Luban's stream provider (top.zibin.luban.io) and the small holders that share its name: only the members this app calls.
package top.zibin.luban.io;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The shared instance (getInstance()) opens and caches one rewindable stream per path or uri:
 * OooO0O0 is the set of cached keys, OooO0OO the key-to-stream map and OooO0Oo the byte array pool.
 * The other constructors only hold the values they are given.
 */
public final class OooO00o_2 {
    private static volatile OooO00o_2 instance;

    public Object OooO00o;
    public Object OooO0O0;
    public Object OooO0OO;
    public Object OooO0Oo;
    /** Compression outcome per source path: the output path, or null when it failed. */
    public final Map<String, String> compressResults = new HashMap<>();

    private OooO00o_2() {
        this.OooO0O0 = new HashSet<String>();
        this.OooO0OO = new ConcurrentHashMap<String, BufferedInputStreamWrap>();
        this.OooO0Oo = new com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool();
    }

    /** Holds the loaded data, the glyph checker, the option and the code points to leave alone. */
    public OooO00o_2(repo.Compressor repo, Object checker, Object option, Set<int[]> exclusions) {
        this.OooO00o = repo;
        this.OooO0O0 = checker;
        this.OooO0OO = option;
        this.OooO0Oo = exclusions;
    }

    /** Holds a buffer pool, the supplier of new values and the shared encoder. */
    public OooO00o_2(androidx.core.util.SimplePool buffer, app.compress2.ValueSupplier supplier,
                     app.flags.GifDrawableEncoder pool, int kind, boolean flag) {
        this.OooO00o = buffer;
        this.OooO0O0 = supplier;
        this.OooO0OO = pool;
    }

    /** Holds a content uri, its description and the optional link uri. */
    public OooO00o_2(Uri uri, ClipDescription description, Uri linkUri, int kind) {
        this.OooO00o = uri;
        this.OooO0O0 = description;
        this.OooO0OO = linkUri;
    }

    public static OooO00o_2 getInstance() {
        if (instance == null) {
            synchronized (OooO00o_2.class) {
                if (instance == null) {
                    instance = new OooO00o_2();
                }
            }
        }
        return instance;
    }

    /** Opens the uri through the resolver and caches the stream under the uri's string. */
    public BufferedInputStreamWrap openInputStream(ContentResolver resolver, Uri uri) {
        try {
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                throw new IOException("No stream for " + uri);
            }
            return cache(uri.toString(), new BufferedInputStreamWrap(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Returns the cached stream for path rewound to its start, or opens and caches a new one. */
    public InputStream openInputStream(String path) {
        ConcurrentHashMap<String, BufferedInputStreamWrap> streams = (ConcurrentHashMap<String, BufferedInputStreamWrap>) OooO0OO;
        BufferedInputStreamWrap stream = streams.get(path);
        if (stream != null) {
            try {
                stream.reset();
                return stream;
            } catch (IOException e) {
                // Closed or past its mark: open it again below.
            }
        }
        try {
            return cache(path, new BufferedInputStreamWrap(new FileInputStream(path)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BufferedInputStreamWrap cache(String key, BufferedInputStreamWrap stream) {
        ((ConcurrentHashMap<String, BufferedInputStreamWrap>) OooO0OO).put(key, stream);
        synchronized (OooO0O0) {
            ((HashSet<String>) OooO0O0).add(key);
        }
        return stream;
    }

    /** Records the result of compressing source: its output path, or null when it failed. */
    public void putCompressResult(String source, String path) {
        synchronized (compressResults) {
            compressResults.put(source, path);
        }
    }
}
