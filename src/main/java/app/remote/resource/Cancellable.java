package app.remote.resource;

import android.os.Handler;
import android.os.Looper;

/**
 * A loader whose results go to the callback on the main thread until it is cancelled.
 */
public abstract class Cancellable {
    public ListCallback callback;
    public boolean cancelled = false;
    public Handler handler = new Handler(Looper.getMainLooper());

    public Cancellable(ListCallback callback) {
        this.callback = callback;
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
    }
}
