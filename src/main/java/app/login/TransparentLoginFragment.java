/*
 * Fragment routed at "/fragment/loginTransparent" that runs a third-party login picked by the
 * "login_way" argument and closes itself when a result arrives. parseArguments reads the way,
 * initView2 creates the LoginPresenter, dispatchViewCreated subscribes to LoginResult events on
 * RxBus, and onViewCreated starts the Weixin or Huawei login through the presenter. The fragment
 * closes via goBack either when the presenter calls onLoginSuccess or when any LoginResult event
 * is posted; onDestroyView disposes the subscription and the presenter's Weixin resources.
 */
package app.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.User;

import app.rxbus.RxBus;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.FragmentLoginTransparentBinding;

import io.reactivex.disposables.Disposable;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/fragment/loginTransparent")
public class TransparentLoginFragment extends BaseBindingFragment<FragmentLoginTransparentBinding> implements LoginView {

    private LoginPresenter presenter;
    private String loginWay;
    /**
     * RxBus subscription for LoginResult events; disposed before each re-register and when the
     * view is destroyed.
     */
    private Disposable subscription;

    @Override
    public void parseArguments(@NonNull Bundle bundle) {
        super.parseArguments(bundle);
        // Defaults to an empty string so the switch in onViewCreated never sees null and matches
        // no case.
        loginWay = bundle.getString("login_way", "");
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        presenter = new LoginPresenter(this);
    }

    @Override
    public void dispatchViewCreated(Bundle savedInstanceState) {
        super.dispatchViewCreated(savedInstanceState);
        // Drops any earlier subscription first so a recreated view does not receive each event
        // twice.
        releaseSubscription();
        // Any LoginResult, success or failure, closes the fragment.
        subscription = RxBus.getDefault().register(LoginResult.class, this::onLoginEvent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_login_transparent;
    }

    @Override
    public String initPageName() {
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the presenter can complete a login started from this fragment.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            // The Weixin cleanup runs only while a subscription exists, before it is released.
            presenter.disposeWeixin();
        }
        releaseSubscription();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty or unknown way starts nothing and leaves the fragment open.
        switch (loginWay) {
            case "wx":
                presenter.startWeixinAuth();
                // When loginWeixin returns false, a LoginResult(-101) is posted; this fragment's
                // own subscription receives it and closes the fragment.
                if (!presenter.loginWeixin()) {
                    RxBus.getDefault().post(new LoginResult(-101));
                }
                break;
            case "huawei":
                presenter.startHuaweiLogin(hostActivity);
                break;
        }
    }

    @Override
    public String getAccount() {
        // The account, image code and phone code getters return null: this fragment has no input
        // fields.
        return null;
    }

    @Override
    public String getImageCode() {
        return null;
    }

    @Override
    public String getPhoneCode() {
        return null;
    }

    @Override
    public void onLoginSuccess(User userinfo) {
        goBack();
    }

    @Override
    public void setSendCodeEnabled(boolean enable) {

    }

    @Override
    public void setSendCodeText(String text) {

    }

    @Override
    public void showImageCode(Bitmap bitmap) {

    }

    @Override
    public void showLoginButtons() {

    }

    private void onLoginEvent(LoginResult loginResult) {
        // The result's contents are ignored; any event just closes the fragment.
        goBack();
    }

    private void releaseSubscription() {
        // Checking isDisposed avoids disposing twice when onDestroyView and a re-register both
        // run.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
