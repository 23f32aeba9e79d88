/*
 * Requests the type (tab) list for one resource type on a new background thread, parses the JSON
 * with Gson into TypeData, and delivers its data list to the ListCallback on the main thread.
 * cancel() sets a volatile flag that is checked on the main thread before delivery. load never
 * clears that flag, so after cancel() this instance delivers no further results.
 */
package app.sdk.remote.resource;

import android.os.Handler;
import android.os.Looper;

import com.dordavia.model.bean.TypeBean;
import com.dordavia.model.bean.TypeData;
import com.google.gson.Gson;
import com.solnero.videoedit.utils.RdHttpUtils;

import app.remote.resource.ListCallback;

import java.util.List;

/**
 * Loads the type list (tabs) of one resource type from the server off the main thread.
 */
public class TypeListLoader {
    private final ListCallback<TypeBean> callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public TypeListLoader(ListCallback<TypeBean> callback) {
        this.callback = callback;
    }

    public void load(final String url, final String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TypeBean> list = null;
                try {
                    // With url "…/types" and type "3", the request goes to
                    // "…/types?type=3&os=android". When the url already has a query, "&" is used
                    // instead of "?".
                    String json = RdHttpUtils.getRequest(url + (url.contains("?") ? "&" : "?") + "type=" + type + "&os=android");
                    TypeData data = new Gson().fromJson(json, TypeData.class);
                    // Gson returns null for empty input, and then list stays null.
                    if (data != null) {
                        list = data.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final List<TypeBean> result = list;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            return;
                        }
                        // Only null means failure here, so an empty list still reaches onLoaded.
                        if (result != null) {
                            callback.onLoaded(result);
                        } else {
                            callback.onFailed();
                        }
                    }
                });
            }
        }).start();
    }

    public void cancel() {
        cancelled = true;
    }
}
