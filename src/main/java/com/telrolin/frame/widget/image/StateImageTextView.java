/*
 * Checkable image-and-text view that copies its checked flag into the selected state, so selector
 * drawables can show it. Each click flips the flag.
 */
package com.telrolin.frame.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.telrolin.frame.widget.title.ImageTextView;

/**
 * 图片+文字 可选中
 */

public class StateImageTextView extends ImageTextView implements Checkable {

    public boolean checked;

    public StateImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick lets click listeners read the new checked value.
        this.toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // setSelected runs even when the value is unchanged, so it also re-syncs the selected
        // state after checked was written directly to the public field.
        if (checked != this.checked) {
            this.checked = checked;
        }
        setSelected(checked);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
