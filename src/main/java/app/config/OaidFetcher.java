package app.config;

import android.content.Context;

import app.ui.kit.CacheStore;

/**
 * Hands the device's OAID to the callback. No OAID provider is present here, so it gives the one
 * stored earlier, or "".
 */
public class OaidFetcher {
    private final IOaidCallback callback;

    public OaidFetcher(IOaidCallback callback) {
        this.callback = callback;
    }

    public void fetch(Context context) {
        callback.call(CacheStore.getString(context, CacheStore.KEY_OAID, ""));
    }

    public interface IOaidCallback {
        void call(String oaid);
    }
}
