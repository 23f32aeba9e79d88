/*
 * Rebuilds its radio buttons from a label array on each setItems call, giving each an equal share
 * of the row. It reports the checked button by its zero-based index, stored in the ids as index
 * plus one.
 */
package com.dordavia.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 选项条: one radio button per label; the checked one is coloured and reported by index.
 */
public class ExtRadioGroup extends RadioGroup {
    public interface IListener {
        void onChecked(int index);
    }

    private IListener listener;
    private int checkedColor = Color.WHITE;

    public ExtRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCheckedColor(int color) {
        checkedColor = color;
    }

    public void setIListener(IListener listener) {
        this.listener = listener;
    }

    public void setItems(int checked, String[] labels) {
        // Detaching the listener first keeps the removal and the initial check from being reported
        // as user choices.
        setOnCheckedChangeListener(null);
        removeAllViews();
        // Checked text uses checkedColor and the rest light grey; checkedColor is read only here,
        // so setCheckedColor affects the next setItems call.
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{checkedColor, Color.LTGRAY});
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(getContext());
            // Index 0 gets id 1; the listener subtracts the 1 back.
            button.setId(i + 1);
            button.setText(labels[i]);
            button.setTextColor(colors);
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        check(checked + 1);
        setOnCheckedChangeListener((group, id) -> {
            // id > 0 drops the -1 that RadioGroup passes when the check is cleared.
            if (listener != null && id > 0) {
                listener.onChecked(id - 1);
            }
        });
    }
}
