/*
 * Groups names and an extension, a size, picture dimensions, timing and rate values, an io string
 * and a task outcome. Every field is a boxed or reference type, so an unset value reads back as
 * null rather than zero. Setters store values as given, with no range checks, so zero or negative
 * sizes pass through.
 */
package com.solnero.sensors.bean;

/**
 * Values of a file event.
 */
public class HdFile {
    public String hd_aname;
    public String hd_name;
    public String hd_ext;
    /**
     * Long, so sizes above Integer.MAX_VALUE (2147483647) still fit; hd_bps below is also a Long.
     */
    public Long hd_size;
    public Integer hd_width;
    public Integer hd_height;
    /**
     * Float, like hd_fps below, keeps about seven significant digits.
     */
    public Float hd_duration;
    public Float hd_fps;
    public Long hd_bps;
    public Integer hd_depth;
    public String hd_io;
    /**
     * HdTaskResult has four constants, Success, Fail, Cancelled and Unknown, so this field is one
     * of those or null.
     */
    public HdTaskResult hd_result;

    public String getHd_aname() {
        return hd_aname;
    }

    public void setHd_aname(String hd_aname) {
        this.hd_aname = hd_aname;
    }

    public String getHd_name() {
        return hd_name;
    }

    public void setHd_name(String hd_name) {
        this.hd_name = hd_name;
    }

    public String getHd_ext() {
        return hd_ext;
    }

    public void setHd_ext(String hd_ext) {
        this.hd_ext = hd_ext;
    }

    public Long getHd_size() {
        return hd_size;
    }

    public void setHd_size(Long hd_size) {
        this.hd_size = hd_size;
    }

    public Integer getHd_width() {
        return hd_width;
    }

    public void setHd_width(Integer hd_width) {
        this.hd_width = hd_width;
    }

    public Integer getHd_height() {
        return hd_height;
    }

    public void setHd_height(Integer hd_height) {
        this.hd_height = hd_height;
    }

    public Float getHd_duration() {
        return hd_duration;
    }

    public void setHd_duration(Float hd_duration) {
        this.hd_duration = hd_duration;
    }

    public Float getHd_fps() {
        return hd_fps;
    }

    public void setHd_fps(Float hd_fps) {
        this.hd_fps = hd_fps;
    }

    public Long getHd_bps() {
        return hd_bps;
    }

    public void setHd_bps(Long hd_bps) {
        this.hd_bps = hd_bps;
    }

    public Integer getHd_depth() {
        return hd_depth;
    }

    public void setHd_depth(Integer hd_depth) {
        this.hd_depth = hd_depth;
    }

    public String getHd_io() {
        return hd_io;
    }

    public void setHd_io(String hd_io) {
        this.hd_io = hd_io;
    }

    public HdTaskResult getHd_result() {
        return hd_result;
    }

    public void setHd_result(HdTaskResult hd_result) {
        this.hd_result = hd_result;
    }
}
