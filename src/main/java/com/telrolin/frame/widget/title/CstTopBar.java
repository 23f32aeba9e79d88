/*
 * A title bar built in code: three ImageTextViews pinned to the start, centre and end, plus a 1px
 * divider along the bottom. setTitlConfig fills them from a TitleBarBuilder, preferring resource
 * ids over plain strings. It hides the back button when there is no icon and the right button when
 * there is no text, and routes taps to the builder's callback. It can be called again with a new
 * config, since each call resets texts, visibility and listeners.
 */
package com.telrolin.frame.widget.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.text.titlebar.TitleBarBuilder;

/**
 * Title bar: back button on the left, title in the middle, text button on the right, as the
 * TitleBarBuilder says.
 */
public class CstTopBar extends FrameLayout {
    public ImageTextView leftView;
    public ImageTextView midlleView;
    public ImageTextView rightView;
    public View dividerView;

    public CstTopBar(Context context) {
        this(context, null);
    }

    public CstTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = new ImageTextView(context);
        midlleView = new ImageTextView(context);
        rightView = new ImageTextView(context);
        dividerView = new View(context);
        dividerView.setBackgroundColor(0xffeeeeee);
        // The back icon shows at 24dp, and both buttons are 16dp wider on each side to be tapped.
        int icon = (int) (24 * context.getResources().getDisplayMetrics().density);
        // The cast truncates: at density 2.75 the icon is 66px and the side padding 44px; at
        // density 1.5 the padding is 24px.
        int side = (int) (16 * context.getResources().getDisplayMetrics().density);
        leftView.getImageView().setLayoutParams(new ImageTextView.LayoutParams(icon, icon));
        leftView.setPadding(side, 0, side, 0);
        rightView.setPadding(side, 0, side, 0);
        // Children are added in this order so the divider is drawn last, on top of the buttons
        // where they overlap at the bottom.
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        addView(midlleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        // The divider is 1 raw pixel tall, not converted by density.
        addView(dividerView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    public void setTitlConfig(final TitleBarBuilder config) {
        // An icon of 0 keeps whatever image was set before, but the button is hidden just below in
        // that case.
        if (config.icon != 0) {
            leftView.getImageView().setImageResource(config.icon);
        }
        // A button with no icon or no text is not shown.
        leftView.setVisibility(config.icon != 0 ? VISIBLE : GONE);
        // A non-zero titleRes wins over title; otherwise the text comes from title as it is.
        if (config.titleRes != 0) {
            midlleView.getTextView().setText(config.titleRes);
        } else {
            midlleView.getTextView().setText(config.title);
        }
        if (config.rightTextRes != 0) {
            rightView.getTextView().setText(config.rightTextRes);
        } else {
            rightView.getTextView().setText(config.rightText);
        }
        // This checks the text that was actually set, so a resource id that points to an empty
        // string also hides the button.
        rightView.setVisibility(rightView.getTextView().length() > 0 ? VISIBLE : GONE);
        // config is captured, so its callback is read at tap time; if the callback is null, taps
        // do nothing.
        leftView.setOnClickListener(v -> {
            if (config.callback != null) config.callback.onBackClicked();
        });
        rightView.setOnClickListener(v -> {
            if (config.callback != null) config.callback.onContentShown();
        });
    }

    public void setDividerVisible(boolean visible) {
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }

    public ImageTextView getMidlleView() {
        return midlleView;
    }

    public ImageTextView getRightImageTextView() {
        return rightView;
    }
}
