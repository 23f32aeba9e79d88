// Stand-in for the video engine SDK (com.alvaza.utils.ExportUtils): exports. Nothing is re-encoded: the
// output file is written from the project's first media file on a background thread, with start, progress
// (onExporting returning false cancels) and end reported on the main thread.
package com.alvaza.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alvaza.Music;
import com.alvaza.VirtualVideo;
import com.alvaza.listener.ExportListener;
import com.alvaza.models.MediaObject;
import com.alvaza.models.VideoConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExportUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void fastExport(Context context, List<MediaObject> media, List<Music> musics, String outPath, ExportListener listener) {
        copyExport(media.isEmpty() ? null : media.get(0).getMediaPath(), outPath, listener);
    }

    public static void reverseExport(Context context, String srcPath, String outPath, VideoConfig config, int type, ExportListener listener) {
        copyExport(srcPath, outPath, listener);
    }

    /** Writes srcPath to outPath as the export of a project. */
    public static void copyExport(String srcPath, String outPath, ExportListener listener) {
        MAIN.post(listener::onExportStart);
        new Thread(() -> {
            int result = VirtualVideo.RESULT_SUCCESS;
            File src = srcPath == null ? null : new File(srcPath);
            if (src == null || !src.isFile()) {
                result = -1;
            } else {
                long total = Math.max(1, src.length()), done = 0;
                int last = -1;
                final AtomicBoolean cancelled = new AtomicBoolean();
                File out = new File(outPath);
                if (out.getParentFile() != null) out.getParentFile().mkdirs();
                try (InputStream in = new FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                        done += n;
                        final int progress = (int) (done * 100 / total);
                        if (progress != last) {
                            last = progress;
                            MAIN.post(() -> {
                                if (!cancelled.get() && !listener.onExporting(progress, 100)) cancelled.set(true);
                            });
                        }
                        if (cancelled.get()) {
                            result = VirtualVideo.WHAT_EXPORT_CANCEL;
                            break;
                        }
                    }
                } catch (Exception e) {
                    result = -1;
                }
                if (result != VirtualVideo.RESULT_SUCCESS) out.delete();
            }
            final int code = result;
            MAIN.post(() -> listener.onExportEnd(code, code == VirtualVideo.RESULT_SUCCESS ? 0 : code, outPath));
        }, "ExportUtils").start();
    }
}
