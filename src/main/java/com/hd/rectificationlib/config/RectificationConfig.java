/*
 * Collects settings for the edit screen in a chained style, stores them in the static
 * RectificationState, and then launches RectificationEditDataActivity. create wraps the host
 * activity. Each setter writes its values globally and returns this, so a value set here is shared
 * by every later use and is not limited to this instance. startEdit puts nothing in the Intent, so
 * the settings reach the screen only through RectificationState.
 */
package com.hd.rectificationlib.config;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.hd.rectificationlib.RectificationEditDataActivity;

import rectification.config.RectificationState;

public class RectificationConfig {

    /**
     * Static, so one callback is shared by all instances and outlives any single activity; it is
     * assigned only through setCallback.
     */
    public static RectificationCallback callback;
    public enum LoginType {
        WE_CHAT,
        PHONE_NUMBER,
        QQ
    }

    public AppCompatActivity activity;

    public RectificationConfig(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static RectificationConfig create(AppCompatActivity activity) {
        return new RectificationConfig(activity);
    }

    /**
     * The given string is passed to RectificationState.setServerUrl.
     */
    public RectificationConfig setTitle(String url) {
        RectificationState.setServerUrl(url);
        return this;
    }

    public RectificationConfig setLoginType(LoginType loginType) {
        RectificationState.setLoginType(loginType);
        return this;
    }

    public RectificationConfig setUserDetails(String appName, String companyName, String privacyUrl, String token) {
        RectificationState.setAppName(appName);
        RectificationState.setCompanyName(companyName);
        RectificationState.setPrivacyUrl(privacyUrl);
        RectificationState.setToken(token);
        return this;
    }

    /**
     * The int is handed to RectificationState.setTitleColor, while startEdit uses its own fixed
     * request code.
     */
    public RectificationConfig setRequestCode(int requestCode) {
        RectificationState.setTitleColor(requestCode);
        return this;
    }

    /**
     * 开启activity
     */
    public void startEdit() {
        Intent intent = new Intent(activity, RectificationEditDataActivity.class);
        // Results come back to the host activity's onActivityResult tagged with request code 2000.
        activity.startActivityForResult(intent, 2000);
    }

    public static void setCallback(RectificationCallback callback) {
        RectificationConfig.callback = callback;
    }

    public interface RectificationCallback {
        void onDone();
    }
}
