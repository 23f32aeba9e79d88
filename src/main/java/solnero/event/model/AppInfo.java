/*
 * Mutable holder for one snapshot of app and device descriptors: app identity, network, screen,
 * locale, several device identifiers, channel, user agent, IP address, push id and city. It is
 * filled either in one positional call to populate or field by field through setters, and clear
 * empties it so the same instance can be refilled. All fields are public, so callers can also read
 * and write them directly. No accessor checks, converts or formats a value.
 */
package solnero.event.model;

public class AppInfo {

    /**
     * Both identity fields are plain text set by populate or their setters, and clear returns them
     * to null.
     */
    public String appId;
    public String appName;
    // network type <Int>
    public int networkType;
    // device model
    public String deviceModel;
    // carrier
    public String carrier;
    // android system version
    public String osVersion;
    // 屏幕宽度
    public String screenWidth;
    // 屏幕高度
    public String screenHeight;
    // 本地语言
    public String language;
    // 本地时区
    public String timezone;
    // Android_id
    public String androidId;
    // 设备唯一标识
    public String deviceId;
    // OAID
    public String oaid;
    // 横竖屏
    public int orientation;
    // 渠道
    public String appChannel;
    // 用户代理
    public String userAgent;
    // ip地址
    public String ipAddress;
    // 推送id
    public String pushId;
    // 网络状态
    public String networkStatus;

    /**
     * The uuid is set by populate. City is not among populate's arguments, so it changes only
     * through setCity, direct assignment or clear.
     */
    public String uuid;
    public String city;


    /**
     * Overwrites twenty fields from its arguments, which follow the field declaration order. City
     * is left alone, so a city set earlier survives a later populate. Order matters because many
     * neighbouring parameters share the String type: passing deviceId and androidId swapped, or
     * screenWidth and screenHeight, compiles and is stored without complaint. Null arguments are
     * stored as given, and the two int fields take whatever value is passed, with no defaulting.
     */
    public void populate(String appId, String appName, int networkType, String deviceModel, String carrier, String osVersion, String screenWidth, String screenHeight, String language, String timezone, String androidId, String deviceId, String oaid, int orientation, String appChannel, String userAgent, String ipAddress, String pushId, String networkStatus, String uuid) {
        this.appId = appId;
        this.appName = appName;
        this.networkType = networkType;
        this.deviceModel = deviceModel;
        this.carrier = carrier;
        this.osVersion = osVersion;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.language = language;
        this.timezone = timezone;
        this.androidId = androidId;
        this.deviceId = deviceId;
        this.oaid = oaid;
        this.orientation = orientation;
        this.appChannel = appChannel;
        this.userAgent = userAgent;
        this.ipAddress = ipAddress;
        this.pushId = pushId;
        this.networkStatus = networkStatus;
        this.uuid = uuid;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    /**
     * set orientation
     * @param orientation
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getAppId() {
        return appId;
    }
    public void setAppId(String appId) {
        this.appId = appId;
    }


    public int getNetworkType() {
        return networkType;
    }
    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getCarrier() {
        return carrier;
    }
    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getOsVersion() {
        return osVersion;
    }
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * Screen sizes are kept as text, so their unit and format are exactly what the caller passed;
     * nothing here parses them.
     */
    public String getScreenWidth() {
        return screenWidth;
    }
    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }


    public String getScreenHeight() {
        return screenHeight;
    }
    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getLanguage() {
        return language;
    }
    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTimezone() {
        return timezone;
    }
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getAndroidId() {
        return androidId;
    }
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getDeviceId() {
        return deviceId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOaid() {
        return oaid;
    }
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * Orientation is an int whose meaning comes from whoever sets it. After clear it reads 0, the
     * same as an explicit 0.
     */
    public int getOrientation() {
        return orientation;
    }

    public String getAppName() {
        return appName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }

    /**
     * Returns all twenty-one fields to Java defaults: every object field to null and the two int
     * fields, networkType and orientation, to 0. Unlike populate, it also resets city. Because 0
     * is also a legal int, a reader cannot tell a cleared networkType or orientation from one
     * deliberately set to 0.
     */
    public void clear() {
        this.appId = null;
        this.appName = null;
        this.networkType = 0;
        this.deviceModel = null;
        this.carrier = null;
        this.osVersion = null;
        this.screenWidth = null;
        this.screenHeight = null;
        this.language = null;
        this.timezone = null;
        this.androidId = null;
        this.deviceId = null;
        this.oaid = null;
        this.orientation = 0;
        this.appChannel = null;
        this.userAgent = null;
        this.ipAddress = null;
        this.pushId = null;
        this.networkStatus = null;
        this.uuid = null;
        this.city = null;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
