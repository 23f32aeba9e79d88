/*
 * Callbacks for tab lifecycle events and for selecting a tab by index and tag.
 */
package app.tab.callback;

public interface TabCallback {
    void onDestroy2();
    void onResume2();
    void onPause();
    void onTabSelected(int index,String currentTabTag);
}
