/*
 * Describes one user task entry. It holds ids, the produced video, status, creation time, expiry,
 * download and watermark flags, and the videoae name, cover, id, VIP and paid values. All of them
 * are strings that Gson fills from keys matching the field names. It is Parcelable so tasks can be
 * handed between components. writeToParcel and the Parcel constructor move the thirteen fields in
 * one shared order, and CREATOR rebuilds single instances and arrays. No field is parsed or
 * validated here, so callers interpret flags such as has_expired, is_download or videoae_is_vip
 * themselves.
 */
package com.solnero.videoedit.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UserTaskBean implements Parcelable {
    /**
     * Entry id, separate from task_id. Both are opaque strings here.
     */
    public String id;
    public String task_id;
    public String video;
    /**
     * Status as raw text. No mapping to states happens in this class.
     */
    public String status;
    /**
     * Creation time as text. No format is enforced or parsed.
     */
    public String create_time;
    /**
     * Expiry flag as text. Whatever value arrives is kept without conversion.
     */
    public String has_expired;
    public String is_download;
    public String videoae_name;
    public String videoae_cover;
    public String videoae_id;
    public String videoae_is_vip;
    public String videoae_is_paid;
    /**
     * Watermark flag as text, passed through unchanged.
     */
    public String has_water;

    public String getCreate_time() {
        return create_time;
    }

    public String getHas_expired() {
        return has_expired;
    }

    public String getHas_water() {
        return has_water;
    }

    public String getId() {
        return id;
    }

    public String getIs_download() {
        return is_download;
    }

    public String getStatus() {
        return status;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoae_cover() {
        return videoae_cover;
    }

    public String getVideoae_id() {
        return videoae_id;
    }

    public String getVideoae_is_paid() {
        return videoae_is_paid;
    }

    public String getVideoae_is_vip() {
        return videoae_is_vip;
    }

    public String getVideoae_name() {
        return videoae_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setHas_expired(String has_expired) {
        this.has_expired = has_expired;
    }

    public void setHas_water(String has_water) {
        this.has_water = has_water;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_download(String is_download) {
        this.is_download = is_download;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoae_cover(String videoae_cover) {
        this.videoae_cover = videoae_cover;
    }

    public void setVideoae_id(String videoae_id) {
        this.videoae_id = videoae_id;
    }

    public void setVideoae_is_paid(String videoae_is_paid) {
        this.videoae_is_paid = videoae_is_paid;
    }

    public void setVideoae_is_vip(String videoae_is_vip) {
        this.videoae_is_vip = videoae_is_vip;
    }

    public void setVideoae_name(String videoae_name) {
        this.videoae_name = videoae_name;
    }

    /**
     * No-argument constructor, which Gson uses when it builds instances.
     */
    public UserTaskBean() {
    }

    /**
     * Lists every field. Null values print inside the quotes, for example id='null'.
     */
    @Override
    public String toString() {
        return "UserTaskBean{" +
                "id='" + id + '\'' +
                ", task_id='" + task_id + '\'' +
                ", video='" + video + '\'' +
                ", status='" + status + '\'' +
                ", create_time='" + create_time + '\'' +
                ", has_expired='" + has_expired + '\'' +
                ", is_download='" + is_download + '\'' +
                ", videoae_name='" + videoae_name + '\'' +
                ", videoae_cover='" + videoae_cover + '\'' +
                ", videoae_id='" + videoae_id + '\'' +
                ", videoae_is_vip='" + videoae_is_vip + '\'' +
                ", videoae_is_paid='" + videoae_is_paid + '\'' +
                ", has_water='" + has_water + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the thirteen strings in declaration order. readString in the Parcel constructor must
     * follow the same sequence, or values land in the wrong fields.
     */
    @Override public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.id);
        dest.writeString(this.task_id);
        dest.writeString(this.video);
        dest.writeString(this.status);
        dest.writeString(this.create_time);
        dest.writeString(this.has_expired);
        dest.writeString(this.is_download);
        dest.writeString(this.videoae_name);
        dest.writeString(this.videoae_cover);
        dest.writeString(this.videoae_id);
        dest.writeString(this.videoae_is_vip);
        dest.writeString(this.videoae_is_paid);
        dest.writeString(this.has_water);
    }

    /**
     * Reads back in writeToParcel's order. Null strings written there come back as null.
     */
    public UserTaskBean(Parcel in)
    {
        this.id = in.readString();
        this.task_id = in.readString();
        this.video = in.readString();
        this.status = in.readString();
        this.create_time = in.readString();
        this.has_expired = in.readString();
        this.is_download = in.readString();
        this.videoae_name = in.readString();
        this.videoae_cover = in.readString();
        this.videoae_id = in.readString();
        this.videoae_is_vip = in.readString();
        this.videoae_is_paid = in.readString();
        this.has_water = in.readString();
    }

    /**
     * Required by the Parcelable contract. newArray returns an array of the given size filled with
     * nulls.
     */
    public static final Parcelable.Creator<UserTaskBean> CREATOR = new Parcelable.Creator<UserTaskBean>()
    {
        @Override public UserTaskBean createFromParcel(Parcel source)
        {
            return new UserTaskBean(source);
        }

        @Override public UserTaskBean[] newArray(int size)
        {
            return new UserTaskBean[size];
        }
    };
}
