package com.dordavia.manager;

import com.alvaza.VirtualVideo;

/**
 * Export settings: where exported files go, the longest side and the bit rate.
 */
public class ExportConfiguration {
    public String saveDir;
    /** the smaller of the sizes ExportResolutionPopup offers (1280, 1920) until one is chosen */
    public int videoMaxWH = 1280;
    public int videoBitRate;

    public void setExportVideoMaxWH(int maxWH) {
        videoMaxWH = maxWH;
    }

    public void setExportVideoBitRate(int bitRate) {
        videoBitRate = bitRate;
    }

    public int getVideoMaxWH() {
        return videoMaxWH;
    }

    /** The output frame for an aspect ratio: the longer side is videoMaxWH, both sides even. */
    public void getVideoOutputSize(float ratio, VirtualVideo.Size size) {
        int max = videoMaxWH;
        if (ratio >= 1) {
            size.set(max, (int) (max / ratio) / 2 * 2);
        } else {
            size.set((int) (max * ratio) / 2 * 2, max);
        }
    }
}
