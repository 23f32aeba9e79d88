/*
 * Long press on a row, given its item, its position in the section and its view type.
 */
package recyclerview.adapter.listener;

public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(T item, int position, int viewType);
}
