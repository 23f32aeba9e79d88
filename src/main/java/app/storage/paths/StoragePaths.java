/*
 * Computes absolute storage paths, choosing external locations when the external storage state
 * reports mounted and falling back to the app's internal files directory otherwise; the mount
 * state is read again on every call.
 */
package app.storage.paths;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;

public class StoragePaths {

    public final Context context;

    public StoragePaths(@NonNull Context context) {
        this.context = context;
    }

    public String getRootPath(String relativePath) {
        return joinPath(getStorageRoot(), relativePath);
    }

    public String getFilesPath(String relativePath) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // On this branch the relative path is passed as the subdirectory type instead of being
            // joined, and a null result sends control to the internal fallback.
            File extFilesDir = context.getExternalFilesDir(relativePath);
            if (extFilesDir != null) {
                return extFilesDir.getAbsolutePath();
            }
        }
        return joinPath(context.getFilesDir().getAbsolutePath(), relativePath);
    }

    public String getCachePath(String relativePath) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File extCacheDir = context.getExternalCacheDir();
            if (extCacheDir != null) {
                return joinPath(extCacheDir.getAbsolutePath(), relativePath);
            }
        }
        // The fallback is the internal files directory, not the internal cache directory.
        return joinPath(context.getFilesDir().getAbsolutePath(), relativePath);
    }

    public String getStorageRoot() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    private String joinPath(@NonNull String base, @NonNull String relative) {
        // A null or empty relative path returns base; otherwise exactly one leading separator is
        // ensured, so base /a with b or with /b both give /a/b.
        if (TextUtils.isEmpty(relative)) {
            return base;
        }
        if (!relative.startsWith(File.separator)) {
            relative = File.separator + relative;
        }
        return base + relative;
    }
}
