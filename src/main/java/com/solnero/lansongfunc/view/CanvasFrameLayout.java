/*
 * Holds a frame layout at a fixed pixel size: setSizeFromRect stores the truncated size of a
 * rectangle and asks for layout, and onMeasure then forces both dimensions to exactly that size.
 */
package com.solnero.lansongfunc.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CanvasFrameLayout extends FrameLayout {
    /**
     * Stay zero until setSizeFromRect is called, so before that the layout measures as 0 by 0.
     */
    public int fixedWidth,fixedHeight;
    public CanvasFrameLayout(@NonNull Context context) {
        super(context);
    }

    public CanvasFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvasFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Casting truncates, so a 320.7 by 180.9 rectangle gives 320 by 180; requestLayout makes the
     * new size take effect on the next measure pass.
     */
    public void setSizeFromRect(RectF rect){
        fixedWidth = (int)rect.width();
        fixedHeight = (int)rect.height();
        requestLayout();
    }

    /**
     * Replaces whatever the parent offered with EXACTLY specs built from the stored size, so the
     * parent's limits never change this layout's size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(fixedWidth,MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(fixedHeight,MeasureSpec.EXACTLY));
    }

}
