/*
 * Wraps SeekBar's change listener in a three-call listener that also passes the current max each
 * time. It reports progress while it changes, the value when a touch begins and the value where
 * the touch ends.
 */
package com.dordavia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A ruler-style bar that reports progress while dragging and the value where the drag ends.
 */
public class RulerSeekbar extends SeekBar {

    public interface OnSeekListener {
        void onSeekProgress(float progress, int max);

        void onSeekStart(float progress, int max);

        void onSeekEnd(float progress, int max);
    }

    public RulerSeekbar(Context context) {
        super(context);
    }

    public RulerSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        // Math.round on a float gives an int, so this calls SeekBar's int setProgress rather than
        // itself; for example, 2.5 becomes 3.
        setProgress(Math.round(progress));
    }

    public void setOnSeekListener(final OnSeekListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so this also fires for changes made in code, including
                // the float setter above.
                listener.onSeekProgress(progress, getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onSeekStart(getProgress(), getMax());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onSeekEnd(getProgress(), getMax());
            }
        });
    }
}
