/*
 * Holds an order ID, a suit ID and two float amounts as public fields with plain accessors.
 * Nothing here links the two amounts or checks them.
 */
package com.jallalin.marketing.model;

import androidx.annotation.Keep;

/**
 * 营销订单
 */
@Keep
public class SolneroOrder {

    /**
     * 平台订单号
     */
    public String orderId;

    /**
     * 套件ID
     */
    public String suitId;

    /**
     * 原价
     */
    public float originalAmount;

    /**
     * 实付金额
     */
    public float realAmount;


    public String getOrderId() {
        return orderId;
    }

    /**
     * A float keeps about seven significant digits, so a double such as 12345678.9 narrowed into
     * this field reads back as 1.2345679E7.
     */
    public float getOriginalAmount() {
        return originalAmount;
    }

    public float getRealAmount() {
        return realAmount;
    }

    public String getSuitId() {
        return suitId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOriginalAmount(float originalAmount) {
        this.originalAmount = originalAmount;
    }

    public void setRealAmount(float realAmount) {
        this.realAmount = realAmount;
    }

    public void setSuitId(String suitId) {
        this.suitId = suitId;
    }

    @Override
    public String toString() {
        // Strings print inside single quotes and floats print bare, e.g. an unset object gives
        // originalAmount=0.0.
        return "SolneroOrder{" +
                "orderId='" + orderId + '\'' +
                ", suitId='" + suitId + '\'' +
                ", originalAmount=" + originalAmount +
                ", realAmount=" + realAmount +
                '}';
    }
}
