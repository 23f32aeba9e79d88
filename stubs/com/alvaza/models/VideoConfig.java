// Stand-in for the video engine SDK (com.alvaza.models.VideoConfig): a video's size and rates (filled by
// VirtualVideo.getMediaInfo, used for export).
package com.alvaza.models;

public class VideoConfig {
    private int width;
    private int height;

    public void setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
