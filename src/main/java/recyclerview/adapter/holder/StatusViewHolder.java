package recyclerview.adapter.holder;

import android.view.View;

import recyclerview.adapter.BaseViewHolder;

/**
 * Row standing for a list state (empty, failed, loading more) rather than an item.
 */
public class StatusViewHolder extends BaseViewHolder<Object> {

    public StatusViewHolder(View view) {
        super(view);
    }

    @Override
    public void onBindItem(Object item, int position, int viewType) {
    }
}
