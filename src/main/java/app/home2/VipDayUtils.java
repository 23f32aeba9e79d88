/*
 * Keeps a one-hour daily countdown in CacheStore under "VipDay", as JSON holding a
 * TimeUtils.formatDate string and the millisecond time the countdown began. Readers compare the
 * stored date with today's. On the same day they subtract the elapsed time from an hour. On
 * another day or with no cache they report a full hour, storing a fresh start only when asked. A
 * second key keeps seconds for the cashier page, whose HTML is fetched with OkHttp, and
 * splitTimeDigits turns seconds into mm:ss digits.
 */
package app.home2;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solnero.videoedit.common.data.setting.User;

import app.net.ApiClient;
import app.ui.kit.CacheStore;
import app.util3.ChannelUtils;
import app.util3.DeviceUtils;
import app.util3.TimeUtils;
import app.util3.UserManager;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VipDayUtils {

    public static final int VIP_DAY_SECONDS = 60 * 60;

    /**
     * Never writes the cache, so on a day with no stored start it returns 3600 without starting
     * the countdown.
     */
    public static int getRemainingSecondsNoSave() {
        return getRemainingSeconds(false);
    }

    public static int getRemainingSeconds(boolean isSave) {
        long now = System.currentTimeMillis();
        String nowDate = TimeUtils.formatDate(now);
        VipCache cache = VipCache.fromJson(CacheStore.getString("VipDay"));
        if (cache == null) {
            // With isSave, the first call of a day records now as the start, so later calls that
            // day count down from it.
            if (isSave) CacheStore.put("VipDay", toCacheJson(nowDate, now));
            return VIP_DAY_SECONDS;
        }
        if (TextUtils.equals(cache.getDate(), nowDate)) {
            // The int cast applies to the millisecond difference before dividing. For example, a
            // start 20 minutes ago gives 3600 - 1200000 / 1000 = 2400. After the hour the result
            // goes negative, so 90 minutes gives -1800.
            long timestamp = VipCache.timestampOf(cache);
            // 获取剩余秒数
            return (VIP_DAY_SECONDS - (int) (now - timestamp) / 1000);
        } else {
            if (isSave) CacheStore.put("VipDay", toCacheJson(nowDate, now));
            return VIP_DAY_SECONDS;
        }
    }

    public static String toCacheJson(String nowDate, long now) {
        VipCache vipDayCache = new VipCache();
        vipDayCache.setDate(nowDate);
        vipDayCache.setTimestamp(now);
        return vipDayCache.toJson();
    }

    /**
     * True whenever a start was stored today, even after the hour has run out; hasActiveVipDay
     * also checks the time left.
     */
    public static boolean isVipDay() {  // 是否是会员日内
        String nowDate = TimeUtils.formatDate(System.currentTimeMillis());
        VipCache cache = VipCache.fromJson(CacheStore.getString("VipDay"));
        return cache != null && TextUtils.equals(cache.getDate(), nowDate);
    }

    public static void setCashierSeconds(int seconds) {
        CacheStore.put("VipDay_cashier", seconds);
    }

    public static int getCashierSeconds() {
        return CacheStore.getInt("VipDay_cashier", VIP_DAY_SECONDS);
    }

    public static boolean hasActiveVipDay() {  // 会员日今天是否有效
        String nowDate = TimeUtils.formatDate(System.currentTimeMillis());
        VipCache cache = VipCache.fromJson(CacheStore.getString("VipDay"));
        if (cache == null) return false;
        if (TextUtils.equals(cache.getDate(), nowDate)) {
            long nowTime = System.currentTimeMillis();
            long timestamp = VipCache.timestampOf(cache);
            int remainingSeconds = VIP_DAY_SECONDS - (int) (nowTime - timestamp) / 1000;
            return remainingSeconds > 0; // 会员日 是否有效
        }
        return false;
    }

    public static String fetchCashierPage() throws IOException {
        String channel = DeviceUtils.getUmengChannel();
        if (ChannelUtils.hasChannelPrefix(channel)) {
            channel = "toutiao";
        }
        OkHttpClient client = ApiClient.getInstance().getDownloadClient();
        Request request = new Request.Builder()
                .url(getCashierUrl(channel))
                .build();
        // execute() blocks until the response arrives, so this must run off the main thread. A
        // body is returned whatever the HTTP status, and only I/O failures throw.
        Response response = client
                .newCall(request)
                .execute();
        return response.body().string();
    }

    private static String getCashierUrl(String channel) {
        StringBuilder builder = new StringBuilder();
        builder.append(ApiClient.payUrl).append("?");

        User user = UserManager.getInstance().getUser();
        // Account fields are added only for a logged-in user. Device, product and platform fields
        // follow in every case, with carrier last and no trailing separator.
        if (user.isLogin()) {
            builder
                    .append("user_id=").append(user.getUid()).append("&")
                    .append("user_account=").append(user.getUsername()).append("&")
                    .append("user_token=").append(user.getUsertoken()).append("&");
        }

        builder.append("device_id=").append(DeviceUtils.getDeviceIdentifier()).append("&")
                .append("product_id=").append(339).append("&")
                .append("soft_name=").append("清爽视频编辑器").append("&")
                .append("soft_version=").append(DeviceUtils.getVersionName()).append("&")
                .append("os=").append("android").append("&")
                .append("os_version=").append(Build.VERSION.RELEASE).append("&")
                .append("carrier=").append(channel);

        return builder.toString();
    }

    public static String[] splitTimeDigits(int seconds) {
        // For example, 1234 seconds is 20 minutes 34 seconds, giving 2, 0, 3, 4, and 3600 gives 6,
        // 0, 0, 0. From 6000 seconds on, the tens-of-minutes entry has two digits, such as 10.
        int totalMinutes = seconds / 60;
        int remainingSeconds = seconds % 60;
        int tenMinutes = totalMinutes / 10;
        int oneMinute = totalMinutes % 10;
        int tenSeconds = remainingSeconds / 10;
        int oneSecond = remainingSeconds % 10;
        String[] digits = new String[]{
                String.valueOf(tenMinutes),
                String.valueOf(oneMinute),
                String.valueOf(tenSeconds),
                String.valueOf(oneSecond)
        };
        return digits;
    }
    public static class VipCache {

        public static Gson gson = new Gson();
        public String date;
        public long timestamp;
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public static long timestampOf(VipCache cache) {
            return cache.timestamp;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String toJson() {
            return gson.toJson(this);
        }

        /**
         * Gson returns null for null input, and a parse error is swallowed to null, so callers
         * treat both as having no cache.
         */
        public static VipCache fromJson(String json) {
            VipCache vipCache = null;
            try {
                vipCache = gson.fromJson(json, VipCache.class);
            } catch (Exception ignored) {
            }
            return vipCache;
        }
    }
}
