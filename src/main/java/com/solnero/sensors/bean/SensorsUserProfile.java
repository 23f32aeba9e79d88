/*
 * Gathers a user's id, user name, nickname, portrait, type, VIP flag, three times and last login
 * IP. Unlike the Hd beans, the number, flag and time fields are primitives. An unset profile
 * therefore reports 0 or false and cannot be told apart from real zero values.
 */
package com.solnero.sensors.bean;

/**
 * The user's profile as sent to the analytics service.
 */
public class SensorsUserProfile {
    public String uid;
    public String username;
    public String nickname;
    public String head_portrait;
    public int user_type;
    /**
     * The field is named VIP in capitals and read through isVIP, following the JavaBeans form for
     * boolean getters.
     */
    public boolean VIP;
    /**
     * The three long times are stored as given; this class fixes no unit or epoch and never
     * compares them.
     */
    public long vipEndTime;
    public long createTime;
    public long lastLoginTime;
    public String lastLoginIp;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public boolean isVIP() {
        return VIP;
    }

    public void setVIP(boolean VIP) {
        this.VIP = VIP;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }
}
