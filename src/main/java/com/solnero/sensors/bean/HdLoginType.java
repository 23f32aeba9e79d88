package com.solnero.sensors.bean;

/**
 * Ways of signing in.
 */
public enum HdLoginType {
    Mobilephone, Weixin, HuaweiId, OneKeyLogin
}
