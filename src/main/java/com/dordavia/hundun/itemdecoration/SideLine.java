/*
 * Holds one border line of an item divider: whether it is drawn, its color int, its thickness in
 * dp, and the dp gaps left at its start and end. The fields are public and also reachable through
 * getters and setters. None of these validate or convert values, so turning dp into pixels is left
 * to the code that reads them.
 */
package com.dordavia.hundun.itemdecoration;

import androidx.annotation.ColorInt;

/**
 * RecyclerView Item 分割线左、右、边侧框
 */
public class SideLine {

    //是否有
    public boolean isHave = false;
    //颜色
    public int color;
    //宽(单位dp) 厚度
    public float widthDp;
    //首部间隔(单位dp)
    public float startPaddingDp;
    //尾部间隔(单位dp)
    public float endPaddingDp;

    /**
     * @param isHave          是否有
     * @param color           颜色
     * @param widthDp         宽(单位dp) 厚度
     * @param startPaddingDp  首部间隔(单位dp)
     * @param endPaddingDp    尾部间隔(单位dp)
     */
    public SideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        // Values are stored exactly as given; negative widths or paddings are not rejected.
        this.isHave = isHave;
        this.color = color;
        this.widthDp = widthDp;
        this.startPaddingDp = startPaddingDp;
        this.endPaddingDp = endPaddingDp;
    }

    public boolean isHave() {
        return isHave;
    }

    public int getColor() {
        return color;
    }

    public float getWidthDp() {
        return widthDp;
    }

    public float getStartPaddingDp() {
        return startPaddingDp;
    }

    public float getEndPaddingDp() {
        return endPaddingDp;
    }

    public void setHave(boolean have) {
        isHave = have;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidthDp(float widthDp) {
        this.widthDp = widthDp;
    }

    public void setStartPaddingDp(float startPaddingDp) {
        this.startPaddingDp = startPaddingDp;
    }

    public void setEndPaddingDp(float endPaddingDp) {
        this.endPaddingDp = endPaddingDp;
    }
}
