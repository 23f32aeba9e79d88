package com.solnero.sensors.bean;

/**
 * Platforms that send subscription notices.
 */
public enum HdNotifyPlatform {
    Huawei
}
