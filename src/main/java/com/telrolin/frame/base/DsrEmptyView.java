/*
 * Builds an empty-state view from the app_empty layout with an image and a description. The two
 * extra constructors first call the base constructor so that the binding exists before they fill
 * it. The container starts out clickable and focusable; setClick can turn that off.
 */
package com.telrolin.frame.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.databinding2.EmptyBinding;

import androidx.databinding.DataBindingUtil;

import com.telrolin.frame.R;

/**
 * 通用空状态view
 */
public class DsrEmptyView extends RelativeLayout {

    public EmptyBinding binding;

    public DsrEmptyView(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.app_empty, this, false);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        binding = DataBindingUtil.bind(root);
        setClick(true);
    }

    /**
     * 设置是否可以点击
     *
     * @param isClickable
     */
    public void setClick(boolean isClickable) {
        // Clickable, focusable and focusable-in-touch-mode are switched together, so the container
        // takes touches and focus itself.
        binding.container.setClickable(isClickable);
        binding.container.setFocusable(isClickable);
        binding.container.setFocusableInTouchMode(isClickable);
    }

    public DsrEmptyView(Context context, String des, int img){
        this(context);
        binding.imageView.setImageResource(img);
        binding.textView.setText(des);
    }

    public DsrEmptyView(Context context, int des, int img){
        this(context);
        binding.imageView.setImageResource(img);
        binding.textView.setText(des);
    }
}
