/*
 * Holds the four SideLine settings for one list item, which DividerItemDecoration reads when
 * sizing and drawing that item's borders; the fields are public and can be changed.
 */
package com.dordavia.hundun.itemdecoration;

/**
 * The four side lines drawn around one item.
 */
public class Divider {
    public SideLine leftSideLine;
    public SideLine topSideLine;
    public SideLine rightSideLine;
    public SideLine bottomSideLine;

    public Divider(SideLine leftSideLine, SideLine topSideLine, SideLine rightSideLine, SideLine bottomSideLine) {
        this.leftSideLine = leftSideLine;
        this.topSideLine = topSideLine;
        this.rightSideLine = rightSideLine;
        this.bottomSideLine = bottomSideLine;
    }
}
