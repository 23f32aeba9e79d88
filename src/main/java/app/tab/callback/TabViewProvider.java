/*
 * Supplies an indicator view that is also Startable, a content view, and a tab view for each
 * position.
 */
package app.tab.callback;

import android.view.View;

public interface TabViewProvider {
    <T extends View & Startable> T getIndicatorView();
    View getContentView();
    View getTabView(int position, String titleString);
}
