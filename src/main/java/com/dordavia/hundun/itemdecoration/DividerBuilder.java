/*
 * Collects per-side SideLine settings through chained setters and turns them into a Divider.
 * create() fills any side left unset with one shared line that is switched off, so all four fields
 * of the returned Divider are non-null.
 */
package com.dordavia.hundun.itemdecoration;

import androidx.annotation.ColorInt;

/**
 * Builds a Divider; sides not set stay without a line.
 */
public class DividerBuilder {
    private SideLine leftSideLine;
    private SideLine topSideLine;
    private SideLine rightSideLine;
    private SideLine bottomSideLine;

    public DividerBuilder setLeftSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        leftSideLine = new SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public DividerBuilder setRightSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        rightSideLine = new SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public DividerBuilder setBottomSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        bottomSideLine = new SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Divider create() {
        // One switched-off SideLine (isHave false, width 0) serves every unset side, so
        // DividerItemDecoration reserves no space and draws nothing for it.
        SideLine none = new SideLine(false, 0, 0, 0, 0);
        return new Divider(leftSideLine != null ? leftSideLine : none, topSideLine != null ? topSideLine : none,
                rightSideLine != null ? rightSideLine : none, bottomSideLine != null ? bottomSideLine : none);
    }
}
