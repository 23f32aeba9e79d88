/*
 * Places an ordered list of DataHolders one after another in a single adapter, mapping adapter
 * positions to a section and a position inside it. Each lookup walks the holders in order and
 * subtracts their current sizes, so results always follow their present items. The constructor
 * points every holder's registry back here, which is how holders reach the adapter to notify it.
 * Sticky headers are not provided.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * The DataHolders in their order; a view type belongs to the holder that gives it.
 */
public class DefaultItemRegistry implements ItemRegistry {
    public final RecyclerView.Adapter adapter;
    public final List<DataHolder> holders;
    public RecyclerView recyclerView;

    public DefaultItemRegistry(RecyclerView.Adapter adapter, DataHolder... dataHolders) {
        this.adapter = adapter;
        this.holders = Arrays.asList(dataHolders);
        for (DataHolder holder : dataHolders) {
            // Without this link the holders' notify calls would reach no adapter.
            holder.registry = this;
        }
    }

    @Override
    public DataHolder getDataHolder(int position) {
        for (DataHolder holder : holders) {
            // Example: with sections of sizes 3 and 2, position 3 fails 3 < 3, becomes 0, and
            // returns the second section; positions 5 and above return null.
            if (position < holder.size()) {
                return holder;
            }
            position -= holder.size();
        }
        return null;
    }

    @Override
    public int getSubPosition(int position) {
        for (DataHolder holder : holders) {
            if (position < holder.size()) {
                // By now position has been reduced by the sizes of all earlier holders, so it is
                // the position inside the found holder; -1 means past the end.
                return position;
            }
            position -= holder.size();
        }
        return -1;
    }

    @Override
    public int getStartPosition(DataHolder holder) {
        int start = 0;
        for (DataHolder h : holders) {
            if (h == holder) {
                return start;
            }
            start += h.size();
        }
        // -1 for a holder that is not in this registry.
        return -1;
    }

    @Override
    public int getSize() {
        int size = 0;
        for (DataHolder holder : holders) {
            size += holder.size();
        }
        return size;
    }

    @Override
    public DataHolder getDataHolderForType(int viewType) {
        for (DataHolder holder : holders) {
            // Only rows that currently exist are checked, so a type belonging to an empty section
            // with no default rows falls through to the first holder.
            for (int i = 0; i < holder.size(); i++) {
                if (holder.getViewType(i) == viewType) {
                    return holder;
                }
            }
        }
        return holders.get(0);
    }

    /**
     * The view type is what the holder creates its row from (by default the layout id).
     */
    @Override
    public int getLayoutForType(int viewType) {
        return viewType;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * No section here has a sticky header.
     */
    @Override
    public int getStickyPosition(int position) {
        return -1;
    }

    @Override
    public boolean isStickyPosition(int position) {
        return false;
    }

    @Override
    public View createHeaderView(ViewGroup container, int position) {
        return null;
    }

    @Override
    public void bindHeaderView(View headerView, int position) {
    }
}
