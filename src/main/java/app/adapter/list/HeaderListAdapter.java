/*
 * Keeps the passed adapter as header and starts the item list with one null placeholder, which a
 * non-empty setList replaces.
 */
package app.adapter.list;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderListAdapter<T, DB extends ViewDataBinding> extends BaseListAdapter<T> {
    public final BaseListAdapter<T> header;

    public HeaderListAdapter(BaseListAdapter<T> wrapper) {
        this.header = wrapper;
        items.add(null);
    }
}
