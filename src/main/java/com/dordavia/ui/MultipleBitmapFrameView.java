/*
 * Shows one bitmap of a list stretched over the view and moves to the next every 500 ms, wrapping
 * to the first, by reposting a Runnable to itself. setList restarts the cycle from the first
 * frame, and release stops it.
 */
package com.dordavia.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a list of frames in turn (one every 500 ms), as a preview of the clip order.
 */
public class MultipleBitmapFrameView extends View {
    private static final long FRAME_MS = 500;
    private final ArrayList<Bitmap> frames = new ArrayList<>();
    private final Rect dst = new Rect();
    private int index;
    /**
     * Reposts itself only while frames exist, so an empty list ends the loop.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!frames.isEmpty()) {
                index = (index + 1) % frames.size();
                invalidate();
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public MultipleBitmapFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<Bitmap> list) {
        // Removing the pending step first keeps two loops from running at once, which would double
        // the rate.
        removeCallbacks(next);
        frames.clear();
        for (Bitmap bitmap : list) {
            if (null != bitmap) {
                frames.add(bitmap);
            }
        }
        index = 0;
        invalidate();
        postDelayed(next, FRAME_MS);
    }

    public void release() {
        removeCallbacks(next);
        frames.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Guards the empty list after release, or after a list that held only nulls.
        if (index < frames.size()) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(frames.get(index), null, dst, null);
        }
    }
}
