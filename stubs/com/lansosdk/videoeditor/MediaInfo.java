// Stand-in for the LanSo engine SDK (com.lansosdk.videoeditor.MediaInfo): reads a media file's size,
// duration and bit rates with the platform's MediaMetadataRetriever and MediaExtractor.
package com.lansosdk.videoeditor;

import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import java.io.File;

public class MediaInfo {
    public final String filePath;
    public long fileLength;
    /** seconds */
    public float vDuration;
    public int vBitRate;
    public int aBitRate;
    private int width;
    private int height;

    public MediaInfo(String path) {
        filePath = path;
    }

    public boolean prepare() {
        File file = new File(filePath);
        if (!file.isFile()) return false;
        fileLength = file.length();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);
        if (o.outWidth > 0) {
            width = o.outWidth;
            height = o.outHeight;
            return true;
        }
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(filePath);
            width = toInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = toInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = toInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            if (rotation % 180 != 0) {
                int w = width;
                width = height;
                height = w;
            }
            vDuration = toInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000f;
            vBitRate = toInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
        readAudioBitRate();
        vBitRate = Math.max(0, vBitRate - aBitRate);
        return vDuration > 0;
    }

    private void readAudioBitRate() {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(filePath);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/") && f.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    aBitRate = f.getInteger(MediaFormat.KEY_BIT_RATE);
                }
            }
        } catch (Exception ignored) {
        } finally {
            extractor.release();
        }
    }

    private static int toInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
