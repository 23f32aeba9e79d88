/*
 * Holds one wrapper adapter. Both setWrapper overloads store into the same field and return this
 * for chaining, and getWrapper reads the field back.
 */
package app.adapter.list;

import recyclerview.adapter.BaseItemAdapter;

public abstract class ExtendedListAdapter<T> extends RootListAdapter<T> {
    public BaseItemAdapter wrapper;

    public BaseItemAdapter setWrapper(BaseItemAdapter wrapper) {
        this.wrapper = wrapper;
        return this;
    }

    @Override
    public BaseItemAdapter getWrapper() {
        return wrapper;
    }

    public BaseItemAdapter setWrapper(BaseListAdapter wrapper) {
        this.wrapper = wrapper;
        return this;
    }

}
