/*
 * Membership purchase dialog. createPayHelper picks one of two cashier screens, and every price
 * and payment-method read goes through that presenter. Paying starts through PayUtils and may
 * first require a login. The payment result comes back through onEventReceived, which always
 * reports analytics and, on success, polls the server until the order and the user's VIP state are
 * confirmed before the host closes with RESULT_OK. A back press can show a retention popup at most
 * once per calendar date.
 */
package app.cashier;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnero.sensors.bean.ContextProperty;
import com.solnero.sensors.bean.HdCurrency;
import com.solnero.sensors.bean.HdEvent;
import com.solnero.sensors.bean.HdOrder;
import com.solnero.videoedit.common.data.pay.PayPackParam;
import com.solnero.videoedit.common.data.setting.NetDataUser;
import com.solnero.videoedit.common.data.setting.User;
import com.telrolin.frame.exception.AppException;
import com.umeng.analytics.MobclickAgent;

import app.export.popup.VipInterceptPop;
import app.login.LoginCallback;
import app.net.ServerTime;
import app.net.callback.LoadingCallback;
import app.pay.PayEvent;
import app.pay.PayUtils;
import app.pay.PayWayCallback;
import app.permission.model.AppRouter;
import app.rxbus.RxSchedulers;
import app.util3.ChannelUtils;
import app.util3.DeviceUtils;
import app.util3.SensorsTracker;
import app.util3.TimeUtils;
import app.util3.UserManager;
import app.util3.UtmUtils;
import app.ui.kit.CacheStore;
import solnero.event.model.EventPropertyStore;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

// 会员购买弹窗
@com.alibaba.android.arouter.facade.annotation.Route(path = "/dialog/vip")
public class VipPayDialogFragment extends BaseVipFragment implements PayWayCallback {

    /**
     * Set only by createPayHelper. Most methods use it without a null check, so they need that
     * call to have run first.
     */
    public BaseCashierFragment presenter;
    /**
     * Computed in onCreate and read by createPayHelper, so the presenter choice depends on
     * onCreate running first.
     */
    public boolean useSetMeal;
    /**
     * Cache key for the time the retention popup was last shown, in milliseconds.
     */
    public static final String KEY_INTERCEPT_TIME = "vip_intercept_time";

    /**
     * Builds a new store on each call. It tags Order and Payment events with the presenter's pay
     * channel as AB, and adds the channel with its prefix removed as LABEL only when the prefix is
     * present.
     */
    private EventPropertyStore buildPayTrackData() {
        EventPropertyStore store = new EventPropertyStore();
        Vector<HdEvent> events = new Vector<>();
        events.add(HdEvent.Order);
        events.add(HdEvent.Payment);
        store.putEventProperty(ContextProperty.AB, events, presenter.getPayChannel());
        String channel = DeviceUtils.getUmengChannel();
        if (ChannelUtils.hasChannelPrefix(channel)) {
            store.putEventProperty(ContextProperty.LABEL, events, ChannelUtils.stripChannelPrefix(channel));
        }
        return store;
    }

    @Override
    public String getTitle() {
        return "￥" + presenter.getSelectedPrice();
    }

