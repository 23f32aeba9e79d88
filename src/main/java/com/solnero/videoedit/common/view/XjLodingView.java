/*
 * Full-page loading view: a white FrameLayout with one ProgressBar centred in it. start and stop
 * switch that bar between VISIBLE and GONE and leave the white background alone.
 */
package com.solnero.videoedit.common.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.ui.kit.widget.state.LoadingIndicator;

/**
 * The app's page loading view: a spinner in the middle of a white page.
 */
public class XjLodingView extends FrameLayout implements LoadingIndicator {
    public ProgressBar progressBar;

    public XjLodingView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void start() {
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void stop() {
        // GONE hides only the spinner; the white page stays until the caller removes or hides the
        // view.
        progressBar.setVisibility(GONE);
    }
}
