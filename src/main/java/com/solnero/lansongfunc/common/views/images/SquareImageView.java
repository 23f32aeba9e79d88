/*
 * An AppCompatImageView that passes its width measure spec as the height spec too, so the height
 * is measured under the width's size and mode.
 */
package com.solnero.lansongfunc.common.views.images;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 一个宽高相同的ImageView，以宽度为准
 */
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
        // For example, an EXACTLY 300 width spec is also offered as the height, which asks the
        // superclass for a 300x300 view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
