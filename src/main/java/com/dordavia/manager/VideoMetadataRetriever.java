/*
 * Wraps one platform MediaMetadataRetriever. setDataSource must be called first; then
 * extractMetadata maps each SDK key to the matching platform key and returns its value as text.
 */
package com.dordavia.manager;

import android.media.MediaMetadataRetriever;

/**
 * 媒体信息: the SDK's metadata keys (2 width, 3 height, 5 duration in seconds) over the platform
 * retriever.
 */
public class VideoMetadataRetriever {
    public static final int METADATA_KEY_VIDEO_WIDTH = 2;
    public static final int METADATA_KEY_VIDEO_HEIGHT = 3;
    public static final int METADATA_KEY_DURATION = 5;

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) {
        retriever.setDataSource(path);
    }

    public String extractMetadata(int key) {
        switch (key) {
            case METADATA_KEY_VIDEO_WIDTH:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            case METADATA_KEY_VIDEO_HEIGHT:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            case METADATA_KEY_DURATION:
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Example: "2500" ms becomes "2.5". A missing duration stays null, and a
                // non-numeric one throws NumberFormatException.
                return ms == null ? null : String.valueOf(Long.parseLong(ms) / 1000f);
            default:
                // Unknown keys return null rather than failing.
                return null;
        }
    }
}
