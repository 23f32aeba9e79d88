/*
 * Plain bean for the name, title and subitem of a cashier view event. Its public fields can be
 * read or written directly or through the matching getters and setters.
 */
package com.solnero.sensors.bean;

/**
 * Values of a cashier view event.
 */
public class HdCashier {
    public String hd_name;
    public String hd_title;
    public String hd_subitem;

    public String getHd_name() {
        return hd_name;
    }

    public void setHd_name(String hd_name) {
        this.hd_name = hd_name;
    }

    public String getHd_title() {
        return hd_title;
    }

    public void setHd_title(String hd_title) {
        this.hd_title = hd_title;
    }

    public String getHd_subitem() {
        return hd_subitem;
    }

    public void setHd_subitem(String hd_subitem) {
        this.hd_subitem = hd_subitem;
    }
}
