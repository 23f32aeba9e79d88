/*
 * A FrameLayout holding one centred TextView. setTitlConfig copies the TabItem's title into it and
 * shows the whole bar only when the item is visible; otherwise it sets GONE, which removes the bar
 * from the layout.
 */
package com.solnero.lansongfunc.common.views.title;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.tab.item.TabItem;

/**
 * Title bar of the media tool pages: shows the configured title.
 */
public class CstTopBar extends FrameLayout {
    private final TextView titleView;

    public CstTopBar(Context context) {
        super(context);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitlConfig(TabItem config) {
        titleView.setText(config.getTitle());
        setVisibility(config.isVisible() ? VISIBLE : GONE);
    }
}
