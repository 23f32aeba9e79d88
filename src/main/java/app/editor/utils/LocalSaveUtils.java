package app.editor.utils;

import app.util3.FileUtils2;

/**
 * Where downloaded editor resources are saved.
 */
public class LocalSaveUtils {
    public static String getDownloadDir() {
        return FileUtils2.getDownloadDir().getAbsolutePath();
    }
}
