/*
 * Image view that is measured as a square by using the width constraint for the height as well.
 */
package com.telrolin.frame.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice means a width of EXACTLY 120px also forces a height of
        // 120px. The height spec offered by the parent is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
