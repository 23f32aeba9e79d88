// Stand-in for the video engine SDK (com.alvaza.models.EffectInfo): a special effect over a time range.
package com.alvaza.models;

public class EffectInfo {
    private int filterId;
    private EffectType effectType = EffectType.NONE;
    private float startTime;
    private float endTime;
    private Object tag;

    public EffectInfo() {
    }

    public EffectInfo(int filterId) {
        this.filterId = filterId;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public EffectType getEffectType() {
        return effectType;
    }

    public void setEffectType(EffectType type) {
        effectType = type;
    }

    /** seconds on the timeline */
    public void setTimelineRange(float start, float end) {
        startTime = start;
        endTime = end;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
