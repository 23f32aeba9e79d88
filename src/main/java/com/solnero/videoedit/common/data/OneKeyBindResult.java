/*
 * Network response wrapping a userinfo object with uid, usertoken and nowtime fields. Fields
 * missing from the JSON stay null, because nowtime is a boxed Long and the others are strings.
 */
package com.solnero.videoedit.common.data;

public class OneKeyBindResult extends NetData {

    /**
     * Null when the response has no userinfo object.
     */
    public UserInfo userinfo;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    /**
     * userinfo may be null here; it is appended through string concatenation.
     */
    @Override
    public String toString() {
        return "OneKeyBindResult{" +
                "userinfo=" + userinfo +
                '}';
    }

    /**
     * A non-static inner class, so every instance holds a reference to an enclosing
     * OneKeyBindResult.
     */
    public class UserInfo {
        public String uid;
        public String usertoken;
        /**
         * Boxed Long, so it can be null rather than 0 when absent.
         */
        public Long nowtime;

        public Long getNowtime() {
            return nowtime;
        }

        public String getUid() {
            return uid;
        }

        public String getUsertoken() {
            return usertoken;
        }

        public void setNowtime(Long nowtime) {
            this.nowtime = nowtime;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUsertoken(String usertoken) {
            this.usertoken = usertoken;
        }

        /**
         * Includes all three fields. Null values print as null, inside quotes for uid and
         * usertoken.
         */
        @Override
        public String toString() {
            return "UserInfo{" +
                    "nowtime=" + nowtime +
                    ", uid='" + uid + '\'' +
                    ", usertoken='" + usertoken + '\'' +
                    '}';
        }
    }

}
