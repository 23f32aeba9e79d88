/*
 * Sends blocking HTTP requests through the shared ApiClient OkHttp clients and returns each
 * response body as a string. It also makes fire-and-forget statistic and push-registration calls
 * that run those requests inside an RxJava Flowable composed with RxSchedulers.ioToMainScheduler.
 * Every sender except postFormPlain first passes the URL through appendAppVer. postForm fills the
 * login fields from UserManager when the caller leaves them out. Accept-Language comes either from
 * the caller or from the current_language string resource. The blocking methods throw IOException.
 */
package com.solnero.videoedit.utils;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.User;

import app.net.ApiClient;
import app.net.SignedRequest;
import app.rxbus.RxSchedulers;
import app.util3.AppContext;
import app.util3.DeviceUtils;
import app.util3.UserManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RdHttpUtils {


    /**
     * Posts a fixed empty JSON object on the download client. The caller supplies Accept-Language
     * directly instead of the resource lookup used by postForm and postSigned.
     */
    public static String postJson(String url, String acceptLanguage) throws IOException {
        url = appendAppVer(url);
        Request request = new Request.Builder()
                .url(url)
                .header("Accept-Language", acceptLanguage)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
                .build();
        return ApiClient.getInstance().getDownloadClient().newCall(request).execute().body().string();
    }



    /**
     * A null map is replaced by a new one. A caller's map is modified in place, gaining os, appver
     * and possibly account and usertoken.
     */
    public static String postForm(String url, Map<String, String> args) throws IOException {
        url = appendAppVer(url);
        if (args == null) {
            args = new HashMap<>();
        }
        //登陆态
        if (!args.containsKey("account")) {
            User user = UserManager.getInstance().getUser();
            args.put("account", user.getUsername());
            args.put("usertoken", user.getUsertoken());
        }
        args.put("os", "android");
        args.put("appver", "4.7.0.1");

        OkHttpClient client = ApiClient.getInstance().getHttpClient();
        FormBody.Builder builder = new FormBody.Builder();

        // Entries with null values are left out of the form body.
        for (String key : args.keySet()) {
            if (args.get(key) != null) {
                builder.add(key, args.get(key));
            }
        }

        FormBody body = builder.build();
        String cl = AppContext.getContext().getResources().getString(R.string.current_language);
        Request request = new Request.Builder().url(url).header("Accept-Language", cl).post(body).build();
        return client.newCall(request).execute().body().string();
    }



    /**
     * Same form encoding as postForm, but with no appver in the URL, no added login or os fields,
     * and no Accept-Language header.
     */
    public static String postFormPlain(String url, Map<String, String> args) throws IOException {
        if (args == null) {
            args = new HashMap<>();
        }
        OkHttpClient client = ApiClient.getInstance().getHttpClient();
        FormBody.Builder builder = new FormBody.Builder();

        for (String key : args.keySet()) {
            if (args.get(key) != null) {
                builder.add(key, args.get(key));
            }
        }
        FormBody body = builder.build();
        Request request = new Request.Builder().url(url).post(body).build();
        return client.newCall(request).execute().body().string();
    }



    /**
     * SignedRequest.buildSigned builds the body from the argument map; a null map becomes empty
     * before signing.
     */
    public static String postSigned(String url, Map<String, Object> args) throws IOException {
        url = appendAppVer(url);
        if (args == null) {
            args = new HashMap<>();
        }
        String cl = AppContext.getContext().getResources().getString(R.string.current_language);
        Request request = new Request.Builder().url(url).header("Accept-Language", cl).post(SignedRequest.buildSigned(args)).build();
        return ApiClient.getInstance().getDownloadClient().newCall(request).execute().body().string();
    }



    /**
     * Every statistic recorder below uses this; it sends no Accept-Language header.
     */
    public static String postEmptyJson(String url) throws IOException {
        url = appendAppVer(url);
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
                .build();
        return ApiClient.getInstance().getDownloadClient().newCall(request).execute().body().string();
    }

    @SuppressLint("CheckResult")
    public static void recordAeExport(String id) {
        // id goes into the query string as given, and postEmptyJson then appends appver to this
        // URL.
        String url = ApiClient.materialUrl + "/api/statistic?type=videoae&id=" + id + "&tag=export&os=android";
        // The blocking post runs in the map step. The subscription is discarded and both callbacks
        // are empty, so the response and any error are dropped, which is why CheckResult is
        // suppressed.
        Flowable.just(url).map(statisticUrl -> {
            return postEmptyJson(statisticUrl);
        }).compose(RxSchedulers.ioToMainScheduler()).subscribe((Consumer<String>) response -> {
        }, (Consumer<Throwable>) throwable -> {
        });
    }


    @SuppressLint("CheckResult")
    public static void recordAeShare(String id) {
        // Same pipeline as recordAeExport, but with tag=shares.
        String url = ApiClient.materialUrl + "/api/statistic?type=videoae&id=" + id + "&tag=shares&os=android";
        Flowable.just(url).map(statisticUrl -> {
            return postEmptyJson(statisticUrl);
        }).compose(RxSchedulers.ioToMainScheduler()).subscribe((Consumer<String>) response -> {
        }, (Consumer<Throwable>) throwable -> {
        });
    }


    @SuppressLint("CheckResult")
    public static void recordCourseShare(String id) {
        // type=course is the same string as StatisticType.ARTICLE's value.
        String url = ApiClient.materialUrl + "/api/statistic?type=course&id=" + id + "&tag=shares&os=android";
        Flowable.just(url).map(statisticUrl -> {
            return postEmptyJson(statisticUrl);
        }).compose(RxSchedulers.ioToMainScheduler()).subscribe((Consumer<String>) response -> {
        }, (Consumer<Throwable>) throwable -> {
        });
    }


    @SuppressLint("CheckResult")
    public static void uploadPushInfo() {
        String url = ApiClient.materialPushUrl;
        Map<String, String> args = new HashMap<>();
        // Prefers getDeviceIdWithFallback and calls getDeviceId only when that result is empty or
        // null.
        String id = DeviceUtils.getDeviceIdWithFallback();
        if (TextUtils.isEmpty(id)) {
            id = DeviceUtils.getDeviceId();
        }
        String tag = DeviceUtils.getAppName();
        args.put("registration_id", id);
        args.put("tags", tag);

        User user = UserManager.getInstance().getUser();
        // A logged-in user adds alias, mobile, account and usertoken, and because account is then
        // present, postForm keeps them. When logged out, account is absent, so postForm still
        // fills it from the current user.
        if (user.isLogin()) {
            args.put("alias", user.getUsername());
            args.put("mobile", user.getBindmobile());
            args.put("account", user.getUsername());
            args.put("usertoken", user.getUsertoken());
        }

        // Unlike the statistic calls, this one logs both the response and any error.
        Flowable.just(args).map(pushParams -> {
            return postForm(url, pushParams);
        }).compose(RxSchedulers.ioToMainScheduler()).subscribe((Consumer<String>) response -> {
            Log.d("RdHttpUtils", "accept() called with: response = [" + response + "]");
        }, (Consumer<Throwable>) throwable -> {
            Log.e("RdHttpUtils", "accept: ", throwable);
        });
    }


    @SuppressLint("CheckResult")
    public static void recordView(final String type, String id) {
        // type accepts any string; passing StatisticType.AE.value() gives type=videoae.
        String url = ApiClient.materialUrl + "/api/statistic?type=" + type + "&id=" + id + "&tag=views&os=android";
        Flowable.just(url).map(statisticUrl -> {
            return postEmptyJson(statisticUrl);
        }).compose(RxSchedulers.ioToMainScheduler()).subscribe((Consumer<String>) response -> {
        }, (Consumer<Throwable>) throwable -> {
        });
    }


    @SuppressLint("CheckResult")
    public static void recordExport(String type, String id) {
        String url = ApiClient.materialUrl + "/api/statistic?type=" + type + "&id=" + id + "&tag=export&os=android";
        Flowable.just(url).map(statisticUrl -> {
            return postEmptyJson(statisticUrl);
        }).compose(RxSchedulers.ioToMainScheduler()).subscribe((Consumer<String>) response -> {
        }, (Consumer<Throwable>) throwable -> {
        });
    }


    /**
     * Uri.Builder joins the parameter with & when a query already exists, so a URL ending in ?x=1
     * gains &appver=4.7.0.1. A null url returns an empty string.
     */
    public static String appendAppVer(String url) {
        if (url == null) {
            return "";
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("appver", "4.7.0.1");
        return builder.toString();
    }


    /**
     * Plain GET on the download client with appver appended and no extra headers.
     */
    public static String getRequest(String url) throws IOException {
        url = appendAppVer(url);
        Request request = new Request.Builder()
                .url(url)
                .build();
        return ApiClient.getInstance().getDownloadClient().newCall(request).execute().body().string();
    }


    /**
     * The values are the type strings the statistic endpoint receives; recordAeExport,
     * recordAeShare and recordCourseShare hardcode the same strings.
     */
    public enum StatisticType {
        AE("videoae"),
        ARTICLE("course");
        public String value;

        StatisticType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

}
