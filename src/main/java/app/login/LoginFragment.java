/*
 * Phone-number login or account-binding screen that serves as the LoginView for a LoginPresenter
 * and hands every action to it. initView2 creates the presenter, picks which layouts show from the
 * stored user and the bindHw and show_one_key arguments, and wires one watcher that enables the
 * login button only when the form is complete. dispatchViewCreated starts listening for WeChat
 * auth replies and onDestroyView stops it. A successful login sets a result on the host activity
 * and leaves the screen.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.videoedit.common.data.setting.User;
import com.dordavia.R;

import app.permission.model.AppRouter;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.LoginBinding;
import app.ui.text.PhoneInputWatcher;
import app.util3.AppContext;
import app.util3.SensorsTracker;
import app.util3.UserManager;

@Route(path = "/fragment/login")
public class LoginFragment extends BaseBindingFragment<LoginBinding> implements LoginView {
    /**
     * Created in initView2; onActivityResult, onDestroyView and dispatchViewCreated dereference
     * it, so they rely on initView2 having run first.
     */
    public LoginPresenter presenter;

    /**
     * Read in parseArguments, defaulting to false; when true, initView2 hides the third-party
     * buttons whatever the user is.
     */
    public boolean bindHw;
    public boolean showOneKey;

    private void showToast(String text) {
        Context context = AppContext.getContext();
        Toast toast = new Toast(context);
        View toastView = LayoutInflater.from(context).inflate(R.layout.view_toast_no_image, null);
        toast.setView(toastView);
        TextView tvTip = toastView.findViewById(R.id.tv_text);
        tvTip.setText(text);
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public int getContentLayoutId() {
        return com.solnero.videoedit.R.layout.fragment_login;
    }

    @Override
    public String initPageName() {
        return "登录";
    }

    /**
     * Text of phoneEdit, which the presenter uses as the SMS verification code in login().
     */
    @Override
    public String getPhoneCode() {
        return binding.phoneEdit.getText().toString();
    }

    /**
     * Called when the presenter switches to image-code mode; once the field is visible the
     * login-button watcher also requires exactly 4 characters in it.
     */
    @Override
    public void showLoginButtons() {
        binding.passwordLayout.setVisibility(View.VISIBLE);
        binding.divider.setVisibility(View.VISIBLE);
    }

    /**
     * The image code is read from passwordEdit; empty text becomes null, so the presenter's
     * isEmpty check rejects it and the bind and login calls receive null rather than "".
     */
    @Override
    public String getImageCode() {
        String text = binding.passwordEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return text;
    }

    @Override
    public void setSendCodeText(String text) {
        binding.forgotPasswordText.setText(text);
    }

    /**
     * Phone number from codeEdit with every space removed, e.g. "138 0013 8000" becomes
     * "13800138000"; both the 11-character check and PhoneValidator see this form.
     */
    @Override
    public String getAccount() {
        String text = binding.codeEdit.getText().toString();
        return text.replaceAll(" ", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.disposeWeixin();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case com.solnero.videoedit.R.id.btn_qq_login:
                presenter.onOneKeyLogin();
                break;


            case com.solnero.videoedit.R.id.btnImageVerCode:
                presenter.loadImageCode();
                break;

            case com.solnero.videoedit.R.id.verCodeText:
                presenter.sendSmsCode();
                // Runs as soon as sendSmsCode returns, even if validateInput rejected the number,
                // moving focus to the field getPhoneCode reads.
                binding.phoneEdit.requestFocus();
                break;

            case com.solnero.videoedit.R.id.btnLogin:
                presenter.login();
                break;

            case com.solnero.videoedit.R.id.btn_wx_login:
                SensorsTracker.trackTask("手机号登陆页-微信登录点击");
                presenter.loginWeixin();
                break;
            case R.id.btn_back:
                goBack();
                break;
            case com.solnero.videoedit.R.id.btn_hw_login:
                presenter.startHuaweiLogin(hostActivity);
                break;
            case com.solnero.videoedit.R.id.btn_one_key:
                AppRouter.setupSdkListener(hostActivity, null);
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void parseArguments(@NonNull Bundle arguments) {
        super.parseArguments(arguments);
        bindHw = arguments.getBoolean("bindHw", false);
        showOneKey = arguments.getBoolean("show_one_key", false);
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        presenter = new LoginPresenter(this);
        binding.setClick(this);
        SensorsTracker.trackTask("手机号登录页访问");
        User user = UserManager.getInstance().getUser();
        // A user for whom isYouke and isVip both hold keeps the phone form, has no third-party
        // buttons and is tracked as the binding page; any other user sees third-party buttons with
        // phoneLayout hidden.
        if (user.isYouke() && user.isVip()) {
            binding.thirdPartyLayout.setVisibility(View.GONE);
            SensorsTracker.trackTask("绑定页面访问量");
        } else {
            binding.thirdPartyLayout.setVisibility(View.VISIBLE);
            SensorsTracker.trackTask("登录页面访问量");
            binding.phoneLayout.setVisibility(View.GONE);
        }

        binding.agreementLayout.setVisibility(showOneKey ? View.VISIBLE : View.GONE);

        // Applied after the user-based choice, so bindHw=true also hides the buttons the else
        // branch just showed.
        if (bindHw) {
            binding.thirdPartyLayout.setVisibility(View.GONE);
        }

        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // All three must hold: the account is 11 characters after space removal, the image
                // field is hidden or holds exactly 4 characters, and phoneEdit has at least 4.
                // Example: "138 0013 8000", a hidden image field and "1234" enable the button; the
                // same with a visible 3-character image code does not.
                boolean enabled = getAccount().length() == 11 &&
                        (binding.passwordLayout.getVisibility() != View.VISIBLE || binding.passwordEdit.getText().length() == 4) &&
                        binding.phoneEdit.getText().length() >= 4;
                binding.loginButton.setEnabled(enabled);
            }
        };
        binding.codeEdit.addTextChangedListener(new PhoneInputWatcher(binding.codeEdit));
        binding.codeEdit.addTextChangedListener(textWatcher);
        binding.passwordEdit.addTextChangedListener(textWatcher);

        binding.phoneEdit.addTextChangedListener(textWatcher);
    }

    public abstract static class SimpleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }


    /**
     * Registers the RxBus handler for SendAuth.Resp here, so the reply to btn_wx_login's request
     * has somewhere to go.
     */
    @Override
    public void dispatchViewCreated(Bundle savedInstanceState) {
        super.dispatchViewCreated(savedInstanceState);
        presenter.startWeixinAuth();
    }

    @Override
    public void setSendCodeEnabled(boolean enabled) {
        binding.forgotPasswordText.setEnabled(enabled);
    }

    @Override
    public void showImageCode(Bitmap bitmap) {
        binding.logoImage.setImageBitmap(bitmap);
    }

    /**
     * Success is reported as result code 6005 with key_login_success=true on the host activity
     * before leaving; the user argument is not read.
     */
    @Override
    public void onLoginSuccess(User user) {
        Intent data = new Intent();
        data.putExtra("key_login_success", true);
        hostActivity.setResult(6005, data);
        goBack();
    }
}
