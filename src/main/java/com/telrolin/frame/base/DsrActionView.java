/*
 * Builds a reusable status view from the app_action_view layout, with an icon, a title and one
 * action button. Each setter returns the view itself so calls can be chained. The constructor
 * binds the inflated root once and every setter writes through that binding, so binding is set
 * before any setter can run.
 */
package com.telrolin.frame.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.databinding2.ActionViewBinding;

import androidx.databinding.DataBindingUtil;

import com.telrolin.frame.R;

/**
 * 通用操作view 一般用于页面状态修改
 */
public class DsrActionView extends LinearLayout {

    public ActionViewBinding binding;

    public DsrActionView(Context context) {
        super(context);
        // Inflated with attachToRoot false so it can be added next with match-parent layout
        // parameters.
        View root = LayoutInflater.from(context).inflate(R.layout.app_action_view,
                this, false);
        addView(root, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        binding = DataBindingUtil.bind(root);
    }

    public DsrActionView setTitle(String title) {
        // A null or empty title hides the text view instead of leaving a blank line; a non-empty
        // title makes it visible again.
        if (TextUtils.isEmpty(title)) {
            binding.textView.setVisibility(GONE);
        } else {
            binding.textView.setVisibility(VISIBLE);

        }
        binding.textView.setText(title);
        return this;
    }

    /**
     * Unlike the String overload, the resource-id overload always shows the title.
     */
    public DsrActionView setTitle(int title) {
        binding.textView.setText(title);
        binding.textView.setVisibility(VISIBLE);
        return this;
    }

    public DsrActionView setIcon(int icon) {
        binding.imageView.setImageResource(icon);
        return this;
    }

    public DsrActionView setActionButton(int actionTextId, OnClickListener actionOnClickListener) {
        binding.actionButton.setText(actionTextId);
        binding.actionButton.setOnClickListener(actionOnClickListener);
        return this;
    }

    public DsrActionView setActionButton(String actionText, OnClickListener actionOnClickListener) {
        binding.actionButton.setText(actionText);
        binding.actionButton.setOnClickListener(actionOnClickListener);
        return this;
    }

}
