/*
 * Receives the start event, the per-frame progress fraction and the end event from a
 * FrameAnimator.
 */
package crop.anim;

public interface FrameAnimationListener {
    void onUpdate(float fraction);

    void onStart();

    void onEnd();

}
