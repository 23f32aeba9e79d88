package com.dordavia.ui.extrangseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the range bars: handle hit-testing, the space kept for the handles at both ends, and
 * the change listener.
 */
public abstract class RangSeekBarBase extends View {
    /** 0 nothing, 1 start handle, 2 end handle, 3 progress. */
    public interface OnRangeSeekBarChangeListener {
        boolean beginTouch(int which);

        void rangeSeekBarValuesChanged(long start, long end, long current);

        void rangeSeekBarValuesChanging(long progress);
    }

    protected int handleTouchWidth = 40;
    protected boolean moveMode;
    protected OnRangeSeekBarChangeListener rangeListener;

    public RangSeekBarBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangSeekBarBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Space (px) kept at each end for the handles. */
    public int getpadding() {
        return handleTouchWidth;
    }

    protected boolean isInThumbRange(float x, int thumbX) {
        return Math.abs(x - thumbX) <= handleTouchWidth;
    }

    public void setMoveMode(boolean moveMode) {
        this.moveMode = moveMode;
    }

    public void setOnRangSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        rangeListener = listener;
    }
}
