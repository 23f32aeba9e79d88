// Stand-in for the LanSo engine SDK (com.lansosdk.videoeditor.archApi.VideoOneDo2): a one-pass job on a
// video (here a crop). Nothing is re-encoded: the source is written to a new file in the engine folder,
// with progress and completion on the main thread.
package com.lansosdk.videoeditor.archApi;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.lansosdk.box.OnLanSongSDKCompletedListener;
import com.lansosdk.box.OnLanSongSDKProgressListener;
import com.lansosdk.videoeditor.MediaInfo;

public class VideoOneDo2 {
    private final String path;
    private final MediaInfo info;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Rect cropRect = new Rect();
    private OnLanSongSDKProgressListener progressListener;
    private OnLanSongSDKCompletedListener completedListener;
    private volatile boolean running;

    public VideoOneDo2(Context context, String path) throws Exception {
        this.path = path;
        info = new MediaInfo(path);
        if (!info.prepare()) throw new Exception("unsupported media: " + path);
    }

    public int getVideoWidth() {
        return info.getWidth();
    }

    public int getVideoHeight() {
        return info.getHeight();
    }

    /**
     * The rectangle is kept but start never applies it, so the output keeps the source's full
     * frame; the real job crops the video to it.
     */
    public void setCropRect(int x, int y, int width, int height) {
        cropRect.set(x, y, x + width, y + height);
    }

    public void setOnVideoOneDoProgressListener(OnLanSongSDKProgressListener listener) {
        progressListener = listener;
    }

    public void setOnVideoOneDoCompletedListener(OnLanSongSDKCompletedListener listener) {
        completedListener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public void cancel() {
        running = false;
    }

    public void start() {
        running = true;
        final String dst = LanSongFileUtil.newFilePath(".mp4");
        final long durationUs = (long) (info.vDuration * 1000_000L);
        new Thread(() -> {
            boolean ok;
            try {
                ok = LanSongFileUtil.copy(path, dst, percent -> {
                    handler.post(() -> {
                        if (progressListener != null) progressListener.onLanSongSDKProgress(durationUs * percent / 100, percent);
                    });
                    return running;
                });
            } catch (Exception e) {
                ok = false;
            }
            final String result = ok ? dst : null;
            handler.post(() -> {
                if (!running) return;
                running = false;
                if (completedListener != null) completedListener.onLanSongSDKCompleted(result);
            });
        }, "VideoOneDo2").start();
    }
}
