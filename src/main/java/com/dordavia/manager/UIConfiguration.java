/*
 * Groups the resource URLs and album options for the editing screens, set through the nested
 * Builder's chained setters. get() returns the instance the Builder writes to. URLs that are never
 * set stay null. The album defaults to the custom album, format 0 and no count limit.
 */
package com.dordavia.manager;

/**
 * Resource urls of the SDK screens (templates, types, filters, music, transitions) and the album
 * settings.
 */
public class UIConfiguration {
    public String mAEUrl;
    public String mResTypeUrl;
    public String filterUrl;
    public String cloudMusicUrl;
    public String cloudMusicTypeUrl;
    public String transitionUrl;
    /**
     * Defaults to true, so the custom album is used unless the Builder turns it off.
     */
    public boolean useCustomAlbum = true;
    /** 0 pictures and videos, 1 videos, 2 pictures */
    public int albumSupportFormat;
    /** -1 = no limit */
    public int mediaCountLimit = -1;

    public static class Builder {
        private final UIConfiguration config = new UIConfiguration();

        public Builder setTransitionUrl(String url) {
            config.transitionUrl = url;
            return this;
        }

        public Builder useCustomAlbum(boolean use) {
            config.useCustomAlbum = use;
            return this;
        }

        public Builder setAlbumSupportFormat(int format) {
            config.albumSupportFormat = format;
            return this;
        }

        public Builder setMediaCountLimit(int limit) {
            config.mediaCountLimit = limit;
            return this;
        }

        public Builder setResouceTypeUrl(String url) {
            config.mResTypeUrl = url;
            return this;
        }

        /**
         * The type-list URL and the music-list URL are set as a pair: the first argument is the
         * type URL and the second is the music list.
         */
        public Builder setSoundUrl(String typeUrl, String url) {
            config.cloudMusicTypeUrl = typeUrl;
            config.cloudMusicUrl = url;
            return this;
        }

        /** the material url of the filter and camera-template lists */
        public Builder setFilterUrl(String url) {
            config.filterUrl = url;
            return this;
        }

        public Builder setAEUrl(String url) {
            config.mAEUrl = url;
            return this;
        }

        public UIConfiguration get() {
            return config;
        }
    }
}
