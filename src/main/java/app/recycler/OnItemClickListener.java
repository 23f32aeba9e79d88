package app.recycler;

/**
 * Tap on a row of a DataHolder.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T data, int subPosition, int position);
}
