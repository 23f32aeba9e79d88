package editor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.models.VisualFilterConfig;
import com.dordavia.R;

import app.caption.FilterListener;
import app.effect.list.FilterAdapter;
import e.y.editor.timeline.LabeledItem;
import e.y.editor.ui.IndexedCallback;

/**
 * Base of the filter page: the filter strip, the resource urls, and applying the picked filter
 * to the host (a FilterListener).
 */
public abstract class BaseFragment2 extends BaseFragment {
    protected FilterListener target;
    protected FilterAdapter itemAdapter;
    protected RecyclerView itemList;
    protected View contentView;
    protected String typeUrl;
    protected String resourceUrl;
    // the sort of the applied filter, and the sort whose filters the list holds
    protected String checkedSortId;
    protected String loadedSortId;
    // the applied filter, and the last one tapped
    protected int currentPosition = -1;
    protected int clickedPosition = -1;

    public abstract int getLayoutId();

    public abstract void onItemSelected(int position);

    public abstract void setCurrentPosition(int position);

    public void setUrls(String typeUrl, String resourceUrl) {
        this.typeUrl = typeUrl;
        this.resourceUrl = resourceUrl;
    }

    /** Shows the applied filter as selected again before the page is shown. */
    public void prepare() {
        clickedPosition = currentPosition;
        if (null != itemAdapter) {
            itemAdapter.setSelectedPosition(currentPosition);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FilterListener) {
            target = (FilterListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(getLayoutId(), container, false);
        contentView = $(R.id.filter_content);
        itemList = $(R.id.filter_list);
        itemList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        itemAdapter = new FilterAdapter(mContext);
        itemAdapter.setOnItemClickListener(new IndexedCallback() {
            @Override
            public void onItemChanged(int index, Object item) {
                onItemSelected(index);
            }
        });
        itemList.setAdapter(itemAdapter);
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recycle();
    }

    /** Sets the filter at position (none when there is no item there) on the host. */
    protected void applyItem(int position) {
        currentPosition = position;
        checkedSortId = loadedSortId;
        if (null != target) {
            LabeledItem item = null == itemAdapter ? null : itemAdapter.getItem(position);
            target.changeFilterLookup(null == item ? new VisualFilterConfig(0)
                    : new VisualFilterConfig(item.getLocalPath()), position);
        }
    }
}
