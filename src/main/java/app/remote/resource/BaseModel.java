package app.remote.resource;

import java.util.List;

/**
 * A list model: delivers the loaded list or the failure to the callback on the main thread.
 */
public abstract class BaseModel extends Cancellable {

    public BaseModel(ListCallback callback) {
        super(callback);
    }

    public void notifySuccess(final List list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && !cancelled) {
                    callback.onLoaded(list);
                }
            }
        });
    }

    public void notifyFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && !cancelled) {
                    callback.onFailed();
                }
            }
        });
    }
}
