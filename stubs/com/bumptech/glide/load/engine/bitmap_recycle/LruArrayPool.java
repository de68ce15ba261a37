// Stand-in for Glide's array pool (com.bumptech.glide.load.engine.bitmap_recycle): only the members this app calls.
package com.bumptech.glide.load.engine.bitmap_recycle;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.Iterator;

public class LruArrayPool {
    private final int maxBytes = 4 * 1024 * 1024;
    private final ArrayDeque<Object> arrays = new ArrayDeque<>();
    private int currentBytes;

    /** An array of the class (e.g. byte[].class) with at least size elements, pooled or new. */
    public synchronized Object get(int size, Class<?> arrayClass) {
        for (Iterator<Object> it = arrays.iterator(); it.hasNext(); ) {
            Object array = it.next();
            if (array.getClass() == arrayClass && Array.getLength(array) >= size) {
                it.remove();
                currentBytes -= bytesOf(array);
                return array;
            }
        }
        return Array.newInstance(arrayClass.getComponentType(), size);
    }

    /** Returns an array to the pool, then evicts the oldest arrays while over the size limit. */
    public synchronized void put(Object array) {
        int bytes = bytesOf(array);
        if (bytes > maxBytes / 2) {
            return;
        }
        arrays.addLast(array);
        currentBytes += bytes;
        evictToSize(maxBytes);
    }

    /** Evicts the oldest arrays until the pool holds at most size bytes; 0 clears it. */
    public synchronized void evictToSize(int size) {
        while (currentBytes > size && !arrays.isEmpty()) {
            currentBytes -= bytesOf(arrays.removeFirst());
        }
    }

    private static int bytesOf(Object array) {
        Class<?> type = array.getClass().getComponentType();
        int element = type == byte.class ? 1 : type == long.class || type == double.class ? 8 : 4;
        return Array.getLength(array) * element;
    }
}
