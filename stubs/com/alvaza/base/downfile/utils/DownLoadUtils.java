// Stand-in for the video engine SDK (com.alvaza.base.downfile.utils.DownLoadUtils): downloads one URL on a
// background thread into a file (the given path, or, when given only a suffix, a file in the cache
// folder); progress and results arrive on the main thread.
package com.alvaza.base.downfile.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alvaza.base.http.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownLoadUtils {
    private static final Set<DownLoadUtils> RUNNING = new CopyOnWriteArraySet<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final long id;
    private final String url;
    private final File target;
    /** least progress step (percent) between reports */
    private int interval = 1;
    /** least time (ms) between reports */
    private int itemTime;
    private boolean post;
    private volatile boolean cancelled;

    public DownLoadUtils(Context context, long id, String url, String pathOrSuffix) {
        this.id = id;
        this.url = url;
        if (pathOrSuffix != null && pathOrSuffix.contains("/")) {
            target = new File(pathOrSuffix);
        } else {
            String suffix = pathOrSuffix == null || pathOrSuffix.isEmpty() ? "" : "." + pathOrSuffix;
            target = new File(new File(context.getCacheDir(), "download"), MD5.getMD5(url) + suffix);
        }
    }

    public void setInterval(int percent) {
        interval = Math.max(1, percent);
    }

    public void setItemTime(int ms) {
        itemTime = ms;
    }

    /** true: POST, false: GET */
    public void setMethod(boolean post) {
        this.post = post;
    }

    /** the progress range reported (start, step, end) */
    public void setConfig(int start, int step, int end) {
        interval = Math.max(1, step == 0 ? 1 : (end - start) / Math.max(1, step));
    }

    public void setCancel() {
        cancelled = true;
    }

    public static void forceCancelAll() {
        for (DownLoadUtils d : RUNNING) d.setCancel();
    }

    public void DownFile(IDownFileListener listener) {
        RUNNING.add(this);
        new Thread(() -> {
            int error = 0;
            File tmp = new File(target.getPath() + ".tmp");
            try {
                target.getAbsoluteFile().getParentFile().mkdirs();
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(post ? "POST" : "GET");
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                if (conn.getResponseCode() / 100 != 2) {
                    error = conn.getResponseCode();
                } else {
                    long total = conn.getContentLengthLong(), done = 0, lastTime = 0;
                    int lastPercent = -1;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[16 * 1024];
                        int n;
                        while (!cancelled && (n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                            done += n;
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            long now = System.currentTimeMillis();
                            if (percent - lastPercent >= interval && now - lastTime >= itemTime) {
                                lastPercent = percent;
                                lastTime = now;
                                main.post(() -> listener.onProgress(id, percent));
                            }
                        }
                    } finally {
                        conn.disconnect();
                    }
                }
            } catch (Exception e) {
                error = -1;
            }
            RUNNING.remove(this);
            final int code = error;
            if (!cancelled && code == 0 && tmp.renameTo(target)) {
                main.post(() -> listener.Finished(id, target.getAbsolutePath()));
                return;
            }
            tmp.delete();
            main.post(() -> {
                if (!cancelled && listener instanceof IDownListener) {
                    ((IDownListener) listener).onFailed(id, code);
                } else {
                    listener.Canceled(id);
                }
            });
        }, "DownLoadUtils").start();
    }
}
