/*
 * Drives an animation with a platform ValueAnimator running from 0 to 1 and forwards its events to
 * a FrameAnimationListener. The constructor registers this object as the animator's lifecycle and
 * update listener, so start, cancel and frame updates all arrive through the overrides below.
 * Callbacks run on the looper thread that started the animator rather than on a separate executor.
 */
package crop.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Interpolator;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ValueFrameAnimator implements FrameAnimator, ValueAnimator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {
    private static final int DEFAULT_DURATION = 150;

    private final ValueAnimator animator;
    private FrameAnimationListener listener = new FrameAnimationListener() {

        @Override
        public void onUpdate(float fraction) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onEnd() {
        }
    };

    public ValueFrameAnimator(Interpolator interpolator) {
        animator = ValueAnimator.ofFloat(0F, 1F);
        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.setInterpolator(interpolator);
    }

    @Override
    public void start(long duration) {
        // Negative durations fall back to 150 ms, matching the thread-based animator.
        if (duration >= 0) {
            animator.setDuration(duration);
        } else {
            animator.setDuration(DEFAULT_DURATION);
        }
        animator.start();
    }

    @Override
    public boolean isRunning() {
        // isStarted stays true from start until the animation ends or is cancelled.
        return animator.isStarted();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * A cancel is reported to the listener as an end.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        listener.onEnd();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onEnd();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onStart();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // getAnimatedFraction returns the interpolated fraction, so the listener sees eased
        // progress.
        listener.onUpdate(animation.getAnimatedFraction());
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public void setListener(FrameAnimationListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }
}
