/*
 * Holds one article record that Gson parses from JSON, with @SerializedName mapping keys such as
 * cover_android, is_vip and video_duration onto fields, and that Android can pass between
 * components as a Parcelable. Several getters build display text on first read and cache it in
 * fields: getDurationStr makes a minutes-seconds label from videoDuration, getView turns the raw
 * view count into a label in units of 万, and getTags sorts the tag list by name length once and
 * keeps it in listTag. These caches are filled only once, so later changes to the source fields do
 * not refresh them. writeToParcel and the Parcel constructor must keep one shared field order.
 */
package com.solnero.videoedit.common.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Article implements Parcelable
{
    public String id;
    public String url;
    public String title;
    @SerializedName("cover_android")
    public String android_pic;
    @SerializedName("cover_ios")
    public String ios_pic;
    /**
     * Raw view count as text. getView parses it, so a non-numeric value still yields a label.
     */
    @SerializedName("views")
    public String view;
    @SerializedName("category_id")
    public String categoryId;
    /**
     * VIP flag kept as the raw string from is_vip. Nothing in this class interprets it.
     */
    @SerializedName("is_vip")
    public String vipStr;
    /**
     * Unsorted tags as received. getTags sorts this list in place on its first call.
     */
    public List<Tag> tags;
    @SerializedName("video_thumb")
    public String videoThumbnail;
    @SerializedName("video")
    public String videoUrl;
    @SerializedName("video_duration")
    public String videoDuration;
    public NetDataArticleShare.Share share;
    public String typeName;
    /**
     * Cache that getView fills on its first call. Once set, it is returned unchanged.
     */
    public String viewStr;
    /**
     * After the first getTags call this refers to the same list object as tags.
     */
    public List<Tag> listTag;
    /**
     * Cache that getDurationStr fills on its first call. Once set, it is returned unchanged.
     */
    public String durationStr;

    /**
     * Single keyword of an article. It is Parcelable so that tag lists can go through
     * writeTypedList and createTypedArrayList.
     */
    public static class Tag implements Comparable<Tag>, Parcelable
    {
        public String name;

        public Tag()
        {
        }

        /**
         * Stores an empty string in place of null, so both comparators can call length() without a
         * null check.
         */
        public String getName()
        {
            if (name == null) {
                name = "";
            }
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        @Override
        public int compareTo(Tag tag)
        {
            if (tag != null) {
                if (tag.getName().length() >= getName().length()) {
                    return 1;
                }
                return 0;
            }
            return 0;
        }

        @Override public int describeContents()
        {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(this.name);
        }

        public Tag(Parcel in)
        {
            this.name = in.readString();
        }

        public static final Creator<Tag> CREATOR = new Creator<Tag>()
        {
            @Override public Tag createFromParcel(Parcel source)
            {
                return new Tag(source);
            }

            @Override public Tag[] newArray(int size)
            {
                return new Tag[size];
            }
        };
    }

    public Article()
    {
    }

    public String getAndroid_pic()
    {
        return android_pic;
    }

    public String getCategoryId()
    {
        return categoryId;
    }

    /**
     * Builds the label once and caches it in durationStr, so a later setVideoDuration has no
     * effect on the result.
     */
    public String getDurationStr()
    {
        if (TextUtils.isEmpty(durationStr)) {
            int duration = 0;
            try {
                // A null, empty or non-numeric videoDuration throws here and leaves duration at 0,
                // which gives 00'00''.
                duration = Integer.parseInt(videoDuration);
            } catch (Exception e) {
            }
            int min = duration / 60;
            int sec = duration % 60;
            // Example: "125" gives min 2 and sec 5, so the label is 02'05''. Minutes are padded
            // only below 10, so 6000 seconds or more gives three digits.
            durationStr = (min < 10 ? "0" : "") + min + "'" + (sec < 10 ? "0" : "") + sec + "''";
        }
        return durationStr;
    }

    public String getId()
    {
        return id;
    }

    public String getIos_pic()
    {
        return ios_pic;
    }

    public List<Tag> getListTag()
    {
        return listTag;
    }

    public NetDataArticleShare.Share getShare()
    {
        return share;
    }

    /**
     * When tags is null, returns a new empty list that is not stored. On the first non-null call
     * it sorts tags in place and points listTag at that list. Later calls return that list even
     * after setTags replaces tags.
     */
    public List<Tag> getTags()
    {
        if (tags == null) {
            return new ArrayList<>();
        }
        if (listTag == null) {
            listTag = tags;
            // 以长短排序，让长的文字在前，短的在后，使得短文字可以生效
            Collections.sort(tags, (o1, o2) -> {
                if (o1 != null && o2 != null)
                {
                    // Example: names "ab", "abcd", "a" sort to "abcd", "ab", "a". Collections.sort
                    // is stable, so names of equal length keep their order. A pair that involves
                    // null compares as equal.
                    return o2.getName().length() - o1.getName().length();
                }
                return 0;
            });
        }
        return listTag;
    }

    /**
     * Prefers the Android cover and falls back to ios_pic when android_pic is null or empty. The
     * result can still be null.
     */
    public String getThumbnail()
    {
        if (!TextUtils.isEmpty(android_pic)) {
            return android_pic;
        }
        return ios_pic;
    }

    public String getTitle()
    {
        return title;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public String getUrl()
    {
        return url;
    }

    public String getVideoDuration()
    {
        return videoDuration;
    }

    public String getVideoThumbnail()
    {
        return videoThumbnail;
    }

    public String getVideoUrl()
    {
        return videoUrl;
    }

    /**
     * Parses view as an int and caches the label in viewStr. String.format uses the default
     * locale, so the decimal separator follows the device.
     */
    public String getView()
    {
        if (TextUtils.isEmpty(viewStr)) {
            try {
                int viewCount = Integer.parseInt(view);
                if (viewCount < 10000) {
                    // Any count below 10000 gets this fixed label.
                    viewStr = "0.1" + "万";
                }
                else {
                    // Example: "25000" gives 25000 / 10000f = 2.5, so the label is 2.5 followed by
                    // 万.
                    viewStr = String.format("%.1f", viewCount / 10000f) + "万";
                }
            }
            catch (Exception e) {
                // A null, empty or non-numeric view, or one outside int range, lands here.
                viewStr = "0.1" + "万";
            }
        }
        return viewStr;
    }

    public String getVipStr()
    {
        return vipStr;
    }

    public void setAndroid_pic(String android_pic)
    {
        this.android_pic = android_pic;
    }

    public void setCategoryId(String categoryId)
    {
        this.categoryId = categoryId;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setIos_pic(String ios_pic)
    {
        this.ios_pic = ios_pic;
    }

    public void setListTag(List<Tag> listTag)
    {
        this.listTag = listTag;
    }

    public void setShare(NetDataArticleShare.Share share)
    {
        this.share = share;
    }

    public void setTags(List<Tag> tags)
    {
        this.tags = tags;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setVideoDuration(String videoDuration)
    {
        this.videoDuration = videoDuration;
    }

    public void setVideoThumbnail(String videoThumbnail)
    {
        this.videoThumbnail = videoThumbnail;
    }

    public void setVideoUrl(String videoUrl)
    {
        this.videoUrl = videoUrl;
    }

    public void setView(String view)
    {
        this.view = view;
    }

    public void setVipStr(String vipStr)
    {
        this.vipStr = vipStr;
    }

    @Override
    public String toString()
    {
        return "Article{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", android_pic='" + android_pic + '\'' +
                ", ios_pic='" + ios_pic + '\'' +
                ", view='" + view + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", vipStr='" + vipStr + '\'' +
                ", tags=" + tags +
                ", videoThumbnail='" + videoThumbnail + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoDuration='" + videoDuration + '\'' +
                ", share=" + share +
                ", typeName='" + typeName + '\'' +
                ", viewStr='" + viewStr + '\'' +
                ", listTag=" + listTag +
                ", durationStr='" + durationStr + '\'' +
                '}';
    }

    @Override public int describeContents()
    {
        return 0;
    }

    /**
     * Writes fields in a fixed sequence that the Parcel constructor reads back one for one. Adding
     * or moving a field needs the same change in both places.
     */
    @Override public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.android_pic);
        dest.writeString(this.ios_pic);
        dest.writeString(this.view);
        dest.writeString(this.categoryId);
        dest.writeString(this.vipStr);
        dest.writeTypedList(this.tags);
        dest.writeString(this.videoThumbnail);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoDuration);
        dest.writeString(this.typeName);
        dest.writeTypedList(this.listTag);
        dest.writeString(this.durationStr);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Both tag lists are rebuilt through
     * Tag.CREATOR.
     */
    public Article(Parcel in)
    {
        this.id = in.readString();
        this.url = in.readString();
        this.title = in.readString();
        this.android_pic = in.readString();
        this.ios_pic = in.readString();
        this.view = in.readString();
        this.categoryId = in.readString();
        this.vipStr = in.readString();
        this.tags = in.createTypedArrayList(Tag.CREATOR);
        this.videoThumbnail = in.readString();
        this.videoUrl = in.readString();
        this.videoDuration = in.readString();
        this.typeName = in.readString();
        this.listTag = in.createTypedArrayList(Tag.CREATOR);
        this.durationStr = in.readString();
    }

    /**
     * Used by Android to rebuild single Article instances and arrays from a Parcel.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>()
    {
        @Override public Article createFromParcel(Parcel source)
        {
            return new Article(source);
        }

        @Override public Article[] newArray(int size)
        {
            return new Article[size];
        }
    };
}
