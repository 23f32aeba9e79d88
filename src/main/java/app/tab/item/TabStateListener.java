/*
 * Events for a tab being shown, hidden, selected, unselected, reset and refreshed.
 */
package app.tab.item;

public interface TabStateListener {
    void onShow();
    void onHide();
    void onSelect();
    void onUnselect();
    void onReset();
    void onRefresh();
}
