package app.ui.kit.widget.state;

/**
 * The states a StateView can show; reset() leaves the page content showing.
 */
public interface PageStateView {
    void showEmpty();

    void reset();

    void showLoading();

    void showError(int code, String msg);
}
