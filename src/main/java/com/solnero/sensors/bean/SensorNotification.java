/*
 * Keeps eight public String fields: title, content, link, plan id, plan type, plan strategy id,
 * audience id and strategy unit id. Each has a plain getter and setter. Unset values are null, and
 * no value is parsed or checked.
 */
package com.solnero.sensors.bean;

/**
 * Fields of a push message opened by the user.
 */
public class SensorNotification {
    public String sf_msg_title;
    public String sf_msg_content;
    /**
     * Kept as plain text; the class neither parses it as a URL nor checks its form, so malformed
     * or empty links pass through.
     */
    public String sf_link_url;
    /**
     * The ids are Strings rather than numbers, so a value such as 007 keeps its leading zeros and
     * no numeric range applies.
     */
    public String sf_plan_id;
    public String sf_plan_type;
    public String sf_plan_strategy_id;
    public String sf_audience_id;
    public String sf_strategy_unit_id;

    public String getSf_msg_title() {
        return sf_msg_title;
    }

    public void setSf_msg_title(String sf_msg_title) {
        this.sf_msg_title = sf_msg_title;
    }

    public String getSf_msg_content() {
        return sf_msg_content;
    }

    public void setSf_msg_content(String sf_msg_content) {
        this.sf_msg_content = sf_msg_content;
    }

    public String getSf_link_url() {
        return sf_link_url;
    }

    public void setSf_link_url(String sf_link_url) {
        this.sf_link_url = sf_link_url;
    }

    public String getSf_plan_id() {
        return sf_plan_id;
    }

    public void setSf_plan_id(String sf_plan_id) {
        this.sf_plan_id = sf_plan_id;
    }

    public String getSf_plan_type() {
        return sf_plan_type;
    }

    public void setSf_plan_type(String sf_plan_type) {
        this.sf_plan_type = sf_plan_type;
    }

    public String getSf_plan_strategy_id() {
        return sf_plan_strategy_id;
    }

    public void setSf_plan_strategy_id(String sf_plan_strategy_id) {
        this.sf_plan_strategy_id = sf_plan_strategy_id;
    }

    public String getSf_audience_id() {
        return sf_audience_id;
    }

    public void setSf_audience_id(String sf_audience_id) {
        this.sf_audience_id = sf_audience_id;
    }

    public String getSf_strategy_unit_id() {
        return sf_strategy_unit_id;
    }

    public void setSf_strategy_unit_id(String sf_strategy_unit_id) {
        this.sf_strategy_unit_id = sf_strategy_unit_id;
    }
}
