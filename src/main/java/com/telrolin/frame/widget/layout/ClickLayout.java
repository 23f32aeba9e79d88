/*
 * Frame layout that shrinks while pressed and animates back when released. setPressed passes press
 * transitions to onPressedChanged. On press it jumps straight to pressedScale, and on release it
 * starts an animator built at construction from pressedScale back to 1 over the system
 * pressed-state duration.
 */
package com.telrolin.frame.widget.layout;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 按钮大小变化
 */
public class ClickLayout extends FrameLayout {

    public ObjectAnimator pressAnimator;
    public float pressedScale = 0.95f;

    public ClickLayout(Context context) {
        super(context);
        initPressAnimator();
    }

    public ClickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPressAnimator();
    }

    public ClickLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPressAnimator();
    }

    private void initPressAnimator() {
        PropertyValuesHolder pvhX;
        PropertyValuesHolder pvhY;
        int pressAnimatorDuration = ViewConfiguration.getPressedStateDuration();

        // The layout takes its pressed state from its parent, so a press on the parent also scales
        // this frame.
        setDuplicateParentStateEnabled(true);
        // The animator keeps the pressedScale value it had at this point. Later changes alter the
        // press scale, but the release animation still starts from 0.95.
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
        // This check has to run before super.setPressed, because afterwards isPressed() already
        // equals the argument and no change would be detected.
        if (isPressed() != isPressed) {
            onPressedChanged(isPressed);
        }
        super.setPressed(isPressed);
    }
}
