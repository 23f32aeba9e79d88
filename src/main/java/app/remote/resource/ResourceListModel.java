/*
 * Loads a resource list as JSON through CacheStore on the thread pool and parses it with Gson into
 * AppData. Its data list is reported through the inherited notifySuccess, or notifyFailed when
 * there is nothing to report.
 */
package app.remote.resource;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.google.gson.Gson;
import com.dordavia.model.bean.AppData;

import e.y.editor.CacheStore;

import java.util.List;

public class ResourceListModel extends BaseModel {
    public ResourceListModel(@NonNull ListCallback listCallback) {
        super(listCallback);
    }

    /**
     * Same as loadListCached with canCache set to true.
     */
    public void loadList(String url, String user, String password) {
        loadListCached(url, user, password, true);
    }

    public void loadListCached(final String url, final String user, final String password, final boolean canCache) {
        ThreadPoolUtils.execute(new ThreadPoolUtils.ThreadPoolRunnable() {
            List items = null;

            @Override
            public void onBackground() {
                // canCache is passed to CacheStore unchanged, together with the URL and
                // credentials.
                String res = CacheStore.getDataJson(url, user, password, canCache);
                if (!TextUtils.isEmpty(res)) {
                    AppData data = new Gson().fromJson(res, AppData.class);
                    if (data != null && data.getData() != null) {
                        items = data.getData();
                    }
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // items stays null for an empty response or a missing data list, which is reported
                // as a failure; a present but empty data list is still reported as success.
                if (null != items) {
                    notifySuccess(items);
                } else {
                    notifyFailed();
                }
            }
        });

    }
}
