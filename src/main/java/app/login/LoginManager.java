/*
 * Process-wide holder for one pending LoginCallback: loginWithListener stores it and opens the
 * login guide, and LoginObserver notifies it and then clears it.
 */
package app.login;

import android.content.Context;

import app.permission.model.AppRouter;

public class LoginManager {
    public static final String TAG = "LoginManager";

    public LoginCallback listener;

    /**
     * INSTANCE is created when Holder is first initialized, which getInstance triggers.
     */
    public static class Holder {
        public static final LoginManager INSTANCE = new LoginManager();

        public static LoginManager getInstance() {
            return INSTANCE;
        }
    }

    public static LoginManager getInstance() {
        return Holder.getInstance();
    }

    public void setListener(LoginCallback listener) {
        this.listener = listener;
    }

    public LoginCallback getListener() {
        return listener;
    }

    public LoginManager() {
    }

    /**
     * Replaces any callback already stored.
     */
    public void loginWithListener(Context context, LoginCallback listener) {
        this.listener = listener;
        AppRouter.openLoginGuide(context);
    }

    public void clearListener() {
        this.listener = null;
    }
}
