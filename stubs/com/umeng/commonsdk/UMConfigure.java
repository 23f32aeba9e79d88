// Stand-in for Umeng's start-up (com.umeng.commonsdk.UMConfigure): keeps the app key and channel; events
// are recorded locally by MobclickAgent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        context.getApplicationContext().getSharedPreferences("umeng", Context.MODE_PRIVATE).edit()
                .putString("app_key", appKey).putString("channel", channel).apply();
        if (logEnabled) Log.d("UMConfigure", "init " + appKey + " channel " + channel);
    }
}
