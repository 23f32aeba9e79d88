/*
 * RelativeLayout forced to be square by measuring its height with its width constraint.
 */
package com.telrolin.frame.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 相对布局 强制正方形
 */

public class SquareLayout extends RelativeLayout {

    public static final String TAG = "SquareLayout";

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a width of EXACTLY 300px the height also becomes 300px. Whatever height the parent
        // offered is dropped.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
