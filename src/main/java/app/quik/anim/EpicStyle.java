/*
 * Places a scene's media back to back, using a repeating cycle of seven slot lengths, and gives
 * each item a two-keyframe animation. Six of the seven slots grow the full-canvas box to 1.09
 * times its size about its center, and the slot at index 3 moves a double-size box vertically.
 * applyStyle sets the static canvasRect that toCanvasRect reads, so it must run before the
 * builders. Each builder returns a TimedGroup, and applyStyle uses that group's duration as the
 * item's intrinsic duration.
 */
package app.quik.anim;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.alvaza.models.AnimationGroup;
import com.alvaza.models.AnimationObject;
import com.alvaza.models.AspectRatioFitMode;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.Scene;
import com.alvaza.utils.MiscUtils;
import com.dordavia.quik.QuikHandler;

import java.util.ArrayList;
import java.util.List;

public class EpicStyle {
    public static final String name = "Epic";


    //canvas rect for the current aspect ratio
    public static RectF canvasRect;
    public static RectF toCanvasRect(RectF r) {
        return QuikHandler.placeOnCanvas(canvasRect, r);
    }

    /**
     * Pairs an animation group with its start and duration. The builders pass endTime as the
     * duration, which equals the real length only because applyStyle passes a start of 0.
     */
    public static class TimedGroup {
        public float startTime;
        public float duration;
        public AnimationGroup group;
        public TimedGroup(AnimationGroup group, float startTime, float duration) {
            this.group = group;
            this.startTime = startTime;
            this.duration = duration;
        }
        public static float getDuration(TimedGroup tg) {
            return tg.duration;
        }
        public static AnimationGroup getGroup(TimedGroup tg) {
            return tg.group;
        }
    }


    public static void applyStyle(Scene scene, float ratio) {
        List<MediaObject> mediaObjects = scene.getAllMedia();
        canvasRect = QuikHandler.canvasForRatio(ratio);

        // Slot lengths in seconds, chosen by index modulo seven; for example, item 7 reuses 2.5,
        // and item 10 maps to index 3, giving 1.6 and the slide slot.
        float[] doubleTapTime = new float[]{2.5f,1.5f,2.1f,1.6f,0.92f,0.93f,1.6f};
        float t = 0f;
        for(int i=0; i<mediaObjects.size(); i++) {
            MediaObject mo = mediaObjects.get(i);
            int repNumber =  i%doubleTapTime.length;
            float lineDuration = doubleTapTime[repNumber];
            // A video shorter than its slot keeps its own length; longer videos are cut to the
            // slot.
            if (mo.getMediaType() == MediaType.MEDIA_VIDEO_TYPE){
                //cap video duration to the slot length
                lineDuration = Math.min(lineDuration, mo.getIntrinsicDuration());
            } else {
                //images take the slot length as their duration
                mo.setIntrinsicDuration(lineDuration);
            }
            // repNumber always falls in 0..6, because i is non-negative and the array has seven
            // entries, so tg is always assigned before use.
            TimedGroup tg=null;
            if (repNumber==0)
                tg = buildZoomAnimation(mo, 0.0f, lineDuration);
            else if (repNumber==1)
                tg = buildZoomAnimation(mo, 0.0f, lineDuration);
            else if (repNumber==2)
                tg = buildZoomAnimation(mo, 0.0f, lineDuration);
            else if (repNumber==3)
                tg = buildSlideAnimation(mo, 0.0f, lineDuration, false);
            else if (repNumber==4)
                tg = buildZoomAnimation(mo, 0.0f, lineDuration);
            else if (repNumber==5)
                tg = buildZoomAnimation(mo, 0.0f, lineDuration);
            else if (repNumber==6)
                tg = buildZoomAnimation(mo, 0.0f, lineDuration);

            mo.setTimelineRange(t, t + lineDuration);
            t += lineDuration;

            // Overwrites the intrinsic duration of every item, videos included, with the builder's
            // duration, which here equals lineDuration.
            mo.setIntrinsicDuration(TimedGroup.getDuration(tg));
            mo.addAnimationGroup(TimedGroup.getGroup(tg));

            mo.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING);//keep aspect ratio, expanding
        }
    }

    /**
     * Both boxes are twice the canvas size and horizontally centered (−0.5 to 1.5); they differ
     * only by a vertical offset of one canvas height.
     */
    public static TimedGroup buildSlideAnimation(MediaObject o, float startTime, float endTime, boolean down) {
        //double-size box starting at the top edge of the canvas
        RectF r1 = new RectF(-0.5F,0,1.5F,2F);
        //double-size box ending at the bottom edge of the canvas
        RectF r2 = new RectF(-0.5F,-1F,1.5F,1F);

        List<AnimationObject> ao = new ArrayList<>();
        AnimationObject o1 = new AnimationObject(startTime);
        // With down false, the box goes from r2 (top −1) to r1 (top 0), shifting by one unit
        // toward positive y; with down true, it makes the reverse move.
        if(down)
            o1.setRectPosition(r1);
        else
            o1.setRectPosition(r2);
        Rect mR1 = new Rect();

        //clip the image
        MiscUtils.fixClipRect(toCanvasRect(o1.getRectPosition()), o.getWidth(), o.getHeight(), mR1);
        o1.setClipRect(mR1);
        ao.add(o1);

        AnimationObject o2 = new AnimationObject(endTime);
        if(down)
            o2.setRectPosition(r2);
        else
            o2.setRectPosition(r1);
        Rect mR2 = new Rect();
        // Each keyframe derives its clip rect from its own box, so the two clip rects differ along
        // with the boxes.
        MiscUtils.fixClipRect(toCanvasRect(o2.getRectPosition()), o.getWidth(), o.getHeight(), mR2);
        o2.setClipRect(mR2);
        ao.add(o2);

        // The duration argument is endTime, not endTime − startTime.
        return new TimedGroup(
                new AnimationGroup(ao),
                startTime, endTime
        );
    }

    /**
     * The animation starts on the exact unit box and ends on that box scaled by 1.09 about its
     * center.
     */
    public static TimedGroup buildZoomAnimation(MediaObject o, float startTime, float endTime) {
        List<AnimationObject> ao = new ArrayList<>();
        AnimationObject o1 = new AnimationObject(startTime);
        o1.setRectPosition(new RectF(0,0,1,1));
        Rect mR1 = new Rect();

        //clip the image
        MiscUtils.fixClipRect(toCanvasRect(o1.getRectPosition()),o.getWidth(),o.getHeight(), mR1);
        o1.setClipRect(mR1);
        ao.add(o1);

        AnimationObject o2 = new AnimationObject(endTime);
        Matrix matrix = new Matrix();
        matrix.postScale(1.09f,1.09f,0.5f,0.5f);//scale by 1.09, relative to coordinates 0.5, 0.5 (center of image)
        RectF rectF1 = new RectF();
        // Example: 0 maps to 0.5 − 0.5·1.09 = −0.045 and 1 maps to 1.045, so the box overhangs
        // each canvas edge by 0.045.
        matrix.mapRect(rectF1, new RectF(0,0,1,1));//scaled unit box
        o2.setRectPosition(rectF1);
        Rect mR2 = new Rect();
        // The clip is recomputed from the enlarged box rather than reused from the first keyframe.
        MiscUtils.fixClipRect(toCanvasRect(o2.getRectPosition()),o.getWidth(),o.getHeight(), mR2);
        o2.setClipRect(mR2);
        ao.add(o2);

        return new TimedGroup(
                new AnimationGroup(ao),
                startTime, endTime
        );
    }


}
