/*
 * Linear layout that shrinks to 0.93 while pressed and animates back when released. setPressed
 * passes press transitions to onPressedChanged. On press it jumps straight to pressedScale, and on
 * release it runs an animator built at construction back to 1 over the system pressed-state
 * duration.
 */
package com.telrolin.frame.widget.layout;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 按钮大小变化
 */
public class ClickLinearLayout extends LinearLayout {

    public ObjectAnimator pressAnimator;
    public float pressedScale = 0.93f;

    public ClickLinearLayout(Context context) {
        super(context);
        initPressAnimator();
    }

    public ClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPressAnimator();
    }

    public ClickLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPressAnimator();
    }

    private void initPressAnimator() {
        PropertyValuesHolder pvhX;
        PropertyValuesHolder pvhY;
        int pressAnimatorDuration = ViewConfiguration.getPressedStateDuration();

        // No parent-state duplication is set here, so only presses on this layout itself scale it.
        // The animator keeps the 0.93 start value even if pressedScale is changed later.
        pvhX = PropertyValuesHolder.ofFloat("scaleX", pressedScale, 1f);
        pvhY = PropertyValuesHolder.ofFloat("scaleY", pressedScale, 1f);
        pressAnimator = ObjectAnimator
                .ofPropertyValuesHolder(this, pvhX, pvhY)
                .setDuration(pressAnimatorDuration);
    }

    private void onPressedChanged(boolean isPressed) {
        if (isPressed) {
            applyPressedScale();
        } else {
            startPressAnimator();
        }
    }

    private void startPressAnimator() {
        pressAnimator.start();
    }

    private void applyPressedScale() {
        setScaleX(pressedScale);
        setScaleY(pressedScale);
    }

    @Override
    public void setPressed(boolean isPressed) {
        // Checked before super.setPressed because afterwards both values match; repeated calls
        // with the same state do not restart the animation.
        if (isPressed() != isPressed) {
            onPressedChanged(isPressed);
        }
        super.setPressed(isPressed);
    }
}
