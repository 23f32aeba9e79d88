package com.solnero.sensors.bean;

/**
 * Outcome of a payment.
 */
public enum HdPaymentResult {
    Success, Fail
}
