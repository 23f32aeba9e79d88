/*
 * Drives a purchase from the chosen payment type to the payment SDK. payByType routes to
 * payByAlipay or payByWechat, and both create the order through submitPayWithCallback and
 * payWithLoginCheck. payWithLoginCheck logs in by device id when needed, then submitPay chains the
 * server time, pay-package and post-pay API calls into a PayResultBean. For WeChat the result
 * fills a PayReq that is sent through the WeChat SDK. For Alipay the gateway string goes to
 * PayTask, and its status becomes a PayEvent on RxBus.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.pay.PayPackBean;
import com.solnero.videoedit.common.data.pay.PayPackParam;
import com.solnero.videoedit.common.data.pay.PayResultBean;
import com.solnero.videoedit.common.data.pay.PostPayBean;
import com.solnero.videoedit.pay.PayException;
import com.solnero.videoedit.utils.ErrorCodeUtils;
import com.telrolin.frame.exception.AppException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.callback.PageCallback;
import app.net.ApiClient;
import app.net.ServerTime;
import app.net.callback.LoadingCallback;
import app.net.callback.ToastCallback;
import app.rxbus.RxBus;
import app.rxbus.RxSchedulers;
import app.ui.kit.ResourceHelper;
import app.ui.kit.ToastUtils;
import app.util3.ChatLauncher;
import app.util3.DeviceUtils;
import app.util3.UserManager;

import solnero.event.model.EventPropertyStore;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class PayUtils {

    /**
     * PayWayPopup stores these values in payType and payByType compares them; any value other than
     * PAY_TYPE_ALIPAY takes the WeChat branch.
     */
    public static final int PAY_TYPE_WECHAT = 1;
    public static final int PAY_TYPE_ALIPAY = 2;

    /**
     * Source-only marker on payByType's payType parameter; it declares no members, so it does not
     * restrict the values passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayTypeDef {

    }

    /**
     * Delegates straight to payWithAlipaySdk; payByAlipay calls it once the server has created the
     * order.
     */
    public static void launchAlipaySdk(PayResultBean payResultBean,
                                       PageCallback pageCallback) {
        payWithAlipaySdk(payResultBean, pageCallback);


    }

    /**
     * When no user is logged in, this first logs in by Android id. On success the returned user is
     * stored in UserManager before submitPay runs; otherwise the stream errors with AppException
     * code 20 and no order is submitted.
     */
    public static io.reactivex.Flowable<PayResultBean> payWithLoginCheck(
            String channel, PayPackParam payPackParam) {
        if (UserManager.getInstance().getUser().isLogin()) {
            return submitPay(channel, payPackParam);
        } else {
            return ApiClient.getMainApi()
                    .loginByDevice(1, DeviceUtils.getAndroidIdUuid(),
                            "andriod")
                    .flatMap(userDataNet -> {
                        if (userDataNet.isSuccess()) {
                            UserManager.getInstance().setUser(userDataNet.getUserinfo());
                            return submitPay(channel, payPackParam);
                        } else {
                            throw new AppException
                                    (ResourceHelper.getString(R.string.v121_please_login), 20);
                        }
                    });
        }
    }

    /**
     * Runs three calls in order: fetch the server time, request the pay pack built from the
     * parameters and that time, then post the pay with the returned pack, the channel and the time
     * as the order number. A PayResultBean that is not successful becomes an AppException carrying
     * its code and a message from ErrorCodeUtils.
     */
    public static io.reactivex.Flowable<PayResultBean> submitPay(
            String channel,
            @NonNull PayPackParam payPackParam) {
        // The time is kept in a one-element array because a later lambda must read a value set by
        // an earlier one, and lambdas cannot assign captured locals. For example, server time
        // 12345 becomes order number "12345" in postPay.
        Long[] orderNo = new Long[]{0L};
        return ServerTime
                .currentTimeObservable()
                .flatMap(time -> {
                    orderNo[0] = time;
                    return ApiClient
                            .getMainApi()
                            .getPayPack(PayPackBean.create(payPackParam, time));
                }).flatMap(netWorkPayPack ->
                        ApiClient
                                .getMainApi()
                                .postPay(PostPayBean.create(netWorkPayPack.getPaypack(),
                                        channel, String.valueOf(orderNo[0])))
                ).map(payResultBean -> {
                    if (payResultBean.isSuccess()) {
                        return payResultBean;
                    } else {
                        throw new AppException(ErrorCodeUtils.getErrorMessage(
                                payResultBean.getCode(), payResultBean.getMessage()),
                                payResultBean.getCode());
                    }
                });


    }

    /**
     * Creates the order with channel "weixinpay", then builds a PayReq from the server's WeChat
     * fields and sends it through the WeChat SDK. This method posts no PayEvent for WeChat.
     */
    @SuppressLint("CheckResult")
    public static void payByWechat(PageCallback p,
                                   PayPackParam payPackParam, EventPropertyStore property) {


        submitPayWithCallback(
                "weixinpay",
                payPackParam, property)
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe(new LoadingCallback<PayResultBean>(p) {
                    @Override
                    public void onSuccess(PayResultBean payResultBean) throws Exception {
                        super.onSuccess(payResultBean);

                        // getPayappurl carries the prepay fields, and its app id is also used to
                        // create the IWXAPI instance.
                        PayResultBean.WxPayResult wxPayResult = payResultBean.getPayappurl();
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(p.getHostActivity(),
                                wxPayResult.getAppid());

                        PayReq request = new PayReq();
                        request.appId = wxPayResult.getAppid();
                        request.partnerId = wxPayResult.getPartnerid();
                        request.prepayId = wxPayResult.getPrepayid();
                        request.nonceStr = wxPayResult.getNoncestr();
                        request.timeStamp = wxPayResult.getTimestamp();
                        request.packageValue = wxPayResult.getWxPackage();
                        request.sign = wxPayResult.getSign();
                        // Puts the server order number in extData, so it goes out with the request
                        // to the WeChat SDK.
                        request.extData = payResultBean.getOrderno();
                        msgApi.sendReq(request);


                    }
                });

    }


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs inside the Rx chain rather than
     * directly on the caller.
     */
    @SuppressLint("CheckResult")
    public static void payWithAlipaySdk(PayResultBean payResultBean,
                                        PageCallback pageCallback) {
        // Captured before the stream starts, so onFail, which receives only the exception, can
        // still post a PayEvent with this order number.
        String orderNo = payResultBean.getOrderno();

        io.reactivex.Flowable.just(payResultBean)
                .map(pr -> new PayTask(pageCallback.getHostActivity())
                        .payV2(pr.getPaygateway(), true))
                .map(AliPayResult::new)
                .map(aliPayResult -> {
                    Log.e("PayUtils", "payAli: " + aliPayResult.getResult());
                    // Status "9000" yields success data carrying the order number. "6001" becomes
                    // a cancel PayException, and any other status becomes a fail PayException.
                    switch (aliPayResult.getResultStatus()) {
                        case "9000":
                            return Data.successData(payResultBean.getOrderno(),
                                    ResourceHelper.getString(R.string.v120_pay_success));
                        case "6001":
                            throw new PayException
                                    (ResourceHelper.getString(R.string.v120_pay_cancel));
                        default:
                            throw new PayException(ResourceHelper.getString(R.string.v120_pay_fail));
                    }
                })
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe(new ToastCallback<String>(pageCallback, 1) {
                       @Override
                       public void onSuccess(String orderNo) throws Exception {
                           super.onSuccess(orderNo);
                           RxBus.getDefault().post(
                                   new PayEvent(orderNo)
                                           .withChannel("zfb")
                                           .withSuccess(true));
                       }

                       @Override
                       public void onFail(AppException t) {
                           super.onFail(t);
                           RxBus.getDefault().post(
                                   new PayEvent(orderNo)
                                           .withChannel("zfb")
                                           .withSuccess(false));
                       }
                   }
                );
    }

    /**
     * Passes only the channel and parameters on, so the flow is exactly payWithLoginCheck.
     */
    public static io.reactivex.Flowable<PayResultBean> submitPayWithCallback(String channel,
                                                               PayPackParam payPackParam,
                                                               EventPropertyStore property) {

        return payWithLoginCheck(channel, payPackParam);


    }

    /**
     * Any payType other than PAY_TYPE_ALIPAY is treated as WeChat, which needs the WeChat app
     * installed. Without it, a warning toast is shown and no order is submitted.
     */
    public static void payByType(@PayTypeDef int payType, PayPackParam payPackParam,
                                 PageCallback pageCallback,
                                 EventPropertyStore property) {
        if (payType == PAY_TYPE_ALIPAY) {
            payByAlipay(pageCallback, payPackParam, property);
        } else {
            if (!ChatLauncher.isWechatInstalled()) {
                ToastUtils.showWarningToast("没有安装微信");
                return;
            }
            payByWechat(pageCallback, payPackParam, property);
        }
    }

    /**
     * Creates the order with channel "alipay", and starts the Alipay SDK only after the server
     * returns a successful PayResultBean. A failed order gets only LoadingCallback's failure
     * handling.
     */
    @SuppressLint("CheckResult")
    public static void payByAlipay(PageCallback p,
                                   PayPackParam payPackParam,
                                   EventPropertyStore property) {


        submitPayWithCallback("alipay", payPackParam, property)
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe(new LoadingCallback<PayResultBean>(p) {
                    @Override
                    public void onSuccess(PayResultBean payResultBean) throws Exception {
                        super.onSuccess(payResultBean);

                        PayUtils.launchAlipaySdk(payResultBean, p);
                    }

                    @Override
                    public void onFail(AppException t) {
                        super.onFail(t);
                    }
                });

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PayStatusDef {

    }

    /**
     * 支付宝支付结果封装类
     */
    public static class AliPayResult {
        /**
         * 操作结果
         */
        public String result;
        /**
         * 操作状态码
         */
        public String resultStatus;
        /**
         * 操作内容
         */
        public String memo;


        /**
         * Copies only the resultStatus, result and memo entries and ignores other keys; a null map
         * leaves all three null. For example, {resultStatus="6001", memo="x"} gives resultStatus
         * "6001", memo "x" and a null result.
         */
        public AliPayResult(Map<String, String> resultMap) {
            if (resultMap == null) {
                return;
            }
            for (String key : resultMap.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    this.resultStatus = resultMap.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    this.result = resultMap.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    this.memo = resultMap.get(key);
                }

            }
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }

        public String getResultStatus() {
            return resultStatus;
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
        }
    }

}
