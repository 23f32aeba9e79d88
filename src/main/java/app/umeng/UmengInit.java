package app.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Starts Umeng analytics with the app key and channel of the manifest.
 */
public class UmengInit {
    public static void init(Context context, boolean debug, String appKey, String channel) {
        UMConfigure.setLogEnabled(debug);
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
