package com.solnero.sensors.bean;

/**
 * Context properties kept with the events.
 */
public enum ContextProperty {
    AB, LABEL
}
