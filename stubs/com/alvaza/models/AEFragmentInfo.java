// Stand-in for the video engine SDK (com.alvaza.models.AEFragmentInfo): a loaded AE template fragment (its folder).
package com.alvaza.models;

public class AEFragmentInfo {
    private final String path;

    public AEFragmentInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
