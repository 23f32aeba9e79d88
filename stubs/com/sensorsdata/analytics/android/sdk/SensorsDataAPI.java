// Stand-in for Sensors Analytics (com.sensorsdata.analytics.android.sdk.SensorsDataAPI): events and profile
// operations are recorded locally in DbAdapter's "events" table (no upload). Before
// startWithConfigOptions nothing is recorded.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.sensorsdata.analytics.android.sdk.data.DbAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Unlike the SDK, nothing is ever uploaded and no preset properties such as $os or $lib are added;
 * each call only appends a row to the local events table.
 */
public class SensorsDataAPI {
    private static SensorsDataAPI instance = new SensorsDataAPI(null, null);
    private final SAConfigOptions options;
    private final DbAdapter db;
    private final SharedPreferences prefs;
    private final JSONObject superProperties = new JSONObject();

    private SensorsDataAPI(Context context, SAConfigOptions options) {
        this.options = options;
        this.db = context == null ? null : DbAdapter.getInstance(context);
        this.prefs = context == null ? null : context.getSharedPreferences("com.sensorsdata.analytics.android.sdk", Context.MODE_PRIVATE);
    }

    public static synchronized void startWithConfigOptions(Context context, SAConfigOptions options) {
        instance = new SensorsDataAPI(context.getApplicationContext(), options);
    }

    public static SensorsDataAPI sharedInstance() {
        return instance;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return instance;
    }

    /**
     * Reads the enableLog flag; the SDK's isDebugMode reports its debug mode instead.
     */
    public boolean isDebugMode() {
        return options != null && options.logEnabled;
    }

    public String getDistinctId() {
        if (prefs == null) return "";
        String login = prefs.getString("login_id", null);
        if (login != null) return login;
        String anonymous = prefs.getString("anonymous_id", null);
        if (anonymous == null) {
            anonymous = UUID.randomUUID().toString();
            prefs.edit().putString("anonymous_id", anonymous).apply();
        }
        return anonymous;
    }

    /**
     * Only stores the id; the SDK's login also tracks a $SignUp event tying the anonymous id to
     * it.
     */
    public void login(String loginId) {
        if (prefs != null && loginId != null && !loginId.isEmpty()) {
            prefs.edit().putString("login_id", loginId).apply();
        }
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        synchronized (this) {
            merge(all, superProperties);
        }
        merge(all, properties);
        record("track", eventName, all);
    }

    public void trackInstallation(String eventName, JSONObject properties) {
        if (prefs == null || prefs.getBoolean("installation_tracked", false)) return;
        prefs.edit().putBoolean("installation_tracked", true).apply();
        record("track_signup", eventName, properties);
    }

    public void profileSet(JSONObject properties) {
        record("profile_set", null, properties);
    }

    public void profileSetOnce(JSONObject properties) {
        record("profile_set_once", null, properties);
    }

    public void profileIncrement(String property, Number value) {
        try {
            record("profile_increment", null, new JSONObject().put(property, value));
        } catch (JSONException ignored) {
        }
    }

    public void profileIncrement(Map<String, ? extends Number> properties) {
        record("profile_increment", null, new JSONObject(properties));
    }

    public void profilePushId(String pushTypeKey, String pushId) {
        try {
            record("profile_set", null, new JSONObject().put(pushTypeKey, pushId));
        } catch (JSONException ignored) {
        }
    }

    private void record(String type, String event, JSONObject properties) {
        if (db == null) return;
        try {
            JSONObject data = new JSONObject().put("type", type).put("distinct_id", getDistinctId())
                    .put("time", System.currentTimeMillis())
                    .put("properties", properties == null ? new JSONObject() : properties);
            if (event != null) data.put("event", event);
            db.addJSON(data);
        } catch (JSONException ignored) {
        }
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) return;
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                into.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
