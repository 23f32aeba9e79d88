/*
 * Implements TabViewProvider with every method returning null, so callers get no indicator,
 * content or tab view.
 */
package app.tab.callback;

import android.view.View;

public class EmptyTabViewProvider implements TabViewProvider{
    @Override
    public <T extends View & Startable> T getIndicatorView() {
        return null;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public View getTabView(int position, String titleString) {
        return null;
    }
}
