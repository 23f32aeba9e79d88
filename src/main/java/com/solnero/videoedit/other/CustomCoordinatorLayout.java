/*
 * Coordinator layout that passes each touch event it receives to an optional target view group,
 * then to its own handling.
 */
package com.solnero.videoedit.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomCoordinatorLayout extends CoordinatorLayout {

    public ViewGroup target;

    public CustomCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (target != null) {
            target.onTouchEvent(ev);
        }
        super.onTouchEvent(ev);
        // Returns false whatever the target or super did, so this layout never reports the event
        // as consumed.
        return false;
    }

    public void setTarget(ViewGroup target) {
        this.target = target;
    }
}
