/*
 * Holds a process-wide thumbnail cache. get checks memory first, then decodes the file on disk and
 * promotes the result into memory. put always stores in memory but writes a file only when asked
 * and after init. release empties memory and detaches the directory, so the cache stays
 * memory-only until init runs again.
 */
package app.media.common.cache.store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Thumbnail cache: bitmaps in memory, and as PNG files under the directory given to init.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    /**
     * Entries are weighed in bytes, so a 1024×1024 ARGB_8888 bitmap (4 MiB) fills a quarter of the
     * 16 MiB budget.
     */
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private File dir;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void init(String path) {
        dir = new File(path, "thumbnails");
        dir.mkdirs();
    }

    public void release() {
        memory.evictAll();
        dir = null;
    }

    public Bitmap get(String key) {
        Bitmap bitmap = memory.get(key);
        if (bitmap == null && dir != null && new File(dir, key).exists()) {
            bitmap = BitmapFactory.decodeFile(new File(dir, key).getAbsolutePath());
            if (bitmap != null) {
                memory.put(key, bitmap);
            }
        }
        return bitmap;
    }

    public void put(String key, Bitmap bitmap, boolean toDisk) {
        memory.put(key, bitmap);
        if (toDisk && dir != null) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