    @Override
    public boolean onBackPressed() {
        // Scaled by 1000 to match the millisecond value saved under KEY_INTERCEPT_TIME.
        long currentTime = ServerTime.currentTime() * 1000L;
        // Defaults to 0 when the popup has never been shown, so that date never matches today.
        long lastTime = CacheStore.getLong(hostActivity,
                KEY_INTERCEPT_TIME, 0L);

        boolean isVip = UserManager.getInstance().getUser().isVip();
        presenter.onPayFinished();

        // The popup appears only for non-VIP users whose formatted dates differ, so a second back
        // press on the same date falls through to the normal back handling.
        if (!TimeUtils.formatDate(currentTime).equals(TimeUtils.formatDate(lastTime))
                && !isVip) {
            // 显示弹窗
            SensorsTracker.setPendingEvent("挽留弹窗_无优惠");
            // The first action performs the real back navigation and the second starts payment
            // with the current selection.
            VipInterceptPop popup = new VipInterceptPop(hostActivity, new Runnable() {
                @Override
                public void run() {
                    hostActivity.handleBackPress();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    onPayClick();
                }
            });
            popup.show();
            //保存本次弹窗时间
            CacheStore.putLong(hostActivity, KEY_INTERCEPT_TIME, currentTime);
            // Returning true consumes the back press while the popup is shown.
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The set-meal screen is used when the Umeng channel has the prefix or the UTM source
        // equals TOUTIAO_CHANNEL.
        useSetMeal = ChannelUtils.hasChannelPrefix(DeviceUtils.getUmengChannel())
                || UtmUtils.getUtmSource(getContext()).equals(UtmUtils.TOUTIAO_CHANNEL);
    }

    @Override
    public BaseCashierFragment createPayHelper() {
        if (useSetMeal) {
            presenter = new ToutiaoSetMealFragment();
        } else {
            presenter = new SetmealFragment();
        }
        // Forwards the presenter's plan-selection callback to this dialog.
        presenter.setUpgradeListener((title, subtitle) -> {
            onUpgradeSelected(title, subtitle);
        });
        return presenter;
    }

    private void onUpgradeSelected(String title, String subtitle) {
    }

    /**
     * With discount "0", this returns {"88", "88"}, because 88 - 0 = 88.
     */
    private String[] getPriceArray() {
        String defaultPrice = "88";
        return new String[]{
                defaultPrice,
                String.valueOf(Integer.parseInt(defaultPrice) - Integer.parseInt(getDiscount()))
        };
    }

    private String getDiscount() {
        return "0";
    }

    @Override
    public String getOrderAmount() {
        return presenter.getSelectedPrice();
    }

    @Override
    public void onPayClick() {
        if (presenter != null) {
            // Uses the method most recently chosen on the presenter.
            pay(presenter.payWay);
        }
    }

    @SuppressLint("CheckResult")
    private void syncPaymentResult(PayEvent evt) {
        String orderNo = evt.getOrderNo();
        User user = UserManager.getInstance().getUser();

        // Polls checkOrder every 2 s and takes the first success among the first five responses.
        // It then waits 2 s and polls user info every 1 s, again taking the first success among
        // five responses. If there is no success in either phase, the stream completes with no
        // item and onSuccess never runs.
        Flowable.interval(2L, TimeUnit.SECONDS)
                .flatMap(aLong -> PayApi.checkOrder(orderNo, user.getUsername()))
                .take(5L)
                .filter(netData -> netData.isSuccess())
                .take(1)
                .delay(2L, TimeUnit.SECONDS).flatMap(netData -> {
            if (netData.isSuccess()) {
                return Flowable.interval(1L, TimeUnit.SECONDS)
                        .flatMap(aLong -> PayApi.getUserInfo(user.getUsername(), user.getUsertoken()))
                        .take(5L).filter(netDataUser -> netDataUser.isSuccess()).take(1);
            } else {
                throw new AppException(netData.getMessage(), netData.getCode());
            }
        })
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new LoadingCallback<NetDataUser>(this) {
                    @Override
                    public void onSuccess(NetDataUser netDataUser) throws Exception {
                        super.onSuccess(netDataUser);
                        // Reports event F2002 to Umeng with the payment channel and the selected
                        // price.
                        Map<String, Object> map = new HashMap<>();
                        map.put("payWay", evt.getChannel());
                        map.put("price", presenter.getSelectedPrice());
                        MobclickAgent.onEventObject(hostActivity, "F2002", map);


                        User serverUser = netDataUser.getUserinfo();
                        // Copies only the time and VIP fields from the server, so the local
                        // username and token are kept.
                        user.setNowtime(serverUser.getNowtime());
                        user.setVip(serverUser.getVip());
                        UserManager.getInstance().setUser(user);
                        // Returns RESULT_OK to the caller, then closes the host activity.
                        hostActivity.setResult(Activity.RESULT_OK);
                        hostActivity.finish();
                    }
                });
    }

