/*
 * Runs carrier one-tap phone login through the PhoneNumberAuthHelper SDK and reports the result to
 * a LoginCallback. After init stores an Activity context, a main-thread Handler and a
 * TokenListener, startLogin asks the SDK to check the environment and shows a loading dialog. The
 * SDK answers through TokenListener, whose result code picks the next step: build the custom auth
 * page and request a token, fetch the account and bind the token when the account has no valid
 * bound number, or fall back to the other login screen. Success and failure paths close the auth
 * page, clear the callback after invoking it, and share the loginInProgress flag.
 */
package app.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.solnero.sensors.bean.HdLoginResult;
import com.solnero.sensors.bean.HdLoginType;
import com.solnero.sensors.bean.SensorsUserProfile;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.OneKeyBindResult;
import com.solnero.videoedit.common.data.setting.NetDataUser;
import com.solnero.videoedit.common.data.setting.User;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.telrolin.frame.exception.AppException;

import app.ui.kit.ToastUtils;
import app.net.callback.ApiObserver;
import app.net.ApiClient;
import app.permission.model.AppRouter;
import app.rxbus.RxSchedulers;
import app.util3.AppContext;
import app.util3.ChatLauncher;
import app.util3.DeviceUtils;
import app.util3.SensorsTracker;
import app.util3.UserManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Publisher;

/**
 * One process-wide instance from obtain(); the nested SDK listeners read and write its private
 * fields directly through their manager reference, so all state here is shared by every login
 * attempt.
 */
public class OneKeyLoginManager {
    public static final String TAG = "OneKeyLoginManager";

    /**
     * Set by init; showLoading draws a dialog only when this is an Activity that is not finishing,
     * and route calls from auth-page clicks use it.
     */
    private Context context;
    private PhoneNumberAuthHelper authHelper;
    /**
     * onLoginSuccess and trackLoginFailure null this after invoking it, so a later result cannot
     * call the same callback again.
     */
    private LoginCallback callback;
    /**
     * Main-looper handler created in init; toasts and callback calls are posted through it so they
     * run on the UI thread whichever thread the SDK or Rx delivers on.
     */
    private Handler handler;
    /**
     * True while the loading dialog is considered up; the start methods skip the environment check
     * while it is set, so repeated taps do not start overlapping checks.
     */
    private boolean loadingShowing;
    /**
     * Written by BindFlowMapper: the bind request when the account still needs a number, or null
     * when login already finished; BindObserver treats null as nothing left to do.
     */
    Flowable<OneKeyBindResult> bindObservable;
    private ProgressDialog loadingDialog;
    private TokenResultListener tokenListener;
    /**
     * Set when code 600024 or 600001 arrives; onTokenFailed toasts and reports a failure only
     * while it is true, then clears it.
     */
    private boolean loginInProgress = false;

    /**
     * Holder idiom: the JVM creates the instance lazily, once, on the first obtain() call.
     */
    private static class InstanceHolder {
        private static final OneKeyLoginManager instance = new OneKeyLoginManager();

        public static OneKeyLoginManager getInstance() {
            return instance;
        }
    }

    /**
     * Creates an SDK helper on the application context with a listener that only logs, sets the
     * SDK info and turns off reporter logging; init later calls getInstance again with the real
     * TokenListener and keeps that helper in authHelper.
     */
    private OneKeyLoginManager() {
        authHelper = null;
        loadingDialog = null;
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.getInstance(AppContext.getContext(), new TokenResultListener() {
            @Override
            public void onTokenFailed(String ret) {
                Log.e(TAG, "onTokenFailed: " + ret);
            }

            @Override
            public void onTokenSuccess(String ret) {
                Log.e(TAG, "onTokenSuccess: " + ret);
            }
        });
        helper.setAuthSDKInfo("AUTH_SDK_INFO_PLACEHOLDER");
        helper.getReporter().setLoggerEnable(false);
    }

