/*
 * Fills the view's width with evenly spaced snapshots of the video. setStartThumb works out how
 * many frames of the view's height and the given aspect fit, takes one at each equal step of the
 * duration, and onDraw stretches them into equal slots. Call setVirtualVideo before setStartThumb,
 * and call setStartThumb after layout, since it reads the view's size.
 */
package com.dordavia.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.alvaza.VirtualVideo;

/**
 * A strip of frames taken from a video, drawn side by side over the view's width.
 */
public class VideoThumbNailAlterView extends View {
    private VirtualVideo video;
    /**
     * Frame width over height; 0 or below falls back to 1.
     */
    private float aspect = 1f;
    private final Rect dst = new Rect();
    private Bitmap[] frames = new Bitmap[0];

    public VideoThumbNailAlterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVirtualVideo(float aspect, VirtualVideo video) {
        this.aspect = aspect > 0 ? aspect : 1f;
        this.video = video;
    }

    /** Takes the frames for the current width. */
    public void setStartThumb() {
        int h = Math.max(1, getHeight());
        int w = Math.max(1, (int) (h * aspect));
        // For example, height 100 and aspect 0.5 give 50 px frames, and a 720 px width gives 14 of
        // them. Before layout (size 0) one frame is still made.
        int count = Math.max(1, getWidth() / w);
        // Old bitmaps are recycled before the array is replaced.
        recycle();
        frames = new Bitmap[count];
        float duration = video == null ? 0 : video.getDuration();
        for (int i = 0; i < count && video != null; i++) {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // Frame i is taken at i/count of the duration, so the first is at 0 and the last one
            // step short of the end; for example, duration 10 with 4 frames gives 0, 2.5, 5 and
            // 7.5. A failed snapshot leaves its slot null, and onDraw skips it.
            if (video.getSnapshot(getContext(), duration * i / count, bitmap)) {
                frames[i] = bitmap;
            } else {
                bitmap.recycle();
            }
        }
        invalidate();
    }

    public void recycle() {
        for (Bitmap b : frames) {
            if (b != null) {
                b.recycle();
            }
        }
        // An empty array makes onDraw return at once.
        frames = new Bitmap[0];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frames.length == 0) {
            return;
        }
        // Slots use the current width, so frames stretch if the view has been resized since;
        // integer division can leave a few pixels unused at the right.
        int w = getWidth() / frames.length;
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != null) {
                dst.set(i * w, 0, (i + 1) * w, getHeight());
                canvas.drawBitmap(frames[i], null, dst, null);
            }
        }
    }
}
