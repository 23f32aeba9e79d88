/*
 * Collects device and app identifiers, versions and the install channel, all read through
 * AppContext, which must be initialized first. Lookups that can fail return an empty string
 * instead of throwing. getDeviceIdWithFallback pairs the Android id with a random UUID kept in its
 * own preferences file, so callers always receive a non-empty id.
 */
package app.util3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.solnero.videoedit.R;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device and app identity sent to the server and analytics.
 */
public class DeviceUtils {

    public static String getDeviceId() {
        Context context = AppContext.getContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure returns null when the value is unset, and that becomes an empty string.
        return id == null ? "" : id;
    }

    /**
     * The phone's IMEI, "" when the app may not read it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getTelephonyDeviceId() {
        try {
            TelephonyManager manager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String id = manager.getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * A UUID made from the Android id, the same on every call.
     */
    public static String getAndroidIdUuid() {
        // nameUUIDFromBytes gives a name-based MD5 UUID, so equal Android ids always map to equal
        // UUIDs.
        return UUID.nameUUIDFromBytes(getDeviceId().getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static String getDeviceIdWithFallback() {
        String id = getDeviceId();
        // Falls back only when the Android id is empty; otherwise the stored UUID is never
        // created.
        return TextUtils.isEmpty(id) ? getInstallUuid() : id;
    }

    /**
     * Synchronized so two first callers cannot each create and store a different UUID. The value
     * lives until app data is cleared, after which a new one is made.
     */
    private static synchronized String getInstallUuid() {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("device_utils", Context.MODE_PRIVATE);
        String uuid = prefs.getString("install_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("install_uuid", uuid).apply();
        }
        return uuid;
    }

    public static String getDeviceIdentifier() {
        return getDeviceIdWithFallback();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppName() {
        return AppContext.getContext().getString(R.string.app_name);
    }

    public static String getVersionName() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Only reachable if the package manager cannot find this app's own package.
            return "";
        }
    }

    /**
     * The UMENG_CHANNEL meta-data of the manifest, "" when missing.
     */
    public static String getUmengChannel() {
        Context context = AppContext.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data. A channel stored as a number
            // comes back null from getString and is reported as empty.
            String channel = info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Unlike the other methods here, this takes its Context from the caller rather than from
     * AppContext.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
