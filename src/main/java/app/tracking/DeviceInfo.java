/*
 * Static getters for the device model, OS release, carrier name and network type reported with a
 * session.
 */
package app.tracking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.sensors.SensorsLogger;

/**
 * Device values reported with the session.
 */
public class DeviceInfo {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getCarrier() {
        // Uses SensorsLogger's context, so that logger must hold a context first. The result is an
        // empty string when there is no TelephonyManager or operator name.
        TelephonyManager tm = (TelephonyManager) SensorsLogger.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getNetworkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Returns the literal "NULL" when there is no connected active network.
        if (info == null || !info.isConnected()) {
            return "NULL";
        }
        // Every connected non-Wi-Fi network type is reported as "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
