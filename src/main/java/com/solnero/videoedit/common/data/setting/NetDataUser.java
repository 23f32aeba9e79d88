/*
 * Response that adds a User, userinfo, to NetData's code and message; getData() still returns
 * null.
 */
package com.solnero.videoedit.common.data.setting;

import com.solnero.videoedit.common.data.NetData;

public class NetDataUser extends NetData {
    public User userinfo;

    public User getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(User userinfo) {
        this.userinfo = userinfo;
    }
}
