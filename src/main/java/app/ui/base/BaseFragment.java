/*
 * Base fragment that takes the API service and the page name in onCreate, styles the title bar and
 * status bar, and builds the shared error, empty and loading views. The retry button on the error
 * and empty views calls onReload. Clicks go through onClick, which throttles them before passing
 * them to onViewClick. Visibility changes drive page analytics when a page name exists: becoming
 * visible records a start time and a page start, and becoming hidden reports the time shown, in
 * whole seconds, to onPageDuration and then ends the page.
 */
package app.ui.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.view.XjLodingView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.telrolin.frame.widget.title.CstTopBar;
import com.umeng.analytics.MobclickAgent;

import app.callback.BasePageFragment;
import app.callback.TitleBarFragment;
import app.net.ApiClient;
import app.net.AppApiService;
import app.permission.model.ResultCodes;
import app.tracking.AppUtils;
import app.ui.kit.ClickThrottle;
import app.ui.kit.WindowUtils;
import app.ui.text.titlebar.TitleBarBuilder;
import app.ui.kit.widget.state.LoadingIndicator;

import java.util.List;

/**
 * fragment基类
 */
public abstract class BaseFragment extends TitleBarFragment
        implements ResultCodes, View.OnClickListener {
    /**
     * Set in onCreate, so it is null before then.
     */
    public AppApiService helper;
    public String pageName;
    /**
     * Millis when the page last became visible. It stays 0 until then, and while it is 0 no
     * duration is reported.
     */
    public long startTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = ApiClient.getMainApi();
        // initPageName is called from onCreate, so an override of getPageName must not rely on
        // state that is set later.
        pageName = initPageName();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        if (titleConfig != null && shouldShowBack()) {
            titleConfig.icon(R.drawable.icon_back);
        }
        if (shouldAdjustStatusBar() && titleConfig != null) {
            adjustStatusBar();
        }
    }

    @Override
    public void onTitleBarReady(CstTopBar topBar) {
        topBar.setBackgroundColor(getResources().getColor(R.color.white));
        topBar.setDividerVisible(false);
        topBar.getRightImageTextView().getTextView().setTextColor(Color.BLACK);
        topBar.getMidlleView().getTextView().setTextColor(Color.BLACK);
    }

    @Override
    public View createErrorView(int code, String message) {
        View errorView =
                LayoutInflater.from(hostActivity).inflate(R.layout.common_page_error, null);
        ((TextView) errorView.findViewById(com.dordavia.R.id.tv_text)).setText(message);
        errorView.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            onReload();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return errorView;
    }

    @Override
    public View createEmptyView() {
        View emptyView =
                LayoutInflater.from(hostActivity).inflate(R.layout.common_page_error, null);
        ((TextView) emptyView.findViewById(com.dordavia.R.id.tv_text)).setText(R.string.v280_no_data);
        emptyView.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            onReload();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return emptyView;
    }

    /**
     * 创建加载视图
     */
    @Override
    public <T extends View & LoadingIndicator> T createLoadingView() {
        return (T) new XjLodingView(hostActivity);
    }

    @Override
    public int getTitleBarBackground() {
        return getResources().getColor(R.color.white);
    }

    public boolean shouldShowBack() {
        return true;
    }

    /**
     * Returns null by default. That leaves pageName null, turns off page tracking in
     * onVisibilityChanged and keeps the parent's title config.
     */
    public String getPageName() {
        return null;
    }

    @Override
    public BasePageFragment createLifecycleListener() {
        return new PlainPageFragment();
    }

    public boolean shouldAdjustStatusBar() {
        return true;
    }

    public void adjustStatusBar() {
        // From API 23 the content is padded down by the status bar height. On older versions the
        // separate status bar view, if it exists, is shown at that height with a white background
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applyTopPadding(WindowUtils.statusBarHeight);
        } else if (statusBarView != null) {
            statusBarView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams dd = statusBarView.getLayoutParams();
            dd.height = WindowUtils.statusBarHeight;
            statusBarView.setLayoutParams(dd);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        // A throttled click skips onViewClick but is still tracked.
        if (ClickThrottle.isClickAllowed()) {
            onViewClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onViewClick(View v) {
    }

    public void onPageDuration(int duration) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Without a page name there is no start, end or duration reporting.
        if (TextUtils.isEmpty(pageName)) return;
        if (visible) {
            startTime = System.currentTimeMillis();
            MobclickAgent.onPageStart(pageName);
            AppUtils.trackPageTitle(pageName);
        } else {
            if (startTime > 0) {
                // Example: visible at 10 000 ms and hidden at 12 700 ms gives 2 700 ms, which is
                // reported as 2 seconds.
                long du = System.currentTimeMillis() - startTime;
                onPageDuration((int) (du / 1000));
            }
            MobclickAgent.onPageEnd(pageName);
        }
    }

    public String initPageName() {
        return getPageName();
    }

    @Override
    public TitleBarBuilder createTitleConfig() {
        // When getPageName returns a value, the title bar is built with it as the title.
        return getPageName() == null ? super.createTitleConfig() :
                TitleBarBuilder
                        .builder()
                        .title(getPageName())
                        .build();
    }

    /**
     * Left empty here: permission results, retry and the loading and content hooks do nothing
     * unless a subclass overrides them.
     */
    @Override
    public void handlePermissions(int requestCode, List<String> permissions) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void showContentView() {

    }
}
