/*
 * Callback for Data-wrapped responses that shows a page's loading indicator when a request begins.
 * When the request ends, it passes the result code and message to the page's handleErrorCode,
 * which decides the reaction. A mode from the TYPE_ constants is stored, and the one-argument
 * constructor uses TYPE_DEFAULT.
 */
package app.net.callback;

import app.callback.PageCallback;
import app.constants.RequestCodes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProgressCallback<T> extends DataCallback<T> implements RequestCodes {

  public final PageCallback loadingView;
  public final int mode;

  @Retention(RetentionPolicy.SOURCE) public @interface CallbackMode {}

  public static final int TYPE_DEFAULT  = 1;
  public static final int TYPE_SILENT   = 2;
  public static final int TYPE_NO_TOAST = 3;
  public static final int TYPE_ALWAYS   = 4;

  public ProgressCallback(PageCallback loadingView) {
    this(loadingView, TYPE_DEFAULT);
  }

  public ProgressCallback(PageCallback loadingView, @CallbackMode int mode) {
    this.loadingView = loadingView;
    this.mode = mode;
  }

  @Override
  public void onBegin() {
    super.onBegin();
    loadingView.showLoading();
  }

  @Override public void onEnd(int code, String message) {
    super.onEnd(code, message);
    // The superclass's end handling runs first, then the page reacts to the code and message.
    loadingView.handleErrorCode(code, message);
    switch (mode) {
      case TYPE_DEFAULT: {
        break;
      }
      case TYPE_SILENT: {
        break;
      }
      case TYPE_NO_TOAST: {
        break;
      }
      case TYPE_ALWAYS: {
        break;
      }
    }
  }
}
