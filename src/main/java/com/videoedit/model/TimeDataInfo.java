package com.videoedit.model;

/**
 * An item placed on the editor's timeline: id and start/end in milliseconds.
 */
public class TimeDataInfo {
    protected int id;
    protected int start;
    protected int end;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
