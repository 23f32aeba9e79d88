/*
 * Groups thirteen public, reference-typed fields: order id, cashier name and title, subitem, sku,
 * suit, voucher and campaign strings, a currency and four amounts. Each field starts as null.
 * Because the fields are public, callers may bypass the accessors. No method checks or derives a
 * value.
 */
package com.solnero.sensors.bean;

/**
 * Values of an order event.
 */
public class HdOrder {
    public String hd_order_id;
    public String hd_cashier_name;
    public String hd_cashier_title;
    public String hd_subitem;
    public String hd_sku;
    public String hd_suit_id;
    /**
     * A single voucher string; HdPayment carries a separate used-voucher field as well, which this
     * class does not have.
     */
    public String hd_voucher_id;
    public String hd_campaign_code;
    /**
     * The currency is stored apart from the amounts below; nothing here ties the amounts to it or
     * converts between currencies.
     */
    public HdCurrency hd_currency;
    /**
     * The four amounts are independent Floats. No method relates the original amount to the paid
     * amount, or either one to its cur_ counterpart, so keeping them consistent is up to the
     * caller. Float holds about seven significant digits: 19.99f becomes roughly 19.9899998.
     */
    public Float hd_original_amount;
    public Float hd_paid_amount;
    public Float hd_cur_original_amount;
    public Float hd_cur_paid_amount;

    public String getHd_order_id() {
        return hd_order_id;
    }

    public void setHd_order_id(String hd_order_id) {
        this.hd_order_id = hd_order_id;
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

    public String getHd_subitem() {
        return hd_subitem;
    }

    public void setHd_subitem(String hd_subitem) {
        this.hd_subitem = hd_subitem;
    }

    public String getHd_sku() {
        return hd_sku;
    }

    public void setHd_sku(String hd_sku) {
        this.hd_sku = hd_sku;
    }

    public String getHd_suit_id() {
        return hd_suit_id;
    }

    public void setHd_suit_id(String hd_suit_id) {
        this.hd_suit_id = hd_suit_id;
    }

    public String getHd_voucher_id() {
        return hd_voucher_id;
    }

    public void setHd_voucher_id(String hd_voucher_id) {
        this.hd_voucher_id = hd_voucher_id;
    }

    public String getHd_campaign_code() {
        return hd_campaign_code;
    }

    public HdCurrency getHd_currency() {
        return hd_currency;
    }

    public void setHd_currency(HdCurrency hd_currency) {
        this.hd_currency = hd_currency;
    }

    public Float getHd_original_amount() {
        return hd_original_amount;
    }

    public void setHd_original_amount(Float hd_original_amount) {
        this.hd_original_amount = hd_original_amount;
    }

    public Float getHd_paid_amount() {
        return hd_paid_amount;
    }

    public void setHd_paid_amount(Float hd_paid_amount) {
        this.hd_paid_amount = hd_paid_amount;
    }

    public Float getHd_cur_original_amount() {
        return hd_cur_original_amount;
    }

    public void setHd_cur_original_amount(Float hd_cur_original_amount) {
        this.hd_cur_original_amount = hd_cur_original_amount;
    }

    public Float getHd_cur_paid_amount() {
        return hd_cur_paid_amount;
    }

    public void setHd_cur_paid_amount(Float hd_cur_paid_amount) {
        this.hd_cur_paid_amount = hd_cur_paid_amount;
    }
}
