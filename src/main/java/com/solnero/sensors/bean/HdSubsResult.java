package com.solnero.sensors.bean;

/**
 * Outcome of a subscription notice.
 */
public enum HdSubsResult {
    Success, Fail
}
