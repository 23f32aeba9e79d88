/*
 * Tracks the latest response code and message in public fields. Every kind of failure goes into
 * one onFail(AppException) hook: a non-success response, an exception from onSuccess, or a stream
 * error. Subclasses override only the hooks they need.
 */
package app.net.callback;

import com.solnero.videoedit.common.data.IData;
import com.telrolin.frame.exception.AppException;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber for server responses: onBegin at subscription, onSuccess for a response with code
 * 10000, onFail for any other code or an error, then onEnd with the last code and message.
 */
public class ApiObserver<T extends IData> extends DisposableSubscriber<T> {

    public int code = -1;
    public String message;

    @Override
    protected void onStart() {
        // super.onStart requests an unbounded amount. Without it, the subscriber would receive no
        // items.
        super.onStart();
        onBegin();
    }

    @Override
    public void onNext(T t) {
        code = t.getCode();
        message = t.getMessage();
        if (!t.isSuccess()) {
            onFail(new AppException(message, code));
            return;
        }
        try {
            onSuccess(t);
        } catch (AppException e) {
            code = e.getErrorCode();
            message = e.getMessage();
            onFail(e);
        } catch (Exception e) {
            code = -1;
            message = e.getMessage();
            onFail(new AppException(message, code));
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors that are not AppException are wrapped with code -1. onEnd follows directly
        // because onComplete does not run after an error.
        AppException error = e instanceof AppException ? (AppException) e : new AppException(e.getMessage(), -1);
        code = error.getErrorCode();
        message = error.getMessage();
        onFail(error);
        onEnd(code, message);
    }

    @Override
    public void onComplete() {
        onEnd(code, message);
    }

    public void onBegin() {
    }

    public void onSuccess(T t) throws Exception {
    }

    public void onFail(AppException e) {
    }

    public void onEnd(int code, String message) {
    }
}
