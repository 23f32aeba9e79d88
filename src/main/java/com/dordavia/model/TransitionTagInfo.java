package com.dordavia.model;

/**
 * The tag of a transition: its title and where it was picked (group and item of the panel).
 */
public class TransitionTagInfo {
    private String title;
    private int sortIndex = 1;
    private int itemIndex = -1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }
}
