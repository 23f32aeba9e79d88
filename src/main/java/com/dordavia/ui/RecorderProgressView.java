/*
 * Draws a shutter button: a filled inner circle whose colour follows the state and the pause flag.
 * Once recording has begun, a yellow ring sweeps clockwise from the top in proportion to progress
 * over totalTime, with a short white tick at each stored break point. Each setter stores its value
 * and redraws. addBreakPoint stores the current progress as a segment end, and deleteBreakPoint
 * drops the last one and rolls progress back.
 */
package com.dordavia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 录制按钮: a round shutter whose ring shows the recorded seconds out of the total, with a mark at
 * each finished segment; state 0 video, 1 photo, 2 template.
 */
public class RecorderProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<Float> breakPoints = new ArrayList<>();
    private float totalTime = 15;
    /**
     * -1 means nothing recorded yet; onDraw draws the ring only above 0.
     */
    private float progress = -1;
    private boolean pause;
    private int statue;

    public RecorderProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    public void setTotalTime(float seconds) {
        totalTime = seconds;
        invalidate();
    }

    /** seconds recorded; below 0 clears the ring. */
    public void setProgress(float seconds) {
        progress = seconds;
        invalidate();
    }

    public void setPause(boolean pause) {
        this.pause = pause;
        invalidate();
    }

    public void setStatue(int statue) {
        this.statue = statue;
        invalidate();
    }

    public void addBreakPoint() {
        // Negative progress is stored as 0, so a mark set before recording starts sits at the top.
        breakPoints.add(Math.max(progress, 0));
        invalidate();
    }

    /** Drops the last segment of the given length. */
    public void deleteBreakPoint(float seconds) {
        if (!breakPoints.isEmpty()) {
            breakPoints.remove(breakPoints.size() - 1);
        }
        // Floored at -1, which hides the ring again; for example, progress 3 minus 5 gives -1, not
        // -2.
        progress = Math.max(-1, progress - seconds);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 8 px inset keeps the 8 px ring stroke inside the view.
        float r = Math.min(getWidth(), getHeight()) / 2f - 8;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        // The photo state (1) is white whether paused or not; otherwise the circle is grey when
        // paused and red while recording.
        paint.setColor(statue == 1 ? Color.WHITE : pause ? Color.GRAY : Color.RED);
        canvas.drawCircle(cx, cy, r * 0.7f, paint);
        if (progress > 0 && totalTime > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.YELLOW);
            RectF ring = new RectF(cx - r, cy - r, cx + r, cy + r);
            // The sweep is capped at a full turn; for example, 6 s of 15 gives 144 degrees,
            // starting from -90 (the top).
            canvas.drawArc(ring, -90, 360 * Math.min(1f, progress / totalTime), false, paint);
            paint.setColor(Color.WHITE);
            for (float point : breakPoints) {
                // Each mark is a 2-degree arc at its time's angle; for example, 7.5 s of 15 lands
                // at 90, the bottom. The totalTime > 0 check above keeps this division finite.
                canvas.drawArc(ring, -90 + 360 * point / totalTime, 2, false, paint);
            }
        }
    }
}
