/*
 * Static helpers that pass order, amount, subscription, payment and custom-action reports to the
 * TaskExecutor singleton. Each one reads the device id through AppUtils.getDeviceId2 and replaces
 * it with its MD5, or "" when it is missing. Every method that takes a token hashes it the same
 * way, so neither raw value is passed on, while token1 goes through unchanged. The methods differ
 * mainly in which executor method they call and in the integer or string type code and amount text
 * they pass with it.
 */
package app.sensors.report;

import android.app.Application;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import solnero.event.callback.ResultCallback;
import app.tracking.AppUtils;
import app.tracking.TaskExecutor;

/**
 * <pre>
 *     desc   : 订单上报
 * </pre>
 */
public class OrderReporter {
    /**
     * 向神策市场上报信息
     *
     * @param application
     * @param orderId     订单号
     * @param productId   商品ID
     * @param amount      上报金额
     */
    public static void reportOrder(Application application, String token, String orderId, String productId, Float amount, String orderCurrency, String payType, String channel, boolean status) {
        // An empty or null device id becomes "" instead of an MD5 of nothing, so the executor
        // always receives a non-null string.
        String deviceId = AppUtils.getDeviceId2(application);
        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = AppUtils.md5(deviceId);
        } else {
            deviceId = "";
        }
        // The token follows the same rule: it is hashed when present and becomes "" otherwise.
        if (!TextUtils.isEmpty(token)) {
            token = AppUtils.md5(token);
        } else {
            token = "";
        }
        // Read from the shared Sensors SDK instance at call time and passed on as appId.
        String appId = SensorsDataAPI.sharedInstance().getDistinctId();
        // The type "2" is passed as a string here, unlike the integer codes given to submitEvent;
        // amount stays a nullable Float.
        TaskExecutor.getInstance().submitStart(application, "2", deviceId, productId, token, channel, orderId, appId, amount, payType, orderCurrency, status);
    }

    /**
     * 向神策市场上报信息
     *
     * @param application
     */
    public static void reportAmount(float price, Application application, String token, String key, String token1, String action, String channel, boolean status) {
        String deviceId = AppUtils.getDeviceId2(application);
        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = AppUtils.md5(deviceId);
        } else {
            deviceId = "";
        }
        if (!TextUtils.isEmpty(token)) {
            token = AppUtils.md5(token);
        } else {
            token = "";
        }
        // Type code 6, with the price sent as text; for example 9.9f is sent as "9.9".
        TaskExecutor.getInstance().submitEvent(key, token1, action, 6, deviceId, channel, token, String.valueOf(price), status);
    }

    /**
     * 向神策市场上报信息
     *
     * @param application
     */
    public static void reportSubscribe(Application application, String token, String key, String token1, String key1, String channel, boolean status) {
        String deviceId = AppUtils.getDeviceId2(application);
        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = AppUtils.md5(deviceId);
        } else {
            deviceId = "";
        }
        if (!TextUtils.isEmpty(token)) {
            token = AppUtils.md5(token);
        } else {
            token = "";
        }
        // Type code 5 with an empty amount; apart from the code, the arguments match
        // reportPayment.
        TaskExecutor.getInstance().submitEvent(key, token1, key1, 5, deviceId, channel, token, "", status);
    }

    /**
     * 向神策市场上报信息
     *
     * @param application
     */
    public static void reportPayment(Application application, String token, String key, String token1, String key1, String channel, boolean status) {
        String deviceId = AppUtils.getDeviceId2(application);
        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = AppUtils.md5(deviceId);
        } else {
            deviceId = "";
        }
        if (!TextUtils.isEmpty(token)) {
            token = AppUtils.md5(token);
        } else {
            token = "";
        }
        // Type code 1 with an empty amount.
        TaskExecutor.getInstance().submitEvent(key, token1, key1, 1, deviceId, channel, token, "", status);
    }

    /**
     * 向神策市场上报信息
     * @param application
     * @param orderId     订单号
     * @param productId   商品ID
     * @param amount      上报金额
     */
    public static void reportOrderWithCallback(Application application, String token, String orderId, String productId, Float amount, String orderCurrency, String payType, String channel, boolean status, ResultCallback listener) {
        String deviceId = AppUtils.getDeviceId2(application);
        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = AppUtils.md5(deviceId);
        } else {
            deviceId = "";
        }
        if (!TextUtils.isEmpty(token)) {
            token = AppUtils.md5(token);
        } else {
            token = "";
        }
        String appId = SensorsDataAPI.sharedInstance().getDistinctId();
        // Sends the same values as reportOrder, plus the listener handed to
        // submitStartWithListener.
        TaskExecutor.getInstance().submitStartWithListener(application, "2", deviceId, productId, token, channel, orderId, appId, amount, payType, orderCurrency,   status,listener);
    }
    /*以下是自定义事件上传方法*/

    /* 上传自定义动作*/
    public static void reportEvent(Application application, String token, String key, String token1, String id, String needId, boolean status) {
        String deviceId = AppUtils.getDeviceId2(application);
        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = AppUtils.md5(deviceId);
        } else {
            deviceId = "";
        }
        if (!TextUtils.isEmpty(token)) {
            token = AppUtils.md5(token);
        } else {
            token = "";
        }
        // Custom actions that carry a token go through submitUpload with code 1 and an empty
        // amount; needId is passed on as given.
        TaskExecutor.getInstance().submitUpload(key, token1, id, 1, deviceId, token, "", needId, status);
    }

    public static void reportAction(Application application, String key, String token1, String id, String needId, boolean status) {
        // This method has no token parameter, so submitReport receives only the hashed device id.
        String deviceId = AppUtils.getDeviceId2(application);
        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = AppUtils.md5(deviceId);
        } else {
            deviceId = "";
        }

        TaskExecutor.getInstance().submitReport(key, token1, id, 1, deviceId, "", needId, status);
    }

    public static void reportEventWithAmount(float price, Application application, String token, String key, String token1, String id, String needId, boolean status) {
        String deviceId = AppUtils.getDeviceId2(application);
        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = AppUtils.md5(deviceId);
        } else {
            deviceId = "";
        }

        if (!TextUtils.isEmpty(token)) {
            token = AppUtils.md5(token);
        } else {
            token = "";
        }

        // Same as reportEvent, but with code 6 and the price as text.
        TaskExecutor.getInstance().submitUpload(key, token1, id, 6, deviceId, token, String.valueOf(price), needId, status);
    }

    public static void reportActionWithAmount(float price, Application application, String key, String token1, String id, String needId, boolean status) {
        String deviceId = AppUtils.getDeviceId2(application);
        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = AppUtils.md5(deviceId);
        } else {
            deviceId = "";
        }

        // Same as reportAction, but with code 6 and the price as text; for example 0.5f becomes
        // "0.5".
        TaskExecutor.getInstance().submitReport(key, token1, id, 6, deviceId, String.valueOf(price), needId, status);
    }
}
