/*
 * Appends one query parameter through Uri.Builder, which encodes it. A null or empty URL is
 * returned unchanged.
 */
package app.util3;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 给链接追加查询参数
 */
public class UrlUtils {

    public static String appendQuery(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
