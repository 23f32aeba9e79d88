/*
 * Drives phone, WeChat and channel-service login for any LoginView through AppApiService.
 * sendSmsCode validates the phone, requests a code and runs a 60-second resend countdown; server
 * codes 28001 or 28002 flip quickLogin to false, after which an image code is also required and
 * fetched by loadImageCode. login either binds the stored user's account or does a plain login,
 * and WeChat replies come in through RxBus to startWeixinAuth and WeixinLoginMapper. Results of
 * login() and WeChat login end in a LoginObserver, which saves the user, tells the view, and fires
 * and clears the LoginManager callback.
 */
package app.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.solnero.sensors.bean.HdLoginResult;
import com.solnero.sensors.bean.HdLoginType;
import com.solnero.sensors.bean.SensorsUserProfile;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.NetData;
import com.solnero.videoedit.common.data.setting.NetDataUser;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.utils.ErrorCodeUtils;
import com.telrolin.frame.exception.AppException;
import com.telrolin.frame.exception.ServerException;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import app.channel.ChannelManager;
import app.net.AppApiService;
import app.net.ApiClient;
import app.net.callback.ApiObserver;
import app.rxbus.RxBus;
import app.rxbus.RxSchedulers;
import app.ui.kit.ResourceHelper;
import app.ui.kit.ToastUtils;
import app.util3.ChatLauncher;
import app.util3.DeviceUtils;
import app.util3.PhoneValidator;
import app.util3.SensorsTracker;
import app.util3.UserManager;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LoginPresenter {
    public final LoginView view;
    public final AppApiService model;
    /**
     * True means SMS-only mode; once false, validateInput, sendSmsCode and login all switch to
     * requests that also carry the image code, and nothing here sets it back to true.
     */
    public boolean quickLogin = true;

    public Disposable countdownDisposable;
    public Disposable weixinDisposable;

    public final int COUNTDOWN_SECONDS = 60;

    public LoginPresenter(LoginView view) {
        this.view = view;
        model = ApiClient.getMainApi();
    }

    /**
     * The phone is checked with PhoneValidator; only when quickLogin is false is an image code of
     * exactly 4 characters also required. Each failure shows a warning toast and returns false.
     */
    private boolean validateInput() {
        String account = view.getAccount();
        if (!PhoneValidator.isValidPhoneNumber(account)) {
            ToastUtils.showWarningToast(R.string.tip_input_phone);
            return false;
        }
        if (!quickLogin) {
            String imageCode = view.getImageCode();
            if (TextUtils.isEmpty(imageCode) || imageCode.length() != 4) {
                ToastUtils.showWarningToast(R.string.tip_error_image_code);
                return false;
            }
        }
        return true;
    }

    private void startCountdown() {
        // Cancels any running timer so two countdowns never write the button text at once.
        disposeCountdown();
        // interval(0, 1s) emits 0, 1, 2, … starting immediately; take(61) and 60 - n turn that
        // into 60, 59, …, 0, so 61 values are shown over about 60 seconds before onComplete.
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNTDOWN_SECONDS + 1)
                .map(aLong -> COUNTDOWN_SECONDS - aLong)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(subscription -> view.setSendCodeEnabled(false))
                .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<Long>() {
                    @Override
                    public void onNext(Long second) {
                        view.setSendCodeText(String.format(ResourceHelper.getString(R.string.tip_left_time), second));
                    }

                    @Override
                    public void onComplete() {
                        view.setSendCodeEnabled(true);
                        view.setSendCodeText(ResourceHelper.getString(R.string.v121_retry_get_msncode));
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    private void disposeCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @SuppressLint("CheckResult")
    public void sendSmsCode() {
        if (!validateInput()) {
            return;
        }
        Flowable<NetData> observable;
        // In quickLogin mode only the phone goes to sendSmsVerify; otherwise verifySms also sends
        // the image code.
        if (quickLogin) {
            observable = model.sendSmsVerify(view.getAccount(), "quicklogin");
        } else {
            observable = model.verifySms(view.getAccount(), view.getImageCode(), "quicklogin");
        }
        observable.compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ApiObserver<NetData>() {
                    @Override
                    public void onBegin() {
                        super.onBegin();
                        view.showLoading();
                    }

                    @Override
                    public void onEnd(int errorCode, String errorMessage) {
                        super.onEnd(errorCode, errorMessage);
                        view.hideLoading();
                        // 10000 is treated as success here and in LoginObserver; only then does
                        // the countdown start.
                        if (errorCode == 10000) {
                            ToastUtils.showToast(ResourceHelper.getString(R.string.tip_send_message_success));
                            startCountdown();
                        } else {
                            String message = ErrorCodeUtils.getErrorMessage(errorCode, errorMessage);
                            if (TextUtils.isEmpty(message)) {
                                message = ResourceHelper.getString(R.string.tip_send_message_fail);
                            }
                            ToastUtils.showWarningToast(message);

                            // On either code the presenter switches to image-code mode: the view
                            // reveals the image field, any countdown stops, and a fresh captcha is
                            // requested, so the next send goes through verifySms.
                            if (errorCode == 28001 || errorCode == 28002) {
                                quickLogin = false;
                                view.showLoginButtons();
                                disposeCountdown();
                                loadImageCode();
                            }
                        }
                    }
                });
    }

    public boolean loginWeixin() {
        // Returns false without touching the SDK when WeChat is not installed; true means only
        // that the request was sent, and the reply is handled by the RxBus listener from
        // startWeixinAuth, which must already be registered.
        if (!ChatLauncher.isWechatInstalled()) {
            ToastUtils.showWarningToast("没有安装微信");
            return false;
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(view.getHostActivity(), "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxapi.sendReq(req);
        return true;
    }

    public void disposeWeixin() {
        disposeCountdown();
        if (weixinDisposable != null && !weixinDisposable.isDisposed()) {
            weixinDisposable.dispose();
        }
    }

    @SuppressLint("CheckResult")
    public void loadImageCode() {
        // The second comma-separated piece of the reply message is base64-decoded into the bitmap,
        // e.g. "head,QUJD" decodes "QUJD". A failed reply or a missing comma raises an error that
        // the second lambda shows as a toast.
        model.getImageVerify("80", "45", "4", "15")
                .map(netData -> {
                    if (!netData.isSuccess()) {
                        throw new ServerException(netData.getMessage(), netData.getCode());
                    }
                    byte[] bytes = Base64.decode(netData.getMessage().split(",")[1], Base64.DEFAULT);
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                })
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(bitmap -> {
                    view.showImageCode(bitmap);
                }, error -> {
                    ToastUtils.showToastNoImage(error.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    public void login() {
        if (!validateInput()) {
            return;
        }
        String code = view.getPhoneCode();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showWarningToast(R.string.tip_input_message_code);
            return;
        }
        // Created before the chain so the flatMap branches below can set its success toast before
        // any result arrives.
        LoginObserver observer = new LoginObserver(HdLoginType.Mobilephone);
        UserManager.fetchUser()
                .flatMap(user -> {
                    // Branch order matters: isYoukeLogin is checked before isHwLogin, and only a
                    // user matching neither gets a plain login.
                    if (user.isYoukeLogin()) {
                        if (user.isVip()) {
                            observer.setSuccessToast("绑定成功，请您放心使用清爽\n视频编辑的会员权益");
                        }
                        // After the bind, the device login produces the NetDataUser that the
                        // observer stores; a failed bind throws instead, and loginByDevice is
                        // never called.
                        return model.bindVirtualAccount(user.getUsertoken(), view.getAccount(),
                                code, view.getImageCode(), 0)
                                .flatMap(data -> {
                                    if (!data.isSuccess()) {
                                        throw new AppException(data.getMessage(), data.getCode());
                                    }
                                    return model.loginByDevice(1, DeviceUtils.getAndroidIdUuid(), "andriod");
                                });
                    }
                    if (user.isHwLogin()) {
                        if (user.isVip()) {
                            observer.setSuccessToast("绑定成功，请您放心使用清爽\n视频编辑的会员权益");
                        }
                        // The bind reply itself is discarded; on success a synthetic reply with
                        // code 10000 that wraps the already stored user is emitted instead.
                        NetDataUser netDataUser = new NetDataUser();
                        netDataUser.setCode(10000);
                        netDataUser.setUserinfo(user);
                        return (quickLogin
                                ? model.bindAccount(user.getUsername(), user.getUsertoken(), view.getAccount(), code)
                                : model.bindAccountWithCode(user.getUsername(), user.getUsertoken(), view.getAccount(), view.getImageCode(), code)
                        ).map(data -> {
                            if (!data.isSuccess()) {
                                throw new AppException(data.getMessage(), data.getCode());
                            }
                            return netDataUser;
                        });
                    }
                    return quickLogin
                            ? model.quickLogin(view.getAccount(), code, 1)
                            : model.loginByQuickCode(view.getAccount(), view.getImageCode(), code, 1);
                }).compose(RxSchedulers.schedulersTransformer())
                .subscribe(observer);
    }

    public void startWeixinAuth() {
        // Disposing the previous registration keeps a single handler, so one SendAuth.Resp starts
        // only one login request.
        if (weixinDisposable != null && !weixinDisposable.isDisposed()) {
            weixinDisposable.dispose();
        }
        // Each SendAuth.Resp starts a WeChat login with its auth code, passes the reply through
        // WeixinLoginMapper, and reports to a Weixin-typed LoginObserver.
        weixinDisposable = RxBus.getDefault().register(SendAuth.Resp.class, resp -> {
            model.loginByWechat(resp.code, "0", 1)
                    .flatMap(new WeixinLoginMapper(this))
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new LoginObserver(HdLoginType.Weixin));
        });
    }

    public void startHuaweiLogin(Activity activity) {
        ChannelManager.getChannelService().huaweiLogin(activity);
    }

    /**
     * Two independent steps: a 6005 request carrying key_login_success=true reports the stored
     * user as logged in, and then every result, even one with null data, also goes to the channel
     * service with a HuaweiId-typed observer.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && requestCode == 6005) {
            boolean loginSuccess = data.getBooleanExtra("key_login_success", false);
            if (loginSuccess) {
                view.onLoginSuccess(UserManager.getInstance().getUser());
            }
        }
        ChannelManager.getChannelService().handleResult(requestCode, resultCode, data, new LoginObserver(HdLoginType.HuaweiId));
    }

    public void onOneKeyLogin() {
    }

    /**
     * loginType only labels failure tracking, and successToast, when set, replaces the default
     * success text.
     */
    public class LoginObserver extends ApiObserver<NetDataUser> {

        public String successToast;
        public HdLoginType loginType;

        public LoginObserver(String successToast) {
            this.successToast = successToast;
        }

        public LoginObserver(HdLoginType loginType) {
            this.loginType = loginType;
        }

        public void setSuccessToast(String successToast) {
            this.successToast = successToast;
        }

        @Override
        public void onBegin() {
            super.onBegin();
            view.showLoading();
        }

        @Override
        public void onEnd(int errorCode, String errorMessage) {
            super.onEnd(errorCode, errorMessage);
            view.hideLoading();
            if (errorCode == 10000) {
                if (TextUtils.isEmpty(successToast)) {
                    ToastUtils.showToastNoImage(ResourceHelper.getString(R.string.login_success));
                } else {
                    ToastUtils.showToastNoImage(successToast);
                }
            } else {
                String message = ErrorCodeUtils.getErrorMessage(errorCode, errorMessage);
                if (TextUtils.isEmpty(message)) {
                    message = errorMessage;
                }
                ToastUtils.showWarningToast(message);
                // Wrapped so an exception from tracking, including one raised while reading the
                // host activity, cannot break failure handling after the toast.
                try {
                    SensorsTracker.trackLogin(new SensorsUserProfile(), loginType,
                            "", message, HdLoginResult.Fail, null, JPushInterface.getRegistrationID(view.getHostActivity().getApplicationContext()));
                } catch (Exception e) {
                    Log.e("LoginPresenter", "trackLogin error!!" + e);
                }
            }
        }

        @Override
        public void onFail(AppException e) {
            // Clears the pending LoginManager callback without invoking it.
            super.onFail(e);
            LoginManager.getInstance().clearListener();
        }

        private String extractUsername(User user)  {
            return user.getUsername();
        }

        @Override
        public void onSuccess(NetDataUser data) {
            User user = data.getUserinfo();
            // A null userinfo is replaced by an empty User, so setUser and onLoginSuccess never
            // receive null.
            if (user == null) {
                user = new User();
            }
            UserManager.getInstance().setUser(user);
            view.onLoginSuccess(user);
            MobclickAgent.onEvent(view.getHostActivity(), "AB0001");
            // The callback gets onSuccess or onFailure according to data.isSuccess(), and is
            // cleared afterwards so a later login cannot fire it again.
            LoginCallback listener = LoginManager.getInstance().getListener();
            if (listener != null) {
                if (data.isSuccess()) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
            LoginManager.getInstance().clearListener();
        }
    }
}
