/*
 * Wraps one ValueAnimator whose two listeners are attached once, in the constructor. Those
 * listeners forward to whatever listener fields are set at that moment, so callers can swap or
 * clear them between runs. setup must supply the values and duration before start.
 */
package e.y.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * A float value animator with one update and one end listener (popup window alpha).
 */
public class FloatAnimator {

    private final ValueAnimator animator = new ValueAnimator();
    private FloatUpdateListener updateListener;
    private AnimationEndListener endListener;

    public FloatAnimator() {
        animator.addUpdateListener(animation -> {
            if (updateListener != null) {
                // The cast holds because setup fills the animator only through setFloatValues.
                updateListener.onUpdate((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    // Animator also calls onAnimationEnd after a cancel, so this runs on cancelled
                    // runs too.
                    endListener.onAnimationEnd(animation);
                }
            }
        });
    }

    /**
     * Calling setup again replaces the values for the next run. For example, setup(0f, 1f, 300)
     * moves the value from 0 to 1 over 300 ms.
     */
    public void setup(float from, float to, long duration) {
        animator.setFloatValues(from, to);
        animator.setDuration(duration);
    }

    public void setUpdateListener(FloatUpdateListener listener) {
        updateListener = listener;
    }

    public void setEndListener(AnimationEndListener listener) {
        endListener = listener;
    }

    public void start() {
        animator.start();
    }

    public interface FloatUpdateListener {
        void onUpdate(float value);
    }

    public interface AnimationEndListener {
        void onAnimationEnd(Animator animation);
    }
}
