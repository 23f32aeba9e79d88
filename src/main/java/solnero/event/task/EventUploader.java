/*
 * Static helpers that send events to a backend as JSON POST requests, plus one GET request that
 * fetches location and time. Each post method opens its own HttpURLConnection, picks a staging or
 * production host by testMode, sets headers and 60-second timeouts before connecting, writes a
 * JSON body built from its arguments, then reads the reply through readResponse, which closes the
 * reader and disconnects. No state is kept between calls. Every failure, including HTTP error
 * statuses and malformed replies, propagates as an exception to the caller, which in the shown
 * code is an AsyncTask. Only postSensorsEvent does more than the request: it sets a preference
 * flag after certain replies.
 */
package solnero.event.task;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import app.tracking.AppUtils;

public class EventUploader {

    /**
     * Unlike the other post methods, the platform, event type and price arrive as caller values (a
     * String, a String and a Float), and optional identifiers are left out when empty. The
     * Application is needed both to derive imei2 and to record a reply code in shared preferences.
     */
    public static String postSensorsEvent(
            Application application,
            String platform,
            String imei,
            String oaid,
            String androidId,
            String eventType,
            String appId,
            String distinctId,
            Float price,
            String appStore,
            String appVersion,
            boolean testMode

    ) throws Exception{

        // testMode only chooses the host; the path stays /common/event.php either way.
        String requestUrl = testMode ? "https://staging.example".concat("/common/event.php") : "https://api.example".concat("/common/event.php");
        HttpURLConnection connection = (HttpURLConnection) (new URL(requestUrl)).openConnection();
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setUseCaches(false);
        // Each timeout is 60000 ms, so a stalled server can hold the worker thread for about a
        // minute while connecting and again for each blocked read.
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("Charsert", "UTF-8");
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        // All headers and request settings must be in place before connect, because
        // HttpURLConnection rejects such changes once connected. The JSON body is built afterwards
        // and written to the open output stream.
        connection.connect();
        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
        JSONObject postEventJson = new JSONObject();
        postEventJson.put("hd_app_platform", platform);
        // Checked with TextUtils.isEmpty, so both null and "" leave the key out entirely instead
        // of sending an empty value.
        if (!TextUtils.isEmpty(imei)) {
            postEventJson.put("imei", imei);
        }
        // imei2 is computed here from the Application, not passed in, and like imei it is sent
        // only when non-empty.
        String imei2 = AppUtils.getDeviceId2(AppUtils.getImei(application));
        if (!TextUtils.isEmpty(imei2)) {
            postEventJson.put("imei2", imei2);
        }
        if (!TextUtils.isEmpty(oaid)) {
            postEventJson.put("oaid", oaid);
        }
        if (!TextUtils.isEmpty(androidId)) {
            postEventJson.put("android_id", androidId);
        }
        postEventJson.put("hd_event_type", eventType);
        postEventJson.put("hd_app_id", appId);
        if (!TextUtils.isEmpty(distinctId)) {
            postEventJson.put("distinct_id", distinctId);
        }
        // Price is a nullable Float: null omits the key, while 0.0 is sent as a price of 0.
        if (null != price) {
            postEventJson.put("price", price);
        }
        // A null appStore is sent as "". A null appVersion passed to JSONObject.put removes the
        // key instead, so the two missing values look different in the body.
        postEventJson.put("hd_app_store", appStore == null ? "" : appStore);
        postEventJson.put("hd_app_version", appVersion);
        dos.write(postEventJson.toString().getBytes("UTF-8"));
        dos.flush();
        dos.close();

        // getInputStream throws when the server answers with an error status, so such replies
        // surface as exceptions and never reach the check below.
        String result = readResponse(connection);
        // Remember a successful activation report so it is not repeated.
        if (!TextUtils.isEmpty(result.toString())  && "1".equals(eventType)) {
            // The reply is parsed only for eventType "1". If it is not a JSON object or lacks an
            // integer code, the JSONException propagates, and the caller loses the reply text even
            // though the request itself succeeded.
            int code = new JSONObject(result.toString()).getInt("code");
            // Only these two codes set the flag, and any other code leaves the stored value as it
            // was. apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            if (code == 0 || code == 10207) {
                application.getSharedPreferences("sensors_hd_progress", Context.MODE_PRIVATE).edit()
                        .putBoolean("hd_utm_source", true).apply();
            }
        }
        return result.toString();
    }

    /**
     * Plain GET with no timeouts set here and no request body. Reply lines are joined with no
     * separator, unlike readResponse, which adds a newline after each.
     */
    public static String fetchLocationAndTime() throws Exception {

        HttpURLConnection connection = (HttpURLConnection) (new URL("https://stats.example/api/location_and_time")).openConnection();
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        String line = "";

        try {
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
            connection.disconnect();
        }
        return builder.toString();
    }

    /**
     * hd_app_platform is always the int 2. imei, oaid and androidId are put without an emptiness
     * check, so "" is sent as an empty string, while null, under JSONObject.put, removes the key.
     */
    public static String postToutiaoEvent(
            String appId,
            String appVersion,
            String appStore,
            int eventType,
            String imei,
            String oaid,
            String androidId,
            String price,
            boolean testMode

    ) throws Exception {
        String requestUrl = testMode ? "https://staging.example".concat("/toutiao/event") : "https://api.example".concat("/toutiao/event");
        HttpURLConnection connection = (HttpURLConnection) (new URL(requestUrl)).openConnection();
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setUseCaches(false);
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("Charsert", "UTF-8");
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        connection.connect();
        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
        JSONObject postEventJson = new JSONObject();
        postEventJson.put("hd_app_platform", 2);
        postEventJson.put("hd_app_id", appId);
        postEventJson.put("hd_app_version", appVersion);
        postEventJson.put("hd_app_store", appStore);
        postEventJson.put("hd_event_type", eventType);
        postEventJson.put("imei", imei);
        postEventJson.put("oaid", oaid);
        postEventJson.put("android_id", androidId);
        // The distinct id is read from the shared SensorsDataAPI instance at call time rather than
        // passed in, and is added only when non-empty.
        String distinctId = SensorsDataAPI.sharedInstance().getDistinctId();
        if (!TextUtils.isEmpty(distinctId)) {
            postEventJson.put("distinct_id", distinctId);
        }
        // Price is a String here: null or "" omits it, and any other text is sent unparsed. For
        // example, "9.9" goes out as the string "9.9".
        if (!TextUtils.isEmpty(price)) {
            postEventJson.put("price", price);
        }
        dos.write(postEventJson.toString().getBytes("UTF-8"));
        dos.flush();
        dos.close();

        return readResponse(connection);
    }

    /**
     * Same request flow as postToutiaoEvent, against /baidu/event_app, but the device identifier
     * goes under "device_id" instead of "imei".
     */
    public static String postBaiduEvent(
            String appId,
            String appVersion,
            String appStore,
            int eventType,
            String deviceId,
            String androidId,
            String price,
            String oaid,
            boolean testMode

    ) throws Exception {
        String requestUrl = testMode ? "https://staging.example".concat("/baidu/event_app") : "https://api.example".concat("/baidu/event_app");
        HttpURLConnection connection = (HttpURLConnection) (new URL(requestUrl)).openConnection();
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setUseCaches(false);
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("Charsert", "UTF-8");
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        connection.connect();
        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
        JSONObject postEventJson = new JSONObject();
        postEventJson.put("hd_app_platform", 2);
        postEventJson.put("hd_app_id", appId);
        postEventJson.put("hd_app_version", appVersion);
        postEventJson.put("hd_app_store", appStore);
        postEventJson.put("hd_event_type", eventType);
        postEventJson.put("device_id", deviceId);
        postEventJson.put("android_id", androidId);
        postEventJson.put("oaid", oaid);
        String distinctId = SensorsDataAPI.sharedInstance().getDistinctId();
        if (!TextUtils.isEmpty(distinctId)) {
            postEventJson.put("distinct_id", distinctId);
        }
        if (!TextUtils.isEmpty(price)) {
            postEventJson.put("price", price);
        }
        dos.write(postEventJson.toString().getBytes("UTF-8"));
        dos.flush();
        dos.close();

        return readResponse(connection);
    }

    /**
     * Same flow against /ks/event, sending device_id and oaid but no android_id field.
     */
    public static String postKuaishouEvent(
            String appId,
            String appVersion,
            String appStore,
            int eventType,
            String deviceId,
            String price,
            String oaid,
            boolean testMode

    ) throws Exception {
        String requestUrl = testMode ? "https://staging.example".concat("/ks/event") : "https://api.example".concat("/ks/event");
        HttpURLConnection connection = (HttpURLConnection) (new URL(requestUrl)).openConnection();
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setUseCaches(false);
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("Charsert", "UTF-8");
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        connection.connect();
        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
        JSONObject postEventJson = new JSONObject();
        postEventJson.put("hd_app_platform", 2);
        postEventJson.put("hd_app_id", appId);
        postEventJson.put("hd_app_version", appVersion);
        postEventJson.put("hd_app_store", appStore);
        postEventJson.put("hd_event_type", eventType);
        postEventJson.put("device_id", deviceId);
        postEventJson.put("oaid", oaid);
        String distinctId = SensorsDataAPI.sharedInstance().getDistinctId();
        if (!TextUtils.isEmpty(distinctId)) {
            postEventJson.put("distinct_id", distinctId);
        }
        if (!TextUtils.isEmpty(price)) {
            postEventJson.put("price", price);
        }
        dos.write(postEventJson.toString().getBytes("UTF-8"));
        dos.flush();
        dos.close();

        return readResponse(connection);
    }

    /** The answer's lines, each followed by a newline; the reader is closed and the connection released. */
    private static String readResponse(HttpURLConnection connection) throws Exception {
        BufferedReader reader = null;
        String line = "";
        StringBuffer result = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            while ((line = reader.readLine()) != null) {
                result.append(line).append("\n");
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
            // Disconnect runs in the finally block, so the connection is released even when
            // reading throws; the exception still propagates.
            connection.disconnect();
        }
        return result.toString();
    }
}
