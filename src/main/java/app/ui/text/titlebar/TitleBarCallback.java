package app.ui.text.titlebar;

/**
 * Clicks and state changes of the title bar: the left button calls onBackClicked, the right
 * button onContentShown.
 */
public interface TitleBarCallback {
    void onLoadStart();

    void onLoadingShown();

    void onContentShown();

    void onErrorShown();

    void onBackClicked();

    void onErrorRetry();
}
