/*
 * Runs a cashier screen as a web page in a WebView and bridges that page to native payment. Plan
 * config is read from a local cache or fetched and cached, and gives the AB test name and the page
 * URL that is loaded. Calls from the page's JavaScript reach the `@JavascriptInterface` methods,
 * which post work to `handler`. Picking a plan fills the price and plan fields, then opens the
 * pay-way popup or pays at once. Pay results arrive through the RxBus subscription made in
 * `dispatchViewCreated`; each result is tracked and reported back to the page, and a successful
 * one starts order and user polling that ends by finishing the host activity with `RESULT_OK`.
 */
package app.cashier;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.solnero.sensors.bean.ContextProperty;
import com.solnero.sensors.bean.HdEvent;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.NetData;
import com.solnero.videoedit.common.data.pay.PayPackParam;
import com.solnero.videoedit.common.data.setting.NetDataUser;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.sameenter.VipParam;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.telrolin.frame.exception.AppException;
import com.umeng.analytics.MobclickAgent;

import app.pay.PayUtils;
import app.pay.PayWayPopup;
import app.config2.PricePlan;
import app.util3.UserManager;
import app.util3.DeviceUtils;
import app.util3.SensorsTracker;
import app.util3.ChannelUtils;
import app.ui.base.NewWebFragment;
import app.net.callback.DataCallback;
import app.net.callback.LoadingCallback;
import app.util4.GsonUtil;
import app.ui.binding.WebPageBinding;
import app.home2.VipDayUtils;
import app.ui.kit.CacheStore;
import app.ui.kit.ToastUtils;
import app.pay.PayWayCallback;
import app.pay.PayEvent;
import app.config2.AppConfig;
import app.rxbus.RxBus;
import app.rxbus.RxSchedulers;
import solnero.event.model.EventPropertyStore;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * @类描述：视频剪辑的收银台页面
 */

public class CashierPage extends NewWebFragment implements PayWayCallback {

    /**
     * Read from the "data" argument in `parseArguments`; the page gets it as JSON through
     * `fdFeaturesInfo`, or an empty string when it is null.
     */
    public VipParam vipParam;

    /**
     * `priceText`, `priceValue`, `planId` and `productName` are set together from the selected
     * plan; `priceText` is "￥" plus the discount price and serves as the title and as the price in
     * the success event.
     */
    public String priceText;
    public String priceValue;
    /**
     * Taken from the config's AB task name and null until the config loads; it goes into the
     * title, every tracking property store and the payment result task names.
     */
    public String abTestName;
    public String planId;
    public PricePlan selectedPlan;
    /**
     * True only when the config carries a plan and that plan reports a plan id; that plan is then
     * cached under "ABTEST_TEHUI".
     */
    public boolean discountEnabled;

    public PayWayPopup payDialog;
    /**
     * Holds the PayEvent registration so `onDestroyView` can dispose it.
     */
    public io.reactivex.disposables.Disposable subscription;
    /**
     * Set from the "course" argument, default false; it appends course=1 to the page URL and adds
     * course-specific tracking.
     */
    public boolean courseMode;
    public String productName = "";
    /**
     * Stays null until the config loads; `onRetry` uses its emptiness to choose between refetching
     * the config and reloading the page.
     */
    public String pageUrl;
    /**
     * WebView bridge methods run off the main thread, so they post their work through this
     * handler, which is bound to the looper of the thread that builds the fragment.
     */
    public Handler handler = new Handler();

    /**
     * Returns the first missing-piece message it meets, checking the AB name before the plan; with
     * abTestName "A" and period text "X" the result is "A组样式X会员".
     */
    private String buildTitle() {
        StringBuffer buffer = new StringBuffer();
        if (TextUtils.isEmpty(abTestName)) {
            return "未获取AB测试名称";
        } else {
            buffer.append(abTestName).append("组样式");
        }

        if (selectedPlan == null) {
            return "未获取选中套餐的名称";
        } else {
            buffer.append(selectedPlan.getPeriodText()).append("会员");
        }
        return buffer.toString();
    }

    /**
     * Builds a fresh store on each call, putting the AB name on both Order and Payment events; the
     * label is added only when the channel carries the prefix, with the prefix stripped.
     */
    private EventPropertyStore buildTrackParams() {
        EventPropertyStore store = new EventPropertyStore();
        Vector<HdEvent> events = new Vector<>();
        events.add(HdEvent.Order);
        events.add(HdEvent.Payment);

        store.putEventProperty(ContextProperty.AB, events, abTestName);
        String channelId = DeviceUtils.getUmengChannel();
        if (ChannelUtils.hasChannelPrefix(channelId)) {
            store.putEventProperty(ContextProperty.LABEL, events, ChannelUtils.stripChannelPrefix(channelId));
        }
        return store;
    }

