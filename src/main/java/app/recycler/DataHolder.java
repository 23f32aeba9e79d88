/*
 * Holds the items of one section of a multi-section RecyclerView adapter and creates that
 * section's rows. DefaultItemRegistry links a registry into each holder, and the holder uses it to
 * turn its own positions into adapter positions and to reach the adapter. Most changes to items
 * call notifyDataChanged, which redraws the whole adapter, while set redraws only its row. Without
 * a registry, changes still edit items but notify nothing. obtainViewHolder creates a row through
 * createHolder and createViewHolder, then attaches click listeners that read what bindData last
 * stored on the holder.
 */
package app.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.frame.base.recycler.OnItemLongClickListener;

/**
 * One section of a MultiTypeAdapter: its items, their view types and rows. Positions passed in
 * are positions inside the section, except for peekItem, which takes the adapter position.
 */
public abstract class DataHolder<T> {
    public final List<T> items = new ArrayList<>();
    public ItemRegistry registry;
    public Context context;
    public OnItemClickListener<T> onItemClickListener;
    public OnItemLongClickListener<T> onItemLongClickListener;

    /**
     * The layout of a view type.
     */
    public abstract int getLayoutId(int viewType);

    /**
     * Rows shown even without items (as blank rows), e.g. a state row.
     */
    public int getDefaultCount() {
        return 0;
    }

    public int size() {
        // Counts rows, not items: with no items and getDefaultCount returning 1, the section still
        // takes one row, and getItem(0) for that row is null.
        return Math.max(items.size(), getDefaultCount());
    }

    public int getItemCount() {
        return items.size();
    }

    public int getSpanCount() {
        return 1;
    }

    public T getItem(int position) {
        // Out-of-range positions, including the blank default rows, give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public T peekItem(int adapterPosition) {
        // Without a registry, the adapter position is used unchanged as the section position.
        return registry == null ? getItem(adapterPosition) : getItem(registry.getSubPosition(adapterPosition));
    }

    /**
     * 8888 keeps the row of an empty position; any other kind shows it blank.
     */
    public int getItemKind(int position) {
        return 0;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * The adapter's view type; by default the layout, which keeps types of sections apart.
     */
    public int getViewType(int position) {
        // Sections that use different layouts therefore never share a view type, which lets
        // DefaultItemRegistry.getDataHolderForType find the section that owns a type.
        return getLayoutId(getItemViewType(position));
    }

    public List<T> getData() {
        return items;
    }

    public List<T> getItems() {
        return items;
    }

    public void setData(List<T> data) {
        // Copies the given elements into items, so later changes to the caller's list do not reach
        // the section; null simply empties it.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataChanged();
    }

    public void setItems(List<T> data) {
        setData(data);
    }

    /**
     * Shows one item instead of the present ones.
     */
    public void setItem(T item) {
        items.clear();
        items.add(item);
        notifyDataChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataChanged();
    }

    public void addItems(List<T> data) {
        addData(data);
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataChanged();
    }

    public void insertItem(int position, T item) {
        // List.add throws IndexOutOfBoundsException unless position is between 0 and the current
        // item count.
        items.add(position, item);
        notifyDataChanged();
    }

    public void set(int position, T item) {
        items.set(position, item);
        // Only this one row is redrawn; the other mutators redraw the whole adapter.
        refreshItem(position);
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored and trigger no notification.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataChanged();
    }

    public int getStartPosition() {
        return registry == null ? 0 : registry.getStartPosition(this);
    }

    public void notifyDataChanged() {
        if (registry != null) {
            registry.getAdapter().notifyDataSetChanged();
        }
    }

    public void refreshItem(int position) {
        if (registry != null) {
            // Example: section position 2 in a section that starts at adapter position 5 redraws
            // adapter row 7.
            registry.getAdapter().notifyItemChanged(getStartPosition() + position);
        }
    }

    public void notifyItemChanged(int position) {
        refreshItem(position);
    }

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.onItemLongClickListener = listener;
    }

    /**
     * Makes the row for a view type and wires the item click listeners to it.
     */
    public BaseViewHolder obtainViewHolder(ViewGroup parent, int viewType) {
        // context is taken from the parent here, so getContext returns null until the first row of
        // this section is created.
        context = parent.getContext();
        final BaseViewHolder<T> holder = createHolder(parent, viewType);
        // The listener field is read at click time, so a listener set after rows exist still takes
        // effect.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.item, holder.subPosition, holder.adapterPosition);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener == null) {
                // Returning false reports the long click as unhandled while no listener is set.
                return false;
            }
            onItemLongClickListener.onItemLongClick(holder.item, holder.subPosition, holder.adapterPosition);
            return true;
        });
        return holder;
    }

    public BaseViewHolder<T> createHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public BaseViewHolder<T> createViewHolder(ViewGroup parent, int viewType) {
        // This default row binds nothing; subclasses override createViewHolder or createHolder to
        // show their data.
        return new BaseViewHolder<T>(inflateView(parent, viewType)) {
            @Override
            public void bind(T item, int subPosition, int position) {
            }
        };
    }

    public View inflateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
    }

    public <DB extends ViewDataBinding> DB createBinding(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
        // adds the row itself.
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(viewType), parent, false);
    }
}
