/*
 * Holds the parsed reply for a single music file: NetData is extended with one data field, whose
 * DataBean carries a request id and one MusicBean with size, extension, audition range and two URL
 * strings. All fields are public, and the getters and setters access them directly.
 */
package com.sydalor;

import com.solnero.videoedit.common.data.NetData;

public class MusicUrlResponse extends NetData {


    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Music may be null when unset, so callers reading getMusic().getUrl() need a null check
     * first.
     */
    public static class DataBean {

        public String RequestId;
        public MusicBean Music;

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

        public MusicBean getMusic() {
            return Music;
        }

        public void setMusic(MusicBean Music) {
            this.Music = Music;
        }

        public static class MusicBean {

            /**
             * This is an int, so the largest size it can hold is 2147483647; a larger number
             * cannot be stored here without overflow.
             */
            public int FileSize;
            public String FileExtension;
            public int AuditionBegin;
            public int AuditionEnd;
            /**
             * FullUrl and Url are independent strings with no link kept between them, so setting
             * one leaves the other unchanged.
             */
            public String FullUrl;
            public String Url;

            public int getFileSize() {
                return FileSize;
            }

            public void setFileSize(int FileSize) {
                this.FileSize = FileSize;
            }

            public String getFileExtension() {
                return FileExtension;
            }

            public void setFileExtension(String FileExtension) {
                this.FileExtension = FileExtension;
            }

            public int getAuditionBegin() {
                return AuditionBegin;
            }

            public void setAuditionBegin(int AuditionBegin) {
                this.AuditionBegin = AuditionBegin;
            }

            public int getAuditionEnd() {
                return AuditionEnd;
            }

            public void setAuditionEnd(int AuditionEnd) {
                this.AuditionEnd = AuditionEnd;
            }

            public String getFullUrl() {
                return FullUrl;
            }

            public void setFullUrl(String FullUrl) {
                this.FullUrl = FullUrl;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }
    }
}
