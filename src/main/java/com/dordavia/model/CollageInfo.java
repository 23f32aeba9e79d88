package com.dordavia.model;

import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.VisualFilterConfig;
import com.dordavia.ui.SubInfo;
import com.videoedit.model.TimeDataInfo;

import java.util.ArrayList;
import java.util.List;

import e.y.editor.TimeUtils;

/**
 * A picture-in-picture item or the watermark: its media, thumbnail, scale (disf) and its item on
 * the timeline strip (times in ms, the strip id is the item's id).
 */
public class CollageInfo extends TimeDataInfo implements Comparable<CollageInfo> {
    private MediaObject media;
    private String thumbPath;
    private SubInfo subInfo;
    private float disf = 1;

    public CollageInfo(MediaObject media, String thumbPath, SubInfo subInfo) {
        this.media = media;
        this.thumbPath = thumbPath;
        this.subInfo = subInfo;
    }

    public CollageInfo(CollageInfo other) {
        this(other.media, other.thumbPath, other.subInfo == null ? null
                : new SubInfo(other.subInfo.getTimelinefrom(), other.subInfo.getTimelineTo(), other.subInfo.getId()));
        disf = other.disf;
    }

    @Override
    public int getId() {
        return subInfo.getId();
    }

    @Override
    public int getStart() {
        return subInfo.getTimelinefrom();
    }

    @Override
    public int getEnd() {
        return subInfo.getTimelineTo();
    }

    public SubInfo getSubInfo() {
        return subInfo;
    }

    public void setSubInfo(SubInfo subInfo) {
        this.subInfo = subInfo;
    }

    public MediaObject getMediaObject() {
        return media;
    }

    public void setMedia(MediaObject media, String thumbPath) {
        this.media = media;
        this.thumbPath = thumbPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public float getDisf() {
        return disf;
    }

    public void setDisf(float disf) {
        this.disf = disf;
    }

    /** Places the media on the timeline from start to end (s). */
    public void fixMediaLine(float start, float end) {
        media.setTimelineRange(start, end);
    }

    /**
     * Moves the item to start..end (ms). A video's trim moves with its edges, so the frames under
     * the unmoved parts stay where they were.
     */
    public void updateMixInfo(int start, int end) {
        float from = TimeUtils.toSeconds(start), to = TimeUtils.toSeconds(end);
        if (media.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
            media.setTimeRange(media.getTrimStart() + (from - media.getTimelineFrom()) * media.getSpeed(),
                    media.getTrimEnd() + (to - media.getTimelineTo()) * media.getSpeed());
        }
        media.setTimelineRange(from, to);
        subInfo.setTimeLine(start, end);
    }

    public void changeFilter(VisualFilterConfig config) {
        List<VisualFilterConfig> list = new ArrayList<>();
        if (config != null) {
            list.add(config);
        }
        media.changeFilterList(list);
    }

    /** The item keeps no cutout of its own: nothing to remove. */
    public void removeCutout() {
    }

    @Override
    public int compareTo(CollageInfo o) {
        return Integer.compare(getStart(), o.getStart());
    }
}
