/*
 * Static helpers that gather app and device values for marketing requests and sign request text.
 * They cover the package id and version, IMEI, stored OAID, Android ID and its SHA-1 hash, and
 * network state. The version and IMEI getters turn exceptions into an empty string, and the IMEI
 * and Android ID getters turn null into one. Each method is independent and keeps no state, apart
 * from reading the OAID through CacheStore.
 */
package com.jallalin.marketing.core2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.remote.resource.HmacSigner;
import app.ui.kit.CacheStore;
import okio.ByteString;

/**
 * App and device values sent with the marketing requests, and the request signature.
 */
public class AppInfo {

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersion(Context context) {
        // Any failure, such as the package not being found, yields "" instead of an exception.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppInfo(Context context) {
        // The id and version are joined by one space, for example "com.example.app 2.1.0".
        return getAppId(context) + " " + getAppVersion(context);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // getDeviceId needs the phone-state permission and may throw. The catch turns that
        // failure, and a missing TelephonyManager, into "".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The OAID the app stored at start (SensorsTracker.init), or "" when there is none.
     */
    public static String getOaid(Context context) {
        return CacheStore.getString(context, CacheStore.KEY_OAID, "");
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String hashAndroidId(String androidId) {
        // Hashes the UTF-8 bytes with SHA-1 and returns lowercase hex, which is always 40
        // characters long.
        return ByteString.encodeUtf8(androidId).sha1().hex();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both count as
        // offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Base64 HMAC-SHA1 of the signing text (prefix&extra&salt&timestamp), sent as X-HM-Credential.
     */
    public static String sign(String text) {
        // The key is fixed inside this method, so the credential depends only on text: the same
        // signing text always gives the same value.
        return HmacSigner.hmacSha1Base64(text, "YOUR_SIGN_SALT");
    }
}
