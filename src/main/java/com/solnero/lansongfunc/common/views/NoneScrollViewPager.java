/*
 * A ViewPager that answers false to every canScrollHorizontally query, so code that checks whether
 * this pager can scroll horizontally is told it cannot, in either direction.
 */
package com.solnero.lansongfunc.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * canScrollHorizontally 始终返回 false 的 ViewPager
 */
public class NoneScrollViewPager extends ViewPager {

    public NoneScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoneScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns false for negative and positive directions alike, whatever the current page or
     * adapter contents.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}
