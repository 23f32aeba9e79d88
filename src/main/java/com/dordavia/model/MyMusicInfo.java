package com.dordavia.model;

/**
 * A music row of the sound lists: the cloud music it shows.
 */
public class MyMusicInfo {
    private WebMusicInfo mInfo;

    public WebMusicInfo getmInfo() {
        return mInfo;
    }

    public void setmInfo(WebMusicInfo info) {
        mInfo = info;
    }
}
