/*
 * Plain bean for one lookup result: the caller's IP, its country code, country, province and city,
 * and the server's current time. It has a getter and setter per field and no checks, defaults or
 * conversions.
 */
package com.jallalin.marketing.model;

/**
 * The caller's IP location and the server time.
 */
public class LocationAndTime {
    private String ip;
    /**
     * No unit is applied here. The value is stored and returned exactly as the caller sets it.
     */
    private long currentTime;
    private String countryCode;
    private String country;
    private String province;
    private String city;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
