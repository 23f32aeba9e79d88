/*
 * Describes one effect pre-processing step: an effect name taken from the string constants below,
 * plus a source file path and a target file path. Instances are Parcelable so they can travel in
 * an Intent or Bundle, and @Keep stops code shrinking from removing or renaming the class.
 */
package com.dordavia.ae.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class PreProcessInfo implements Parcelable {
    //特效 预处理 文件
    public static final String GOTHIC = "Gothic";//哥特
    public static final String WAVE = "Wave";
    public static final String FACE = "Face";
    public static final String MONONOKE = "Mononoke";
    public static final String WARM = "Warm";
    public static final String LAVENDER = "Lavender";
    public static final String COLOR_PENCIL = "Color_pencil";
    public static final String SCREAM = "Scream";//吶喊

    public static final String COMIC = "Comic";//漫画
    public static final String SEGMENT = "Segment";//人像抠图
    public static final String Cartoon = "Cartoon";//卡通
    public static final String Sketch = "Sketch";//素描

    /**
     * SOURCE retention makes this only a lint check on arguments at compile time; at runtime any
     * string, null included, is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({GOTHIC, WAVE, FACE, MONONOKE, LAVENDER, COLOR_PENCIL, SCREAM, WARM, SEGMENT, COMIC, Cartoon, Sketch})
    public @interface SourceMarker {
    }

    /**
     * When callers follow the annotation, this holds one of the constant names listed in
     * SourceMarker.
     */
    public String filterEx;//模板名 图B滤镜
    public String fileFrom;//图A 母版
    public String fileTo;//图B 中转图

    public PreProcessInfo(@SourceMarker String filterEx, String fileFrom, String fileTo) {
        this.filterEx = filterEx;
        this.fileFrom = fileFrom;
        this.fileTo = fileTo;
    }

    public String getFileFrom() {
        return fileFrom;
    }

    public String getFileTo() {
        return fileTo;
    }

    public String getFilterEx() {
        return filterEx;
    }

    /**
     * A null field prints as the word null inside the quotes.
     */
    @Override
    public String toString() {
        return "PreProcessInfo{" +
                "filterEx='" + filterEx + '\'' +
                ", fileFrom='" + fileFrom + '\'' +
                ", fileTo='" + fileTo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written as filterEx, fileFrom, fileTo, and the Parcel constructor must
        // read them in the same order; swapping two of them would silently mix up the paths.
        dest.writeString(this.filterEx);
        dest.writeString(this.fileFrom);
        dest.writeString(this.fileTo);
    }

    public PreProcessInfo(Parcel in) {
        this.filterEx = in.readString();
        this.fileFrom = in.readString();
        this.fileTo = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel and newArray to build a
     * typed array of the given size.
     */
    public static final Creator<PreProcessInfo> CREATOR = new Creator<PreProcessInfo>() {
        @Override
        public PreProcessInfo createFromParcel(Parcel source) {
            return new PreProcessInfo(source);
        }

        @Override
        public PreProcessInfo[] newArray(int size) {
            return new PreProcessInfo[size];
        }
    };
}
