// Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn.api.Unicorn): no service connection;
// keeps the init state and the user info, and logs the sessions asked for.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public class Unicorn {
    private static boolean initialized;
    private static YSFUserInfo userInfo;

    public static boolean init(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader loader) {
        initialized = true;
        return true;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        if (!initialized) return false;
        userInfo = info;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i("Unicorn", "service session asked: " + title + " from " + (source == null ? null : source.sourceUri)
                + (initialized ? "" : " (not initialised)"));
    }
}
