/*
 * A white FrameLayout that inflates better_view_loading and switches its progressBar child to a
 * software layer. It also implements Startable, so StateView can use it as both the loading view
 * and its indicator.
 */
package com.solnero.lansongfunc.common.views.stateview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tab.callback.Startable;

import com.lansosdk.videoeditor.R;

/**
 * 加载中的状态视图
 */
public class SimpleLoadingView extends FrameLayout implements Startable {

    /**
     * StateView calls start when it shows the loading view; here it does nothing.
     */
    @Override
    public void start() {

    }

    /**
     * StateView calls stop before showing another state or in onPause; like start, it is a no-op
     * here.
     */
    @Override
    public void stop() {

    }

    public SimpleLoadingView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * The inflated layout must contain a view with id progressBar; otherwise findViewById returns
     * null and the next call throws.
     */
    private void initView() {
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(getContext()).inflate(R.layout.better_view_loading, this);
        View progressBar = findViewById(R.id.progressBar);
        // Renders the progress bar in a software layer instead of a hardware layer.
        progressBar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public SimpleLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SimpleLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
