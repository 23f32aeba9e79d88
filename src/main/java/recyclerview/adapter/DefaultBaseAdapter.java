/*
 * Abstract adapter base whose overrides only defer to BaseItemAdapter, so span size stays 1 and
 * there is no nested adapter.
 */
package recyclerview.adapter;

public abstract class DefaultBaseAdapter<T> extends BaseItemAdapter<T> {

    @Override
    public int getSpanSize(int position) {
        return super.getSpanSize(position);
    }

    @Override
    public BaseItemAdapter getNestedAdapter() {
        return super.getNestedAdapter();
    }
}
