package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the DataHolders of a MultiTypeAdapter one after another.
 */
public interface ItemRegistry {
    DataHolder getDataHolder(int position);

    int getSubPosition(int position);

    int getStartPosition(DataHolder holder);

    int getSize();

    DataHolder getDataHolderForType(int viewType);

    int getLayoutForType(int viewType);

    void attachToRecyclerView(RecyclerView recyclerView);

    RecyclerView.Adapter getAdapter();

    /**
     * Sticky headers (StickyHeaderDecoration): position of the header over a position, -1 for none.
     */
    int getStickyPosition(int position);

    boolean isStickyPosition(int position);

    View createHeaderView(ViewGroup container, int position);

    void bindHeaderView(View headerView, int position);
}
