/*
 * Flattens UserManager's current user name and token, plus the four PayPackParam values and a
 * caller-given time, into public fields. Each call to create builds a fresh object.
 */
package com.solnero.videoedit.common.data.pay;

import com.solnero.videoedit.common.data.setting.User;

import app.util3.UserManager;

/**
 * Body of the pay-pack request: the chosen plan with the user and the server time.
 */
public class PayPackBean {
    public String username;
    public String usertoken;
    public float price;
    public int product_id;
    public int suit_id;
    public int type;
    public long time;

    /**
     * Needs UserManager to hold a user, since the result of getUser() is dereferenced without a
     * check. The param values and time are copied unchanged; for example, productId 3 becomes
     * product_id 3.
     */
    public static PayPackBean create(PayPackParam param, long time) {
        User user = UserManager.getInstance().getUser();
        PayPackBean bean = new PayPackBean();
        bean.username = user.getUsername();
        bean.usertoken = user.getUsertoken();
        bean.price = param.price;
        bean.product_id = param.productId;
        bean.suit_id = param.suitId;
        bean.type = param.type;
        bean.time = time;
        return bean;
    }
}