    @SuppressLint("CheckResult")
    private void loadVipData() {
        //从缓存中得到套餐数据
        Flowable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        String d;
                        // Cache first: the fetched JSON is stored under "VipData", so later loads
                        // reuse it until a failure or an empty plan list removes it.
                        d = CacheStore.getString("VipData");
                        if (TextUtils.isEmpty(d)) {
                            d = VipDayUtils.fetchCashierPage();
                            CacheStore.putString("VipData", d);
                        }
                        return d;
                    }
                })
                .map(s -> Data.successData(GsonUtil.fromJson(s, AppConfig.class)))
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe(new DataCallback<AppConfig>() {

                    @Override
                    public void onSuccess(AppConfig data) throws Exception {
                        super.onSuccess(data);
                        hideLoading();

                        //拿到ab测试的名称
                        abTestName = data.getAbTaskName();
                        PricePlan plan = data.getPlan();
                        if (plan != null) {
                            // The plan is tagged with the AB name before it may be cached below.
                            plan.setExtra(abTestName);
                        }
                        discountEnabled = plan != null && plan.hasPlanId();
                        if (discountEnabled) {
                            CacheStore.putObject("ABTEST_TEHUI", plan);
                        }
                        List<PricePlan> list = data.getPlanList();

                        // An empty or missing plan list evicts the cached JSON, so the next load
                        // fetches fresh data instead of reusing the same bad copy, and then raises
                        // error code 201.
                        if (list == null || list.isEmpty()) {
                            CacheStore.remove("VipData");
                            throw new AppException("数据错误", 201);
                        } else {
                            pageUrl = data.getVersion();
                            // The flag is joined with the right separator: "page" becomes
                            // "page?course=1" and "page?a=1" becomes "page?a=1&course=1".
                            if (courseMode) {
                                if (pageUrl != null && pageUrl.contains("?")) {
                                    pageUrl += "&";
                                } else {
                                    pageUrl += "?";
                                }
                                pageUrl += "course=1";
                            }
                            WebView webView = binding.webView;
                            webView.loadUrl(pageUrl);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, pageUrl);
                        }
                    }

                    @Override
                    public void onBegin() {
                        super.onBegin();
                        // Shows the loading state and starts the progress bar at 1 before the
                        // config work begins.
                        showLoading();
                        binding.progressBar.setVisibility(View.VISIBLE);
                        binding.progressBar.setProgress(1);
                    }

                    @Override
                    public void onFail(AppException e) {
                        super.onFail(e);

                        // Any failure evicts the cache, so a retry goes back to `fetchCashierPage`
                        // and does not parse the same data again.
                        CacheStore.remove("VipData");

                        showErrorState(e.getErrorCode(), e.getMessage());
                    }
                });

    }

    @Override
    public void parseArguments(@NonNull Bundle buns) {
        super.parseArguments(buns);
        vipParam = buns.getParcelable("data");
        // Course mode is off unless the caller passes true.
        courseMode = buns.getBoolean("course", false);
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        WebSettings settings = binding.webView.getSettings();
        // Serves cached page resources when present and uses the network otherwise; DOM, database
        // and app caches are enabled for the page's storage.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        loadVipData();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        //没有页面地址时重新获取套餐数据
        if (TextUtils.isEmpty(pageUrl)) {
            loadVipData();
        } else {
            WebView webView = binding.webView;
            webView.loadUrl(pageUrl);
            SensorsDataAutoTrackHelper.loadUrl2(webView, pageUrl);
        }
    }

    @Override
    public boolean onBackPressed() {

        // Every exit is tracked, and an extra event is added for non-VIP users; each branch below
        // returns the base class's `onBackPressed`.
        SensorsTracker.trackTask("跳出收银台");

        if (!UserManager.getInstance().getUser().isVip()) {
            SensorsTracker.trackTask("收银台未付款离开");
        }

        if (!discountEnabled) {
            return super.onBackPressed();
        }
        if (UserManager.getInstance().getUser().isVip()) {
            return super.onBackPressed();
        }
        return super.onBackPressed();
    }

    /**
     * Rejects JSON that fails to parse or has an empty sign with a warning toast and keeps the
     * previous selection; otherwise it stores the plan and refreshes a popup that is created once
     * and reused, with this fragment as its `PayWayCallback`.
     */
    private void onPlanSelected(String plan) {
        PricePlan product = GsonUtil.fromJson(plan, PricePlan.class);
        if (product == null || TextUtils.isEmpty(product.getSign())) {
            ToastUtils.showWarningToast("无效的数据");
            return;
        }
        selectedPlan = product;
        MobclickAgent.onEvent(hostActivity, "F2001");
        priceText = "￥" + selectedPlan.getDiscountPrice();
        planId = selectedPlan.getSign();
        priceValue = selectedPlan.getDiscountPrice();
        productName = selectedPlan.getPlanId();
        if (payDialog == null) {
            payDialog = new PayWayPopup(hostActivity, this);
        }
        payDialog.refresh();
    }

    @JavascriptInterface
    public String fdFeaturesInfo() {
        String json = vipParam==null?"":GsonUtil.toJson(vipParam);
        Log.d("devlog", "fdFeaturesInfo() called"+json);
        return json;
    }

    @JavascriptInterface
    public void fdAppCloseActivity() {
        handler.post(() -> goBack());
    }

    @JavascriptInterface
    public void fdClickBuyButton(String planJson){
        handler.post(() -> onPlanSelected(planJson));
    }

    @JavascriptInterface
    public void fdClickBuyButtonWx(String planJson){
        handler.post(() -> selectPlan(planJson, 1));
    }

    @JavascriptInterface
    public void fdClickBuyButtonZfb(String planJson){
        handler.post(() -> selectPlan(planJson, 2));
    }

    /**
     * Same validation and field setup as `onPlanSelected`, then pays at once with the given way,
     * so `priceValue` and `productName` are set before `pay` reads them.
     */
    private void selectPlan(String plan, int payType) {
        PricePlan product = GsonUtil.fromJson(plan, PricePlan.class);
        if (product == null || TextUtils.isEmpty(product.getSign())) {
            ToastUtils.showWarningToast("无效的数据");
            return;
        }
        selectedPlan = product;
        MobclickAgent.onEvent(hostActivity, "F2001");
        priceText = "￥" + selectedPlan.getDiscountPrice();
        planId = selectedPlan.getSign();
        priceValue = selectedPlan.getDiscountPrice();
        productName = selectedPlan.getPlanId();
        pay(payType);
    }

    /**
     * Builds a javascript: URL with each argument in single quotes: ("f", "a", "b") gives
     * "javascript:f('a','b')" and no arguments give "javascript:f()". The trailing comma is
     * deleted only when arguments exist.
     */
    private void callJs(String jsMethod, String... param) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("javascript:")
                .append(jsMethod)
                .append("(");
        if (param != null && param.length > 0) {
            for (String s : param) {
                buffer.append("'")
                        .append(s)
                        .append("'")
                        .append(",");
            }
            buffer.deleteCharAt(buffer.length() - 1);
        }
        buffer.append(")");

        WebView webView = binding.webView;
        webView.loadUrl(buffer.toString());
        SensorsDataAutoTrackHelper.loadUrl2(webView, buffer.toString());
    }

    @JavascriptInterface
    public void fdPlanUpgrade(){
        // These upgrade-popup callbacks only record tracking tasks and do not change payment
        // state.
        SensorsTracker.trackTask("升级弹窗访问量");
    }

    @JavascriptInterface
    public void fdPlanUpgradeOrigin(){
        SensorsTracker.trackTask("升级弹窗-继续月会员点击");
    }

    @JavascriptInterface
    public void fdPlanUpgradeYear(){
        SensorsTracker.trackTaskAndSetPending("升级弹窗-升级会员按钮点击", "升级弹窗-升级会员购买");
    }

    @Override
    public String getTitle() {
        // Null until a plan has been selected.
        return priceText;
    }

    /**
     * The same pay call as the VIP page: the chosen plan's price and id make the order.
     */
    @Override
    public void pay(int payWay) {
        // `priceValue` and `productName` must parse as a float and an int, so a plan has to be
        // selected first; for example, "19.9" and "3" give 19.9f and 3.
        PayUtils.payByType(payWay, new PayPackParam(Float.parseFloat(priceValue), 339,
                Integer.parseInt(productName), PayPackParam.PARM_TYPE_1), this, buildTrackParams());
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts a total visit each time and adds the non-VIP and course counters when they apply.
        if (!UserManager.getInstance().getUser().isVip()) {
            SensorsTracker.trackTask("非VIP收银台访问量");
        }
        SensorsTracker.trackTask("收银台总访问量");
        if (courseMode) {
            SensorsTracker.trackTask("系列课程-收银台访问");
        }
    }

    private void onPayFinished(PayEvent event) {
        try {
            boolean success = event.isSuccess();
            String orderNo = event.getOrderNo();
            // The whole report sits in a try block, so a failure here, such as a price that does
            // not parse, is only logged and the pay result is not reported to the page.
            float price = Float.parseFloat(priceValue);
            SensorsTracker.trackPayment(orderNo, event.getChannel(), price,
                    productName, success, buildTrackParams(), null);
            //支付渠道是zfb时为支付宝
            boolean needChangeChannel = TextUtils.equals("zfb", event.getChannel());

            SensorsTracker.trackTask(abTestName+"组"+(needChangeChannel?"支付宝":"微信")+"支付"+(success?"成功":"失败"));
            if(courseMode){
                if(success) {
                    SensorsTracker.trackTask("系列课程-收银台-支付成功");
                }else{
                    SensorsTracker.trackTask("系列课程-收银台-支付失败");
                }
            }
            // The page is told the channel for both outcomes, and a failure also gets the extra
            // fail call.
            callJs("callWebPageOrderSuccess", needChangeChannel?"alipay":"weixinpay");
            if(!success) {
                callJs("callWebPagePayFail");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Ends the pay-result registration with the view so events no longer reach a destroyed
        // page.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void dispatchViewCreated(Bundle savedInstanceState) {
        super.dispatchViewCreated(savedInstanceState);

        //注册支付结果订阅
        subscription = RxBus.getDefault().register(PayEvent.class, event -> {
            if (event.isSuccess()) {
                queryPayResult(event);
            }
            onPayFinished(event);
        });
    }

    @SuppressLint("CheckResult")
    private void queryPayResult(PayEvent event) {
        String orderNo = event.getOrderNo();
        User currentUser = UserManager.getInstance().getUser();

        Flowable.interval(2, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Flowable<NetData<String>>>() {
                    @Override
                    public Flowable<NetData<String>> apply(Long aLong) throws Exception {
                        return PayApi.checkOrder(orderNo, currentUser.getUsername());
                    }
                })
                .take(5)
                .filter(new Predicate<NetData<String>>() {
                    @Override
                    public boolean test(NetData<String> stringNetData) throws Exception {
                        return stringNetData.isSuccess();
                    }
                })
                .take(1)
                .delay(2, TimeUnit.SECONDS)
                .flatMap(new Function<NetData<String>, Flowable<NetDataUser>>() {
                    @Override
                    public Flowable<NetDataUser> apply(NetData<String> stringNetData) throws Exception {
                        if (!stringNetData.isSuccess()) {
                            throw new AppException(stringNetData.getMessage(), stringNetData.getCode());
                        } else {
                            return Flowable.interval(1, TimeUnit.SECONDS)
                                    .flatMap(new Function<Long, Flowable<NetDataUser>>() {
                                        @Override
                                        public Flowable<NetDataUser> apply(Long aLong) throws Exception {
                                            return PayApi.getUserInfo(currentUser.getUsername(), currentUser.getUsertoken());
                                        }
                                    })
                                    .take(5)
                                    .filter(new Predicate<NetDataUser>() {
                                        @Override
                                        public boolean test(NetDataUser netDataUser) throws Exception {
                                            return netDataUser.isSuccess();
                                        }
                                    })
                                    .take(1);
                        }
                    }
                })
                .compose(RxSchedulers.<NetDataUser>schedulersTransformer())
                .subscribe(new LoadingCallback<NetDataUser>(this) {
                    @Override
                    public void onSuccess(NetDataUser data) throws Exception {
                        super.onSuccess(data);

                        Map<String, Object> eventMap = new HashMap<>();
                        eventMap.put("payWay", event.getChannel());
                        eventMap.put("price", priceText);
                        MobclickAgent.onEventObject(hostActivity, "F2002", eventMap);

                        User latestUser = data.getUserinfo();
                        // Only the time and VIP fields are copied from the server user into the
                        // stored user, which is then saved back.
                        currentUser.setNowtime(latestUser.getNowtime());
                        currentUser.setVip(latestUser.getVip());
                        UserManager.getInstance().setUser(currentUser);
                        // Finishing with `RESULT_OK` lets the launching screen see that the
                        // purchase went through.
                        hostActivity.setResult(Activity.RESULT_OK);
                        hostActivity.finish();
                    }
                });
    }
}
