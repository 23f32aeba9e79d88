package app.config;

import android.content.Context;

/**
 * The customer-service client as the app drives it (see CustomerServiceHelper.UnicornService:
 * dismissIn starts it, dismiss sends the user info, show signs out).
 */
public interface DialogController {
    void show();

    void showIn(Context context);

    void dismissIn(Context context);

    void dismiss();
}
