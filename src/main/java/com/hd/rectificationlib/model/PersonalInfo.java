package com.hd.rectificationlib.model;

/**
 * Answer of the personal-information query: code 10000 with the basic info.
 */
public class PersonalInfo {
    public int code;
    public String message;
    public BasicInfo basicinfo;

    public int getCode() {
        return code;
    }

    public BasicInfo getBasicinfo() {
        return basicinfo;
    }

    public static class BasicInfo {
        public String nickname;
        public String head_portrait;
        public String bindmobile;
    }
}
