/*
 * Contract a page implements to switch loading and content views, handle permissions and error
 * codes, retry, and expose its host Activity.
 */
package app.callback;

import android.app.Activity;

import app.ui.text.view.ToastView;

import java.util.List;

public interface PageCallback extends ToastView {
    void showLoadingView();

    void showContentView();

    void handlePermissions(int requestCode, List<String> perms);

    void handleErrorCode(int code, String prompt);

    void onRetry();

    Activity getHostActivity();
}
