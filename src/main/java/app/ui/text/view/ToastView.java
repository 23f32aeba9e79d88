/*
 * Loading feedback a page offers: a plain indicator, a message dialog and a progress dialog.
 */
package app.ui.text.view;

/**
 * Loading dialog of a page.
 */
public interface ToastView {
    void showLoading();

    void hideLoading();

    void showLoadingDialog(String message);

    void dismissLoadingDialog(String message);

    void showLoadingProgress(String message, int progress);
}
