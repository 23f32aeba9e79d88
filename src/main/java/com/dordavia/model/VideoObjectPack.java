package com.dordavia.model;

import com.alvaza.models.MediaObject;

/**
 * Links a derived media (e.g. a reversed copy) back to its source media and the source range (s).
 */
public class VideoObjectPack {
    public MediaObject mediaObject;
    public boolean reverse;
    public float start;
    public float end;

    public VideoObjectPack(MediaObject mediaObject, boolean reverse, float start, float end) {
        this.mediaObject = mediaObject;
        this.reverse = reverse;
        this.start = start;
        this.end = end;
    }
}
