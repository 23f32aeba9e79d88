// Stand-in for the LanSo engine SDK (com.lansosdk.videoeditor.archApi.LanSongFileUtil): the engine's
// working folder (set by LanSoEditor.initSDK) and the output files written there.
package com.lansosdk.videoeditor.archApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LanSongFileUtil {
    static String path = "/sdcard/lansongBox/";

    public static String getPath() {
        return path;
    }

    public static void setPath(String dir) {
        path = dir;
    }

    /** A new file name in the working folder. */
    public static String newFilePath(String suffix) {
        new File(path).mkdirs();
        return new File(path, System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + suffix).getAbsolutePath();
    }

    /** Writes src to dst; progress gets 0..100 as bytes are copied, and returns false to stop. */
    public static boolean copy(String src, String dst, Progress progress) throws IOException {
        File in = new File(src);
        long total = Math.max(1, in.length()), done = 0;
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(dst)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = is.read(buf)) > 0) {
                os.write(buf, 0, n);
                done += n;
                if (progress != null && !progress.onProgress((int) (done * 100 / total))) return false;
            }
        }
        return true;
    }

    public interface Progress {
        boolean onProgress(int percent);
    }
}
