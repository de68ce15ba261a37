// Stand-in for a static helper class (com.bumptech.glide): only the members this app calls.
package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Collections;
import java.util.Set;

public final class OooO0OO_2 {
    /** Below API 34 there is no platform list of consistently drawn emoji, so the set is empty. */
    public static Set<int[]> getEmojiExclusions() {
        return Collections.emptySet();
    }

    /**
     * Returns the "_data" column (the file path) of the first row the query gives, or null when
     * there is no row or the query fails.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        String column = "_data";
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
