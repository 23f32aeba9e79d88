package com.solnero.sensors.bean;

/**
 * Outcome of a sign-in.
 */
public enum HdLoginResult {
    Success, Fail
}
