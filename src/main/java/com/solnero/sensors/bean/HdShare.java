/*
 * Groups an aname, the shared item's name, channel and position strings, and a task outcome.
 * Strings are stored as given, without validation.
 */
package com.solnero.sensors.bean;

/**
 * Values of a share event.
 */
public class HdShare {
    public String hd_aname;
    public String hd_shared_name;
    public String hd_channel;
    public String hd_position;
    /**
     * HdTaskResult allows Success, Fail, Cancelled or Unknown; the field stays null until set,
     * which differs from Unknown.
     */
    public HdTaskResult hd_result;

    public String getHd_aname() {
        return hd_aname;
    }

    public void setHd_aname(String hd_aname) {
        this.hd_aname = hd_aname;
    }

    public String getHd_shared_name() {
        return hd_shared_name;
    }

    public void setHd_shared_name(String hd_shared_name) {
        this.hd_shared_name = hd_shared_name;
    }

    public String getHd_channel() {
        return hd_channel;
    }

    public void setHd_channel(String hd_channel) {
        this.hd_channel = hd_channel;
    }

    public String getHd_position() {
        return hd_position;
    }

    public void setHd_position(String hd_position) {
        this.hd_position = hd_position;
    }

    public HdTaskResult getHd_result() {
        return hd_result;
    }

    public void setHd_result(HdTaskResult hd_result) {
        this.hd_result = hd_result;
    }
}
