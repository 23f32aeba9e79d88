// Stand-in for the wenld banner library (com.wenld.wenldbanner.DefaultPageIndicator): a row of dots, the
// current page's dot in the selected drawable.
package com.wenld.wenldbanner;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class DefaultPageIndicator<T> extends LinearLayout implements PageIndicatorListener {
    private int[] drawables = new int[2];
    private int selected;

    public DefaultPageIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** {normal, selected} drawables */
    public DefaultPageIndicator<T> setPageIndicator(int[] drawables) {
        this.drawables = drawables;
        onDataChanged(getChildCount());
        return this;
    }

    @Override
    public void onDataChanged(int count) {
        removeAllViews();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            addView(dot, lp);
        }
        onPageSelected(Math.min(selected, Math.max(0, count - 1)));
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            int res = drawables[i == position ? 1 : 0];
            if (res != 0) ((ImageView) getChildAt(i)).setImageResource(res);
        }
    }
}
