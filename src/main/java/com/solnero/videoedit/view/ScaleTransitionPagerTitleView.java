/*
 * Pager tab title that grows or shrinks with the page swipe on top of the parent's colour
 * blending. Each of onEnter and onLeave maps its percent linearly between mMinScale and 1 on both
 * axes.
 */
package com.solnero.videoedit.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 在ColorTransitionPagerTitleView的基础上多了个缩放效果
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Scale of a title that has fully left. Because 1 - 0.714 = 0.286, the other end of the range
     * is full size.
     */
    public float mMinScale = 0.714f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // At enterPercent 0.5 the scale is 0.714 + 0.286 * 0.5 = 0.857, and at 1 it reaches full
        // size.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This is the enter formula mirrored. At leavePercent 0 the scale is 1, and at 1 it is
        // mMinScale, so 0.5 gives 0.857.
        setScaleX((mMinScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((mMinScale - 1.0f) * leavePercent + 1.0f);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
    }
}
