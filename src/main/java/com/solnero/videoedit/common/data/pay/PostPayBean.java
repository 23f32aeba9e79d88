package com.solnero.videoedit.common.data.pay;

import com.solnero.videoedit.common.data.setting.User;

import app.util3.UserManager;

/**
 * Body of the order request: the pack from the server, the pay way ("weixinpay"/"alipay") and the
 * order number.
 */
public class PostPayBean {
    public String username;
    public String usertoken;
    public String paypack;
    public String payway;
    public String orderno;

    public static PostPayBean create(String paypack, String payway, String orderno) {
        User user = UserManager.getInstance().getUser();
        PostPayBean bean = new PostPayBean();
        bean.username = user.getUsername();
        bean.usertoken = user.getUsertoken();
        bean.paypack = paypack;
        bean.payway = payway;
        bean.orderno = orderno;
        return bean;
    }
}
