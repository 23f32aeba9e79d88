/*
 * Sums and empties the internal and external cache directories of the app and formats byte counts
 * for display. Clearing removes only the contents; both directories remain.
 */
package app.util3;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存：统计大小、清除，以及大小的显示格式
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        // getExternalCacheDir returns null without external storage, which sizeOf counts as 0.
        return formatSize(sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir()));
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static String formatSize(long size) {
        // Uses binary steps of 1024 with one decimal and a dot in every locale: 1023 gives 1023B,
        // 1536 gives 1.5K, 3145728 gives 3.0M.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.1fG", size / 1024f / 1024f / 1024f);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null on an I/O error, and such a directory counts as empty.
        if (files != null) {
            for (File f : files) {
                size += sizeOf(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children go first because File.delete fails on a directory that is not empty; failed
            // deletes are skipped silently.
            deleteContents(f);
            f.delete();
        }
    }
}
