package com.solnero.lansongfunc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of option tabs of the compress screen (frame rate, resolution).
 */
public class MultipleTabView extends LinearLayout {

    public MultipleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
