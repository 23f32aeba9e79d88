/*
 * Static helpers for the analytics layer: date formatting, app and device identifiers, MD5
 * hashing, copying a map into JSON, and registering the page title as an analytics super property.
 * The device and version lookups return an empty string instead of null or an exception.
 */
package app.tracking;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okio.ByteString;

import org.json.JSONObject;

/**
 * Small helpers of the analytics wrapper.
 */
public class AppUtils {

    public static String formatTime(long millis, String pattern) {
        // Creates a new SimpleDateFormat on each call, using the default locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatSeconds(long seconds, String pattern) {
        // Converts seconds to milliseconds in long arithmetic before formatting.
        return formatTime(seconds * 1000L, pattern);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            // Any lookup failure, including a missing package, yields an empty string.
            return "";
        }
    }

    public static String getDeviceId2(Context context) {
        // Reads ANDROID_ID from Settings.Secure and maps null to an empty string.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The hashed form of a device IMEI; empty when there is none.
     */
    public static String getDeviceId2(String imei) {
        // This overload takes an IMEI rather than a Context, and returns its MD5 hex, or an empty
        // string when the IMEI is null or empty.
        return imei == null || imei.isEmpty() ? "" : md5(imei);
    }

    @SuppressWarnings("MissingPermission")
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String md5(String text) {
        // Okio hashes the UTF-8 bytes and returns 32 lowercase hex characters.
        return ByteString.encodeUtf8(text).md5().hex();
    }

    public static String getStringOrEmpty(JSONObject json, String key) {
        // Missing keys give an empty string instead of throwing.
        return json.optString(key, "");
    }

    /**
     * A null map does nothing. Existing keys are overwritten, and a JSONException from put
     * propagates to the caller.
     */
    public static void putAll(JSONObject target, Map<String, Object> values) throws Exception {
        if (values == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            target.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Sets the title of the page being viewed as a public property of later events.
     */
    public static void trackPageTitle(String title) {
        try {
            JSONObject properties = new JSONObject();
            // "$title" is attached through registerSuperProperties to every event tracked
            // afterwards, until it is replaced.
            properties.put("$title", title);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
