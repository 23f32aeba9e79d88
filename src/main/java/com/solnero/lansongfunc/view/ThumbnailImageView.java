/*
 * Draws a horizontal strip of seven video thumbnails, one in each equal slot across the view's
 * width. loadVideo posts a task that starts a background thread running run(). That thread opens
 * the file with MediaMetadataRetriever, takes the frame at the middle of each of seven equal time
 * segments, caches it by path and index, and appends it to a synchronized list before requesting a
 * redraw. onDraw paints whatever the list holds so far, so the strip fills in from left to right.
 * Detaching sets a flag that the worker checks before each frame.
 */
package com.solnero.lansongfunc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.lansosdk.box.ExtractVideoFrame;
import com.lansosdk.box.onExtractVideoFrameCompletedListener;
import com.lansosdk.box.onExtractVideoFrameProgressListener;
import com.lansosdk.videoeditor.R;

import app.media.common.cache.store.CacheKeyHelper;
import app.media.common.cache.store.CacheManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThumbnailImageView extends View implements Runnable {


    public String videoPath;

    public int measuredWidth;
    public Paint paint;
    /**
     * Written by the worker thread and read by onDraw on the UI thread. List position is the slot
     * index.
     */
    public List<Bitmap> thumbnails = Collections.synchronizedList(new ArrayList<Bitmap>());
    public static final int FRAME_COUNT = 7;
    /**
     * Integer division of the width by FRAME_COUNT: 700 px gives 100 per slot, and 703 px also
     * gives 100, leaving 3 px empty.
     */
    public int frameWidth;
    public int frameHeight;
    /**
     * Checked by the worker before each frame and cleared again by loadVideo.
     */
    public boolean detached;

    public ThumbnailImageView(Context context) {
        super(context);
    }

    /**
     * Alternative extraction through the LanSong ExtractVideoFrame class. Frames arrive through
     * the progress callback, are appended and trigger a redraw. Sizes fall back to the current
     * width and height if no measure has run.
     */
    private void startExtraction() {
        ExtractVideoFrame extractVideoFrame = new ExtractVideoFrame(getContext(), videoPath);
        extractVideoFrame.setExtractSomeFrame(FRAME_COUNT);
        if (frameWidth == 0) {
            frameWidth = getWidth() / FRAME_COUNT;
            frameHeight = getHeight();
        }
        Log.d("TAG", "test() called" + frameWidth);
        extractVideoFrame.setBitmapWH(frameWidth, frameHeight);
        extractVideoFrame.setOnExtractProgressListener(new onExtractVideoFrameProgressListener() {
            @Override
            public void onExtractBitmap(Bitmap bitmap, long timestamp) {
                Log.d("TAG", "onExtractBitmap() called with: bitmap = [bitmap], l = [" + timestamp + "]");
                thumbnails.add(bitmap);
                postInvalidate();
            }
        });
        extractVideoFrame.setOnExtractCompletedListener(new onExtractVideoFrameCompletedListener() {
            @Override
            public void onCompleted(ExtractVideoFrame v) {
                // Pads the strip to seven slots by repeating the last frame: if 5 frames arrived,
                // 2 more copies of the fifth are appended.
                int count = FRAME_COUNT - thumbnails.size();
                if (count == 0) {
                    return;
                }
                Bitmap tmp = thumbnails.get(thumbnails.size() - 1);
                for (int i = 0; i < count; i++) {
                    thumbnails.add(tmp);
                }
                postInvalidate();
            }
        });
        extractVideoFrame.start();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Fallback for when no measure has set the sizes yet. It also creates the anti-aliased
        // paint.
        if (measuredWidth == 0 || frameHeight == 0) {
            measuredWidth = getMeasuredWidth();
            frameHeight = getMeasuredHeight();
            frameWidth = measuredWidth / FRAME_COUNT;
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        if (thumbnails.size() == 0) {
            return;
        }
        // Iterating a synchronized list needs its lock held, so the worker cannot add a frame
        // while slots are drawn.
        synchronized (thumbnails) {
            for (int i = 0; i < thumbnails.size(); i++) {
                // Slot i spans i to i+1 frame widths: with 100 px slots, index 3 covers 300 to 400
                // and the bitmap is scaled to fill it.
                RectF rectF = new RectF(i * frameWidth, 0, (i + 1) * frameWidth, frameHeight);
                try {
                    // A failure drawing one bitmap is printed and the remaining slots are still
                    // drawn.
                    canvas.drawBitmap(thumbnails.get(i), null, rectF, paint);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        frameHeight = getMeasuredHeight();
        frameWidth = measuredWidth / FRAME_COUNT;
    }

    @Override
    public synchronized void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (frameWidth == 0) {
                frameWidth = getWidth() / FRAME_COUNT;
                frameHeight = getHeight();
            }
            long currentTimeMillis = System.currentTimeMillis();
            retriever.setDataSource(videoPath);
            // The duration metadata is in milliseconds; multiplying by 1000 gives the microseconds
            // the frame calls expect.
            long videoTotalTimeUs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            Log.d("onThumbnailBitmap", "run() called" + videoTotalTimeUs);
            // Cleared before filling so a reload replaces the old strip instead of appending to
            // it.
            thumbnails.clear();
            for (int i = 0; i < FRAME_COUNT; i++) {
                if (detached) {
                    break;
                }
                String key = buildCacheKey(videoPath, i);
                Bitmap bitmap = CacheManager.getInstance().get(key);
                if (bitmap == null) {
                    // API 27 and above can decode straight to the slot size. Older versions decode
                    // full size and then crop and scale with extractThumbnail, which recycles the
                    // full-size frame.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        bitmap = retriever.getScaledFrameAtTime(frameTimeUs(i, videoTotalTimeUs), MediaMetadataRetriever.OPTION_CLOSEST_SYNC, frameWidth, frameHeight);
                    } else {
                        bitmap = retriever.getFrameAtTime(frameTimeUs(i, videoTotalTimeUs), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (bitmap != null) {
                            bitmap = ThumbnailUtils.extractThumbnail(bitmap, frameWidth, frameHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                        }
                    }
                }

                // Second attempt with OPTION_CLOSEST, which may return a frame between sync frames
                // when the nearest sync frame gave nothing.
                if (bitmap == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        bitmap = retriever.getScaledFrameAtTime(frameTimeUs(i, videoTotalTimeUs), MediaMetadataRetriever.OPTION_CLOSEST, frameWidth, frameHeight);
                    } else {
                        bitmap = retriever.getFrameAtTime(frameTimeUs(i, videoTotalTimeUs), MediaMetadataRetriever.OPTION_CLOSEST);
                        if (bitmap != null) {
                            bitmap = ThumbnailUtils.extractThumbnail(bitmap, frameWidth, frameHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                        }
                    }
                }
                // Only real frames are cached. A missing frame shows the error icon, which is not
                // cached, so a later load tries that slot again.
                if (bitmap != null && !bitmap.isRecycled()) {
                    CacheManager.getInstance().put(key, bitmap, true);
                } else
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sdk_icon_error);
                // Appending in index order keeps each frame in its own time slot, and each redraw
                // shows the strip so far.
                thumbnails.add(bitmap);
                postInvalidate();
            }

            Log.d("zhangsan", "run() called" + (System.currentTimeMillis() - currentTimeMillis));
        } catch (Throwable thrown) {
            // Logs the failure and ends the worker thread without taking down the app.
            Log.e("onThumbnailBitmap", "run() failed", thrown);
        } finally {
            try {
                // Released in finally so the retriever is freed on success, early break and
                // failure.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Deprecated
    public void setThumbnails(List<Bitmap> thumbnails) {
        this.thumbnails.clear();
        this.thumbnails.addAll(thumbnails);
        postInvalidate();
    }

    /**
     * Clears the detached flag so the loop runs again after a reattach. Posting delays the thread
     * start until the view's message queue runs the task.
     */
    public void loadVideo(String path) {
        this.videoPath = path;
        detached = false;
        post(() -> {
            new Thread(ThumbnailImageView.this).start();
        });
    }

    public String buildCacheKey(String videoPath, int index) {
        // The key depends only on the path and slot index, so a cached frame is reused whatever
        // the current slot size.
        return CacheKeyHelper.hash(videoPath) + "-index-" + index;
    }

    private long frameTimeUs(int index, long durationUs) {
        // Divides the duration into seven equal steps: 7,000,000 us gives 1,000,000 per step, so
        // index 0 maps to 500,000 and index 6 to 6,500,000.
        double step = durationUs * 1.0 / FRAME_COUNT;
        return centerTime((long) (index * step), step);
    }

    /**
     * 返回该段时间的中间时间点
     */
    public long centerTime(long startTimeUs, double step) {
        // Adds half a step and truncates to whole microseconds, for example 1,000,000 plus 500,000
        // gives 1,500,000.
        return (long) (startTimeUs + step / 2);
    }
}
