/*
 * Acts as the singleton entry point for marketing requests. Each public call first checks the
 * network and, if it is down, returns an offline response at once. Otherwise it builds the
 * matching request from its builder, using the given user, order, voucher or campaign code, and
 * sends it with the caller's callback. Promotions without an explicit utm source take an extra
 * path. When MarketingPrefs holds no cached source, a UtmSourceFetcher runs on TaskExecutor, posts
 * device identifiers to a server, caches any returned utm source, and then sends the request that
 * was already built. A static flag picks the test base URL for that fetch.
 */
package com.jallalin.marketing.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.jallalin.marketing.model.Campaign;
import com.jallalin.marketing.model.CommonVoucher;
import com.jallalin.marketing.model.SolneroOrder;
import com.jallalin.marketing.model.SolneroUser;
import com.jallalin.marketing.model.LocationAndTime;
import com.jallalin.marketing.model.ReadyUseVoucher;
import com.jallalin.marketing.model.Voucher;
import com.jallalin.marketing.network.HdResponse;
import com.jallalin.marketing.network.HdResponseCallBack;

import marketing.api.CommonVoucherRequest;
import marketing.api.LocationAndTimeRequest;
import marketing.api.MarketingApi;
import marketing.api.PromotionsRequest;
import marketing.api.ReadyUseVoucherRequest;
import marketing.api.UseVoucherRequest;
import marketing.api.VouchersRequest;
import com.jallalin.marketing.network2.HttpClient2;
import com.jallalin.marketing.prefs.MarketingPrefs;
import com.jallalin.marketing.core2.AppInfo;
import com.jallalin.marketing.core2.TaskExecutor;
import com.jallalin.marketing.core2.Validators;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppClient implements MarketingApi {

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile AppClient instance = null;

    @Keep
    public static AppClient getInstance() {
        // The unlocked check avoids synchronizing once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AppClient.class) {
                if (instance == null) {
                    instance = new AppClient();
                }
            }
        }
        return instance;
    }

    /**
     * Static and shared by every caller; in this class only UtmSourceFetcher reads it, to choose
     * its base URL.
     */
    public static boolean testEnvironment = false;

    @Keep
    public static boolean isTestEnvironment() {
        return testEnvironment;
    }

    @Keep
    public void setEnviromentTest(boolean isTestEnvironment) {
        // Although this is an instance method, it writes the static flag, so it changes the
        // environment for every user of the class.
        testEnvironment = isTestEnvironment;
    }


    @Keep
    @Override
    public void getLocationAndTime(Context context, HdResponseCallBack<LocationAndTime> callback) {
        // The callback has already received the offline response by this point, so returning skips
        // building any request.
        if (rejectIfOffline(context, callback)) {
            return;
        }


        LocationAndTimeRequest request = new LocationAndTimeRequest.Builder().build(context);
        request.send(callback);
    }

    @Keep
    @Override
    public void inquireCommonVoucher(Context context, SolneroUser user, int campaignCode, HdResponseCallBack<CommonVoucher> callback) {
        if (rejectIfOffline(context, callback)) {
            return;
        }

        CommonVoucherRequest request = new CommonVoucherRequest.Builder()
                .setUser(user)
                .setCampaignCode(campaignCode)
                .build(context);
        request.send(callback);
    }


    @Keep
    @Override
    public void inquirePromotions(Context context, SolneroUser user, HdResponseCallBack<List<Campaign>> callback) {
        if (rejectIfOffline(context, callback)) {
            return;
        }

        // Read before the request is built. A null or empty value, as TextUtils.isEmpty judges it,
        // sends the work through the background fetch.
        String utm_source = MarketingPrefs.getInstance(context).getUtmSource();
        PromotionsRequest request = new PromotionsRequest.Builder()
                .setUser(user)
                .build(context);

        // Without a cached utm source, fetch it first and send the request afterwards
        if (TextUtils.isEmpty(utm_source)) {
            UtmSourceFetcher utmSourceFetcher = new UtmSourceFetcher(context, request, callback);
            TaskExecutor.getInstance().execute(utmSourceFetcher);
        } else {
            request.send(callback);
        }
    }

    /**
     * Inner (non-static) class, so each fetcher holds a reference to the AppClient that created it
     * as well as to the context.
     */
    public class UtmSourceFetcher implements Runnable {

        public Context context;
        public PromotionsRequest request;
        public HdResponseCallBack<List<Campaign>> callback;

        public UtmSourceFetcher(Context context, PromotionsRequest request, HdResponseCallBack<List<Campaign>> callback) {
            this.context = context;
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void run() {
            String baseUrl = "https://marketing.example";
            // The base URL is chosen in order: the default, then the test URL when the flag is
            // set, then a non-null app.net.ApiClient.baseUrl that replaces both.
            if (isTestEnvironment()) {
                baseUrl = "http://test.marketing.example";
            }
            // The app.server setting points it at the app's server, as it does the other clients.
            if (app.net.ApiClient.baseUrl != null) {
                baseUrl = app.net.ApiClient.baseUrl;
            }
            String url = baseUrl + "/common/get_utm_source.php";

            JSONObject parameter = new JSONObject();
            try {
                // imei and oaid are put whatever AppInfo returns, and a null value leaves the key
                // out because JSONObject.put removes a name given null. android_id is added only
                // when non-empty, and it is passed through AppInfo.hashAndroidId first.
                parameter.put("imei", AppInfo.getImei(context));
                parameter.put("oaid", AppInfo.getOaid(context));
                parameter.put("hd_app_platform", "2");
                parameter.put("hd_app_id", AppInfo.getAppId(context));
                String androidId = AppInfo.getAndroidId(context);
                if (!TextUtils.isEmpty(androidId)) {
                    String sha1AndroidId = AppInfo.hashAndroidId(androidId);
                    parameter.put("android_id", sha1AndroidId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs on the executor thread. A null result skips the parsing and goes straight to
            // sending the request.
            JSONObject jsonObject = HttpClient2.postAndParse(url, parameter.toString());
            if (jsonObject != null && jsonObject.has("code")) {
                try {
                    int code = jsonObject.getInt("code");
                    // The utm source is cached only when code is 0 and data contains
                    // hd_utm_source. Any other reply leaves the cache empty, so the next call to
                    // inquirePromotions fetches again.
                    if (code == 0) {
                        if (jsonObject.has("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null && data.has("hd_utm_source")) {
                                Log.e("check_utm_source", data.getString("hd_utm_source"));
                                MarketingPrefs.getInstance(context).setUtmSource(data.getString("hd_utm_source"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Sent whatever the fetch did, including network failures and parse errors, so this
            // path always ends in the same send call as the cached-source branch.
            request.send(callback);
        }
    }

    @Keep
    @Override
    public void inquirePromotions(Context context, SolneroUser user, String utmSource, HdResponseCallBack<List<Campaign>> callback) {
        if (rejectIfOffline(context, callback)) {
            return;
        }

        PromotionsRequest request = new PromotionsRequest.Builder()
                .setUser(user)
                .setUtmSource(utmSource)
                .build(context);
        request.send(callback);
    }


    @Keep
    @Override
    public void inquireVouchers(Context context, SolneroUser user, SolneroOrder order, HdResponseCallBack<List<Voucher>> callback) {
        if (rejectIfOffline(context, callback)) {
            return;
        }

        VouchersRequest request = new VouchersRequest.Builder()
                .setUser(user)
                .setOrder(order)
                .build(context);
        request.send(callback);
    }


    @Keep
    @Override
    public void readyUseVoucher(Context context, SolneroUser user, Voucher voucher, SolneroOrder order, HdResponseCallBack<ReadyUseVoucher> callback) {
        if (rejectIfOffline(context, callback)) {
            return;
        }

        ReadyUseVoucherRequest request = new ReadyUseVoucherRequest.Builder()
                .setOrder(order)
                .setUser(user)
                .setVoucher(voucher)
                .build(context);
        request.send(callback);
    }


    @Keep
    @Override
    public void useVoucher(Context context, SolneroUser user, Voucher voucher, SolneroOrder order, HdResponseCallBack callback) {
        // callback is a raw HdResponseCallBack, so its response type is not checked here.
        if (rejectIfOffline(context, callback)) {
            return;
        }

        UseVoucherRequest request = new UseVoucherRequest.Builder()
                .setOrder(order)
                .setUser(user)
                .setVoucher(voucher)
                .build(context);
        request.send(callback);
    }

    /**
     * Reports a lost network through the callback with code 2 and the message "no network, request
     * failed". A null callback is skipped, but true is still returned, so the caller still stops.
     */
    private boolean rejectIfOffline(Context context, HdResponseCallBack callback) {
        if (!AppInfo.isNetworkAvailable(context)) {
            HdResponse response = new HdResponse();
            response.setCode(2);
            response.setMessage("无网络,请求失败");
            if (callback != null) {
                callback.onResponse(response);
            }
            return true;
        }
        return false;
    }

    /**
     * Any nonzero validation code becomes an HdResponse with code 5 that carries the validator's
     * message. Code 0 returns false so the caller carries on.
     */
    private boolean rejectIfError(Validators.ValidationResult result, HdResponseCallBack callback) {
        if (result.getCode() != 0) {
            HdResponse response = new HdResponse();
            response.setCode(5);
            response.setMessage(result.getMessage());
            if (callback != null) {
                callback.onResponse(response);
            }
            return true;
        }
        return false;
    }

}
