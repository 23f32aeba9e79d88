package com.dordavia.ui;

/**
 * The colour pickers' callback.
 */
public class ColorPicker {
    public interface ColorChangedListener {
        void onColorChanged(int color, int position);
    }
}
