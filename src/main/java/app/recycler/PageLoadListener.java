package app.recycler;

/**
 * Asks a list page for more: the next page (onLoadMore), a reload from the state row (onLoad),
 * or tells it the last page came back empty (onPageEmpty).
 */
public interface PageLoadListener {
    void onLoadMore();

    default void onLoad() {
        onLoadMore();
    }

    default void onPageEmpty() {
    }
}
