/*
 * Bean for a click event. Each public field has a getter and a setter, so values can be set
 * directly or through the accessors. Every field is an object reference, including the boxed tab
 * and banner indexes, so each stays null until it is set.
 */
package com.solnero.sensors.bean;

/**
 * Values of a function click event.
 */
public class HdClick {
    public String hd_aname;
    public String hd_name;
    public String hd_title;
    /**
     * Null until set; otherwise one of Button, Banner, File or Others.
     */
    public HdClickType hd_click_type;
    public String hd_module;
    public String hd_position;
    /**
     * Boxed Integer, so null means unset. Unboxing a null into an int throws NullPointerException.
     */
    public Integer hd_tab_index;
    public String hd_tab_name;
    /**
     * Same null rule as hd_tab_index.
     */
    public Integer hd_banner_index;
    public String hd_banner_name;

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

    public String getHd_title() {
        return hd_title;
    }

    public void setHd_title(String hd_title) {
        this.hd_title = hd_title;
    }

    public HdClickType getHd_click_type() {
        return hd_click_type;
    }

    public void setHd_click_type(HdClickType hd_click_type) {
        this.hd_click_type = hd_click_type;
    }

    public String getHd_module() {
        return hd_module;
    }

    public void setHd_module(String hd_module) {
        this.hd_module = hd_module;
    }

    public String getHd_position() {
        return hd_position;
    }

    public void setHd_position(String hd_position) {
        this.hd_position = hd_position;
    }

    public Integer getHd_tab_index() {
        return hd_tab_index;
    }

    public void setHd_tab_index(Integer hd_tab_index) {
        this.hd_tab_index = hd_tab_index;
    }

    public String getHd_tab_name() {
        return hd_tab_name;
    }

    public void setHd_tab_name(String hd_tab_name) {
        this.hd_tab_name = hd_tab_name;
    }

    public Integer getHd_banner_index() {
        return hd_banner_index;
    }

    public void setHd_banner_index(Integer hd_banner_index) {
        this.hd_banner_index = hd_banner_index;
    }

    public String getHd_banner_name() {
        return hd_banner_name;
    }

    public void setHd_banner_name(String hd_banner_name) {
        this.hd_banner_name = hd_banner_name;
    }
}
