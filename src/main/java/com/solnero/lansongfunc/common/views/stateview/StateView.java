/*
 * Switches a frame between three state views: loading, empty and error. Each view is created
 * lazily through viewProvider the first time it is needed and added as a child, while
 * setViewVisible marks the other two GONE. The TabCallback methods act as the switches: onResume2
 * shows the empty view, onDestroy2 shows loading and starts its Startable, onTabSelected shows the
 * error view, and onPause hides loading and discards the empty and error views. setSetErrorView
 * installs a wrapping provider whose null results fall back to the Simple* defaults.
 */
package com.solnero.lansongfunc.common.views.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tab.callback.Startable;
import app.tab.callback.TabCallback;
import app.tab.callback.TabViewProvider;

/**
 * 一个简单的Loading综合视图，在加载、空布局、错误三种状态视图之间切换
 */
public class StateView extends FrameLayout implements TabCallback {

    /**
     * Factory for the three views: getTabView builds the error view, getContentView the empty
     * view, and getIndicatorView the loading view.
     */
    public TabViewProvider viewProvider;

    @Nullable
    public View loadingView;
    /**
     * The same object as loadingView, cast to Startable; it is null until onDestroy2 first creates
     * the loading view.
     */
    @Nullable
    public Startable loadingIndicator;
    @Nullable
    public View emptyView;
    @Nullable
    public View errorView;

    public StateView(@NonNull Context context) {
        super(context);
        initViewProvider();
    }

    /**
     * 初始化不同的状态视图
     */
    private void initViewProvider() {
        viewProvider = new TabViewProvider() {

            @Override
            public View getTabView(int position, String textText) {
                return new SimpleErrorView(getContext());
            }

            @Override
            public View getContentView() {
                return new SimpleEmptyView(getContext());
            }

            @Override
            public <T extends View & Startable> T getIndicatorView() {
                return (T) new SimpleLoadingView(getContext());
            }
        };
    }

    /**
     * Stops the indicator before hiding it, then shows the empty view, building it only if onPause
     * or nothing else has left it null.
     */
    @Override
    public void onResume2() {
        if (loadingIndicator != null) {
            loadingIndicator.stop();
        }
        if (emptyView == null) {
            emptyView = viewProvider.getContentView();
            addView(emptyView);
        }
        setViewVisible(loadingView, false);
        setViewVisible(emptyView, true);
        setViewVisible(errorView, false);
    }

    @Override
    public void onPause() {
        if (loadingIndicator != null) {
            loadingIndicator.stop();
        }

        setViewVisible(loadingView, false);
        // Removing and nulling these views means the next onResume2 or onTabSelected asks the
        // current provider for a fresh view. The loading view is only hidden and is kept.
        if (emptyView != null) {
            removeView(emptyView);
            emptyView = null;
        }

        if (errorView != null) {
            removeView(errorView);
            errorView = null;
        }
    }

    @Override
    public void onDestroy2() {
        if (loadingView == null) {
            loadingView = viewProvider.getIndicatorView();
            // The provider's generic bound guarantees the result is both a View and a Startable,
            // so this cast matches its type.
            loadingIndicator = (Startable) loadingView;
            addView(loadingView);
        }

        setViewVisible(loadingView, true);
        setViewVisible(emptyView, false);
        setViewVisible(errorView, false);
        if (loadingIndicator != null) {
            loadingIndicator.start();
        }

        // Drops the error view, so a later onTabSelected builds a new one from its position and
        // text.
        if (errorView != null) {
            removeView(errorView);
            errorView = null;
        }
    }

    /**
     * 传入自定义的状态视图提供者
     * 提供者返回null时使用默认的状态视图
     *
     * @param provider 状态视图提供者，为null时忽略
     */
    public void setSetErrorView(TabViewProvider provider) {
        // A null provider is ignored and the previous provider stays in use.
        if (provider == null) {
            return;
        }
        // The wrapper affects only views created after this call; state views that already exist
        // are kept until something removes them.
        this.viewProvider = new TabViewProvider() {

            @Override
            public View getTabView(int position, String textText) {
                View tabView = provider.getTabView(position, textText);
                if (tabView == null) {
                    return new SimpleErrorView(getContext());
                }
                return tabView;
            }

            @Override
            public View getContentView() {
                View tabView = provider.getContentView();
                if (tabView == null) {
                    return new SimpleEmptyView(getContext());
                }
                return tabView;
            }

            @Override
            public <T extends View & Startable> T getIndicatorView() {
                View tabView = provider.getIndicatorView();
                if (tabView == null) {
                    return (T) new SimpleLoadingView(getContext());
                }
                return (T) tabView;
            }
        };
    }

    @Override
    public void onTabSelected(int position, String tabResource) {
        if (loadingIndicator != null) {
            loadingIndicator.stop();
        }
        if (errorView == null) {
            // position and tabResource are used only when no error view exists. While one exists,
            // repeated calls reuse it unchanged.
            errorView = viewProvider.getTabView(position, tabResource);
            addView(errorView);
        }

        setViewVisible(loadingView, false);
        setViewVisible(emptyView, false);
        setViewVisible(errorView, true);
    }

    /**
     * 子View默认宽高均为MATCH_PARENT
     *
     * @return LayoutParams
     */
    @Override
    public FrameLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added with addView(view) and no params get MATCH_PARENT in both directions, so
        // each state view fills the frame.
        return new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
    }

    public StateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViewProvider();
    }

    public StateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewProvider();
    }

    /**
     * Null views are skipped, and setVisibility is called only when the state actually changes.
     */
    private void setViewVisible(@Nullable View view, boolean isVisible) {
        if (view == null) {
            return;
        }
        //防止多次进行了可见性重复设置
        if (isVisible) {
            if (view.getVisibility() != VISIBLE) {
                view.setVisibility(VISIBLE);
            }
        } else {
            if (view.getVisibility() != GONE) {
                view.setVisibility(GONE);
            }
        }
    }
}
