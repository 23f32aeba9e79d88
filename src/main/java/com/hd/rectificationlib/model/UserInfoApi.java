/*
 * Holds a user-info response: a status code and message, plus a nested UserInfo record whose vip
 * field lists Vip entries. Every field is public and also has a plain getter and setter, so both
 * styles of access read and write the same value. Every UserInfo and Vip field, including times
 * and flags, is kept as a String, and nothing here parses or checks it.
 */
package com.hd.rectificationlib.model;

import java.util.List;

public class UserInfoApi {

    /**
     * code and message are plain values, and this class does not decide which codes mean success.
     */
    public int code;
    public String message;
    public UserInfo userinfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * UserInfo is an inner (non-static) class, so creating one needs an enclosing UserInfoApi
     * instance, as in api.new UserInfo().
     */
    public class UserInfo {

        public String uid;
        public String username;
        public String nickname;
        /**
         * Kept as raw text with no conversion to a boolean, so callers must compare the string
         * themselves.
         */
        public String ispwd;
        public String head_portrait;
        public String bindmobile;
        public String bindemail;
        public String accounttype;
        /**
         * Timestamps are raw strings, so ordering them or working out durations is left to
         * callers.
         */
        public String createtime;
        public String lastlogintime;
        public String lastloginip;
        /**
         * Like the other time fields, this is stored exactly as received.
         */
        public String nowtime;
        public String usertoken;
        /**
         * Null until set. getVip returns this same list reference, so changing the returned list
         * changes this record.
         */
        public List<Vip> vip;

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

        public String getIspwd() {
            return ispwd;
        }

        public void setIspwd(String ispwd) {
            this.ispwd = ispwd;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getBindmobile() {
            return bindmobile;
        }

        public void setBindmobile(String bindmobile) {
            this.bindmobile = bindmobile;
        }

        public String getBindemail() {
            return bindemail;
        }

        public void setBindemail(String bindemail) {
            this.bindemail = bindemail;
        }

        public String getAccounttype() {
            return accounttype;
        }

        public void setAccounttype(String accounttype) {
            this.accounttype = accounttype;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getLastlogintime() {
            return lastlogintime;
        }

        public void setLastlogintime(String lastlogintime) {
            this.lastlogintime = lastlogintime;
        }

        public String getLastloginip() {
            return lastloginip;
        }

        public void setLastloginip(String lastloginip) {
            this.lastloginip = lastloginip;
        }

        public String getNowtime() {
            return nowtime;
        }

        public void setNowtime(String nowtime) {
            this.nowtime = nowtime;
        }

        public String getUsertoken() {
            return usertoken;
        }

        public void setUsertoken(String usertoken) {
            this.usertoken = usertoken;
        }

        public List<Vip> getVip() {
            return vip;
        }

        public void setVip(List<Vip> vip) {
            this.vip = vip;
        }

    }

    /**
     * Each entry pairs auth_type with auth_value as strings. Like UserInfo it is an inner class,
     * so it can only be built through an outer UserInfoApi instance.
     */
    public class Vip {

        public String id;
        public String auth_type;
        public String auth_value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAuth_type() {
            return auth_type;
        }

        public void setAuth_type(String auth_type) {
            this.auth_type = auth_type;
        }

        public String getAuth_value() {
            return auth_value;
        }

        public void setAuth_value(String auth_value) {
            this.auth_value = auth_value;
        }
    }
}
