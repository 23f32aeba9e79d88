/*
 * Holds a voucher as the same eleven fields that Campaign has, plus a suit ID and an original and
 * a real amount, all public with plain accessors. It neither extends nor shares code with
 * Campaign, so a field added to one is not present in the other. Nothing here computes realAmount
 * from rate, cash or originalAmount; each value is stored as it was set.
 */
package com.jallalin.marketing.model;

import androidx.annotation.Keep;

/**
 * 营销优惠券
 */
@Keep
public class Voucher {

    public int code;
    public String name;
    public String description;
    public String poster;
    public String home;
    public String id;
    public int type;
    /**
     * rate and cash are independent doubles. This class applies neither of them and does not tie
     * either one to type.
     */
    public double rate;
    public double cash;
    /**
     * The validity range is two ints, with no check that the start comes before the end.
     */
    public int validityStart;
    public int validityEnd;

    /**
     * 套件ID
     */
    public String suitId;

    /**
     * 原价
     */
    public double originalAmount;

    /**
     * 实付
     */
    public double realAmount;

    public double getCash() {
        return cash;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getHome() {
        return home;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getOriginalAmount() {
        return originalAmount;
    }

    public String getPoster() {
        return poster;
    }

    public double getRate() {
        return rate;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public String getSuitId() {
        return suitId;
    }

    public int getType() {
        return type;
    }

    public int getValidityEnd() {
        return validityEnd;
    }

    public int getValidityStart() {
        return validityStart;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalAmount(double originalAmount) {
        this.originalAmount = originalAmount;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    public void setSuitId(String suitId) {
        this.suitId = suitId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValidityEnd(int validityEnd) {
        this.validityEnd = validityEnd;
    }

    public void setValidityStart(int validityStart) {
        this.validityStart = validityStart;
    }

    @Override
    public String toString() {
        // The output starts with suitId, originalAmount and realAmount, then lists the other
        // fields in declaration order. For example, a fresh object begins Voucher{suitId='null',
        // originalAmount=0.0, realAmount=0.0, code=0.
        return "Voucher{" +
                "suitId='" + suitId + '\'' +
                ", originalAmount=" + originalAmount +
                ", realAmount=" + realAmount +
                ", code=" + code +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", poster='" + poster + '\'' +
                ", home='" + home + '\'' +
                ", id='" + id + '\'' +
                ", type=" + type +
                ", rate=" + rate +
                ", cash=" + cash +
                ", validityStart=" + validityStart +
                ", validityEnd=" + validityEnd +
                '}';
    }
}
