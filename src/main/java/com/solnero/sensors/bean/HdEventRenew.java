/*
 * Stores every value in a public field that also has a getter and setter over the same field, so
 * direct writes and setter calls see each other's changes. Nothing is computed or checked: setters
 * store what they get. Every field starts as null because all are reference types. Three fields
 * use the enums shown here, which limits each of them to its enum's constants or null.
 */
package com.solnero.sensors.bean;

/**
 * Values of a renewal notice.
 */
public class HdEventRenew {
    /**
     * HdNotifyPlatform declares a single constant, so this field is either that constant or null.
     */
    public HdNotifyPlatform hd_notify_platform;
    public String hd_order_id;
    public String hd_original_order_id;
    public String hd_sku;
    public String hd_sku_id;
    public String hd_suit_id;
    /**
     * Unlike the snake_case fields around it, this field and the next are camelCase. A serializer
     * that takes keys from field names emits them as written. Copying values from HdPayment, which
     * spells them hd_currency and hd_paid_platform, must map the names by hand.
     */
    public HdCurrency hdCurrency;
    public HdPaidPlatform hdPaidPlatform;
    /**
     * Float keeps about seven significant digits: 19.99f is held as roughly 19.9899998, so amounts
     * that are compared or summed here may drift in the last places.
     */
    public Float hd_paid_amount;
    public Float hd_cur_paid_amount;
    public String hd_cashier_name;
    public String hd_cashier_title;
    public String hd_iap_type;
    public HdSubsResult hd_result;
    public String huawei_pay_type;

    public HdNotifyPlatform getHd_notify_platform() {
        return hd_notify_platform;
    }

    public void setHd_notify_platform(HdNotifyPlatform hd_notify_platform) {
        this.hd_notify_platform = hd_notify_platform;
    }

    public String getHd_order_id() {
        return hd_order_id;
    }

    public void setHd_order_id(String hd_order_id) {
        this.hd_order_id = hd_order_id;
    }

    public String getHd_original_order_id() {
        return hd_original_order_id;
    }

    public void setHd_original_order_id(String hd_original_order_id) {
        this.hd_original_order_id = hd_original_order_id;
    }

    public String getHd_sku() {
        return hd_sku;
    }

    public void setHd_sku(String hd_sku) {
        this.hd_sku = hd_sku;
    }

    public String getHd_sku_id() {
        return hd_sku_id;
    }

    public void setHd_sku_id(String hd_sku_id) {
        this.hd_sku_id = hd_sku_id;
    }

    public String getHd_suit_id() {
        return hd_suit_id;
    }

    public void setHd_suit_id(String hd_suit_id) {
        this.hd_suit_id = hd_suit_id;
    }

    public HdCurrency getHdCurrency() {
        return hdCurrency;
    }

    public void setHdCurrency(HdCurrency hdCurrency) {
        this.hdCurrency = hdCurrency;
    }

    public HdPaidPlatform getHdPaidPlatform() {
        return hdPaidPlatform;
    }

    public void setHdPaidPlatform(HdPaidPlatform hdPaidPlatform) {
        this.hdPaidPlatform = hdPaidPlatform;
    }

    public Float getHd_paid_amount() {
        return hd_paid_amount;
    }

    public void setHd_paid_amount(Float hd_paid_amount) {
        this.hd_paid_amount = hd_paid_amount;
    }

    public Float getHd_cur_paid_amount() {
        return hd_cur_paid_amount;
    }

    public void setHd_cur_paid_amount(Float hd_cur_paid_amount) {
        this.hd_cur_paid_amount = hd_cur_paid_amount;
    }

    public String getHd_cashier_name() {
        return hd_cashier_name;
    }

    public void setHd_cashier_name(String hd_cashier_name) {
        this.hd_cashier_name = hd_cashier_name;
    }

    public String getHd_cashier_title() {
        return hd_cashier_title;
    }

    public void setHd_cashier_title(String hd_cashier_title) {
        this.hd_cashier_title = hd_cashier_title;
    }

    public String getHd_iap_type() {
        return hd_iap_type;
    }

    public void setHd_iap_type(String hd_iap_type) {
        this.hd_iap_type = hd_iap_type;
    }

    public HdSubsResult getHd_result() {
        return hd_result;
    }

    public void setHd_result(HdSubsResult hd_result) {
        this.hd_result = hd_result;
    }

    public String getHuawei_pay_type() {
        return huawei_pay_type;
    }

    public void setHuawei_pay_type(String huawei_pay_type) {
        this.huawei_pay_type = huawei_pay_type;
    }
}
