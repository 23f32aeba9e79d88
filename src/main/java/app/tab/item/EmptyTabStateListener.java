/*
 * No-op TabStateListener whose methods all do nothing, for places that need a listener but no
 * reaction to state events.
 */
package app.tab.item;

public class EmptyTabStateListener implements TabStateListener {
    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onSelect() {

    }

    @Override
    public void onUnselect() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onRefresh() {

    }
}
