/*
 * Currencies for payment events; CNY is the only constant.
 */
package com.solnero.sensors.bean;

/**
 * Currencies.
 */
public enum HdCurrency {
    CNY
}
