/*
 * Computes a view's center and plays a scale-and-wobble animation; both methods return early on a
 * null view.
 */
package app.ui.kit;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Point;
import android.view.View;

public class ViewAnimations
{
    public static Point getCenter(View source)
    {
        if(source==null) return null;
        // Bounds come from layout positions, so the point is in the parent's coordinates. Integer
        // division truncates: left 10 and right 21 give width 11 and cx 15.
        int viewWidth= source.getRight()-source.getLeft();
        int viewHeight=source.getBottom()-source.getTop();
        // Get the center of the view
        int cx = source.getLeft() + (viewWidth/2);
        int cy = source.getTop() + (viewHeight/2);
        return new Point(cx,cy);
    }
    public static void animateBounce(View source, float from, float amount, float rotation, long duration)
    {
        if(source==null) return;
        // Scale goes from 1 to from at 25%, reaches amount at 50% and holds it to 75%, then
        // returns to 1. Both axes share these keyframes, and the animation starts at 1 whatever
        // the current scale.
        Keyframe kf0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kf1 = Keyframe.ofFloat(.25f,from);
        Keyframe kf2 = Keyframe.ofFloat(.50f,amount);
        Keyframe kf3 = Keyframe.ofFloat(.75f, amount);
        Keyframe kf4 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2,kf3, kf4);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1, kf2, kf3,kf4);

        // Rotation alternates between -rotation and rotation every fifth of the duration and ends
        // at 0.
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f,0),
                Keyframe.ofFloat(.2f, -rotation),
                Keyframe.ofFloat(.4f,rotation),
                Keyframe.ofFloat(.6f, -rotation),
                Keyframe.ofFloat(.8f, rotation),
                Keyframe.ofFloat(1f, 0)
        );
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(source,scaleX, scaleY,rotate);

        animator.setDuration(duration);
        animator.start();
    }
}
