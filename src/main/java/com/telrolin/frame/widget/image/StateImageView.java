/*
 * Checkable image view set up by two XML attributes: the initial checked value, and whether a
 * click flips it. The checked flag is copied into the selected state only when it actually
 * changes.
 */
package com.telrolin.frame.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import com.telrolin.frame.R;

public class StateImageView extends AppCompatImageView implements Checkable {

    public boolean checked;
    public boolean clickChangeState;

    public StateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public StateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // This runs in the constructors after super. An initial value of false leaves the selected
        // state untouched because setChecked sees no change. clickChangeState defaults to true.
        TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.StateImageView);
        boolean checked = ty.getBoolean(R.styleable.StateImageView_check, false);
        setChecked(checked);
        clickChangeState = ty.getBoolean(R.styleable.StateImageView_clickChangeState, true);
        Log.d("StateImageView", "init() called with: " + checked);
        ty.recycle();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean performClick() {
        // With clickChangeState false, clicks still reach listeners, but the checked state changes
        // only through setChecked or toggle.
        if (clickChangeState) {
            toggle();
        }
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked != this.checked) {
            this.checked = checked;
            setSelected(checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
