package com.solnero.sensors.bean;

/**
 * Outcome of a task.
 */
public enum HdTaskResult {
    Success, Fail, Cancelled, Unknown
}
