package com.hd.rectificationlib.model;

/**
 * Server time in seconds.
 */
public class UtcTimeEntity {
    public long utctime;

    public long getUtctime() {
        return utctime;
    }
}
