/*
 * Bundles eight public fields: an order ID, a suit ID, a level, a campaign code, two voucher IDs,
 * and an original and a real amount. Each field has a plain getter and setter, so nothing keeps
 * realAmount within originalAmount or ties usedVoucherId to voucherId. toString prints every field
 * in declaration order.
 */
package com.jallalin.marketing.model;

import androidx.annotation.Keep;

@Keep
public class ReadyUseVoucher {

    /**
     * usedVoucherId and voucherId are separate fields; setting one never changes the other.
     */
    public String usedVoucherId;

    public String suitId;

    /**
     * hdVipLevel is an int, unlike the String vipLevel in SolneroUser.
     */
    public int hdVipLevel;

    public String hdOrderId;

    /**
     * Amounts are double here, while SolneroOrder holds them as float.
     */
    public double originalAmount;

    /**
     * campaignCode is an int that defaults to 0, so an unset code reads the same as a real code of
     * 0.
     */
    public int campaignCode;

    public String voucherId;

    /**
     * realAmount is stored exactly as given; no discount is computed from originalAmount here, so
     * a caller must set both.
     */
    public double realAmount;

    public int getCampaignCode() {
        return campaignCode;
    }

    public String getHdOrderId() {
        return hdOrderId;
    }

    public int getHdVipLevel() {
        return hdVipLevel;
    }

    public double getOriginalAmount() {
        return originalAmount;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public String getSuitId() {
        return suitId;
    }

    public String getUsedVoucherId() {
        return usedVoucherId;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setCampaignCode(int campaignCode) {
        this.campaignCode = campaignCode;
    }

    public void setHdOrderId(String hdOrderId) {
        this.hdOrderId = hdOrderId;
    }

    public void setHdVipLevel(int hdVipLevel) {
        this.hdVipLevel = hdVipLevel;
    }

    public void setOriginalAmount(double originalAmount) {
        this.originalAmount = originalAmount;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    public void setSuitId(String suitId) {
        this.suitId = suitId;
    }

    public void setUsedVoucherId(String usedVoucherId) {
        this.usedVoucherId = usedVoucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    @Override
    public String toString() {
        // Doubles print in Java's default form, e.g. an originalAmount of 10 shows as
        // originalAmount=10.0, and a null ID shows as 'null'.
        return "ReadyUseVoucher{" +
                "usedVoucherId='" + usedVoucherId + '\'' +
                ", suitId='" + suitId + '\'' +
                ", hdVipLevel=" + hdVipLevel +
                ", hdOrderId='" + hdOrderId + '\'' +
                ", originalAmount=" + originalAmount +
                ", campaignCode=" + campaignCode +
                ", voucherId='" + voucherId + '\'' +
                ", realAmount=" + realAmount +
                '}';
    }
}
