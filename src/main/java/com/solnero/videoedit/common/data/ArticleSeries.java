/*
 * Describes a course series: title, description, cover, course count, VIP flag and a description
 * image, parsed by Gson from keys such as course_count, is_vip and image_desc. It is Parcelable so
 * it can be passed between components. The VIP flag stays a string that isVip checks. getImageDesc
 * substitutes a bundled asset when no image is given. writeToParcel and the Parcel constructor
 * move the seven strings in one shared order.
 */
package com.solnero.videoedit.common.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ArticleSeries implements Parcelable
{
    public String id;
    public String title;
    public String description;
    public String cover;
    /**
     * Course count kept as text, without parsing or range checks.
     */
    @SerializedName("course_count")
    public String courseCount;
    @SerializedName("is_vip")
    public String vipStr;
    @SerializedName("image_desc")
    public String imageDesc;

    public ArticleSeries()
    {
    }

    public String getCourseCount()
    {
        return courseCount;
    }

    public String getCover()
    {
        return cover;
    }

    public String getDescription()
    {
        return description;
    }

    public String getId()
    {
        return id;
    }

    /**
     * Returns a path inside the app's assets folder when imageDesc is null or empty, so callers
     * always get a non-empty location.
     */
    public String getImageDesc()
    {
        if (TextUtils.isEmpty(imageDesc)) {
            return "file:///android_asset/ae_zhwei.webp";
        }
        return imageDesc;
    }

    public String getTitle()
    {
        return title;
    }

    public String getVipStr()
    {
        return vipStr;
    }

    /**
     * True only when vipStr is exactly "1". Null, "0", " 1" or "true" all count as non-VIP.
     */
    public boolean isVip()
    {
        return TextUtils.equals("1", vipStr);
    }

    public void setCourseCount(String courseCount)
    {
        this.courseCount = courseCount;
    }

    public void setCover(String cover)
    {
        this.cover = cover;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setImageDesc(String imageDesc)
    {
        this.imageDesc = imageDesc;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setVipStr(String vipStr)
    {
        this.vipStr = vipStr;
    }

    @Override public int describeContents()
    {
        return 0;
    }

    /**
     * The field order here must match the reads in the Parcel constructor below.
     */
    @Override public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.cover);
        dest.writeString(this.courseCount);
        dest.writeString(this.vipStr);
        dest.writeString(this.imageDesc);
    }

    /**
     * Reads the seven strings back in writeToParcel's order.
     */
    public ArticleSeries(Parcel in)
    {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.cover = in.readString();
        this.courseCount = in.readString();
        this.vipStr = in.readString();
        this.imageDesc = in.readString();
    }

    public static final Parcelable.Creator<ArticleSeries> CREATOR = new Parcelable.Creator<ArticleSeries>()
    {
        @Override public ArticleSeries createFromParcel(Parcel source)
        {
            return new ArticleSeries(source);
        }

        @Override public ArticleSeries[] newArray(int size)
        {
            return new ArticleSeries[size];
        }
    };
}
