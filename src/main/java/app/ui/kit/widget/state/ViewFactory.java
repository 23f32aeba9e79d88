package app.ui.kit.widget.state;

import android.view.View;

/**
 * Makes the error, empty and loading views of a StateView.
 */
public interface ViewFactory {
    View createErrorView(int code, String msg);

    View createEmptyView();

    <T extends View & LoadingIndicator> T createLoadingView();
}
