/*
 * Holds one campaign record as eleven public, mutable fields with matching getters and setters, so
 * callers may read or write a field directly or through its accessor and both see the same value.
 * Nothing here checks or derives a value, and toString is the only method with logic. The @Keep
 * annotation keeps the class and its members from being removed or renamed when the code is
 * shrunk.
 */
package com.jallalin.marketing.model;

import androidx.annotation.Keep;

/**
 * 营销的活动
 */
@Keep
public class Campaign {

    /**
     * Unset int and double fields stay 0 and unset strings stay null, because no constructor or
     * setter assigns any other default.
     */
    public int code;
    public String name;
    public String description;
    public String poster;
    public String home;
    public String id;
    public int type;
    public double rate;
    public double cash;
    /**
     * The validity range is two plain ints; nothing here checks that the start comes before the
     * end.
     */
    public int validityStart;
    public int validityEnd;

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

    public String getPoster() {
        return poster;
    }

    public double getRate() {
        return rate;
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

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setRate(double rate) {
        this.rate = rate;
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
        // String fields are wrapped in single quotes, and a null one prints as the text null, e.g.
        // name='null'. Numbers print bare, e.g. a rate of 0.5 gives rate=0.5.
        return "Campaign{" +
                "code=" + code +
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
