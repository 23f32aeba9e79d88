/*
 * White frame whose content is inflated from a layout resource in each constructor. StateView's
 * factories create it as the empty-state page.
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

public class SimpleEmptyView extends FrameLayout {

    public SimpleEmptyView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SimpleEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SimpleEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int attr) {
        super(context, attrs, attr);
        initView();
    }

    private void initView() {
        // The background is set before inflating, so the inflated children sit on an opaque white
        // page that fills the frame.
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(getContext()).inflate(R.layout.view_error, this);
    }
}
