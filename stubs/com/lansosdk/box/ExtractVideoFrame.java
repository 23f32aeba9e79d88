// Stand-in for the LanSo engine SDK (com.lansosdk.box.ExtractVideoFrame): takes evenly spaced frames of
// a video with MediaMetadataRetriever on a background thread; results arrive on the main thread.
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

public class ExtractVideoFrame {
    private final String path;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int frameCount = 1;
    private int bitmapWidth;
    private int bitmapHeight;
    private onExtractVideoFrameProgressListener progressListener;
    private onExtractVideoFrameCompletedListener completedListener;

    public ExtractVideoFrame(Context context, String path) {
        this.path = path;
    }

    public void setExtractSomeFrame(int count) {
        frameCount = Math.max(1, count);
    }

    public void setBitmapWH(int width, int height) {
        bitmapWidth = width;
        bitmapHeight = height;
    }

    public void setOnExtractProgressListener(onExtractVideoFrameProgressListener listener) {
        progressListener = listener;
    }

    public void setOnExtractCompletedListener(onExtractVideoFrameCompletedListener listener) {
        completedListener = listener;
    }

    public void start() {
        new Thread(() -> {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                r.setDataSource(path);
                String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long durationUs = (d == null ? 0 : Long.parseLong(d)) * 1000;
                for (int i = 0; i < frameCount; i++) {
                    final long pts = durationUs * i / frameCount;
                    Bitmap frame = r.getFrameAtTime(pts, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame == null) continue;
                    if (bitmapWidth > 0 && bitmapHeight > 0) {
                        frame = Bitmap.createScaledBitmap(frame, bitmapWidth, bitmapHeight, true);
                    }
                    final Bitmap out = frame;
                    if (progressListener != null) main.post(() -> progressListener.onExtractBitmap(out, pts));
                }
            } catch (RuntimeException e) {
                android.util.Log.w("ExtractVideoFrame", "extract failed: " + path, e);
            } finally {
                try {
                    r.release();
                } catch (Exception ignored) {
                }
            }
            if (completedListener != null) main.post(() -> completedListener.onCompleted(this));
        }, "ExtractVideoFrame").start();
    }
}
