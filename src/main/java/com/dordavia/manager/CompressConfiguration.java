/*
 * Settings for compressing a video, filled in through the nested Builder's chained setters. get()
 * returns the same instance the Builder edits, so later setter calls keep changing a configuration
 * that has already been handed out. Unset fields keep Java defaults: no hardware encoding, zero
 * bit rate and size, no watermark position and no save path.
 */
package com.dordavia.manager;

import android.graphics.RectF;

/**
 * Compression settings: encoder, bit rate (Mbps), watermark, output size and folder.
 */
public class CompressConfiguration {
    public boolean enableHWCode;
    public double bitRate;
    public boolean enableWatermark;
    public RectF watermarkPosition;
    public int videoWidth;
    public int videoHeight;
    public String savePath;

    public static class Builder {
        private final CompressConfiguration config = new CompressConfiguration();

        public Builder enableHWCode(boolean enable) {
            config.enableHWCode = enable;
            return this;
        }

        public Builder setBitRate(double bitRate) {
            config.bitRate = bitRate;
            return this;
        }

        public Builder enableWatermark(boolean enable) {
            config.enableWatermark = enable;
            return this;
        }

        public Builder setWatermarkPosition(RectF position) {
            config.watermarkPosition = position;
            return this;
        }

        /**
         * Width and height are set together as given; nothing here checks them or keeps an aspect
         * ratio.
         */
        public Builder setVideoSize(int width, int height) {
            config.videoWidth = width;
            config.videoHeight = height;
            return this;
        }

        public Builder setSavePath(String savePath) {
            config.savePath = savePath;
            return this;
        }

        public CompressConfiguration get() {
            return config;
        }
    }
}
