/*
 * Holds one permission-request entry, made of a group, a name and the permission strings, and is
 * Parcelable so it can travel in a Bundle or Intent. writeToParcel and the Parcel constructor must
 * keep the same order (group, name, then permissions), because values are read back by position.
 */
package com.telrolin.frame.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 申请权限参数
 */
public class PermissionBean implements Parcelable {
    /**
     * 分组名
     */
    public String group;

    /**
     * 参数名
     */
    public String name;

    /**
     * 权限
     */
    public String[] permissions;

    public PermissionBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    /**
     * 获取分组
     * @return String
     */
    public String getGroup() {
        return group;
    }

    /**
     * 设置分组
     * @param group String
     */
    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public int describeContents() {
        // Nothing such as a file descriptor is written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(group);
        dest.writeString(name);
        // writeStringArray accepts null, and createStringArray reads it back as null.
        dest.writeStringArray(permissions);
    }

    /**
     * Parcelable requires this creator to rebuild single instances and arrays of them from a
     * Parcel.
     */
    public static final Creator<PermissionBean> CREATOR = new Creator<PermissionBean>() {
        @Override
        public PermissionBean createFromParcel(Parcel source) {
            return new PermissionBean(source);
        }

        @Override
        public PermissionBean[] newArray(int size) {
            return new PermissionBean[size];
        }
    };

    public PermissionBean(Parcel in) {
        group = in.readString();
        name = in.readString();
        permissions = in.createStringArray();
    }
}
