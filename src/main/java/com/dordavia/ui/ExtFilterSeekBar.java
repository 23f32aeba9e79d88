package com.dordavia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The photo editor's adjustment bar: it starts at its neutral (default) value.
 */
public class ExtFilterSeekBar extends SeekBar {
    public ExtFilterSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultValue(int value) {
        setProgress(value);
    }
}
