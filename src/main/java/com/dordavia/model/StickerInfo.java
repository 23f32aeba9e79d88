package com.dordavia.model;

import com.videoedit.model.TimeDataInfo;

/**
 * A sticker placed on the timeline: its time (ms) and its text.
 */
public class StickerInfo extends TimeDataInfo {
    private String text;

    public String getText() {
        return text;
    }
}
