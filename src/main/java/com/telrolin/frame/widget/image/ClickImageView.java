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

    /**
     * Every constructor makes the view focusable, including in touch mode.
     */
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
        switch (event.getAction()){
            // Raw action codes: 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE, 3 ACTION_CANCEL.
            case 0:
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_small);
                startAnimation(animation);
                break;
            case 1:
                setScaleX(1);
                setScaleY(1);
                performClick();
                break;
            case 2:
                break;
            case 3:
                break;
        }
        // Returns true for every action, so after DOWN this view keeps getting the rest of the
        // gesture.
        return true;
    }

    private void initFocusable() {
        setFocusableInTouchMode(true);
        setFocusable(true);
    }
}
