package app.frame.base.recycler;

/**
 * Long press on a row of a DataHolder.
 */
public interface OnItemLongClickListener<T> {
    void onItemLongClick(T data, int subPosition, int position);
}
