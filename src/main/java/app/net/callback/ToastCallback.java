package app.net.callback;

import android.text.TextUtils;

import com.dordavia.R;

import app.constants.RequestCodes;
import app.ui.kit.ResourceHelper;
import app.ui.text.view.ToastView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ToastCallback<T> extends DataCallback<T> implements RequestCodes {

  public String customMessage;
  public final ToastView toastView;
  public final int mode;

  @Retention(RetentionPolicy.SOURCE)
  public @interface CallbackMode {}

  public static final int TYPE_DEFAULT  = 1;
  public static final int TYPE_SILENT   = 2;
  public static final int TYPE_NO_TOAST = 3;
  public static final int TYPE_ALWAYS   = 4;

  public ToastCallback(ToastView toastView) {
    this(toastView, TYPE_DEFAULT);
  }

  /**
   * Only this constructor sets customMessage. With the others, showLoadingDialog receives null.
   */
  public ToastCallback(ToastView toastView, String customMessage) {
    this(toastView, TYPE_DEFAULT);
    this.customMessage = customMessage;
  }

  public ToastCallback(ToastView toastView, @CallbackMode int mode) {
    this.toastView = toastView;
    this.mode = mode;
  }

  @Override
  public void onBegin() {
    super.onBegin();
    toastView.showLoadingDialog(customMessage);
  }

  @Override
  public void onEnd(int code, String message) {
    super.onEnd(code, message);
    boolean shouldToast = false;
    // TYPE_DEFAULT toasts every code except 10000, TYPE_SILENT toasts only 10000, TYPE_NO_TOAST
    // never toasts and TYPE_ALWAYS toasts every code. An unknown mode never toasts.
    switch (mode) {
      case TYPE_DEFAULT: {
        shouldToast = code != 10000;
        break;
      }
      case TYPE_SILENT: {
        shouldToast = code == 10000;
        break;
      }
      case TYPE_NO_TOAST: {
        shouldToast = false;
        break;
      }
      case TYPE_ALWAYS: {
        shouldToast = true;
        break;
      }
    }
    if (shouldToast) {
      // An empty message gets a fallback: tip_success for 10000, tip_server_error for other codes.
      // Code 1000 keeps its empty message.
      if (TextUtils.isEmpty(message)) {
        if (code != 10000 && code != 1000) {
          message = ResourceHelper.getString(R.string.tip_server_error);
        }
        if (code == 10000) {
          message = ResourceHelper.getString(R.string.tip_success);
        }
      }
      toastView.dismissLoadingDialog(message);
    } else {
      // The loading view is hidden only when no toast is shown. Otherwise dismissLoadingDialog shows the message.
      toastView.hideLoading();
    }
  }
}
