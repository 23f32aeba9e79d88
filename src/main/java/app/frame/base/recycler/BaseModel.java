/*
 * A row holder that keeps the data binding of its root view and routes the generic bind calls to
 * bindItem and bindItemWithPayloads. Only the payload path stores the item in the inherited field
 * before binding.
 */
package app.frame.base.recycler;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.recycler.BaseViewHolder;

/**
 * A row shown through its data binding.
 */
public abstract class BaseModel<T, DB extends ViewDataBinding> extends BaseViewHolder<T> {
    public DB binding;

    public BaseModel(DB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public abstract void bindItem(T data, int subPosition, int position);

    /**
     * Does nothing by default, so a payload rebind changes nothing unless it is overridden.
     */
    public void bindItemWithPayloads(T data, int subPosition, int position, List<Object> payloads) {
    }

    @Override
    public void bind(T item, int subPosition, int position) {
        bindItem(item, subPosition, position);
    }

    @Override
    public void bindPayloads(T item, int subPosition, int position, List<Object> payloads) {
        this.item = item;
        bindItemWithPayloads(item, subPosition, position, payloads);
    }
}
