/*
 * Builds a ConfigReader for the stored context and directory name on the first resolvePath call,
 * then reuses it. Each call rewrites the path to start with exactly one slash and returns the
 * reader's getDecryptedString result for it.
 */
package app.cache;

import app.font.ConfigReader;

import android.content.Context;

import config.ConfigSource;

public final class CachePathProvider extends ConfigSource {
    public volatile ConfigReader delegate;
    public final String directoryName;
    public final Context context;
    public final Object lock = new Object();

    public CachePathProvider(Context context, String directoryName) {
        super();
        this.context = context;
        this.directoryName = directoryName;
    }

    @Override
    public final String resolvePath(String path) {
        if(path == null) {
            throw new NullPointerException("path must not be null.");
        }

        // Double-checked locking on the private lock makes concurrent first calls create one
        // reader, and the volatile field makes that reader visible to every thread.
        if(this.delegate == null) {
            synchronized(this.lock) {
                if(this.delegate == null) {
                    this.delegate = new ConfigReader(this.context, this.directoryName);
                }
            }
        }

        // Skip leading slashes so the path always starts with exactly one
        int length = path.length();
        int start = 0;
        if(length > 0) {
            // 47 is the character code of '/'. For example, "//a/b" leaves start at 2 and becomes
            // "/a/b", and an empty path becomes "/".
            while(start < length && path.charAt(start) == 47) {
                ++start;
            }
        }

        path = "/" + path.substring(start);
        return this.delegate.getDecryptedString(path);
    }
}
