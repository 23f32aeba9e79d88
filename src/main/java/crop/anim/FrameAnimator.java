/*
 * Common contract for the frame animators: set a listener, start for a duration, cancel, and ask
 * whether it is running.
 */
package crop.anim;

public interface FrameAnimator {
    void setListener(FrameAnimationListener listener);

    void start(long duration);

    void cancel();

    boolean isRunning();

}
