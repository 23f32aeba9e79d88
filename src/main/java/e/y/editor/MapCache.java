/*
 * Keeps two independent caches of Map<Integer, TimelineEntry> by string key. Each cache is a set
 * of soft references, so the maps can be reclaimed under memory pressure. The get methods scan
 * linearly and return the first live entry whose key is equal, or null. The put methods replace a
 * live entry for the key or add a new one. Nothing is synchronized, and cleared references stay in
 * the sets; lookups simply skip them.
 */
package e.y.editor;

import android.text.TextUtils;

import e.y.editor.timeline.TimelineEntry;

import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.Map;

/**
 * Description: 不同新的map保存两份
 */
@Deprecated
public class MapCache {

    /**
     * SoftReference uses identity equality, so the HashSet never merges two references. Keeping
     * one entry per key depends entirely on the scan in the put methods.
     */
    public static HashSet<SoftReference<CacheEntry>> primaryCache = new HashSet<>();
    public static HashSet<SoftReference<CacheEntry>> secondaryCache = new HashSet<>();

    /**
     * Returns null for a null or empty key, when no key matches, and when the matching referent
     * has been cleared.
     */
    public static Map<Integer, TimelineEntry> getFromPrimary(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (SoftReference<CacheEntry> softReference : primaryCache) {
            if (softReference.get() != null && key.equals(softReference.get().key)) {
                return softReference.get().data;
            }
        }
        return null;
    }

    public static Map<Integer, TimelineEntry> getFromSecondary(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (SoftReference<CacheEntry> softReference : secondaryCache) {
            if (softReference.get() != null && key.equals(softReference.get().key)) {
                return softReference.get().data;
            }
        }
        return null;
    }

    public static void putPrimary(String key, Map<Integer, TimelineEntry> value) {
        // Empty maps are not stored, so a later get for that key still returns whatever map was
        // stored earlier, or null.
        if (TextUtils.isEmpty(key) || null == value || value.size() <= 0) {
            return;
        }
        for (SoftReference<CacheEntry> softReference : primaryCache) {
            if (softReference.get() != null && key.equals(softReference.get().key)) {
                // Returning right after the remove and add stops the loop from advancing over a
                // modified HashSet, which would throw ConcurrentModificationException.
                primaryCache.remove(softReference);
                // The entry is rebuilt rather than updated in place, and it holds the caller's map
                // instance itself.
                primaryCache.add(new SoftReference<CacheEntry>(new CacheEntry(value, key)));
                return;
            }
        }
        primaryCache.add(new SoftReference<CacheEntry>(new CacheEntry(value, key)));
    }

    public static void putSecondary(String key, Map<Integer, TimelineEntry> value) {
        if (TextUtils.isEmpty(key) || null == value || value.size() <= 0) {
            return;
        }
        for (SoftReference<CacheEntry> softReference : secondaryCache) {
            if (softReference.get() != null && key.equals(softReference.get().key)) {
                secondaryCache.remove(softReference);
                secondaryCache.add(new SoftReference<CacheEntry>(new CacheEntry(value, key)));
                return;
            }
        }
        secondaryCache.add(new SoftReference<CacheEntry>(new CacheEntry(value, key)));
    }

    /**
     * Pairs each map with its key, so a scan can compare keys after retrieving the referent.
     */
    public static class CacheEntry {
        public Map<Integer, TimelineEntry> data;
        public String key;

        public CacheEntry(Map<Integer, TimelineEntry> data, String key) {
            this.data = data;
            this.key = key;
        }
    }
}
