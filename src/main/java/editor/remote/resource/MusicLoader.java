/*
 * Requests a type's category list through RemoteResourceLoader and hands the categories back with
 * their ids pulled out into a parallel path list; a load failure is forwarded as onFailed.
 */
package editor.remote.resource;

import com.dordavia.model.ISortApi;

import java.util.ArrayList;
import java.util.List;

import app.remote.resource.RemoteResourceLoader;

/**
 * Loads the music categories of a type list (e.g. type "audio"); each category's id is the path
 * its music page is searched by.
 */
public class MusicLoader {
    private final LoadCallback callback;

    public MusicLoader(LoadCallback callback) {
        this.callback = callback;
    }

    public void load(String typeUrl, String type) {
        // Only loadSorts is started here, so of the loader callbacks just the category list and
        // the failure are passed on.
        new RemoteResourceLoader(new RemoteResourceLoader.ResourceListCallback() {
            @Override
            public void onSortModelsLoaded(ArrayList<ISortApi> items) {
                // paths.get(i) is the id of items.get(i), so both lists keep the same order and
                // length.
                ArrayList<String> paths = new ArrayList<>();
                for (ISortApi item : items) {
                    paths.add(item.getId());
                }
                callback.onPathsLoaded(paths, items);
            }

            @Override
            public void onItemsLoaded(List items, String categoryId) {
            }

            @Override
            public void onLoaded(List itemList) {
            }

            @Override
            public void onFailed() {
                callback.onFailed();
            }
        }, typeUrl, null, type).loadSorts();
    }

    public interface LoadCallback {
        void onDataLoaded(List data);

        void onMusicsLoaded(ArrayList<ISortApi> musics);

        void onPathsLoaded(ArrayList<String> paths, ArrayList<ISortApi> musics);

        void onFailed();
    }
}
