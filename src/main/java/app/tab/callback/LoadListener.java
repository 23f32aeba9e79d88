/*
 * Callbacks for a URL's load start, error code and finish, plus retry and cancel.
 */
package app.tab.callback;

public interface LoadListener {
    void onLoadStart(String url);

    void onLoadError(String url, int code);

    void onLoadFinish(String url);

    void onRetry();

    void onCancel();
}
