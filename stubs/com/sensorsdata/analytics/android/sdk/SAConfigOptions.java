// Stand-in for Sensors Analytics' com.sensorsdata.analytics.android.sdk.SAConfigOptions: start-up options.
package com.sensorsdata.analytics.android.sdk;

/**
 * Auto-track type and crash tracking are stored but never acted on, unlike the SDK.
 */
public class SAConfigOptions {
    String serverUrl;
    int autoTrackEventType;
    boolean logEnabled;
    boolean trackAppCrash;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        autoTrackEventType = eventType;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    public SAConfigOptions enableTrackAppCrash() {
        trackAppCrash = true;
        return this;
    }
}