    /**
     * Callers must still call init before a start method; until then authHelper is null and no
     * environment check is started.
     */
    public static OneKeyLoginManager obtain() {
        return OneKeyLoginManager.InstanceHolder.getInstance();
    }

    /**
     * 初始化一键登录
     */
    public void init(final Context context) {
        this.context = context;
        // Built from the context's main looper, so it needs a non-null context.
        this.handler = new Handler(this.context.getMainLooper());
        Log.i(TAG, "initUIAndSdk：" + context);

        // Each init builds a fresh listener, so results are routed with the most recently passed
        // context.
        initAuthHelper(context);
    }

    private void initAuthHelper(final Context context) {
        // The listener captures this context for click routing and fallback screens.
        tokenListener = new TokenListener(this, context);
        authHelper = PhoneNumberAuthHelper.getInstance(context, tokenListener);
    }

    public void startLogin() {
        // Only starts the check; the answer arrives asynchronously in TokenListener.onTokenSuccess
        // or onTokenFailed.
        if (!loadingShowing && authHelper != null) {
            authHelper.checkEnvAvailable(2);
        }
        // Called even when the check was skipped; showLoading itself returns early without a live
        // Activity.
        showLoading("加载中...");
    }

    public void startLoginWithCallback(final LoginCallback callback) {
        // Stored before the check so any result path, including the fallback screen, can reach it.
        this.callback = callback;
        if (!loadingShowing && authHelper != null) {
            authHelper.checkEnvAvailable(2);
        }
        showLoading("加载中...");
    }

    /**
     * Common teardown for every exit path: hides loading, quits the SDK page and detaches
     * listeners and custom configs, so the next buildAuthPageConfig starts from nothing.
     */
    private void releaseAuthPage() {
        if (authHelper != null) {
            hideLoading();
            authHelper.quitLoginPage();
            authHelper.setAuthListener(null);
            authHelper.setUIClickListener(null);
            authHelper.removeAuthRegisterViewConfig();
            authHelper.removeAuthRegisterXmlConfig();
        }
    }

    private void onLoginSuccess(User userinfo, HdLoginType loginType) {
        // Posted to the main thread and then cleared, so the callback fires once for this login.
        handler.post(() -> {
            if (callback != null) {
                callback.onSuccess();
                callback = null;
            }
        });
        // The user is stored with the one-key login type before the page is closed and the toast
        // shown.
        UserManager.getInstance().setUserWithLoginType(userinfo, loginType);
        releaseAuthPage();
        postToast("登录成功");
    }

    /**
     * 配置授权页界面
     */
    private void buildAuthPageConfig(Context context) {
        if (authHelper == null) {
            return;
        }
        // Clears configs left from an earlier attempt so repeated logins do not stack duplicate
        // custom layouts.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        // Android 8.0 (API 26) gets SCREEN_ORIENTATION_BEHIND; every other version is locked to
        // sensor portrait.
        int orientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // One listener serves all four custom buttons by view id: back only closes the page; wx
        // and huawei open the transparent login route with that way and then close; phone closes
        // first, then opens the one-key phone route.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.iv_back:
                    releaseAuthPage();
                    break;
                case R.id.iv_wx:
                    AppRouter.openLoginTransparent(context, "wx");
                    releaseAuthPage();
                    break;
                case R.id.iv_huawei:
                    AppRouter.openLoginTransparent(context, "huawei");
                    releaseAuthPage();
                    break;
                case R.id.iv_phone:
                    releaseAuthPage();
                    AppRouter.openLoginOneKey(context, true);
                    break;
                default:
                    break;
            }
            // Click tracking runs after handling, for any id including unmatched ones.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        //自定义视图的id区分调用对象
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.one_key_login, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        View back = view.findViewById(R.id.iv_back);
                        View wx = view.findViewById(R.id.iv_wx);
                        View phone = view.findViewById(R.id.iv_phone);
                        View huawei = view.findViewById(R.id.iv_huawei);
                        // With a current user, the wx button is hidden only for an account that is
                        // both isYouke and isVip, and huawei is always hidden; with no user both
                        // keep the layout's own visibility.
                        User user = UserManager.getInstance().getUser();
                        if (user != null) {
                            if (user.isYouke() && user.isVip()) {
                                wx.setVisibility(View.GONE);
                            } else {
                                wx.setVisibility(View.VISIBLE);
                            }
                            huawei.setVisibility(View.GONE);
                        }

