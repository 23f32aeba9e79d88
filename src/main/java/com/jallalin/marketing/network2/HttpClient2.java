/*
 * Sends blocking HTTP requests with HttpURLConnection and reduces each reply to a JSONObject.
 * sendGet and sendPost take a BaseRequest and send its timestamp and signature as X-HM-Time and
 * X-HM-Credential, so the request must have built its signature first, as BaseRequest.run does
 * before fetch. getByUrl and postByUrl do the same exchange for a plain URL without those headers.
 * These four return {"data": body, "code": X-HM-Result} on HTTP 200 and an empty object otherwise,
 * while postAndParse returns the body itself parsed as JSON, or null.
 */
package com.jallalin.marketing.network2;

import android.text.TextUtils;
import android.util.Log;

import com.jallalin.marketing.core.AppClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class HttpClient2 {

    /**
     * The app.server setting (ApiClient) comes first, as for the app's other clients; the test
     * flag picks between the fixed hosts only without it.
     */
    public static final String getBaseUrl() {
        if (app.net.ApiClient.baseUrl != null) {
            return app.net.ApiClient.baseUrl;
        }
        if (AppClient.isTestEnvironment()) {
            return "http://staging.example";
        }
        return "https://service.example";
    }

    /**
     * Copies the stream in 1024-byte chunks and decodes the whole byte array as UTF-8 only at the
     * end, so a multi-byte character split across two chunks still decodes correctly. Any read
     * failure returns null instead of throwing.
     */
    public static String readStream(InputStream is) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int i;
        try {
            byte[] bytes = new byte[1024];
            while ((i = is.read(bytes)) != -1) {
                bo.write(bytes, 0, i);
            }
            bytes = bo.toByteArray();
            is.close();
            bo.close();
            return new String(bytes, "utf-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // When this null is put into a result, the data key is dropped, because Android's
        // JSONObject.put removes a key given null; the code key is still added.
        return null;
    }

    /**
     * responseCode stays 0 when the URL is malformed or the connection fails before a status
     * arrives, and that 0 is what the log shows.
     */
    public static JSONObject sendGet(BaseRequest<?> request) {
        HttpURLConnection conn = null;
        JSONObject resp = new JSONObject();
        URL url = null;
        int responseCode = 0;
        try {
            url = new URL(request.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", "Fiddler");
            conn.setRequestProperty("Content-Type", "text/json;charset=utf-8");
            conn.setRequestProperty("Charset", "utf-8");
            // Both values come from the request's most recent signature build, which sets the
            // timestamp and the signed text together.
            conn.setRequestProperty("X-HM-Time", request.getTimestamp() + "");
            conn.setRequestProperty("X-HM-Credential", request.getSignedParams());
            conn.connect();
            responseCode = conn.getResponseCode();
            // Only HTTP 200 fills resp. Any other status, or an exception, returns the empty
            // object, which BaseRequest.run hands to the callback unchanged because it has no code
            // key.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // A missing or non-numeric X-HM-Result header gives -1. BaseRequest.run treats
                // this as a failure with server code -1, since only 0 counts as success.
                int code = conn.getHeaderFieldInt("X-HM-Result", -1);
                InputStream is = conn.getInputStream();
                resp.put("data", readStream(is));
                resp.put("code", code);
                is.close();
                conn.disconnect();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        // Logs every outcome at error level under the tag check_network, after the finally block
        // has closed the connection.
        Log.e("check_network", "url:" + request.getUrl() + ",method: get,response:" + resp + ",response_code:" + responseCode);
        return resp;
    }


    /**
     * Same flow as sendGet, except that the connection is opened for output and params is written
     * as the request body before the status is read.
     */
    public static JSONObject sendPost(BaseRequest<?> request, String params) {
        HttpURLConnection conn = null;
        JSONObject resp = new JSONObject();
        URL url = null;
        int responseCode = 0;
        try {
            url = new URL(request.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestProperty(
                    "Accept",
                    "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/x-shockwave-flash, application/vnd.ms-powerpoint, application/vnd.ms-excel, application/msword, */*");
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", "Fiddler");
            conn.setRequestProperty("Content-Type", "text/json;charset=utf-8");
            conn.setRequestProperty("Charset", "utf-8"); // 设置编码
            conn.setRequestProperty("X-HM-Time", request.getTimestamp() + "");
            conn.setRequestProperty("X-HM-Credential", request.getSignedParams());
            // All headers have to be set before connect. The body then goes out through
            // getOutputStream, and getResponseCode afterwards reads the reply.
            conn.connect();

            OutputStream out = conn.getOutputStream();// 从连接中取得输出流
            // Null or empty params sends an empty body. getBytes uses the platform default
            // charset, which is UTF-8 on Android, matching the Charset header.
            if (!TextUtils.isEmpty(params)) {
                out.write(params.getBytes());
            }
            out.close();

            responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                int code = conn.getHeaderFieldInt("X-HM-Result", -1);
                InputStream is = conn.getInputStream();
                resp.put("data", readStream(is));
                resp.put("code", code);
                is.close();
                conn.disconnect();
            }
        } catch (Exception e2) {
            // Unlike sendGet, this also logs the exception message under check_network before
            // printing the trace.
            Log.e("check_network", "request exceptipn:" + e2.getMessage());
            e2.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        Log.e("check_network", "url:" + request.getUrl() + ",method: post,params:" + params + ",response:" + resp + ",responseCode:" + responseCode);
        return resp;
    }

    /**
     * Same exchange as sendGet, but for a plain URL string and without the X-HM-Time and
     * X-HM-Credential headers.
     */
    public static JSONObject getByUrl(String urlStr) {
        HttpURLConnection conn = null;
        JSONObject resp = new JSONObject();
        URL url = null;
        int responseCode = 0;
        try {
            url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", "Fiddler");
            conn.setRequestProperty("Content-Type", "text/json;charset=utf-8");
            conn.setRequestProperty("Charset", "utf-8");
            conn.connect();
            responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                int code = conn.getHeaderFieldInt("X-HM-Result", -1);
                InputStream is = conn.getInputStream();
                resp.put("data", readStream(is));
                resp.put("code", code);
                is.close();
                conn.disconnect();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        Log.e("check_network", "url:" + urlStr + ",method: get,response:" + resp + ",response_code:" + responseCode);
        return resp;
    }


    /**
     * Same as sendPost without the signature headers. The result has the same data and code shape,
     * and it is empty on any non-200 status.
     */
    public static JSONObject postByUrl(String urlStr, String params) {
        HttpURLConnection conn = null;
        JSONObject resp = new JSONObject();
        URL url = null;
        int responseCode = 0;
        try {
            url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestProperty(
                    "Accept",
                    "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/x-shockwave-flash, application/vnd.ms-powerpoint, application/vnd.ms-excel, application/msword, */*");
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", "Fiddler");
            conn.setRequestProperty("Content-Type", "text/json;charset=utf-8");
            conn.setRequestProperty("Charset", "utf-8"); // 设置编码
            conn.connect();

            OutputStream out = conn.getOutputStream();// 从连接中取得输出流
            if (!TextUtils.isEmpty(params)) {
                out.write(params.getBytes());
            }
            out.close();

            responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                int code = conn.getHeaderFieldInt("X-HM-Result", -1);
                InputStream is = conn.getInputStream();
                resp.put("data", readStream(is));
                resp.put("code", code);
                is.close();
                conn.disconnect();
            }
        } catch (Exception e2) {
            Log.e("check_network", "request exceptipn:" + e2.getMessage());
            e2.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        Log.e("check_network", "url:" + urlStr + ",method: post,params:" + params + ",response:" + resp + ",responseCode:" + responseCode);
        return resp;
    }


    /**
     * Unlike the other senders, this returns the body itself parsed as a JSON object instead of
     * wrapping it. It returns null for a non-200 status, for an empty or unreadable body, for a
     * connection failure, or for a body that is not a JSON object; the JSONException is caught
     * below.
     */
    public static JSONObject postAndParse(String urlStr, String params) {
        HttpURLConnection conn = null;
        JSONObject resp = null;
        URL url = null;
        int responseCode = 0;
        try {
            url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestProperty(
                    "Accept",
                    "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/x-shockwave-flash, application/vnd.ms-powerpoint, application/vnd.ms-excel, application/msword, */*");
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", "Fiddler");
            conn.setRequestProperty("Content-Type", "text/json;charset=utf-8");
            conn.setRequestProperty("Charset", "utf-8"); // 设置编码
            conn.connect();

            OutputStream out = conn.getOutputStream();// 从连接中取得输出流
            if (!TextUtils.isEmpty(params)) {
                out.write(params.getBytes());
            }
            out.close();

            responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                int code = conn.getHeaderFieldInt("X-HM-Result", -1);
                InputStream is = conn.getInputStream();
                String respStr = readStream(is);
                // isEmpty also covers the null that readStream returns on failure, so no
                // JSONObject is built from it and resp stays null.
                if (!TextUtils.isEmpty(respStr))
                    resp = new JSONObject(respStr);
                is.close();
                conn.disconnect();
            }
        } catch (Exception e2) {
            Log.e("check_network", "request exceptipn:" + e2.getMessage());
            e2.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        Log.e("check_network", "url:" + urlStr + ",method: post,params:" + params + ",response:" + resp + ",responseCode:" + responseCode);
        return resp;
    }


}
