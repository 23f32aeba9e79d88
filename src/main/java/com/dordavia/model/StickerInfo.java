package com.dordavia.model;

import com.videoedit.model.TimeDataInfo;

import e.y.editor.timeline.EditItem;

/**
 * A sticker placed on the timeline: its time (ms) and its text.
 */
public class StickerInfo extends TimeDataInfo implements EditItem {
    private String text;

    public String getText() {
        return text;
    }
}
