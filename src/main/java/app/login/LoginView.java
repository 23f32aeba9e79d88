/*
 * Screen contract that LoginPresenter reads inputs from and pushes captcha, countdown text and
 * login results to; loading and host-activity calls come from PageCallback.
 */
package app.login;

import android.graphics.Bitmap;

import com.solnero.videoedit.common.data.setting.User;

import app.callback.PageCallback;

public interface LoginView extends PageCallback {
    String getPhoneCode();

    void showLoginButtons();

    String getImageCode();

    void showImageCode(Bitmap bitmap);

    void setSendCodeEnabled(boolean enabled);

    void setSendCodeText(String format);

    String getAccount();

    void onLoginSuccess(User user);
}
