/*
 * Turns a list of items into rows that share one data-bound layout. onCreateViewHolder inflates
 * getLayoutId, binds it and wraps it in a holder whose onBindItem hands that same binding to
 * bindView. setItems and set change the inherited items list and then notify, so the section
 * refreshes without the caller doing it.
 */
package app.base.adapter.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import recyclerview.adapter.BaseItemAdapter;
import recyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * A list section whose rows are one data-bound layout.
 */
public abstract class ListItem<T, DB extends ViewDataBinding> extends BaseItemAdapter<T> {

    public abstract int getLayoutId();

    public abstract void bindView(DB binding, T item, int position, int viewType);

    /**
     * Replaces the whole content; an empty list leaves the section with no rows. A null list
     * throws in addAll after the old items are already cleared.
     */
    public void setItems(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyChanged();
    }

    public void set(int position, T item) {
        // An index outside the list is ignored rather than throwing, so a stale position changes
        // nothing.
        if (position >= 0 && position < items.size()) {
            items.set(position, item);
            notifyItemChanged(position);
        }
    }

    public void notifyItemChanged(int position) {
        notifyItemChangedWithPayload(position, null);
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is made once per holder and captured by the anonymous holder below, so every
        // later bind of that holder reuses it instead of looking views up again.
        DB binding = DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
        return new BaseViewHolder<T>(binding.getRoot()) {
            @Override
            public void onBindItem(T item, int position, int type) {
                bindView(binding, item, position, type);
            }
        };
    }
}
