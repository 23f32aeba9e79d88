// Stand-in for the video engine SDK (com.alvaza.Music): a music track: the file, its trimmed part, where it
// sits on the timeline, volume and repeat. The duration comes from the file. Times are in seconds.
package com.alvaza;

import com.alvaza.models.MediaObject;

public class Music {
    private final String path;
    private final float intrinsicDuration;
    private float trimStart;
    private float trimEnd;
    private float timelineFrom;
    private float timelineTo;
    private int mixFactor = 100;
    private boolean enableRepeat;

    public Music(String path) {
        this.path = path;
        intrinsicDuration = MediaObject.probeVideo(path)[3] / 1000f;
        trimEnd = intrinsicDuration;
    }

    public String getMusicPath() {
        return path;
    }

    /** the length of the file */
    public float getIntrinsicDuration() {
        return intrinsicDuration;
    }

    /** the played length: the timeline range when set, else the trimmed part */
    public float getDuration() {
        return timelineTo > timelineFrom ? timelineTo - timelineFrom : Math.max(0, trimEnd - trimStart);
    }

    public void setTimeRange(float start, float end) {
        trimStart = Math.max(0, start);
        trimEnd = end > 0 ? end : intrinsicDuration;
    }

    public void setTimelineRange(float from, float to) {
        timelineFrom = from;
        timelineTo = to;
    }

    public void setMixFactor(int factor) {
        mixFactor = factor;
    }

    public int getMixFactor() {
        return mixFactor;
    }

    public void setEnableRepeat(boolean repeat) {
        enableRepeat = repeat;
    }
}
