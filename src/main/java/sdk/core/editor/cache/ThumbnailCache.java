/*
 * Holds timeline thumbnails through getInstance's shared instance. Bitmaps go in a memory cache
 * capped at 16 MB of pixel bytes, and loading entries go in a map under the same keys. Storing a
 * bitmap clears the loading flag of the entry with that key, when one was registered through
 * putEntry.
 */
package sdk.core.editor.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.HashMap;
import java.util.Map;

import e.y.editor.timeline.TimelineEntry;

/**
 * The timeline thumbnails (in memory, by key) and their loading state.
 */
public class ThumbnailCache {
    private static final ThumbnailCache instance = new ThumbnailCache();
    /**
     * The capacity is counted in bytes because sizeOf returns each bitmap's byte count. A 1280x720
     * ARGB_8888 bitmap takes 3,686,400 bytes, so four of them fit in 16,777,216.
     */
    private final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final Map<String, TimelineEntry> entries = new HashMap<>();

    public static ThumbnailCache getInstance() {
        return instance;
    }

    public synchronized TimelineEntry getEntry(String key) {
        return entries.get(key);
    }

    public synchronized void putEntry(String key, TimelineEntry entry) {
        entries.put(key, entry);
    }

    public Bitmap getBitmap(String key) {
        return bitmaps.get(key);
    }

    /** Keeps the bitmap; the entry is marked loaded. */
    public synchronized void putBitmap(String key, Bitmap bitmap, boolean replace) {
        // Without replace, a bitmap already cached is kept; the loading flag below is cleared in
        // either case.
        if (replace || bitmaps.get(key) == null) {
            bitmaps.put(key, bitmap);
        }
        TimelineEntry entry = entries.get(key);
        if (entry != null) {
            entry.setLoading(false);
        }
    }
}
