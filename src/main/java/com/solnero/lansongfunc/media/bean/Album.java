package com.solnero.lansongfunc.media.bean;

import android.net.Uri;

/**
 * A MediaStore bucket. path is its display name; a null id is the album of all media.
 */
public class Album {
    private final String id;
    private final String path;
    private final Uri coverUri;
    private final int itemCount;

    public Album(String id, String path, Uri coverUri, int itemCount) {
        this.id = id;
        this.path = path;
        this.coverUri = coverUri;
        this.itemCount = itemCount;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public Uri getCoverUri() {
        return coverUri;
    }

    public int getItemCount() {
        return itemCount;
    }
}
