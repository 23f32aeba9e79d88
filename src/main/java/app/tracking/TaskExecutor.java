/*
 * Lazily created singleton that builds report bodies as ordered maps, serializes them with Gson,
 * and POSTs them as JSON to ApiClient.baseUrl + "/api/report/" + kind. The executor has one
 * thread, so requests are sent one at a time in the order they were submitted. Responses return on
 * the main thread through a Handler, but only submitStartWithListener passes a listener; the other
 * submit methods discard the response. submitCallback shares the same queue to read the device id,
 * so it waits behind pending reports.
 */
package app.tracking;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.net.ApiClient;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import solnero.event.callback.ResultCallback;

/**
 * Sends the order and attribution reports to the app server (ApiClient.baseUrl + /api/report/...)
 * on one worker thread.
 */
public class TaskExecutor {
    /**
     * Created on the first getInstance call; the synchronized getter keeps it to one instance.
     */
    private static TaskExecutor instance;

    /**
     * One worker thread serializes all network calls and keeps their order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void submitStart(Application application, String platform, String deviceId, String productId, String token,
                            String channel, String orderId, String appId, Float amount, String payType,
                            String currency, boolean status) {
        // Passes a null listener, so the server's answer is dropped.
        submitStartWithListener(application, platform, deviceId, productId, token, channel, orderId, appId, amount,
                payType, currency, status, null);
    }

    public void submitStartWithListener(Application application, String platform, String deviceId, String productId,
                                        String token, String channel, String orderId, String appId, Float amount,
                                        String payType, String currency, boolean status, ResultCallback listener) {
        // LinkedHashMap keeps insertion order, so the JSON fields appear in the order they are
        // put. By default Gson omits entries with null values, so a null amount or a null string
        // field is left out of the body.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("hd_app_platform", platform);
        body.put("device_id", deviceId);
        body.put("product_id", productId);
        body.put("token", token);
        body.put("channel", channel);
        body.put("order_id", orderId);
        body.put("app_id", appId);
        body.put("amount", amount);
        body.put("pay_type", payType);
        body.put("currency", currency);
        // Every report carries the status flag under the key "test".
        body.put("test", status);
        post("start", body, listener);
    }

    public void submitEvent(String key, String token1, String action, int type, String deviceId, String channel,
                            String token, String price, boolean status) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("key", key);
        body.put("token1", token1);
        body.put("action", action);
        body.put("type", type);
        body.put("device_id", deviceId);
        body.put("channel", channel);
        body.put("token", token);
        body.put("price", price);
        body.put("test", status);
        // Sent as kind "event", with no listener.
        post("event", body, null);
    }

    public void submitUpload(String key, String token1, String id, int type, String deviceId, String token,
                             String price, String needId, boolean status) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("key", key);
        body.put("token1", token1);
        body.put("id", id);
        body.put("type", type);
        body.put("device_id", deviceId);
        body.put("token", token);
        body.put("price", price);
        body.put("need_id", needId);
        body.put("test", status);
        // Like submitReport, but also carries the token field.
        post("upload", body, null);
    }

    public void submitReport(String key, String token1, String id, int type, String deviceId, String price,
                             String needId, boolean status) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("key", key);
        body.put("token1", token1);
        body.put("id", id);
        body.put("type", type);
        body.put("device_id", deviceId);
        body.put("price", price);
        body.put("need_id", needId);
        body.put("test", status);
        // Same fields as submitUpload except token.
        post("report", body, null);
    }

    /**
     * Reads the device id off the main thread and hands it to the callback as message "what".
     */
    public void submitCallback(Handler.Callback callback, int what) {
        executor.execute(() -> {
            // Runs on the worker thread, queued after any pending reports.
            String id = AppUtils.getDeviceId2(app.sensors.SensorsLogger.getInstance().getContext());
            // The Message has no target and is passed straight to handleMessage: what is the
            // caller's code and obj is the device id string.
            handler.post(() -> callback.handleMessage(Message.obtain(null, what, id)));
        });
    }

    private void post(String kind, Map<String, Object> body, ResultCallback listener) {
        executor.execute(() -> {
            String result = null;
            try {
                // For example, kind "event" posts to ApiClient.baseUrl + "/api/report/event".
                Request request = new Request.Builder().url(ApiClient.baseUrl + "/api/report/" + kind)
                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body)))
                        .build();
                // Runs synchronously on the worker thread. Any failure is caught, including
                // network errors and a null body, and result then stays null.
                result = ApiClient.getInstance().getHttpClient().newCall(request).execute().body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                String answer = result;
                // On failure the listener receives null. The copy into answer gives the lambda an
                // effectively final value.
                handler.post(() -> listener.onResult(answer));
            }
        });
    }
}
