/*
 * Lists the two pay channels that HdPayment and HdEventRenew can record.
 */
package com.solnero.sensors.bean;

/**
 * Pay channels.
 */
public enum HdPaidPlatform {
    WeChatPay, Alipay
}
