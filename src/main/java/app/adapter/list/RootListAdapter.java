package app.adapter.list;

import recyclerview.adapter.BaseItemAdapter;

/**
 * A list section that another section may wrap; getWrapper is that outer section, if any.
 */
public abstract class RootListAdapter<T> extends BaseListAdapter<T> {

    public BaseItemAdapter getWrapper() {
        return null;
    }
}
