/*
 * Holds the signed-in account's fields and derives login and VIP state from them. Login needs both
 * username and usertoken to be non-empty. The guest and Huawei checks compare accounttype against
 * fixed strings, and VIP compares the two stored times.
 */
package com.solnero.videoedit.common.data.setting;

import android.text.TextUtils;

/**
 * The signed-in account. accounttype "0" is a guest (device) account, "3" a Huawei account.
 * vip is the VIP end time and nowtime the server time, both in seconds.
 */
public class User {
    public String uid;
    public String username;
    public String usertoken;
    public String accounttype;
    public String bindmobile;
    public String bindemail;
    public String nickname;
    public String head_portrait;
    /**
     * vip is only ever compared with nowtime, so both must use the same unit. With both left at
     * their default of 0, isVip is false.
     */
    public long vip;
    public long nowtime;
    public int vipauth;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public String getBindmobile() {
        return bindmobile;
    }

    public String getBindemail() {
        return bindemail;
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

    public long getVip() {
        return vip;
    }

    public void setVip(long vip) {
        this.vip = vip;
    }

    public long getNowtime() {
        return nowtime;
    }

    public void setNowtime(long nowtime) {
        this.nowtime = nowtime;
    }

    public int getVipAuthValue() {
        return vipauth;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a user with either field unset or empty
     * counts as logged out.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(usertoken);
    }

    /**
     * Looks only at accounttype and ignores login state; isYoukeLogin adds the login check on top.
     */
    public boolean isYouke() {
        return "0".equals(accounttype);
    }

    public boolean isYoukeLogin() {
        return isLogin() && isYouke();
    }

    public boolean isHwLogin() {
        return isLogin() && "3".equals(accounttype);
    }

    /**
     * The comparison is strict: vip 1000 with nowtime 999 is VIP, but with nowtime 1000 it is not.
     * It uses the stored server time, so it is only as current as the last setNowtime.
     */
    public boolean isVip() {
        return vip > nowtime;
    }
}
