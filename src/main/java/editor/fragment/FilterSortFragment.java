/*
 * Abstract fragment that fetches effect sort categories and their items from two remote URLs,
 * shows the sorts in a horizontal bar and the items in a list, and downloads an item before
 * applying it. The call order is fixed: onCreate reads the resource URL, onCreateView builds the
 * handler and shows the loading dialog, and onViewCreated runs initSortList, which needs that
 * handler. Loader callbacks fill the shared items list and post loadedMsgWhat, and the handler
 * then redraws the item list and picks the scroll position. Item taps go through onItemSelected,
 * which either applies a local file or calls startDownload, whose finish callback selects the item
 * again.
 */
package editor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.effect.list.SortAdapter;
import app.editor.db.MusicDatabase;
import app.remote.resource.RemoteResourceLoader;
import e.y.editor.timeline.EffectSpec;
import e.y.editor.timeline.LabeledItem;
import e.y.editor.ui.IndexedCallback;
import e.y.editor.DialogUtils;
import app.editor.utils.LocalSaveUtils;

import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.FileUtils;
import com.dordavia.R;
import com.dordavia.layoutmanager.WrapContentLinearLayoutManager;
import com.dordavia.model.ISortApi;
import com.dordavia.ui.ParallaxRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterSortFragment extends BaseFragment2 {
    public static final String PARAM_URL = "param_url";

    /**
     * Shared between the loader callbacks, which refill it, and the handler, which hands it to
     * itemAdapter.
     */
    protected ArrayList<LabeledItem> items = new ArrayList<>();
    /**
     * Sort bar entries; index 0 is always the "none" entry with id "0", and remote sorts follow
     * it.
     */
    protected ArrayList<ISortApi> sortApis = new ArrayList<>();
    protected RecyclerView sortList;
    protected SortAdapter sortAdapter;
    RemoteResourceLoader sortLoader;
    // 1: previous sort was loaded, 2: next sort was loaded, 0: none
    private int loadDirection = 0;


    /**
     * Wires the sort bar, the remote loader and the item list's edge callbacks, then starts the
     * first request. It posts to handler without a null check, so initHandler must already have
     * run.
     */
    private void initSortList() {

        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        sortList.setLayoutManager(linearLayoutManager);
        sortAdapter = new SortAdapter();

        sortList.setAdapter(sortAdapter);
        sortApis.clear();
        // Seeds the bar with only the "none" entry so it is not empty while the remote sorts load.
        sortApis.add(0, new ISortApi("0", Integer.toString(R.drawable.none_p), Integer.toString(R.drawable.edit_none_p)));
        sortAdapter.setItems(sortApis, -1);
        sortAdapter.setOnItemClickListener(new IndexedCallback() {
            @Override
            public void onItemChanged(int index, Object data) {
                // Index 0 is the "none" entry: it clears the item selection and applies -1 instead
                // of loading a sort.
                if (0 == index) {
                    selectedPosition = -1;
                    itemAdapter.setSelectedPosition(selectedPosition);
                    applyItem(selectedPosition);
                    $(R.id.ll_sbar).setVisibility(View.INVISIBLE);
                } else {
                    // The click data is used as the sort id, and the name comes from the entry at
                    // the same index in sortApis.
                    sortLoader.loadLabeledItems((String) data, sortApis.get(index).getName());
                    $(R.id.ll_sbar).setVisibility(View.VISIBLE);
                }
            }
        });
        sortLoader = new RemoteResourceLoader(new RemoteResourceLoader.ResourceListCallback() {
            @Override
            public void onLoaded(List items) {
            }

            @Override
            public void onItemsLoaded(List t, String checkedId) {
                // Records which sort these items belong to; the loaded handler compares it with
                // checkedSortId to decide whether to keep the selection.
                FilterSortFragment.this.items.clear();
                FilterSortFragment.this.loadedSortId = checkedId;
                // With a null list nothing is added, and no loaded message is posted from this
                // path.
                if (null != t)
                    addItemsToList((ArrayList<LabeledItem>) t);
            }

            @Override
            public void onSortModelsLoaded(ArrayList<ISortApi> models) {
                sortApis.clear();
                if (null != models && models.size() > 0) {
                    sortApis.add(0, new ISortApi("0", Integer.toString(R.drawable.none_p), Integer.toString(R.drawable.edit_none_p)));
                    sortApis.addAll(models);

                    // Without a stored checkedSortId the first remote sort is loaded. If an id is
                    // stored, its name is looked up, and the first sort's name is kept when no
                    // model matches.
                    ISortApi api = models.get(0);
                    if (!TextUtils.isEmpty(FilterSortFragment.this.checkedSortId)) {
                        String name = api.getName();
                        for (ISortApi sortApi : models) {
                            if (FilterSortFragment.this.checkedSortId.equals(sortApi.getId())) {
                                name = sortApi.getName();
                                break;
                            }
                        }
                        sortLoader.loadLabeledItems(FilterSortFragment.this.checkedSortId, name);
                    } else {
                        sortLoader.loadLabeledItems(api.getId(), api.getName());
                        // Starts at 1 because model 0 is already being loaded in full; the other
                        // sorts only go through readEffectCache.
                        for (int i = 1, size = models.size(); i < size; i++) {
                            ISortApi sortApi = models.get(i);
                            sortLoader.readEffectCache(sortApi.getId(), sortApi.getName());
                        }
                    }
                    sortAdapter.setItems(sortApis, 1);
                    sortAdapter.setCheckedId(FilterSortFragment.this.checkedSortId);
                } else {
                    // Null or empty result: the bar holds only the "none" entry, and loadedMsgWhat
                    // is still posted so the loading dialog closes.
                    sortApis.add(0, new ISortApi("0", Integer.toString(R.drawable.none_p), Integer.toString(R.drawable.edit_none_p)));
                    sortAdapter.setItems(sortApis, 0);
                    if (FilterSortFragment.this.isRunning && null != handler)
                        handler.obtainMessage(loadedMsgWhat).sendToTarget();
                }

            }

            @Override
            public void onFailed() {
                // On failure the loaded message is what dismisses the loading dialog; no items are
                // added.
                if (FilterSortFragment.this.isRunning && null != handler)
                    handler.obtainMessage(loadedMsgWhat).sendToTarget();
            }
        }, typeUrl, resourceUrl, "filter2");
        // If either URL is empty, no request is made; posting loadedMsgWhat closes the dialog that
        // onCreateView opened.
        if (TextUtils.isEmpty(typeUrl) || TextUtils.isEmpty(resourceUrl)) {
            handler.obtainMessage(loadedMsgWhat).sendToTarget();
            onToast(R.string.net_url_error);
        }else{
            sortLoader.loadSorts();
        }
        // The item list starts empty in text mode until onItemsLoaded fills it.
        items.clear();
        itemAdapter.setTextMode(true);
        itemAdapter.setItems(true, items, -1);

        ((ParallaxRecyclerView) itemList).setListener(new ParallaxRecyclerView.OnLoadListener() {
            @Override
            public void onLoadPrevious() {
                // Pulling past the list start steps to the previous sort. Direction 1 makes the
                // loaded handler scroll to that sort's last item, so the list appears to continue
                // backwards.
                loadDirection = 1;
                sortAdapter.selectPrevious();
            }

            @Override
            public void onLoadNext() {
                loadDirection = 2;
                sortAdapter.selectNext();
            }
        });
        // Repeats hideMenu's view changes for the case where hideMenu ran before the view existed.
        if (hidden) {
            $(R.id.rlBottomMenu).setVisibility(View.GONE);
            $(R.id.ll_sbar).setVisibility(View.GONE);
            currentPosition = -1;
            $(R.id.rl_lookup).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        } else {
            // The else belongs to the inner if, so with a null target the bar visibility is left
            // unchanged.
            if (null != target)
                if (currentPosition == -1) {
                    $(R.id.ll_sbar).setVisibility(View.INVISIBLE);
                } else
                    $(R.id.ll_sbar).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the flag first so that a call made before the view exists still takes effect later in
     * onCreateView and initSortList.
     */
    public void hideMenu() {
        hidden = true;
        if (null == mRoot) {
            return;
        }
        $(R.id.rlBottomMenu).setVisibility(View.GONE);
        $(R.id.ll_sbar).setVisibility(View.GONE);
        currentPosition = -1;
        $(R.id.rl_lookup).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    /**
     * Dropped to null in onDestroyView; each asynchronous callback checks it before touching
     * views.
     */
    protected Handler handler = null;
    protected final int loadingMsgWhat = 51;
    protected final int loadedMsgWhat = 53;
    private boolean hidden = false;

    /**
     * Builds the handler that shows or closes the loading dialog and redraws the items when a load
     * finishes.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case loadingMsgWhat:
                        DialogUtils.showLoading(mContext, R.string.isloading);
                        break;
                    // Closes the dialog, reveals the content and refreshes the list with the
                    // current items.
                    case loadedMsgWhat:
                        DialogUtils.dismissLoading();
                        contentView.setVisibility(View.VISIBLE);
                        itemAdapter.setTextMode(true);
                        // A stored sort id that differs from the loaded one means these items
                        // belong to another sort, so no item is selected.
                        if (!TextUtils.isEmpty(checkedSortId) && !checkedSortId.equals(loadedSortId)) {
                            itemAdapter.setItems(true, items, -1);
                            if (loadDirection == 1) {
                                itemList.scrollToPosition(items.size() - 1);
                            } else {
                                itemList.scrollToPosition(0);
                            }
                            selectedPosition = -1;
                        } else {
                            // Same sort: the previous currentPosition is restored. With direction
                            // 0 the list scrolls to it, and -1 becomes 0; for example,
                            // currentPosition 5 scrolls to 5.
                            selectedPosition = currentPosition;
                            itemAdapter.setItems(true, items, currentPosition);
                            if (loadDirection == 1) {
                                itemList.scrollToPosition(items.size() - 1);
                            } else if (loadDirection == 2) {
                                itemList.scrollToPosition(0);
                            } else {
                                itemList.scrollToPosition(currentPosition < 0 ? 0 : currentPosition);
                            }
                        }
                        // Direction applies to one load only; resetting it keeps later plain loads
                        // from jumping to an edge.
                        loadDirection = 0;
                        break;
                }
                // Returning false lets the Handler's own handleMessage also run.
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = getString(R.string.filter);
        // Requires arguments carrying PARAM_URL; getArguments() is dereferenced directly.
        resourceUrl = getArguments().getString(PARAM_URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initHandler();
        // A hidden fragment skips the loading dialog. The content view stays invisible until
        // loadedMsgWhat arrives.
        if (!hidden) {
            handler.removeMessages(loadingMsgWhat);
            handler.obtainMessage(loadingMsgWhat).sendToTarget();
        }
        sortList = (RecyclerView) $(R.id.filter_sort);
        contentView.setVisibility(View.INVISIBLE);
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels downloads through DownLoadUtils.forceCancelAll and forgets the tracked ones, so
        // their callbacks find no entries.
        if (null != downloaders) {
            DownLoadUtils.forceCancelAll();
            downloaders.clear();
        }
        if (null != handler) {
            handler.removeMessages(loadingMsgWhat);
            handler.removeMessages(loadedMsgWhat);
            // Nulling the handler turns later loader and download callbacks into no-ops for the
            // UI, because each one checks it.
            handler = null;
        }
        if (null != itemAdapter) {
            itemAdapter.setOnItemClickListener(null);
            itemAdapter = null;
        }
        mRoot = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSortList();
    }

    @Override
    public void recycle() {
        super.recycle();
        if (null != items)
            items.clear();
    }

    /**
     * Position of the applied item; -1 means nothing is applied. Repeat taps on this position are
     * ignored.
     */
    protected int selectedPosition = 0;

    @Override
    public void onItemSelected(int position) {
        clickedPosition = position;
        // Moves the sort bar highlight to the sort whose items are on screen.
        sortAdapter.setCheckedId(loadedSortId);
        if (position >= 0) {
            LabeledItem item = itemAdapter.getItem(position);
            if (selectedPosition == position || item == null) {
                return;
            }
            // A file already on disk is applied at once. Otherwise, with no network, the previous
            // highlight is restored; with a network, the selection is cleared and a download
            // starts.
            if (FileUtils.isExist(item.getLocalPath())) {
                applyItem(position);
                selectedPosition = position;
                itemAdapter.setSelectedPosition(selectedPosition);
            } else {
                if (CoreUtils.checkNetworkInfo(mContext) == 0) {// 无网络
                    itemAdapter.setSelectedPosition(selectedPosition);
                    onToast(getString(R.string.please_open_wifi));
                } else {
                    selectedPosition = -1;
                    startDownload(position, item);
                }
            }
        } else {
            // Negative positions clear the selection and apply the empty choice.
            selectedPosition = position;
            applyItem(selectedPosition);
            itemAdapter.setSelectedPosition(selectedPosition);
        }
    }

    @Override
    public void setCurrentPosition(int position) {
        currentPosition = position;
        // The adapter is null after onDestroyView, so only the field is updated then.
        if (null != itemAdapter) {
            itemAdapter.setSelectedPosition(position);
        }
    }

    /**
     * Merges remote items with stored entries keyed by URL. A stored entry whose update time
     * differs from the remote one (for example 100 against 120) has its files deleted, its path
     * emptied and its database row removed, which forces a new download. An entry with a matching
     * time and an existing file is reused with the remote cover and name. Anything else becomes a
     * new item with an empty path.
     */
    private void addItemsToList(List<LabeledItem> items) {
        for (int i = 0, size = items.size(); i < size; i++) {
            LabeledItem item = items.get(i);
            String id = item.getUrl();
            String name = item.getName();
            String url = item.getCover();
            long time = item.getUpdateTime();
            EffectSpec spec = MusicDatabase.getInstance().query(id);
            boolean bempty = false;
            if (spec != null && (time != spec.getUpdateTime())) {
                FileUtils.deleteAll(spec.getLocalPath());
                bempty = true;
            }
            if (bempty) {
                spec.setCover(url);
                spec.setName(name);
                spec.setLocalPath("");
                spec.setUpdateTime(time);
                ((List) this.items).add(spec);
                MusicDatabase.getInstance().delete(spec.getUrl());
            } else if (spec != null) {
                spec.setUpdateTime(time);
                String path = spec.getLocalPath();
                if (!TextUtils.isEmpty(path) && FileUtils.isExist(path)) {
                    spec.setCover(url);
                    spec.setName(name);
                    ((List) this.items).add(spec);
                } else {
                    this.items.add(new LabeledItem(0, id, url, name, "", time));
                }
            } else {
                LabeledItem labeledItem = new LabeledItem(0, id, url, name, "", time);
                this.items.add(labeledItem);
            }
        }
        // Each merge ends with one loaded message, provided the fragment is still running and has
        // a handler.
        if (this.isRunning && null != handler)
            handler.obtainMessage(loadedMsgWhat).sendToTarget();
    }

    protected SparseArray<DownLoadUtils> downloaders = null;

    /**
     * Hashing the URL gives each item a fixed file name, so the same URL always maps to the same
     * file.
     */
    private String getDownloadPath(LabeledItem item) {
        return LocalSaveUtils.getDownloadDir()
                + "/" + MD5.getMD5(item.getUrl());
    }

    /**
     * Downloads one item and, once finished, records its path in the database and selects it.
     */
    private void startDownload(final int position, final LabeledItem item) {
        if (null == downloaders) {
            downloaders = new SparseArray<>();
        }
        // A new download starts only when none is tracked at all, so only one runs at a time.
        // Otherwise the adapter is redrawn and the request is dropped.
        if (downloaders.size() <= 0 && downloaders.get(position) == null) {
            // The position is passed as the download id, and each callback uses that id as both
            // the map key and the adapter position.
            DownLoadUtils downloader = new DownLoadUtils(getContext(), position, item.getUrl(), getDownloadPath(item));
            downloader.DownFile(new IDownFileListener() {
                @Override
                public void Canceled(long id) {
                    Log.e(TAG, "Canceled: xxx" + id);
                    if (null != downloaders)
                        downloaders.remove((int) id);
                    if (isRunning && null != handler && null != itemAdapter) {
                        itemAdapter.selectWithoutProgress((int) id);
                    }
                }

                @Override
                public void Finished(long id, String path) {
                    if (null != downloaders)
                        downloaders.remove((int) id);
                    if (isRunning && null != handler) {
                        // The path is saved on the item and in the database, so the next
                        // onItemSelected finds the file and applies it.
                        item.setLocalPath(path);
                        MusicDatabase.getInstance().replace(item);
                        if (null != itemAdapter) {
                            itemAdapter.selectCompleted((int) id);
                            LabeledItem current = itemAdapter.getItem((int) id);
                            // Selects again only if the same URL is still at that position, since
                            // a sort switch during the download may have replaced the list.
                            if (null != current && TextUtils.equals(current.getUrl(), item.getUrl()))
                                onItemSelected((int) id);
                        }
                    }
                }

                @Override
                public void onProgress(long tag, final int percent) {
                    if (isRunning && null != handler && null != itemAdapter) {
                        itemAdapter.updateSelection((int) tag, percent);
                    }
                }
            });
            // Tracked only while the fragment is live. An untracked download leaves the map empty,
            // so it does not block new ones.
            if (isRunning && null != handler) {
                downloaders.put(position, downloader);
                if (null != itemAdapter) {
                    itemAdapter.selectWithPartialProgress(position);
                }
            }
        } else {
            itemAdapter.notifyDataSetChanged();
            Log.e(TAG, "download " + item.getUrl() + "  is mDownloading");
        }
    }
}
