/*
 * Carries four face beauty levels as a Parcelable, so they can travel in an Intent or Bundle. The
 * values are set through the setters and, in the shown code, are read back only by toString and
 * parcelling.
 */
package com.dordavia.manager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 美颜参数: the face beauty levels chosen on the camera, handed on to the editor.
 */
public class IxnetoInfo implements Parcelable {
    private float blur_level;
    private float color_level;
    private float eye_enlarging;
    private float cheek_thinning;

    /**
     * The no-argument constructor leaves every level at 0 until the setters run.
     */
    public IxnetoInfo() {
    }

    public void setBlur_level(float blur_level) { this.blur_level = blur_level; }
    public void setColor_level(float color_level) { this.color_level = color_level; }
    public void setEye_enlarging(float eye_enlarging) { this.eye_enlarging = eye_enlarging; }
    public void setCheek_thinning(float cheek_thinning) { this.cheek_thinning = cheek_thinning; }

    @Override
    public String toString() {
        return "IxnetoInfo{blur_level=" + blur_level + ", color_level=" + color_level + ", eye_enlarging="
                + eye_enlarging + ", cheek_thinning=" + cheek_thinning + '}';
    }

    /**
     * The read order here must match writeToParcel exactly (blur, color, eye, cheek). A Parcel
     * holds values by position, so swapping two lines would silently exchange two levels.
     */
    protected IxnetoInfo(Parcel in) {
        blur_level = in.readFloat();
        color_level = in.readFloat();
        eye_enlarging = in.readFloat();
        cheek_thinning = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(blur_level);
        dest.writeFloat(color_level);
        dest.writeFloat(eye_enlarging);
        dest.writeFloat(cheek_thinning);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field the Parcelable machinery looks up to rebuild instances on the
     * receiving side.
     */
    public static final Creator<IxnetoInfo> CREATOR = new Creator<IxnetoInfo>() {
        @Override
        public IxnetoInfo createFromParcel(Parcel in) {
            return new IxnetoInfo(in);
        }

        @Override
        public IxnetoInfo[] newArray(int size) {
            return new IxnetoInfo[size];
        }
    };
}
