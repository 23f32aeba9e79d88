/*
 * Keeps marketing settings in the private SharedPreferences file solnero_marketing through one
 * lazily created, synchronized singleton; only the first Context passed to getInstance is used. It
 * stores the server clock offset that BaseRequest adds to device time when signing, and a
 * utm_source string.
 */
package com.jallalin.marketing.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class MarketingPrefs {
    private static MarketingPrefs instance;
    private final SharedPreferences prefs;

    private MarketingPrefs(Context context) {
        prefs = context.getSharedPreferences("solnero_marketing", Context.MODE_PRIVATE);
    }

    public synchronized static MarketingPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new MarketingPrefs(context);
        }
        return instance;
    }

    /**
     * Returns 0 until a server reply sets it, so signatures use the raw device clock at first.
     */
    public long getTimeInterval() {
        return prefs.getLong("time_interval", 0);
    }

    public void setTimeInterval(long value) {
        // commit writes synchronously, so the offset is stored before BaseRequest resubmits
        // itself.
        prefs.edit().putLong("time_interval", value).commit();
    }

    public void setUtmSource(String value) {
        prefs.edit().putString("utm_source", value).commit();
    }

    public String getUtmSource() {
        return prefs.getString("utm_source", "");
    }
}
