/*
 * A white FrameLayout that inflates the better_view_error layout into itself from each
 * constructor; StateView's default provider returns it from getContentView as the empty-state
 * view.
 */
package com.solnero.lansongfunc.common.views.stateview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lansosdk.videoeditor.R;

public class SimpleEmptyView extends FrameLayout {

    public SimpleEmptyView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Inflating with this frame as root attaches the layout's views directly as its children.
     * Every constructor runs this after super, so each instance is ready for display as soon as it
     * is built.
     */
    private void initView() {
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(getContext()).inflate(R.layout.better_view_error, this);
    }

    public SimpleEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SimpleEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
