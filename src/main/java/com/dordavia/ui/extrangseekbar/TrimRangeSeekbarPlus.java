/*
 * Maps a duration onto the view's width, inside a margin of getpadding() px at each end, and draws
 * the chosen range as a yellow band with a 2 px white progress line. A press picks the start
 * handle, the end handle or progress by distance to the handles, and the listener may refuse it.
 * Moves update the chosen value and report it, and up or cancel reports all three values.
 */
package com.dordavia.ui.extrangseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A trim bar over a duration (ms): two handles choose the kept range, a line shows the progress.
 */
public class TrimRangeSeekbarPlus extends RangSeekBarBase {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long duration;
    private long minValue;
    private long maxValue;
    private long progress;
    /**
     * 0 none, 1 start, 2 end, 3 progress, matching beginTouch's codes.
     */
    private int pressed;

    public TrimRangeSeekbarPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        invalidate();
    }

    public void setSeekBarRangeValues(long min, long max) {
        minValue = min;
        maxValue = max;
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    public long getSelectedMinValue() {
        return minValue;
    }

    public long getSelectedMaxValue() {
        return maxValue;
    }

    private int toX(long value) {
        int w = getWidth() - 2 * getpadding();
        // For example, width 1080 and padding 40 give a 1000 px track, so 3000 of 10000 lands at
        // 40 + 300 = 340. A duration of 0 or below puts every value at the left margin.
        return duration <= 0 ? getpadding() : (int) (getpadding() + w * value / duration);
    }

    private long toValue(float x) {
        int w = getWidth() - 2 * getpadding();
        long v = w <= 0 ? 0 : (long) ((x - getpadding()) * duration / w);
        // The reverse of toX, held to 0..duration; for example, x 540 gives 500 × 10000 / 1000 =
        // 5000. A track with no width gives 0.
        return Math.max(0, Math.min(duration, v));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.YELLOW);
        canvas.drawRect(toX(minValue), 0, toX(maxValue), getHeight(), paint);
        paint.setColor(Color.WHITE);
        // A 2 px line centred on the progress position.
        canvas.drawRect(toX(progress) - 1, 0, toX(progress) + 1, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The start handle is tested first, so when the handles overlap it wins; a press
                // near neither moves progress.
                pressed = isInThumbRange(x, toX(minValue)) ? 1 : isInThumbRange(x, toX(maxValue)) ? 2 : 3;
                if (rangeListener != null && !rangeListener.beginTouch(pressed)) {
                    // A refused press sets 0, so the moves and release of that gesture change and
                    // report nothing.
                    pressed = 0;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                long value = toValue(x);
                if (pressed == 1) {
                    // The start can't pass the end, and the end can't pass the start.
                    minValue = Math.min(value, maxValue);
                } else if (pressed == 2) {
                    maxValue = Math.max(value, minValue);
                } else if (pressed == 3 && moveMode) {
                    // Progress follows the finger only in move mode, and stays within the chosen
                    // range.
                    progress = Math.max(minValue, Math.min(maxValue, value));
                }
                if (pressed != 0 && rangeListener != null) {
                    // Reports only the value this gesture moves.
                    rangeListener.rangeSeekBarValuesChanging(pressed == 1 ? minValue : pressed == 2 ? maxValue : progress);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like up, so an accepted gesture always ends with the final values.
            case MotionEvent.ACTION_CANCEL:
                if (pressed != 0 && rangeListener != null) {
                    rangeListener.rangeSeekBarValuesChanged(minValue, maxValue, progress);
                }
                pressed = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
