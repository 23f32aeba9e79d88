/*
 * Holds one picked item's uri, file path, mime type and size. It passes between screens as a
 * Parcelable, and CREATOR reads the four fields in the order writeToParcel writes them.
 */
package com.solnero.lansongfunc.media.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked image or video. size is the video duration in milliseconds (0 for images).
 */
public class MediaItem implements Parcelable {
    private Uri uri;
    private String path;
    private String mimeType;
    private long size;

    public MediaItem(Uri uri, String path, String mimeType, long size) {
        this.uri = uri;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    /**
     * path is the only field with a setter, so callers can point the item at another file after it
     * is picked.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isVideo() {
        // A null mime type counts as not a video. For example, "video/mp4" is a video and
        // "image/png" is not.
        return mimeType != null && mimeType.startsWith("video");
    }

    public long getSize() {
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeLong(size);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, which matches the write order: uri, path,
            // mimeType, size.
            return new MediaItem(in.readParcelable(Uri.class.getClassLoader()), in.readString(), in.readString(), in.readLong());
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
