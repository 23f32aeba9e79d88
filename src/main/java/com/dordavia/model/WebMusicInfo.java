package com.dordavia.model;

import java.io.File;

/**
 * A cloud music item: its url, name, id, length (ms), the local file it downloads to, and whether
 * that file is already there.
 */
public class WebMusicInfo {
    private String musicUrl;
    private String musicName;
    private long id;
    private int duration;
    private String localPath;
    private String txId;
    private boolean exists;

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTxId() {
        return txId;
    }

    public void setTxId(String txId) {
        this.txId = txId;
    }

    /** Marks whether the local file is there. */
    public void checkExists() {
        exists = localPath != null && new File(localPath).exists();
    }

    public boolean isExists() {
        return exists;
    }
}
