/*
 * A ViewPager subclass with only the XML-inflation constructor; it adds no behaviour of its own.
 */
package com.solnero.videoedit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the home tabs.
 */
public class CoustomViewPager extends ViewPager {
    public CoustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
