package app.ui.text.view;

/**
 * Page states as the fragments call them: showError() while loading, showEmpty() when the page
 * is done, showContent() when there is nothing to show (see TitleBarFragment.handleErrorCode).
 */
public interface StateHost {
    void showError();

    void showEmpty();

    void showContent();

    void showErrorState(int code, String msg);
}
