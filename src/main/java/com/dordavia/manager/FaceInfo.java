package com.dordavia.manager;

import java.io.File;

/**
 * A face (beauty) filter of the list: its server url, the local file it downloads to and its
 * icon (a drawable id as text for the placeholder item).
 */
public class FaceInfo {
    private final String url;
    private final String path;
    private final String icon;

    public FaceInfo(String url, String path, String icon) {
        this.url = url;
        this.path = path;
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isExists() {
        return null != path && new File(path).exists();
    }
}
