package com.dordavia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A bottom panel that takes a share of its parent's height, or the whole parent when enlarged.
 */
public class ScrollLayout extends FrameLayout {
    private boolean fullParent;
    private float defaultHeight = 1f;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** share (0..1) of the parent's height in normal size */
    public void setDefaultHeight(float share) {
        defaultHeight = share;
        requestLayout();
    }

    public void setEnableFullParent(boolean full) {
        fullParent = full;
        requestLayout();
    }

    public boolean isEnableFullParent() {
        return fullParent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View parent = (View) getParent();
        if (null != parent && parent.getHeight() > 0) {
            int height = fullParent ? parent.getHeight() : (int) (parent.getHeight() * defaultHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
