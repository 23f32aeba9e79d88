/*
 * Adds a title bar, state views and a blocking progress dialog on top of the base fragment.
 * getTitleLayoutId calls createTitleConfig and stores the result, and onContentInflated later
 * reads that stored config, so one config object decides both which title layout is inflated and
 * how the bar is set up. Error, empty and loading views come from three overridable create methods
 * wrapped in a fixed factory. Error codes are routed to state methods, and onFirstVisible runs the
 * first time the fragment becomes visible.
 */
package app.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;

import com.telrolin.frame.R;
import com.telrolin.frame.base.DsrEmptyView;
import com.telrolin.frame.base.DsrErrView;
import com.telrolin.frame.widget.stateview.SimpleLoadingView;
import com.telrolin.frame.widget.title.CstTopBar;

import app.constants.RequestCodes;
import app.ui.kit.ResourceHelper;
import app.ui.kit.ToastUtils;
import app.ui.text.titlebar.TitleBarBuilder;
import app.ui.text.titlebar.TitleBarCallback;
import app.ui.kit.widget.state.LoadingIndicator;
import app.ui.kit.widget.state.ViewFactory;
import app.ui.text.view.ViewFactoryCallback;

/**
 * 带有头部的基础Fragment类
 */

public abstract class TitleBarFragment extends BaseFragment implements TitleBarCallback, DsrErrView.ReloadListener, RequestCodes, PageCallback {
    /**
     * Overwritten on every getTitleLayoutId call and read by onContentInflated, which runs after
     * it during view creation.
     */
    public TitleBarBuilder titleConfig;
    public CstTopBar titleBar;
    /**
     * Cleared on the first visible report, so onFirstVisible runs at most once per fragment
     * instance, even when the view is rebuilt.
     */
    public boolean firstShow = true;
    /**
     * Created on first use and reused, so at most one progress dialog exists per fragment.
     */
    public ProgressDialog loadingDialog;

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public final void onContentInflated(View contentView) {
        if (titleConfig != null) {
            titleConfig.setCallback(this);
            titleBar = (CstTopBar) contentView.findViewById(R.id.cst_topbar);
            titleBar.setTitlConfig(titleConfig);
            onTitleBarReady(titleBar);
        } else {
            onViewPrepared(contentView);
        }
    }

    public void onViewPrepared(View contentView) {
    }

    public void onTitleBarReady(CstTopBar titleBarView) {
        
    }

    @Override
    public void handleErrorCode(int code, String message) {
        // Example: 1000 or 1002 go to showContent, 10000 goes to showEmpty, and any other code,
        // such as 500, goes to showErrorState with the message.
        if (code != 1000 && code != 1002) {
            if (code != 10000) {
                showErrorState(code, message);
            } else {
                showEmpty();
            }
        } else {
            showContent();
        }
    }

    @Override
    public final int getTitleLayoutId() {
        // createTitleConfig may be called more than once per view build and the last result is
        // kept; a null config falls back to the custom layout id, where 0 means no title.
        titleConfig = createTitleConfig();
        if (titleConfig != null) {
            return R.layout.common_title_view;
        } else {
            return getCustomLayoutId();
        }
    }

    /**
     * 提供它的子类继承修改顶部的标题栏颜色
     */
    @ColorInt
    public int getTitleBarBackground() {
        return Color.WHITE;
    }

    /**
     * 应用状态栏的高度,并给它的父容器设置背景颜色
     */
    public void applyTopPadding(int statusHeight) {
        // Does nothing before the view is built; the status bar height becomes top padding of the
        // title container, which is also given the title background color.
        if (titleContainer != null) {
            titleContainer.setBackgroundColor(getTitleBarBackground());
            titleContainer.setPadding(0, statusHeight, 0, 0);
        }
    }

    /**
     * 提供它的子类继承自定义的视图顶部的layout_id
     */
    public int getCustomLayoutId() {
        return 0;
    }

    /**
     * 提供它的子类继承自定义顶部title的结构
     */
    public TitleBarBuilder createTitleConfig() {
        return null;
    }

    public View createErrorView(int code, String msg) {
        // Code 1001 gets a fixed icon and string resource and ignores msg; every other code shows
        // msg as the title.
        if (code != 1001) {
            return new DsrErrView(hostActivity).setReloadListener(this)
                    .setTitle(msg);
        }
        return new DsrErrView(hostActivity).setReloadListener(this)
                .setIcon(R.drawable.icon_no_wifi).setTitle(R.string.no_net);
    }

    public View createEmptyView() {
        return new DsrEmptyView(hostActivity);
    }

    public <T extends View & LoadingIndicator> T createLoadingView() {
        return (T) new SimpleLoadingView(hostActivity);
    }

    @Override
    public final ViewFactory createStateViewFactory() {
        return new ViewFactoryCallback() {
            @Override
            public View getErrorView(int code, String msg) {
                return TitleBarFragment.this.createErrorView(code, msg);
            }

            @Override
            public View getEmptyView() {
                return TitleBarFragment.this.createEmptyView();
            }

            @Override
            public <T extends View & LoadingIndicator> T getLoadingView() {
                return TitleBarFragment.this.createLoadingView();
            }
        };
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // On each change to visible, onUserVisible gets true only the first time, and
        // onFirstVisible follows it within the same call.
        if (isVisibleToUser) {
            onUserVisible(firstShow);
            if (firstShow) {
                firstShow = false;
                onFirstVisible();
            }
        }
    }

    public void onUserVisible(boolean isFirstVisible) {

    }

    /**
     * Fragment首次可见时调用
     */
    public void onFirstVisible() {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadingShown() {
    }

    @Override
    public void onContentShown() {
    }

    @Override
    public void onErrorShown() {
    }

    @Override
    public void onBackClicked() {
        goBack();
    }

    @Override
    public void initView2(Bundle cache) {
        //子类实现
    }

    @Override
    public void showLoading() {
        showLoadingDialog(ResourceHelper.getString(R.string.common_wait));
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog(null);
    }

    @Override
    public void onReload() {
    }

    @Override
    public void onErrorRetry() {
    }

    @Override
    public void showLoadingDialog(String message) {
        // A null or empty message falls back to the common wait string.
        if (TextUtils.isEmpty(message)) {
            message = ResourceHelper.getString(R.string.common_wait);
        }
        if (loadingDialog == null) {
            // Indeterminate and not cancelable by the user; later calls reuse this dialog and only
            // change its message.
            loadingDialog = ProgressDialog.show(getContext(), null, message, true, false);
        } else {
            loadingDialog.setMessage(message);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    public void dismissLoadingDialog(String message) {
        // hideLoading passes null, so it dismisses silently; a non-empty message is shown as a
        // warning toast after dismissing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showWarningToast(message);
        }
    }

    @Override
    public void showLoadingProgress(String message, final int progress) {
        if (TextUtils.isEmpty(message)) {
            message = ResourceHelper.getString(R.string.common_wait);
        }
        // The percentage is appended only when the dialog already exists; for example, a message
        // of Saving with progress 40 shows as Saving (40%).
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(getContext(), null, message, true, false);
        } else {
            loadingDialog.setMessage(message + " (" + progress + "%)");
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

}
