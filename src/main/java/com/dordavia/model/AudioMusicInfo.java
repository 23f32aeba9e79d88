/*
 * Describes a chosen sound clip and can travel between screens as a Parcelable. toMusic() turns
 * the trimmed range into an engine Music track, passing the trim bounds through
 * TimeUtils.toSeconds. All fields are final and set once.
 */
package com.dordavia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.Music;
import com.alvaza.VirtualVideo;
import com.alvaza.exception.InvalidArgumentException;

import e.y.editor.TimeUtils;

/**
 * A picked sound: file, name, the trimmed part (ms) and its full length (ms). Passed back by the
 * music pickers under "musicinfo.....".
 */
public class AudioMusicInfo implements Parcelable {
    private final String path;
    private final String name;
    private final int trimStart;
    private final int trimEnd;
    private final int duration;

    public AudioMusicInfo(String path, String name, int trimStart, int trimEnd, int duration) {
        this.path = path;
        this.name = name;
        this.trimStart = trimStart;
        this.trimEnd = trimEnd;
        this.duration = duration;
    }

    protected AudioMusicInfo(Parcel in) {
        // Reads path, name, trimStart, trimEnd and duration in the order writeToParcel writes
        // them. Java evaluates arguments left to right, so the order of the reads is the order of
        // the parameters.
        this(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt());
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getTrimStart() {
        return trimStart;
    }

    public int getTrimEnd() {
        return trimEnd;
    }

    public int getDuration() {
        return duration;
    }

    /** The trimmed part as an engine music track. */
    public Music toMusic() throws InvalidArgumentException {
        // Any InvalidArgumentException from creating or trimming the track reaches the caller;
        // nothing is caught here.
        Music music = VirtualVideo.createMusic(path);
        // Only the source range is set here, with no timeline placement, unlike the voice-over
        // track, which uses setTimelineRange.
        music.setTimeRange(TimeUtils.toSeconds(trimStart), TimeUtils.toSeconds(trimEnd));
        return music;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeInt(trimStart);
        dest.writeInt(trimEnd);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AudioMusicInfo> CREATOR = new Creator<AudioMusicInfo>() {
        @Override
        public AudioMusicInfo createFromParcel(Parcel in) {
            return new AudioMusicInfo(in);
        }

        @Override
        public AudioMusicInfo[] newArray(int size) {
            return new AudioMusicInfo[size];
        }
    };
}
