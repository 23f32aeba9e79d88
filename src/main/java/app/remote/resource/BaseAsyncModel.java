package app.remote.resource;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alvaza.base.lib.utils.ThreadPoolUtils;

import e.y.editor.timeline.EffectItem;

import java.util.ArrayList;

public abstract class BaseAsyncModel extends BaseModel {
    public volatile boolean loading = false;
    public Context context;

    public BaseAsyncModel(@NonNull ListCallback listCallback, Context context) {
        super(listCallback);
        this.context = context;
    }

    public void load(final String url, final LegacyListCallback listener) {
        // The given listener replaces the model's callback.
        callback = listener;
        // loading becomes true before the worker is queued, so isLoading reads true as soon as
        // this returns.
        loading = true;
        ThreadPoolUtils.execute(new Runnable() {

            @Override
            public void run() {
                loading = true;
                try {
                    // An empty URL falls back to loadDefault.
                    if (!TextUtils.isEmpty(url))
                        loadData(url);
                    else
                        loadDefault();
                } finally {
                    loading = false;
                }
            }
        });

    }

    public boolean isLoading() {
        return loading;
    }

    @Deprecated
    public abstract void loadDefault();

    public abstract void loadData(String url);

    @Deprecated
    public abstract void loadDataLegacy(String url, String user, String password);


    /**
     * Returns the item of the list whose name and position match those of the given one.
     *
     * @param list
     * @param eff
     * @return EffectItem
     */
    public EffectItem findMatch(ArrayList<EffectItem> list, EffectItem eff) {
        // eff and each item's name must not be null. A null list returns null.
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                EffectItem item = list.get(i);
                if (item.name.equals(eff.name)
                        && item.getPosition() == eff
                        .getPosition()) {
                    return item;
                }
            }
        }
        return null;
    }

}
