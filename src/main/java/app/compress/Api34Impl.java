package app.compress;

import android.text.EmojiConsistency;

import java.util.Set;

/**
 * API 34+: the code points the platform font is known to render consistently, so they are left
 * alone.
 */
public final class Api34Impl {
    public static Set<int[]> get() {
        return EmojiConsistency.getEmojiConsistencySet();
    }
}
