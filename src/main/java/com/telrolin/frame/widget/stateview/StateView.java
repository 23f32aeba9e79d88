/*
 * Frame that switches between loading, empty and error pages, creating each page lazily through a
 * ViewFactory and adding it as a full-size child. contentView holds the loading page, and
 * loadingView is the same object seen as a LoadingIndicator: showLoading starts it and the other
 * calls stop it. Each show method hides the other pages with GONE. reset and showLoading remove
 * the error page, and reset also drops the empty page.
 */
package com.telrolin.frame.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.kit.widget.state.LoadingIndicator;
import app.ui.kit.widget.state.PageStateView;
import app.ui.kit.widget.state.ViewFactory;

/**
 * loading empty error
 */

public class StateView extends FrameLayout implements PageStateView {

    public View contentView;
    public View errorView;
    public View emptyView;
    public LoadingIndicator loadingView;
    public ViewFactory viewFactory;

    public StateView(@NonNull Context context) {
        super(context);
        initViewFactory();
    }

    private void initViewFactory() {
        // The default factory ignores the error code and message and returns a new
        // SimpleErrorView, SimpleEmptyView or SimpleLoadingView.
        viewFactory = new ViewFactory() {
            @Override
            public View createErrorView(int code, String msg) {
                return new SimpleErrorView(getContext());
            }

            @Override
            public View createEmptyView() {
                return new SimpleEmptyView(getContext());
            }

            @Override
            public <T extends View & LoadingIndicator> T createLoadingView() {
                return (T) new SimpleLoadingView(getContext());
            }
        };
    }

    @Override
    public void showEmpty() {
        if (loadingView != null) {
            loadingView.stop();
        }
        // The empty page is built once and reused on later calls until reset drops it.
        if (emptyView == null) {
            emptyView = viewFactory.createEmptyView();
            addView(emptyView);
        }
        setViewVisible(contentView, false);
        setViewVisible(emptyView, true);
        setViewVisible(errorView, false);
    }

    @Override
    public void reset() {
        if (loadingView != null) {
            loadingView.stop();
        }
        setViewVisible(contentView, false);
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
    public void showLoading() {
        // The loading page survives reset, which only hides it, so later calls reuse the same
        // instance.
        if (contentView == null) {
            contentView = viewFactory.createLoadingView();
            loadingView = (LoadingIndicator) contentView;
            addView(contentView);
        }
        setViewVisible(contentView, true);
        setViewVisible(emptyView, false);
        setViewVisible(errorView, false);
        if (loadingView != null) {
            loadingView.start();
        }
        // Dropping the error page here means a later showError builds a new one with its new code
        // and message.
        if (errorView != null) {
            removeView(errorView);
            errorView = null;
        }
    }

    public void setSetErrorView(final ViewFactory setViewFactory) {
        // A null factory is ignored. A non-null one is wrapped so that any null it returns falls
        // back to the matching simple view. Pages already created are kept.
        if (setViewFactory == null) {
            return;
        }
        this.viewFactory = new ViewFactory() {
            @Override
            public View createErrorView(int code, String msg) {
                View view = setViewFactory.createErrorView(code, msg);
                return view == null ? new SimpleErrorView(getContext()) : view;
            }

            @Override
            public View createEmptyView() {
                View view = setViewFactory.createEmptyView();
                return view == null ? new SimpleEmptyView(getContext()) : view;
            }

            @Override
            public <T extends View & LoadingIndicator> T createLoadingView() {
                View view = setViewFactory.createLoadingView();
                return view == null ? (T) new SimpleLoadingView(getContext()) : (T) view;
            }
        };
    }

    @Override
    public void showError(int code, String str) {
        if (loadingView != null) {
            loadingView.stop();
        }
        // An existing error page is kept. For example, showError(404, a) then showError(500, b),
        // with no reset or showLoading between them, still shows the page built for 404.
        if (errorView == null) {
            errorView = viewFactory.createErrorView(code, str);
            addView(errorView);
        }
        setViewVisible(contentView, false);
        setViewVisible(emptyView, false);
        setViewVisible(errorView, true);
    }

    @Override
    public FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public StateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViewFactory();
    }

    public StateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int attr) {
        super(context, attrs, attr);
        initViewFactory();
    }

    private void setViewVisible(View view, boolean visible) {
        // Null views are skipped. Hidden views use GONE so they take no layout space, and
        // visibility is set only when it differs from the current value.
        if (view == null) {
            return;
        }
        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
