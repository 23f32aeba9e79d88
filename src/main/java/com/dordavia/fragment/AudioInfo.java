package com.dordavia.fragment;

import com.alvaza.Music;
import com.alvaza.VirtualVideo;
import com.videoedit.model.TimeDataInfo;

import e.y.editor.TimeUtils;

/**
 * A recorded voice-over: the file and where it sits on the timeline (start/end record time, ms),
 * played at factor volume.
 */
public class AudioInfo extends TimeDataInfo implements Comparable<AudioInfo> {
    private final String path;
    private int factor = 100;
    private Music audio;

    public AudioInfo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public AudioInfo(AudioInfo other) {
        this(other.id, other.path);
        start = other.start;
        end = other.end;
        factor = other.factor;
        syncMusicLine();
    }

    @Override
    public int compareTo(AudioInfo other) {
        return Integer.compare(start, other.start);
    }

    /** The same take at the same place and volume: the voice-over panel compares its copies with this. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AudioInfo)) {
            return false;
        }
        AudioInfo other = (AudioInfo) o;
        return id == other.id && path.equals(other.path) && start == other.start && end == other.end && factor == other.factor;
    }

    @Override
    public int hashCode() {
        return path.hashCode() * 31 + start;
    }

    public int getStartRecordTime() {
        return start;
    }

    public void setStartRecordTime(int time) {
        start = time;
        syncMusicLine();
    }

    public int getEndRecordTime() {
        return end;
    }

    public void setEndRecordTime(int time) {
        end = time;
        syncMusicLine();
    }

    public int getFactor() {
        return factor;
    }

    public void setFactor(int factor) {
        this.factor = factor;
        if (audio != null) {
            audio.setMixFactor(factor);
        }
    }

    /** The recording as an engine track, placed at its record time. */
    public Music getAudio() {
        return audio;
    }

    public void syncMusicLine() {
        try {
            if (audio == null) {
                audio = VirtualVideo.createMusic(path);
            }
            audio.setTimelineRange(TimeUtils.toSeconds(start), TimeUtils.toSeconds(end));
            audio.setMixFactor(factor);
        } catch (Exception e) {
            audio = null;
        }
    }
}
