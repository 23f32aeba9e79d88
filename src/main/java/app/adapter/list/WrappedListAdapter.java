/*
 * Re-declares setWrapper(BaseItemAdapter) unchanged; it still stores into ExtendedListAdapter's
 * wrapper field.
 */
package app.adapter.list;

import recyclerview.adapter.BaseItemAdapter;

public abstract class WrappedListAdapter<T> extends ExtendedListAdapter<T> {

    @Override
    public BaseItemAdapter setWrapper(BaseItemAdapter wrapper) {
        return super.setWrapper(wrapper);
    }
}
