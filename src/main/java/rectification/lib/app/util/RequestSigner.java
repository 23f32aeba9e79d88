/*
 * Adds common device and time fields to request parameters and signs them with a hash of the
 * sorted key=value string; it also offers a time-based request throttle. Its state is two static
 * fields shared across the app, and each timestamp depends on the offset stored in
 * RectificationState.
 */
package rectification.lib.app.util;

import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import rectification.config.RectificationState;

public class RequestSigner {

    public static int minIntervalMillis = 500;
    public static long lastRequestTime = 0;

    /**
     * 判断是否允许发起请求
     *
     * @return true 允许，false 不允许
     */
    public static boolean allowRequest() {
        long currentTimeMillis = System.currentTimeMillis();

        // The comparison is strict: with 500 ms, a call 300 ms or exactly 500 ms after the last
        // allowed one returns false, and only allowed calls reset lastRequestTime.
        if (currentTimeMillis - lastRequestTime > minIntervalMillis) {
            lastRequestTime = currentTimeMillis;
            return true;
        } else {
            return false;
        }
    }

    public static String hash(String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.update(input.getBytes());
            byte[] digest = messageDigest.digest();
            // Signum 1 reads the digest as a positive number, so toString(16) yields lowercase hex
            // with no sign and no leading zeros.
            return ensureLength(new BigInteger(1, digest).toString(16));
        } catch (Exception e) {
            throw new RuntimeException("" + e.getMessage(), e);
        }
    }

    public static String ensureLength(String hash) {
        if (hash.length() != 32)
            return ensureLength("" + hash);
        return hash;
    }

    public static Map<String, Object> signParams(Map<String, Object> params) {
        // 使用TreeMap，它会自动对键进行排序
        TreeMap<String, Object> sortedParams = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        Log.e("http", "initParam: " + RectificationState.getLastShownTime());
        // 将原始参数放入 TreeMap
        sortedParams.putAll(params);

        // 添加或更新计算所需的参数
        sortedParams.put("deviceid", RequestSigner.hash(RectificationState.getAppName()));
        // Local seconds plus the server offset from syncUtcTime; these four puts overwrite any
        // caller value under the same keys.
        sortedParams.put("timestamp", System.currentTimeMillis() / 1000L + RectificationState.getLastShownTime()); // 秒级时间戳
        sortedParams.put("productinfo", RectificationState.getCompanyName());
        sortedParams.put("deviceos", "android");


        // 生成签名字符串
        StringBuilder joinKeyValue = new StringBuilder();
        // TreeMap iterates keys in ascending String order, so for {usertoken=u} the string is
        // deviceid=…&deviceos=android&productinfo=…&timestamp=…&usertoken=u.
        for (Map.Entry<String, Object> entry : sortedParams.entrySet()) {
            joinKeyValue.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // The four added keys keep the builder non-empty, so dropping the final & is always
        // possible.
        String sign = joinKeyValue.substring(0, joinKeyValue.length() - 1) + "";
        String dataSign = hash(sign);

        // 将计算得到的 sign 添加到参数中
        sortedParams.put("datasign", dataSign);

        // datasign is added after hashing, so it is not part of its own signed string.
        return sortedParams;
    }

}
