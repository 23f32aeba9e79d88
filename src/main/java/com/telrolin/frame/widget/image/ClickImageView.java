/*
 * Square image view that gives touch feedback: a finger down plays the scale_small view animation,
 * and a finger up resets the scale and fires a click. It takes every touch event itself, so the
 * default touch handling of the parent classes never runs for it.
 */
package com.telrolin.frame.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telrolin.frame.R;

import app.ui.kit.Logger;

/**
 * 点击时按钮大小变化
 */

public class ClickImageView extends SquareImageView {

    public ClickImageView(Context context) {
        super(context);
        initFocusable();
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocusable();
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFocusable();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.debugTagged("appdev","ClickImageView-------onTouchEvent");
        // Every action returns true, MOVE and CANCEL included, so the rest of the gesture keeps
        // arriving here. A click fires on UP wherever the finger is lifted, and CANCEL fires none.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_small);
                startAnimation(animation);
                break;
            case MotionEvent.ACTION_UP:
                setScaleX(1);
                setScaleY(1);
                performClick();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return true;
    }

    private void initFocusable() {
        setFocusableInTouchMode(true);
        setFocusable(true);
    }
}
