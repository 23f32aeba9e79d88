package e.y.editor;

import android.os.StatFs;

import java.io.File;

/**
 * Free space check before recording: at least 50 MB on the folder's volume.
 */
public class StorageChecker {
    public static final long MIN_FREE_BYTES = 50L * 1024 * 1024;

    public static boolean hasEnoughSpace(String dir) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        StatFs stat = new StatFs(folder.getAbsolutePath());
        return stat.getAvailableBytes() >= MIN_FREE_BYTES;
    }
}
