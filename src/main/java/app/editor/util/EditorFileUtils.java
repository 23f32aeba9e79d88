/*
 * Gives the resource folder through FileUtils2 and tests paths for existence, treating a null path
 * as missing.
 */
package app.editor.util;

import app.util3.FileUtils2;

import java.io.File;

/**
 * Where the editor's downloaded resource packs live.
 */
public class EditorFileUtils {
    public static File getResourceDir() {
        return FileUtils2.getOrCreateDir("resource");
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }
}