    @Override
    public void parseArguments(@NonNull Bundle arguments) {
        super.parseArguments(arguments);
    }


    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
    }

    /**
     * Charges an explicit package id instead of the presenter's, and does nothing when no
     * presenter exists.
     */
    public void pay(String price, String suitId) {
        if (presenter != null)
            startPaymentWithSuit(presenter.payWay, price, suitId);
    }

    public void startPayment(int packPay, String price) {
        // Converts price text to a float and the presenter's package id to an int, for example
        // "38" and "479" become 38.0 and 479; 339 is passed unchanged.
        PayUtils.payByType(packPay,
                new PayPackParam(Float.parseFloat(price),
                        339,
                        Integer.parseInt(presenter.getOriginalPrice()),
                        PayPackParam.PARM_TYPE_1),
                this, buildPayTrackData());
        // A payWay of 1 is tracked as WeChat and any other value as Alipay.
        SensorsTracker.trackTask(packPay == 1 ? "选择微信支付" : "选择支付宝");
    }

    public void startPaymentWithSuit(int packPay, String price, String suitId) {
        PayUtils.payByType(packPay,
                new PayPackParam(Float.parseFloat(price),
                        339,
                        Integer.parseInt(suitId),
                        PayPackParam.PARM_TYPE_1), this, buildPayTrackData());
        SensorsTracker.trackTask(packPay == 1 ? "选择微信支付" : "选择支付宝");
    }

    @Override
    public void onEventReceived(PayEvent evt) {
        // Only a successful payment starts server confirmation, but the result is reported in both
        // cases.
        if (evt.isSuccess()) {
            //成功
            syncPaymentResult(evt);
        }

        reportPayResult(evt);
    }


    private void reportPayResult(PayEvent evt) {
        // Any exception, such as a null or non-numeric price, is printed and the reporting is
        // skipped.
        try {
            String price = presenter.getSelectedPrice();
            String suitId = presenter.getOriginalPrice();
            String payChannel = presenter.getPayChannel();
            presenter.getCashierTitle();
            boolean isSuccess = evt.isSuccess();
            String outTradeNo = evt.getOrderNo();
            float payAmount = Float.parseFloat(price);

            HdOrder order = new HdOrder();
            order.setHd_order_id(evt.getOrderNo()); // 订单ID
            order.setHd_suit_id(suitId);     // 套餐ID
            order.setHd_currency(HdCurrency.CNY);             // 货币代码
            // The original and paid amounts both use the selected price.
            order.setHd_original_amount(payAmount);                  // 原始价格
            order.setHd_paid_amount(payAmount);                    // 实际支付金额
            // An unset userKey is sent as an empty cashier name.
            order.setHd_cashier_name(userKey == null ? "" : userKey);            // 收银台名称

            SensorsTracker.trackOrder(order, buildPayTrackData());
            SensorsTracker.trackPayment(outTradeNo, evt.getChannel(),
                    payAmount, suitId, isSuccess, buildPayTrackData(), userKey);
            // For example, pay channel "N" with channel "zfb" and success gives "N组支付宝支付成功". Any
            // channel other than "zfb" is labelled as WeChat.
            SensorsTracker.trackTask(new StringBuilder().append(payChannel).append("组")
                    .append(TextUtils.equals("zfb", evt.getChannel()) ? "支付宝" : "微信")
                    .append("支付").append(isSuccess ? "成功" : "失败").toString());

            // Course purchases also record a separate success or failure task.
            if (courseMode) {
                if (isSuccess)
                    SensorsTracker.trackTask("系列课程-收银台-支付成功");
                else
                    SensorsTracker.trackTask("系列课程-收银台-支付失败");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void pay(int payWay) {
        // Guests must log in first, and payment starts only from the login success callback. A
        // login failure does nothing.
        if (UserManager.getInstance().isGuest()) {
            AppRouter.setupSdkListener(hostActivity, new LoginCallback() {
                @Override
                public void onSuccess() {
                    startPayment(payWay, presenter.getSelectedPrice());
                }

                @Override
                public void onFailure() {

                }
            });
        } else {
            startPayment(payWay, presenter.getSelectedPrice());
        }
    }


}
