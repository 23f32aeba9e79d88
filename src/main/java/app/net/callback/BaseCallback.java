package app.net.callback;

import com.solnero.videoedit.common.data.Data;

/**
 * Unwraps a Data response and hands its payload to onSuccess(T).
 */
public class BaseCallback<T, D extends Data<T>> extends ApiObserver<D> {

    @Override
    public void onSuccess(D data) throws Exception {
        onSuccess(data.getData());
    }

    public void onSuccess(T data) throws Exception {
    }
}
