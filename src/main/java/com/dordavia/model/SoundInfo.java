/*
 * Keeps a track's timeline place, trimmed source range, name, length and volume, and mirrors them
 * onto one engine Music made from the path. The copy constructor and setPath both end in
 * syncMusicLine, which builds the Music on first use and pushes the current ranges and volume to
 * it.
 */
package com.dordavia.model;

import com.alvaza.Music;
import com.alvaza.VirtualVideo;
import com.videoedit.model.TimeDataInfo;

import e.y.editor.TimeUtils;

/**
 * A music or sound-effect track on the timeline: placed at start..end (ms), playing the file's
 * trmeStart..trmeEnd (ms) at mixFactor volume.
 */
public class SoundInfo extends TimeDataInfo {
    private String name;
    private String path;
    private int trmeStart;
    private int trmeEnd;
    private int duration;
    /**
     * Volume defaults to 100; setMixFactor passes a new value straight to the Music when one
     * exists.
     */
    private int mixFactor = 100;
    private Music mMusic;

    public SoundInfo() {
    }

    /**
     * Copies every field except the Music, then builds a separate Music for the copy from the same
     * path.
     */
    public SoundInfo(SoundInfo other) {
        id = other.id;
        start = other.start;
        end = other.end;
        name = other.name;
        path = other.path;
        trmeStart = other.trmeStart;
        trmeEnd = other.trmeEnd;
        duration = other.duration;
        mixFactor = other.mixFactor;
        syncMusicLine();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
        syncMusicLine();
    }

    public String getPath() {
        return path;
    }

    public int getTrmeStart() {
        return trmeStart;
    }

    /**
     * Trim and timeline changes reach the Music only on the next syncMusicLine call.
     */
    public void setTrmeStart(int trmeStart) {
        this.trmeStart = trmeStart;
    }

    public int getTrmeEnd() {
        return trmeEnd;
    }

    public void setTrmeEnd(int trmeEnd) {
        this.trmeEnd = trmeEnd;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getMixFactor() {
        return mixFactor;
    }

    public void setMixFactor(int mixFactor) {
        this.mixFactor = mixFactor;
        if (mMusic != null) {
            mMusic.setMixFactor(mixFactor);
        }
    }

    public Music getmMusic() {
        return mMusic;
    }

    /** Puts the file's trimmed part on the timeline at start..end. */
    public void syncMusicLine() {
        if (path == null) {
            return;
        }
        try {
            if (mMusic == null) {
                // The Music is made once per object; later calls only update its ranges and
                // volume.
                mMusic = VirtualVideo.createMusic(path);
            }
            mMusic.setTimeRange(TimeUtils.toSeconds(trmeStart), TimeUtils.toSeconds(trmeEnd));
            mMusic.setTimelineRange(TimeUtils.toSeconds(start), TimeUtils.toSeconds(end));
            mMusic.setMixFactor(mixFactor);
        } catch (Exception e) {
            // Any failure drops the Music, leaving getmMusic null until a later call succeeds.
            mMusic = null;
        }
    }
}
