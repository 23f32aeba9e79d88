/*
 * Holds one default media item as a file path, a display name and a pixel width and height. It
 * implements Parcelable so it can be put into an Intent or Bundle and rebuilt on the other side;
 * the public fields and the getters and setters read and write the same values.
 */
package com.dordavia.ae.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 默认素材
 */
public class DefaultMedia implements Parcelable {
    public String filePath;//路径
    public String name;//名称
    public int height;
    public int width;

    /**
     * Width and height are not set here, so they stay 0 until setWidth and setHeight are called.
     */
    public DefaultMedia(String filePath, String name) {
        this.filePath = filePath;
        this.name = name;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written as path, name, width, height, and the Parcel constructor must
        // read them in this same order or values land in the wrong fields.
        dest.writeString(this.filePath);
        dest.writeString(this.name);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public DefaultMedia(Parcel in) {
        this.filePath = in.readString();
        this.name = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<DefaultMedia> CREATOR = new Creator<DefaultMedia>() {
        @Override
        public DefaultMedia createFromParcel(Parcel source) {
            return new DefaultMedia(source);
        }

        @Override
        public DefaultMedia[] newArray(int size) {
            return new DefaultMedia[size];
        }
    };
}
