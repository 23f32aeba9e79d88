/*
 * Holds a user's profile as nine public fields: ID, type, name, nickname, portrait, phone, email,
 * device ID and level. Each field has a plain getter and setter, and toString prints them all in
 * declaration order. No field is validated or derived from another.
 */
package com.jallalin.marketing.model;

import androidx.annotation.Keep;

/**
 * 营销SDK的用户信息
 */
@Keep
public class SolneroUser {

    /**
     * 用户ID
     */
    public String id;
    /**
     * 账户类型
     */
    public int type;
    /**
     * 昵称
     */
    public String name;
    /**
     * nickname is a separate field from name; no accessor copies one into the other, so a caller
     * must set whichever field it later reads.
     */
    public String nickname;
    /**
     * 头像图片地址
     */
    public String portrait;
    /**
     * 手机号
     */
    public String mobilephone;
    /**
     * 邮箱
     */
    public String  email;
    /**
     * 设备号
     */
    public String deviceId;
    /**
     * 会员等级
     */
    public String vipLevel;


    public String getDeviceId() {
        return deviceId;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getType() {
        return type;
    }

    /**
     * The level is text, so comparing levels as strings would put "10" before "9"; a caller that
     * needs an ordering must parse the text first.
     */
    public String getVipLevel() {
        return vipLevel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * An unset type reads as 0.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public String toString() {
        // Every field, including mobilephone, email and deviceId, goes into the output as plain
        // text, so logging this object writes all of them out.
        return "SolneroUser{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", portrait='" + portrait + '\'' +
                ", mobilephone='" + mobilephone + '\'' +
                ", email='" + email + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                '}';
    }
}
