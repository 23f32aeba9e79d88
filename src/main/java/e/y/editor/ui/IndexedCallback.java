/*
 * Generic callback reporting that the item at an index changed, with that item.
 */
package e.y.editor.ui;

public interface IndexedCallback<T> {
    void onItemChanged(int index, T item);
}
