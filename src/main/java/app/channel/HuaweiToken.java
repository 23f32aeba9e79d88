/*
 * Turns a result map into a single success flag, which defaults to false.
 */
package app.channel;

import android.text.TextUtils;

import java.util.Map;

public class HuaweiToken {

    public static final String KEY_HW_TOKEN = "hw_token";
    public boolean success;


    public HuaweiToken(Map<String ,
            Object> map) {
        if (map == null) {
            return;
        }
        // String.valueOf makes an Integer 1 and a String "1" both match, while a missing key gives
        // "null" and leaves success false.
        success = TextUtils.equals(String.valueOf(map.get(KEY_HW_TOKEN)), "1");

    }


    public boolean isSuccess() {
        return success;
    }
}
