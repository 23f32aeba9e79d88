package recyclerview.adapter.listener;

/**
 * Tap on a row: the item, its position in its section and the row's view type.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, int position, int viewType);
}
