package com.dordavia.api;

/**
 * 草稿: a saved editing draft as the draft lists show it.
 */
public interface IShortVideoInfo {
    int getId();

    String getCover();

    /** seconds */
    float getDuration();

    long getCreateTime();
}
