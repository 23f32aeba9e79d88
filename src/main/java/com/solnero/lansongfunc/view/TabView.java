/*
 * Builds a two-choice toggle with a rounded black background, a rounded indicator in the theme
 * button color, and two equal-width centered text tabs laid over the indicator. onMeasure keeps
 * the indicator at half the width and full height, and its translationX alone decides which half
 * it covers. Tapping the unselected tab notifies the listener, flips isLeftSelected, slides the
 * indicator in 200 ms and swaps the text highlight. Tapping the tab that is already selected only
 * records the click.
 */
package com.solnero.lansongfunc.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lansosdk.videoeditor.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.media.util.EditorEnv;

/**
 * Tab 选择控件（左边 / 右边）
 * 支持点击动画
 */
public class TabView extends FrameLayout {
    /**
     * Added before the tab row, so the FrameLayout draws it underneath the tab texts.
     */
    public View indicator;
    public TextView leftTab, rightTab;
    // 当前选中：true = left, false = right
    public boolean isLeftSelected = true;
    /**
     * Called before isLeftSelected changes, so inside the callback the field still holds the
     * previous side.
     */
    public TabChangeListener listener;

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure pass, so the indicator always spans exactly one tab: for example a
        // 400 x 80 view gives a 200 x 80 indicator.
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        params.width = getMeasuredWidth() / 2;
        params.height = getMeasuredHeight();
        indicator.setLayoutParams(params);
    }

    private void initViews(Context context) {
        indicator = new View(context);
        addView(indicator);
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setColor(EditorEnv.getThemeColors().getBtnColor());
        // Radius is in pixels; the same value on the background keeps the indicator's corners
        // matching the outer shape.
        bgShape.setCornerRadius(60);
        indicator.setBackground(bgShape);
        LinearLayout tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        addView(tabContainer, containerParams);
        // 左 Tab
        leftTab = new TextView(context);
        // 右 Tab
        rightTab = new TextView(context);
        // Zero width with weight 1 for both tabs splits the row evenly, matching the half-width
        // indicator.
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT
        );
        tabParams.weight = 1;
        tabContainer.addView(leftTab, tabParams);
        tabContainer.addView(rightTab, tabParams);
        leftTab.setText(R.string.sdk_stay_middle);
        rightTab.setText(R.string.sdk_keep_ends);
        leftTab.setGravity(Gravity.CENTER);
        rightTab.setGravity(Gravity.CENTER);
        GradientDrawable tabBg = new GradientDrawable();
        tabBg.setColor(0xFF000000);
        tabBg.setCornerRadius(60);
        this.setBackground(tabBg);
        // 初始文字颜色
        updateTextColors();
        // 左侧点击
        leftTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clicking the current tab only reports the click to analytics: no listener call,
                // no animation, no color change.
                if (isLeftSelected) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onTabChanged(true);
                }
                isLeftSelected = true;
                // 滑动动画（左边）
                animateIndicator(true);
                updateTextColors();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 右侧点击
        rightTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!isLeftSelected) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onTabChanged(false);
                }
                isLeftSelected = false;
                // 滑动动画（右边）
                animateIndicator(false);
                updateTextColors();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 滑块移动动画
     */
    private void animateIndicator(boolean toLeft) {
        // Right position is half the measured width, using integer division, so a 301 px view
        // gives 150. The animation starts from the current translationX, so a second tap during a
        // slide continues from wherever the indicator is.
        float endTranslationX = toLeft ? 0 : getMeasuredWidth() / 2;
        ObjectAnimator animator = ObjectAnimator.ofFloat(indicator, "translationX", indicator.getTranslationX(),
                endTranslationX);
        animator.setDuration(200);
        animator.start();
    }

    /**
     * 更新文字颜色高亮
     */
    private void updateTextColors() {
        // The selected tab is white and the other gray, matching the indicator's position set by
        // animateIndicator.
        if (isLeftSelected) {
            leftTab.setTextColor(Color.WHITE);
            rightTab.setTextColor(Color.parseColor("#808080"));
        } else {
            leftTab.setTextColor(Color.parseColor("#808080"));
            rightTab.setTextColor(Color.WHITE);
        }
    }

    /**
     * Holds one listener; a new call replaces the previous one and null stops notifications.
     */
    public void setOnTabChangeListener(TabChangeListener listener) {
        this.listener = listener;
    }


    /**
     * isLeft is true when the left tab has just become selected.
     */
    public interface TabChangeListener {
        void onTabChanged(boolean isLeft);
    }

}
