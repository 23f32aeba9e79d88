package app.resource;

import app.util3.FileUtils2;

/**
 * Where downloaded resource packs are unpacked.
 */
public class ResourceDirs {
    public static String getUnzipDir() {
        return FileUtils2.getOrCreateDir("resource").getAbsolutePath();
    }
}
