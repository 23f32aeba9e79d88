/*
 * Merges several section adapters into one RecyclerView list laid end to end. Each section learns
 * its start position and its view-type offset; a global position is mapped to its section by
 * scanning starts, and a view type back to its section by dividing by the multiplier. Sections
 * report changes through the DataObserver methods, which recompute the starts and refresh the
 * list. For grids, span sizes are asked of the owning section.
 */
package recyclerview.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The RecyclerView adapter over sections (BaseItemAdapter) shown one after another. Section i
 * owns the view types i * TYPE_MULTIPLIER and up.
 */
public class AdapterGroup extends RecyclerView.Adapter<BaseViewHolder> implements ItemAdapter, DataObserver {
    private final BaseItemAdapter[] adapters;

    public AdapterGroup(BaseItemAdapter[] adapters) {
        this.adapters = adapters;
        // Sections get type bases 0, M, 2M and so on, where M is TYPE_MULTIPLIER, so section i's
        // own types must stay below M to be routed back to it.
        for (int i = 0; i < adapters.length; i++) {
            adapters[i].setItemType(i * AdapterConstants.TYPE_MULTIPLIER);
            adapters[i].addObserver(this);
        }
        updatePositions();
    }

    private void updatePositions() {
        // Prefix sums of the section sizes: sizes 3, 0 and 5 give starts 0, 3 and 3.
        int start = 0;
        for (BaseItemAdapter adapter : adapters) {
            adapter.setStartPosition(start);
            start += adapter.getItemCount();
        }
    }

    @Override
    public void registerObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        // The span lookup is installed before the adapter is attached so the first layout already
        // uses it.
        setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getSpanSizeAt(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getItemAdapterByType(viewType).createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindViewHolder(holder, position, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        BaseItemAdapter adapter = getItemAdapter(position);
        int index = adapter.toItemIndex(position);
        // Click listeners are set on every bind because a recycled holder may have served another
        // section.
        holder.setClickListener(adapter.getClickListener());
        holder.setLongClickListener(adapter.getLongClickListener());
        holder.bind(adapter.getItemAt(index), index, holder.getItemViewType(), payloads);
    }

    @Override
    public BaseItemAdapter getItemAdapter(int position) {
        for (BaseItemAdapter adapter : adapters) {
            // With sizes 3, 0 and 5, position 3 fails the first two checks (3 < 3) and lands in
            // the third section; empty sections never match.
            if (position < adapter.getStartPosition() + adapter.getItemCount()) {
                return adapter;
            }
        }
        // A position past the end falls back to the last section.
        return adapters[adapters.length - 1];
    }

    @Override
    public BaseItemAdapter getItemAdapterByType(int viewType) {
        // Integer division drops the in-section part, e.g. type 2M + 1 goes to section 2; larger
        // quotients are clamped to the last section.
        return adapters[Math.min(viewType / AdapterConstants.TYPE_MULTIPLIER, adapters.length - 1)];
    }

    @Override
    public int findPosition(BaseItemAdapter item, int position) {
        return item.getStartPosition() + position;
    }

    @Override
    public int getSize() {
        int size = 0;
        for (BaseItemAdapter adapter : adapters) {
            size += adapter.getItemCount();
        }
        return size;
    }

    @Override
    public int getItemCount() {
        return getSize();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getViewType(int adapterPosition) {
        BaseItemAdapter adapter = getItemAdapter(adapterPosition);
        return adapter.toViewType(adapter.getViewType(adapter.toItemIndex(adapterPosition)));
    }

    @Override
    public boolean isFullSpanAt(int position) {
        BaseItemAdapter adapter = getItemAdapter(position);
        return adapter.isFullSpan(adapter.toItemIndex(position));
    }

    @Override
    public int getSpanSizeAt(int position) {
        BaseItemAdapter adapter = getItemAdapter(position);
        return adapter.getSpanSize(adapter.toItemIndex(position));
    }

    @Override
    public int getGridSpanAt(int position) {
        return getItemAdapter(position).getGridSpan(position);
    }

    @Override
    public void onChanged(BaseItemAdapter adapter) {
        // Starts are recomputed before notifying, since every later lookup depends on them; the
        // range, insert and remove callbacks all take this full-refresh path.
        updatePositions();
        notifyDataSetChanged();
    }

    @Override
    public void onRangeChanged(BaseItemAdapter adapter, int index, int count) {
        onChanged(adapter);
    }

    @Override
    public void onItemInserted(BaseItemAdapter adapter, int index, int count, int globalIndex) {
        onChanged(adapter);
    }

    @Override
    public void onRangeRemoved(BaseItemAdapter adapter, int index, int count) {
        onChanged(adapter);
    }

    @Override
    public void onPayloadChanged(BaseItemAdapter adapter, int index, int count, int globalIndex, Object payload) {
        // Positions do not move on a payload change, so the starts are kept and only the given
        // global range is rebound with the payload.
        notifyItemRangeChanged(globalIndex, count, payload);
    }
}
