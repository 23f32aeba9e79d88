/*
 * White frame that inflates the loading layout and serves as StateView's default loading page. It
 * implements LoadingIndicator so StateView can call start and stop on it. Both methods are empty
 * here, so what it shows comes only from the inflated layout.
 */
package com.telrolin.frame.widget.stateview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolin.frame.R;

import app.ui.kit.widget.state.LoadingIndicator;

/**
 * loading view
 */

public class SimpleLoadingView extends FrameLayout implements LoadingIndicator {

    public SimpleLoadingView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SimpleLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SimpleLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int attr) {
        super(context, attrs, attr);
        initView();
    }

    private void initView() {
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(getContext()).inflate(R.layout.view_loading, this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
