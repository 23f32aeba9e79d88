/*
 * Ignores all touch input: dispatchTouchEvent returns true without passing the event on, so
 * neither the list nor its children react to touches.
 */
package com.solnero.videoedit.vip.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoTouchRecyclerView extends RecyclerView {

    public NoTouchRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NoTouchRecyclerView(@NonNull Context context,
                               @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchRecyclerView(@NonNull Context context,
                               @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true also claims the gesture, so its later events keep arriving here instead of
     * reaching views behind.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return true;
    }

}