                        back.setOnClickListener(listener);
                        wx.setOnClickListener(listener);
                        huawei.setOnClickListener(listener);
                        phone.setOnClickListener(listener);
                    }
                })
                .build());

        // The Y offsets 146, 206 and 262 stack the number, login button and switch-account text
        // from top to bottom; the two app privacy links come from WebUrls.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《隐私协议》", app.util3.WebUrls.getPrivacyUrl())
                .setAppPrivacyTwo("《用户协议》", app.util3.WebUrls.getServiceUrl())
                .setAppPrivacyColor(Color.parseColor("#FF999999"), Color.parseColor("#FF5A51FF"))
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(false)
                .setCheckboxHidden(true)
                .setCheckedImgPath("ic_check_onekey")
                .setCheckBoxWidth(16)
                .setCheckBoxHeight(16)
                .setPrivacyState(false)
                .setPrivacyBefore("登录即表示您已阅读并同意")
                .setLightColor(true)
                .setWebNavColor(0xffffffff)
                .setWebNavTextColor(0xff000000)
                .setStatusBarColor(0xffffffff)
                .setWebNavReturnImgPath("icon_48_close_light")
                .setWebNavTextSize(20)
                .setNumberSize(20)
                .setNumFieldOffsetY(146)
                .setLogBtnBackgroundPath("btn_one_key_login")
                .setNumberColor(Color.parseColor("#FF333333"))
                .setLogBtnOffsetY(206)
                .setLogBtnMarginLeftAndRight(40)
                .setSwitchOffsetY(262)
                .setSwitchAccText("绑定手机号登录可同步VIP特权")
                .setSwitchAccTextSize(12)
                .setSwitchAccTextColor(Color.parseColor("#FF999999"))
                .setLogBtnText("本机号码一键登录")
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(orientation)
                .create());
    }

    /**
     * 在主线程弹出toast
     */
    private void postToast(String message) {
        // Before init (no handler) or with a null message the toast is dropped silently.
        if (handler == null || message == null) {
            return;
        }
        handler.post(() -> ToastUtils.showToastNoImage(message, Toast.LENGTH_SHORT));
    }

    /**
     * 隐藏加载框
     */
    private void hideLoading() {
        // The flag is cleared even when no dialog was ever created, so a later start method can
        // check again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingShowing = false;
    }

    /**
     * 显示加载框
     */
    private void showLoading(String msg) {
        // A dialog needs an Activity: with a null or non-Activity context, or a finishing
        // Activity, nothing is shown and loadingShowing keeps its old value.
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        // Set before the try, so it stays true even when show() throws, until hideLoading runs.
        loadingShowing = true;
        try {
            // The dialog is reused only while it belongs to the same Activity; an init with
            // another Activity causes a new one.
            if (loadingDialog == null || loadingDialog.getOwnerActivity() != context) {
                loadingDialog = new ProgressDialog(context);
                loadingDialog.setOwnerActivity((Activity) context);
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            }
            loadingDialog.setMessage(msg);
            loadingDialog.setCancelable(true);
            loadingDialog.show();
            final Window window = loadingDialog.getWindow();
            WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
            // The 800-pixel width is applied after show() on the dialog's window.
            p.width = 800; // 宽度设置为800

            window.setAttributes(p); // 设置生效
        } catch (Exception e) {
            // Any failure is only logged; the login flow carries on without a dialog.
            Log.e(TAG, "showLoadingDialog " + e.getMessage());
        }
    }

    /**
     * Receives every SDK result for the manager; holding the manager and context explicitly lets
     * it and its nested Rx helpers stay static classes.
     */
    static class TokenListener implements TokenResultListener {

        private final OneKeyLoginManager manager;
        private final Context context;

        public TokenListener(OneKeyLoginManager manager, Context context) {
            this.manager = manager;
            this.context = context;
        }

        @Override
        public void onTokenFailed(String ret) {
            Log.e(TAG, "onTokenFailed：" + ret);
            // The SDK passes JSON; only the code and token fields of TokenRet are read.
            TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);
            // The page is closed on every failure before the code is examined.
            manager.releaseAuthPage();
            // A 60-prefixed failure counts as a login failure (toast and report) only after 600024
            // or 600001 set loginInProgress; earlier ones go straight to the fallback.
            if (tokenRet.getCode().startsWith("60") && manager.loginInProgress) {
                manager.postToast("一键登录失败");
                manager.trackLoginFailure(ret);
            }
            manager.loginInProgress = false;
            if (tokenRet.getCode().startsWith("60")) {
                // Hands the current callback to the other login screen so that screen can report
                // the final outcome.
                AppRouter.showWithListener(context, manager.callback);
            }
        }

        @Override
        public void onTokenSuccess(String ret) {
            // Loading is hidden for every success code before dispatching.
            manager.hideLoading();
            TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);
            Log.i(TAG, "onTokenSuccess：" + tokenRet.getCode());
            // Codes other than the four below are ignored.
            switch (tokenRet.getCode()) {

                // Builds the custom page and requests the login token; the token answer arrives
                // later as another onTokenSuccess.
                case "600024":
                    manager.loginInProgress = true;
                    manager.buildAuthPageConfig(context);
                    if (manager.authHelper != null) {
                        manager.authHelper.getLoginToken(manager.context, 50000);
                    }
                    break;
                case "600000":
                    // Fetches the account, decides in BindFlowMapper whether a bind is needed, and
                    // delivers the bind result to BindObserver on the main thread.
                    UserManager.fetchNetUser()
                            .flatMap(new BindFlowMapper(this, tokenRet))
                            .compose(RxSchedulers.ioToMainScheduler())
                            .subscribe(new BindObserver(this));
                    break;
                // Clears the flag, closes the page and sends the user to the other login screen
                // with the current callback.
                case "600013":
                    manager.loginInProgress = false;
                    manager.releaseAuthPage();
                    AppRouter.showWithListener(context, manager.callback);
                    break;
                case "600001":
                    manager.loginInProgress = true;
                    // The callback is handed to LoginManager while the flag marks login as under
                    // way.
                    LoginManager.getInstance().setListener(manager.callback);
                    break;
            }
        }

        static class BindFlowMapper implements io.reactivex.functions.Function<NetDataUser, Publisher<OneKeyBindResult>> {
            private final TokenListener listener;
            private final TokenRet tokenRet;

            public BindFlowMapper(TokenListener listener, TokenRet tokenRet) {
                this.listener = listener;
                this.tokenRet = tokenRet;
            }

            @Override
            public Publisher<OneKeyBindResult> apply(NetDataUser netDataUser) throws Exception {
                String phone = netDataUser.getUserinfo().getBindmobile();
                // The fetched user is stored before deciding, whichever branch follows.
                UserManager.getInstance().setUser(netDataUser.getUserinfo());
                // A missing, empty or invalid bound number needs binding: oneKeyBind sends the
                // account's usertoken and the SDK token; a valid number finishes login at once.
                if (phone == null || phone.isEmpty() || !ChatLauncher.isPhoneNumber(phone)) {
                    listener.manager.bindObservable = ApiClient.getMainApi().oneKeyBind(netDataUser.getUserinfo().getUsertoken(), tokenRet.getToken());
                } else {
                    // Null marks login as already complete for BindObserver.
                    listener.manager.bindObservable = null;
                    listener.manager.onLoginSuccess(netDataUser.getUserinfo(), HdLoginType.OneKeyLogin);
                }
                return listener.manager.bindObservable;
            }
        }

        /**
         * Handles the bind response; each handler first returns if bindObservable is null.
         */
        static class BindObserver extends ApiObserver<OneKeyBindResult> {
            private final TokenListener listener;

            public BindObserver(TokenListener listener) {
                this.listener = listener;
            }

            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(OneKeyBindResult result) throws Exception {
                super.onSuccess(result);
                if (listener.manager.bindObservable == null) {
                    return;
                }
                // After binding, the account is fetched again so the stored user reflects the
                // bound number; success goes to UserConsumer, errors to ErrorConsumer.
                UserManager.fetchNetUser()
                        .map(new UserInfoMapper(this))
                        .compose(RxSchedulers.ioToMainScheduler())
                        .subscribe(new UserConsumer(this), new ErrorConsumer(this));
            }

            @Override
            public void onEnd(int code, String message) {
                super.onEnd(code, message);
                // The auth page is closed in onEnd as well as on the other paths.
                listener.manager.releaseAuthPage();
            }

            @Override
            public void onFail(AppException apiError) {
                // Bind failure: toast, close the page, clear the flag, report the failure, then
                // open the fallback screen with the callback.
                super.onFail(apiError);
                if (listener.manager.bindObservable == null) {
                    return;
                }
                Log.e(TAG, "oneKeyLogin onFail " + apiError.getMessage());
                listener.manager.postToast("一键登录失败");
                listener.manager.releaseAuthPage();
                listener.manager.loginInProgress = false;
                listener.manager.trackLoginFailure(apiError.getMessage());
                AppRouter.showWithListener(listener.context, listener.manager.callback);
            }

            static class UserInfoMapper implements io.reactivex.functions.Function<NetDataUser, User> {
                private final BindObserver observer;

                public UserInfoMapper(BindObserver observer) {
                    this.observer = observer;
                }

                @Override
                public User apply(NetDataUser netDataUser) throws Exception {
                    // Only the user object is passed on to UserConsumer.
                    return netDataUser.getUserinfo();
                }
            }

            static class UserConsumer implements Consumer<User> {
                private final BindObserver observer;

                public UserConsumer(BindObserver observer) {
                    this.observer = observer;
                }

                @Override
                public void accept(User remoteUser) throws Exception {
                    // Completes login with the refetched user, which stores it and fires the
                    // success callback.
                    observer.listener.manager.onLoginSuccess(remoteUser, HdLoginType.OneKeyLogin);
                }
            }

            /**
             * A failed refetch is logged and reported as a login failure; the login is not recorded.
             */
            static class ErrorConsumer implements Consumer<Throwable> {
                private final BindObserver observer;

                public ErrorConsumer(BindObserver observer) {
                    this.observer = observer;
                }

                @Override
                public void accept(Throwable throwable) throws Exception {
                    Log.e(TAG, "getRemoteUser fail");
                    OneKeyLoginManager manager = observer.listener.manager;
                    manager.postToast("一键登录失败");
                    manager.loginInProgress = false;
                    // No fallback screen here, unlike onFail.
                    manager.trackLoginFailure(throwable.getMessage());
                }
            }
        }
    }

    /**
     * Posts onFailure to the callback and clears it, then sends a failed OneKeyLogin login event
     * with an empty profile, the error text and the push registration id.
     */
    private void trackLoginFailure(String error) {
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure();
                        callback = null;
                    }
                }
            });
            SensorsTracker.trackLogin(new SensorsUserProfile(), HdLoginType.OneKeyLogin, "", error, HdLoginResult.Fail, null, JPushInterface.getRegistrationID(AppContext.getContext()));
        } catch (Exception ex) {
            Log.e(TAG, "trackLogin error!!" + ex);
        }
    }
}
