/*
 * A ViewPager with no behaviour of its own: both constructors pass straight through, so it pages
 * as the library ViewPager does.
 */
package com.dordavia.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pickers' page strip.
 */
public class ExtViewPager extends ViewPager {
    public ExtViewPager(Context context) {
        super(context);
    }

    public ExtViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
