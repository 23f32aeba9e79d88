/*
 * Observer that shows a loading dialog while a stream runs. On subscribe it puts a non-cancelable
 * dialog over ActivityStack's top activity, or disposes the subscription at once if that activity
 * is not alive. Each emitted item is stored in json as Gson output, and the dialog is dismissed on
 * completion or error.
 */
package app.util;

import com.google.gson.Gson;
import com.hd.rectificationlib.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import rectification.dialog.LoadingDialog;
import rectification.lib.app.util.ActivityAliveChecker;

public class LoadingObserver<T> implements Observer<T> {
    public String json = "";
    public LoadingDialog loadingDialog = null;

    @Override
    public void onComplete() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNext(T t) {
        // Each item overwrites json, so after several emissions only the last one's JSON remains.
        json = new Gson().toJson(t);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // top() has no empty check, so ActivityStack must hold an activity before anything
        // subscribes.
        if (!ActivityAliveChecker.isAlive(ActivityStack.getInstance().top())) {
            disposable.dispose();
        } else {
            loadingDialog = new LoadingDialog(ActivityStack.getInstance().top(), R.style.Rectification_loading_dialog);
            loadingDialog.setContentView(R.layout.rectification_dialog_loading_layout);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }
}
