/*
 * Holds app-wide settings as public static fields with plain getters and setters: token, server
 * URL, app name, login type, privacy URL, company name, title color and a last-shown time. Nothing
 * is saved to storage, so each value lasts only as long as the process and must be set again after
 * a restart. Until set, the strings read as null.
 */
package rectification.config;

import android.graphics.Color;

import com.hd.rectificationlib.config.RectificationConfig;

/**
 * 全局配置
 */
public class RectificationState {
    public static String token;
    public static String serverUrl;
    public static String appName;             //该类的作用是存储一些app名字，隐私协议网页地址等
    /**
     * Phone-number login is the default until setLoginType or a direct write changes it.
     */
    public static RectificationConfig.LoginType loginType = RectificationConfig.LoginType.PHONE_NUMBER;
    public static String privacyUrl;
    public static String companyName;
    /**
     * Parsed once when the class loads. setTitleColor can replace it with any packed ARGB int.
     */
    public static int titleColor = Color.parseColor("#393939");
    /**
     * Reads 0 until setLastShownTime stores a value.
     */
    public static long lastShownTime;


    public static long getLastShownTime() {
        return lastShownTime;
    }

    public static void setLastShownTime(long lastShownTime) {
        RectificationState.lastShownTime = lastShownTime;
    }
    public static void setLoginType(RectificationConfig.LoginType loginType) {
        RectificationState.loginType = loginType;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static String getAppName() {
        return appName;
    }

    public static RectificationConfig.LoginType getLoginType() {
        return loginType;
    }

    public static String getCompanyName() {
        return companyName;
    }

    public static int getTitleColor() {
        return titleColor;
    }

    public static String getPrivacyUrl() {
        return privacyUrl;
    }

    public static void setServerUrl(String serverUrl) {
        RectificationState.serverUrl = serverUrl;
    }

    public static void setAppName(String appName) {
        RectificationState.appName = appName;
    }

    public static void setCompanyName(String companyName) {
        RectificationState.companyName = companyName;
    }

    public static void setPrivacyUrl(String privacyUrl) {
        RectificationState.privacyUrl = privacyUrl;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        RectificationState.token = token;
    }

    public static void setTitleColor(int titleColor) {
        RectificationState.titleColor = titleColor;
    }
}
