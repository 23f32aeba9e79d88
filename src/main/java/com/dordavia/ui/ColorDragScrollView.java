package com.dordavia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The colour strip (ColorDragView) in a horizontal scroller.
 */
public class ColorDragScrollView extends HorizontalScrollView {
    private final ColorDragView colorView;

    public ColorDragScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorView = new ColorDragView(context, attrs);
        colorView.setId(NO_ID); // the id in attrs is the scroller's: two views under one id mix up their saved states
        addView(colorView);
    }

    public void setColorChangedListener(ColorPicker.ColorChangedListener listener) {
        colorView.setColorChangedListener(listener);
    }

    /** Selects the swatch of that colour, if the strip has it. */
    public void setChecked(int color) {
        for (int i = 0; i < colorView.colors.length; i++) {
            if (colorView.colors[i] == color) {
                setCheckIndex(i);
                return;
            }
        }
    }

    public void setCheckIndex(int index) {
        colorView.selectedIndex = index;
        colorView.invalidate();
    }

    public int getColor() {
        return colorView.getColor();
    }
}
