// Stand-in for the LanSo engine SDK (com.lansosdk.box.LSOAsset): a media file with its size and duration.
package com.lansosdk.box;

import com.lansosdk.videoeditor.MediaInfo;

public class LSOAsset {
    final String path;
    final int width;
    final int height;
    final long durationUs;

    public LSOAsset(String path) throws Exception {
        MediaInfo info = new MediaInfo(path);
        if (!info.prepare()) throw new Exception("unsupported media: " + path);
        this.path = path;
        width = info.getWidth();
        height = info.getHeight();
        durationUs = (long) (info.vDuration * 1000_000L);
    }
}
