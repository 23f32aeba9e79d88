/*
 * Shows a horizontal, selectable list of effect items for one category and reports loads and taps
 * to a DataSelectionListener. setData must be called before the view is created. onCreateView
 * builds the list and immediately starts a RemoteResourceLoader request using the sort's id and
 * the category fields. Loaded items go into the shared items list and are handed to the sort
 * object. A handler message then copies them into the adapter and notifies the listener. Most
 * other public methods use adapter and recyclerView directly, so they need the view to exist.
 */
package editor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.effect.list.SelectableAdapter;
import e.y.editor.ui.IndexedCallback;
import e.y.editor.timeline.EffectItem;
import app.remote.resource.RemoteResourceLoader;
import e.y.editor.DialogUtils;
import e.y.editor.TimeUtils;

import com.dordavia.R;
import com.dordavia.layoutmanager.WrapContentLinearLayoutManager;
import com.dordavia.model.ISortApi;
import com.dordavia.ui.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

public class DataSelectionFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public DataSelectionListener listener;
    public String categoryId;
    public String categoryName;
    public ISortApi sortApi;
    public SelectableAdapter adapter;
    public int initialPosition = 0;
    /**
     * Raw list shared by the loader callback and the handler; every element is later cast to
     * EffectItem, so it must hold only EffectItem objects.
     */
    public ArrayList items = new ArrayList<>();
    /**
     * Same code is used to post and to match the load message, so removing it before sending keeps
     * at most one delivery pending.
     */
    public int loadMessageWhat = 0x14;
    public RemoteResourceLoader dataLoader;

    // Pushes the loaded items to the adapter and the listener on the main thread
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == loadMessageWhat) {
                if (adapter != null) {
                    // The adapter gets a typed copy, while the listener below receives the shared
                    // raw list itself.
                    ArrayList<EffectItem> list = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        list.add((EffectItem) items.get(i));
                    }
                    adapter.setData(list, -1);
                }
                if (listener != null) {
                    // initialPosition is whatever setData stored as pre, passed back so the
                    // listener can restore its selection.
                    listener.onDataLoaded(initialPosition, items);
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which is the
            // default no-op here.
            return false;
        }
    });

    private void initRecyclerView() {
        recyclerView = (RecyclerView) $(R.id.rv_data);
        // Only onItemsLoaded and onFailed act; both dismiss the loading dialog, and only a
        // successful load posts the message.
        dataLoader = new RemoteResourceLoader(new RemoteResourceLoader.ResourceListCallback() {
            @Override
            public void onLoaded(List list) {
            }

            @Override
            public void onItemsLoaded(List list, String categoryId) {
                updateDataList(list);
            }

            @Override
            public void onSortModelsLoaded(ArrayList<ISortApi> items) {
            }

            @Override
            public void onFailed() {
                DialogUtils.dismissLoading();
            }

            private void updateDataList(List list) {
                DialogUtils.dismissLoading();
                // Clearing first means a null or empty result still posts the message, so the
                // adapter is reset to an empty list and the listener is told.
                items.clear();
                if (list != null && list.size() > 0) {
                    sortApi.setDataList(list);
                    items.addAll(list);
                }
                handler.removeMessages(loadMessageWhat);
                handler.sendEmptyMessage(loadMessageWhat);
            }
        }, null, categoryName, categoryId);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), 0, false));
        adapter = new SelectableAdapter(mContext, true, true);
        adapter.setOnItemClickListener(new IndexedCallback() {
            @Override
            public void onItemChanged(int position, Object item) {
                if (listener != null) {
                    listener.onItemSelected(position, item, sortApi);
                }
            }
        });
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // The load starts only after the adapter is attached, so the resulting message finds a
        // non-null adapter.
        dataLoader.loadFilters(sortApi.getId());
    }

    public DataSelectionFragment() {
    }

    public static DataSelectionFragment newInstance() {
        return new DataSelectionFragment();
    }

    public void scrollToEnd() {
        scrollToItem(items.size() - 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_data_selection, container, false);
        initRecyclerView();
        return mRoot;
    }

    /**
     * Must run before onCreateView; selectedTitleId becomes categoryId, which updateSelection
     * later compares against the sort's id.
     */
    public void setData(String selectedTitleId, String categoryName, ISortApi selectedSort, int pre) {
        this.categoryId = selectedTitleId;
        this.categoryName = categoryName;
        this.sortApi = selectedSort;
        this.initialPosition = pre;
    }

    public void updateSelection(String categoryId, int position) {
        if (adapter != null) {
            // Another category's id or null clears the check with -1; e.g. categoryId equal to
            // sortApi.getId() and position 3 checks row 3.
            adapter.setChecked((categoryId == null || !categoryId.equals(sortApi.getId())) ? -1 : position);
            scrollToItem(adapter.getChecked());
        }
    }

    /**
     * Checks the row, scrolls to it and returns the adapter's item at that position.
     */
    public Object selectAt(int position) {
        adapter.setChecked(position);
        scrollToItem(position);
        return adapter.getItem(position);
    }

    public int getItemState(int index) {
        return adapter.getPosition(index);
    }

    public void updateItemViews(int position) {
        // Looks up the attached view bound to the position; null when it is not laid out.
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        // Refreshes only the state icon and progress bar of a row currently on screen, without
        // rebinding the whole row.
        if (view != null) {
            adapter.updateItemState(position, (ImageView) TimeUtils.findView(view, R.id.ttf_state), (CircleProgressBar) TimeUtils.findView(view, R.id.ttf_pbar));
        }
    }

    public void scrollToItem(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void selectItem(int index) {
        // The index is translated through adapter.getPosition before checking, then the scroll
        // follows whatever the adapter reports as checked.
        adapter.setChecked(adapter.getPosition(index));
        scrollToItem(adapter.getChecked());
    }

    public void setListener(DataSelectionListener listener) {
        this.listener = listener;
    }

    public interface DataSelectionListener {
        void onItemSelected(int position, Object item, ISortApi sortApi);

        void onDataLoaded(int initialPosition, ArrayList items);
    }
}
