package com.solnero.sensors.bean;

/**
 * Kinds of click.
 */
public enum HdClickType {
    Button, Banner, File, Others
}
