package app.adapter.list;

import android.view.ViewGroup;

import recyclerview.adapter.BaseItemAdapter;
import recyclerview.adapter.BaseViewHolder;
import recyclerview.adapter.holder.PlaceholderViewHolder;

/**
 * Nested after a grid section: a full-width section that closes the grid's last row.
 */
public class GridSpanAdapter extends BaseItemAdapter<Object> {

    @Override
    public boolean isFullSpan(int position) {
        return true;
    }

    @Override
    public BaseViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaceholderViewHolder(parent);
    }
}
