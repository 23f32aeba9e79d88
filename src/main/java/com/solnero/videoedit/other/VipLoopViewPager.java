/*
 * ViewPager subclass whose only addition is a public map from integer keys to objects, for callers
 * to fill and read; paging itself is unchanged.
 */
package com.solnero.videoedit.other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class VipLoopViewPager extends ViewPager {

    public Map<Integer,Object> cache = new HashMap<>();

    public VipLoopViewPager(@NonNull Context context) {
        super(context);
    }

    public VipLoopViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
