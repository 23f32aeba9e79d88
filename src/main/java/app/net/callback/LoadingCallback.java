/*
 * Network observer that ties a request's lifecycle to a page. The page's loading indicator is
 * shown when the request begins and hidden when it ends, and a failure's message is shown as a
 * toast.
 */
package app.net.callback;

import com.solnero.videoedit.common.data.NetData;
import com.telrolin.frame.exception.AppException;

import app.callback.PageCallback;
import app.ui.kit.ToastUtils;

public class LoadingCallback<T extends NetData> extends ApiObserver<T> {

  public PageCallback loadingView;

  public LoadingCallback(PageCallback loadingView) {
    this.loadingView = loadingView;
  }

  @Override public void onBegin() {
    super.onBegin();
    loadingView.showLoading();
  }

  @Override public void onEnd(int code, String message) {
    super.onEnd(code, message);
    loadingView.hideLoading();
  }

  @Override public void onFail(AppException e) {
    super.onFail(e);
    ToastUtils.show(e.getMessage());
  }
}
