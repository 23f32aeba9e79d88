/*
 * Adapts ViewFactory to abstract getters: each create method returns its matching getter's view
 * unchanged, so subclasses only implement the three getters.
 */
package app.ui.text.view;

import android.view.View;

import app.ui.kit.widget.state.LoadingIndicator;
import app.ui.kit.widget.state.ViewFactory;

/**
 * A ViewFactory whose views come from the getXxx methods.
 */
public abstract class ViewFactoryCallback implements ViewFactory {
    public abstract View getErrorView(int code, String msg);

    public abstract View getEmptyView();

    /**
     * The result must be both a View and a LoadingIndicator, so one object can be placed in a
     * layout and started or stopped.
     */
    public abstract <T extends View & LoadingIndicator> T getLoadingView();

    @Override
    public View createErrorView(int code, String msg) {
        return getErrorView(code, msg);
    }

    @Override
    public View createEmptyView() {
        return getEmptyView();
    }

    @Override
    public <T extends View & LoadingIndicator> T createLoadingView() {
        return getLoadingView();
    }
}
