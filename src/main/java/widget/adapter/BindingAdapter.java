/*
 * Connects DataHolder rows to data-binding objects. createViewHolder wraps the binding from
 * createBinding in an anonymous BaseModel, and each callback of that holder forwards to this
 * adapter together with the same binding instance. Subclasses must implement bindItem and may
 * override the empty hooks for payloads, attach/detach and clicks. Null items are routed to their
 * own view type through isPlaceholder.
 */
package widget.adapter;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.frame.base.recycler.BaseModel;
import app.recycler.BaseViewHolder;
import app.recycler.DataHolder;
import app.recycler.OnItemClickListener;
import app.frame.base.recycler.OnItemLongClickListener;

import java.util.List;

/**
 * 该Adapter采用Data Binding方式
 *
 */

public abstract class BindingAdapter<T, DB extends ViewDataBinding> extends DataHolder<T> implements OnItemClickListener<T>, OnItemLongClickListener<T> {


    /**
     * Receives the binding owned by the holder that is showing item, so a subclass writes values
     * into that binding rather than into views it has looked up.
     */
    public abstract void bindItem(DB binding, T item, int subPosition, int position);

    /**
     * Empty by default, so payload-based partial updates change nothing unless a subclass
     * overrides this.
     */
    public void bindItemWithPayloads(DB binding, T item, int subPosition, int position, List<Object> payloads) {

    }

    /**
     * Invoked from the holder's onDetached, after super.onDetached().
     */
    public void onViewBound(DB binding) {

    }

    /**
     * Invoked from the holder's onAttached after super.onAttached(), and also receives the holder
     * itself.
     */
    public void onViewHolderBound(DB binding, BaseViewHolder holder) {

    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Each holder keeps the binding it was constructed with, so the binding passed to the
        // hooks is always the one tied to that row.
        return new BaseModel<T, DB>(createBinding(parent, viewType)) {
            @Override
            public void bindItem(T data, int subPosition, int position) {
                BindingAdapter.this.bindItem(binding, data, subPosition, position);

            }

            @Override
            public void bindItemWithPayloads(T data, int subPosition, int position, List<Object> payloads) {
                BindingAdapter.this.bindItemWithPayloads(binding, data, subPosition, position, payloads);

            }

            @Override
            public void onAttached() {
                super.onAttached();
                onViewHolderBound(binding, this);
            }

            @Override
            public void onDetached() {
                super.onDetached();
                onViewBound(binding);

            }
        };
    }

    /**
     * By default, a null item counts as a placeholder; subclasses can widen this test using
     * position.
     */
    public boolean isPlaceholder(T data, int position) {
        return data == null;
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholder items get view type 1, and all others keep the type from the base class. For
        // example, if getItem(3) is null, position 3 reports type 1.
        return isPlaceholder(getItem(position), position) ? 1 : super.getItemViewType(position);
    }

    @Override
    public void onItemClick(T data, int subPosition, int position) {

    }

    @Override
    public void onItemLongClick(T data, int subPosition, int position) {

    }
}
