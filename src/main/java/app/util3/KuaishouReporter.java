/*
 * Sends event reports to a remote service through ApiClient, each carrying MD5 hex digests of two
 * device identifiers. Both report methods first check shouldReportKuaishou, which needs an unset
 * CacheStore flag and ChatLauncher.isEnabled returning true. Only reportKuaishouOnce sets that
 * flag, when the server answers with code 0 or 10002. After that, reportEvent stops sending too.
 */
package app.util3;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.solnero.videoedit.common.data.NetData;

import app.crypto.util.Md5Util;
import app.net.ApiClient;
import app.net.callback.ApiObserver;
import app.rxbus.RxSchedulers;
import app.ui.kit.CacheStore;

public class KuaishouReporter {

    /**
     * 上报数据到快手后台
     */
    public static void reportEvent(String eventType) {
        // 已上报过或未开启时不上报
        if (!shouldReportKuaishou()) return;

        // The telephony id is hashed only when present; an empty or null one is sent as is, while
        // the device id below is hashed unconditionally.
        String imei = DeviceUtils.getTelephonyDeviceId();
        if (!TextUtils.isEmpty(imei)) {
            imei = Md5Util.md5ToHex(imei);
        }

        String aid = DeviceUtils.getDeviceId();
        aid = Md5Util.md5ToHex(aid);
        ApiClient.getKuaishouApi().reportEvent(imei, aid, eventType)
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe(new ApiObserver<>());
    }

    @SuppressLint("CheckResult")
    public static void reportKuaishouOnce() {
        // 已上报过或未开启时不上报
        if (!shouldReportKuaishou()) return;

        String imei = DeviceUtils.getTelephonyDeviceId();
        if (!TextUtils.isEmpty(imei)) {
            imei = Md5Util.md5ToHex(imei);
        }

        String aid = DeviceUtils.getDeviceId();
        aid = Md5Util.md5ToHex(aid);
        String eventType = "1";
        // The event type for this one-time report is the fixed value "1".
        ApiClient.getKuaishouApi().reportOnce(imei, aid, eventType)
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe(new ApiObserver<NetData>() {
                    @Override
                    public void onEnd(int code, String msg) {
                        super.onEnd(code, msg);
                        // 缓存标志，不再上报
                        if (code == 0 || code == 10002) {
                            CacheStore.putBoolean(KEY_REPORTED, true);
                        }
                    }
                });
    }


    public static boolean shouldReportKuaishou() {
        return !CacheStore.getBoolean(KEY_REPORTED, false) && ChatLauncher.isEnabled();
    }

    /**
     * Boolean CacheStore key read by shouldReportKuaishou and written only after a one-time report
     * is accepted.
     */
    private static final String KEY_REPORTED = "kuaishou";
}
