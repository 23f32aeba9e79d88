/*
 * Relative layout whose content comes from the view_auto_page layout resource, which each
 * constructor inflates into it.
 */
package com.telrolin.frame.widget.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.telrolin.frame.R;

public class AutoPageView extends RelativeLayout {

    public RadioGroup indicatorGroup;
    public ViewPager viewPager;

    public AutoPageView(Context context) {
        super(context);
        inflateContent(context);
    }



    public AutoPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateContent(context);
    }

    public AutoPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateContent(context);
    }

    private void inflateContent(Context context) {
        // Passing this layout as the root attaches the inflated views as its own children. As a
        // result, the resource's views sit directly inside this RelativeLayout with no extra
        // wrapper.
        LayoutInflater.from(context).inflate(R.layout.view_auto_page, this);
    }
}
