package app.util3;

import android.content.Context;
import android.text.TextUtils;

import app.ui.kit.CacheStore;

/**
 * Where the install came from (utm_source): the app's channel, kept once it is known.
 */
public class UtmUtils {
    public static final String TOUTIAO_CHANNEL = "toutiao";
    public static final String KEY_UTM_SOURCE = "utm_source";

    public static String getUtmSource(Context context) {
        return CacheStore.getString(context, KEY_UTM_SOURCE, "");
    }

    public static void fetchUtmIfNeeded(Context context) {
        if (TextUtils.isEmpty(getUtmSource(context))) {
            CacheStore.putString(context, KEY_UTM_SOURCE, DeviceUtils.getUmengChannel());
        }
    }
}
