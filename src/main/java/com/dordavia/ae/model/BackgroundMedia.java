/*
 * Wraps one MediaObject as template background; AETemplateInfo parcels only the wrapped object.
 */
package com.dordavia.ae.model;

import com.alvaza.models.MediaObject;

/**
 * 模板背景素材
 */
public class BackgroundMedia {
    private final MediaObject mediaObject;

    public BackgroundMedia(MediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public MediaObject getMediaObject() {
        return mediaObject;
    }
}
