/*
 * Category entry with id, parent id pid, name, title and type, Parcelable so it can be passed
 * between components. getName falls back to title when name is empty. Two checks classify the
 * entry by exact string match: one on title, and one on type equal to "series". The Parcel
 * constructor reads the five strings in the order writeToParcel writes them.
 */
package com.solnero.videoedit.common.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ArticleType implements Parcelable
{
    public String id;
    public String pid;
    public String name;
    public String title;
    public String type;

    public ArticleType()
    {
    }

    public String getId()
    {
        return id;
    }

    /**
     * Returns title, which may itself be null, when name is null or empty.
     */
    public String getName()
    {
        if (TextUtils.isEmpty(name)) {
            return title;
        }
        return name;
    }

    public String getPid()
    {
        return pid;
    }

    public String getTitle()
    {
        return title;
    }

    public String getType()
    {
        return type;
    }

    /**
     * Matches title exactly against a fixed label. Any other wording, spacing or a null title
     * returns false.
     */
    public boolean isAdvanceType()
    {
        return TextUtils.equals("高级玩法", title);
    }

    /**
     * Compares case-sensitively, so "Series" or a null type returns false.
     */
    public boolean isSeriesType()
    {
        return TextUtils.equals("series", type);
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPid(String pid)
    {
        this.pid = pid;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    @Override public int describeContents()
    {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.id);
        dest.writeString(this.pid);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.type);
    }

    public ArticleType(Parcel in)
    {
        this.id = in.readString();
        this.pid = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<ArticleType> CREATOR = new Parcelable.Creator<ArticleType>()
    {
        @Override public ArticleType createFromParcel(Parcel source)
        {
            return new ArticleType(source);
        }

        @Override public ArticleType[] newArray(int size)
        {
            return new ArticleType[size];
        }
    };
}
