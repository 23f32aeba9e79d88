/*
 * Every show, warning and text method ends in showToastNoImage with LENGTH_SHORT, so warnings look
 * the same as plain toasts. init must set the context first.
 */
package app.ui.kit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts with the application context kept by AppInitializer.
 */
public class ToastUtils {
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static void init(Context context) {
        ToastUtils.context = context;
    }

    public static void show(String msg) {
        showToastNoImage(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        // An unknown resource id throws Resources.NotFoundException.
        show(context.getString(resId));
    }

    public static void showToastNoImage(String msg) {
        show(msg);
    }

    public static void showToastNoImage(String msg, int duration) {
        // String.valueOf turns a null message into the text null instead of throwing.
        Toast.makeText(context, String.valueOf(msg), duration).show();
    }

    public static void showWarningToast(String msg) {
        show(msg);
    }

    public static void showWarningToast(int resId) {
        showToast(resId);
    }

    public static void showWarningText(String msg) {
        show(msg);
    }
}
