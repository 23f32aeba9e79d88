/*
 * Entry login screen offering third-party login, a route to phone-number login and a back button,
 * acting as the LoginView of a LoginPresenter. It has no phone or code fields, so the form-related
 * LoginView methods are stubs returning null or doing nothing; none of its click paths reach
 * sendSmsCode or login, the presenter methods that read them. The WeChat reply listener is
 * registered on the click itself, just before the request is sent.
 */
package app.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.videoedit.common.data.setting.User;
import com.dordavia.R;

import app.permission.model.AppRouter;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.FragmentLoginGuideBinding;
import app.util3.SensorsTracker;
import app.util3.UserManager;

@Route(path = "/fragment/loginguide")
public class LoginGuideFragment extends BaseBindingFragment<FragmentLoginGuideBinding> implements LoginView {

    /**
     * Created in initView2; onActivityResult, onDestroyView and the click handler all assume it is
     * already set.
     */
    public LoginPresenter presenter;

    @Override
    public int getContentLayoutId() {
        return com.solnero.videoedit.R.layout.fragment_login_guide;
    }

    @Override
    public String initPageName() {
        return "登录";
    }

    @Override
    public String getPhoneCode() {
        return null;
    }

    @Override
    public void showLoginButtons() {

    }

    @Override
    public String getImageCode() {
        return null;
    }

    @Override
    public void showImageCode(Bitmap bitmap) {

    }

    @Override
    public void setSendCodeEnabled(boolean enabled) {

    }

    @Override
    public void setSendCodeText(String format) {

    }

    @Override
    public String getAccount() {
        return null;
    }

    /**
     * The screen closes for any user; unlike LoginFragment, no activity result is set here.
     */
    @Override
    public void onLoginSuccess(User user) {
        if (user != null) {
            String accounttype = user.getAccounttype();
            switch (accounttype) {
                case "1":
                    break;
                case "3":
                    break;
            }
        }
        goBack();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        presenter = new LoginPresenter(this);
        binding.setClick(this);
        SensorsTracker.trackTask("登录页访问");
        User user = UserManager.getInstance().getUser();
        // thirdLayout is hidden only when isYouke and isVip both hold; firstLayout is hidden for
        // every user.
        if (user.isYouke() && user.isVip()) {
            binding.thirdLayout.setVisibility(View.GONE);
        } else {
            binding.thirdLayout.setVisibility(View.VISIBLE);
        }
        binding.firstLayout.setVisibility(View.GONE);
    }

    @Override
    public void dispatchViewCreated(Bundle savedInstanceState) {
        super.dispatchViewCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown and the SendAuth.Resp subscription registered by the weixin_login
        // click.
        presenter.disposeWeixin();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case com.solnero.videoedit.R.id.huawei_login:
                presenter.startHuaweiLogin(hostActivity);
                break;
            case com.solnero.videoedit.R.id.phone_number_login:
                SensorsTracker.trackTask("登陆页-手机号登录点击");
                AppRouter.openLoginOneKeyActivity(hostActivity, false);
                break;
            case com.solnero.videoedit.R.id.weixin_login:
                SensorsTracker.trackTask("登陆页-微信登录点击");
                // Registering first, and disposing any earlier registration, means a SendAuth.Resp
                // arriving on RxBus after the request finds exactly one handler, even after
                // repeated clicks.
                presenter.startWeixinAuth();
                presenter.loginWeixin();
                break;
            case R.id.btn_back:
                goBack();
                break;
            default:
                break;
        }
    }
}
