/*
 * Places a scene's media back to back on its timeline and gives each photo a three-keyframe
 * animation. In that animation the photo stays in one fixed box on the canvas while its clip rect
 * is scaled, so the image moves inside the box. applyStyle stores the canvas for the chosen ratio
 * in the shared static canvasRect, and buildPanAnimation reads it through toCanvasRect, so
 * canvasRect must be set before buildPanAnimation runs. Videos get no keyframes, only a fit mode.
 */
package app.quik.anim;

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

public class BoxedStyle {
    public static final String name = "Boxed";

    //photos at or above this aspect ratio count as wide
    public static final float wideAspectLimit = 40.0f/18.0f;

    //canvas rect for the current aspect ratio
    public static RectF canvasRect;


    public static RectF toCanvasRect(RectF r) {
        return QuikHandler.placeOnCanvas(canvasRect, r);
    }

    public static void applyStyle(Scene scene, float ratio) {
        List<MediaObject> objs = scene.getAllMedia();
        canvasRect = QuikHandler.canvasForRatio(ratio);

        // Running timeline cursor, so each item starts where the previous one ended; for example,
        // a 3 s photo followed by a 2 s video occupies 0–3 and then 3–5.
        float t = 0f;
        for (int i = 0; i < objs.size(); i++) {
            MediaObject o = objs.get(i);
            // Videos shorter than the 3 s slot keep their own length, while photos get exactly 3 s
            // and have their intrinsic duration set to match.
            float duration = 3f;
            if(o.getMediaType() == MediaType.MEDIA_VIDEO_TYPE){
                duration = Math.min(3f, o.getIntrinsicDuration());
            } else {
                o.setIntrinsicDuration(3f);
            }
            o.setTimelineRange(t, t + duration);
            t += duration;
            if(o.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                // Only portrait videos (width < height) go through QuikHandler.fitCenter; square and
                // landscape videos fill while keeping their aspect.
                if (o.getWidth() < o.getHeight()) {
                    QuikHandler.fitCenter(o, ratio);
                } else {
                    o.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING);
                }
            } else {
                // Keyframe times start at 0 rather than at the timeline cursor t.
                o.addAnimationGroup(buildPanAnimation(o, i, 0f, o.getLineDuration(), ratio));
            }
        }
    }

    public static AnimationGroup buildPanAnimation(MediaObject o, int idx, float startTime, float endTime, float ratio){
        // The int width is cast to float before dividing, so this is float division; a zero height
        // gives infinity, which takes the wide branch.
        float photoRatio = (float) o.getWidth() / o.getHeight();

        float edge;
        float boxPortion;
        if (photoRatio >= wideAspectLimit) {
            edge = 0; //wide
            boxPortion = 1;
        } else {
            edge = 0.1f; //narrow
            boxPortion = 1 - 2 * edge;
        }

        RectF boxRect;
        // Exact float equality means only these exact ratio values take the first two branches.
        // Both branches center the box horizontally: a 4:3 photo with edge 0.1 gives gapSize (1 −
        // 1.333·0.8)/2 ≈ −0.033, so the box is about (−0.033, 0.1, 1.033, 0.9).
        if (ratio == 16/9f) {
            float gapSize = (1 - (photoRatio * boxPortion)) / 2;
            boxRect = new RectF(gapSize, edge, 1 - gapSize, 1 - edge);
        } else if (ratio == 1) {
            float gapSize = (1 - (photoRatio * boxPortion)) / 2;
            boxRect = new RectF(gapSize, edge, 1 - gapSize, 1 - edge);
        } else {
            // Any other ratio builds the box with horizontal margins hEdge and centers it
            // vertically by gapSize.
            float hEdge;
            if (photoRatio >= wideAspectLimit) {
                hEdge = 0; //wide
            } else {
                hEdge = 0.05f; //narrow
            }
            boxPortion = 1 - 2 * hEdge;
            float gapSize = (1 - (photoRatio * boxPortion)) / 2;
            boxRect = new RectF(hEdge, gapSize, 1 - hEdge, 1 - gapSize);
        }


        // The factor is boxPortion divided by the longer side; in the 4:3 example that is
        // 0.8/1.067 = 0.75.
        boxRect = QuikHandler.scaleAboutCenter(boxRect,boxPortion/Math.max(boxRect.width(),boxRect.height()));

        // Items follow a cycle of four. Indices 0 and 1 scale their clip 1 → 0.75 → 0.65, and
        // indices 2 and 3 scale it 0.6 → 0.95 → 1.
        boolean isLeft = (idx %4) < 2;


        List<AnimationObject> list = new ArrayList<>();
        AnimationObject o1 = new AnimationObject(startTime);
        o1.setRectPosition(new RectF(boxRect));
        Rect mR1 = new Rect();
        MiscUtils.fixClipRect(toCanvasRect(o1.getRectPosition()), o.getWidth(), o.getHeight(), mR1);
        //scale the clip rect per keyframe so the image moves during the animation
        o1.setClipRect(QuikHandler.scaleAboutCenter(mR1,isLeft ? 1f : 0.6f));
        list.add(o1);

        // The middle keyframe sits 0.35 s before the end, so the last segment lasts 0.35 s and
        // uses ACCELERATE; an endTime below 0.35 would place this keyframe before a startTime of
        // 0.
        AnimationObject o2 = new AnimationObject(endTime -0.35f);
        o2.setRectPosition(new RectF(boxRect));
        Rect mR2 = new Rect();
        MiscUtils.fixClipRect(toCanvasRect(o2.getRectPosition()), o.getWidth(), o.getHeight(), mR2);
        o2.setClipRect(QuikHandler.scaleAboutCenter(mR2,isLeft ? 0.75f : 0.95f));
        list.add(o2);

        AnimationObject o3 = new AnimationObject(endTime);
        o3.setRectPosition(new RectF(boxRect));
        Rect mR3 = new Rect();
        MiscUtils.fixClipRect(toCanvasRect(o3.getRectPosition()), o.getWidth(), o.getHeight(), mR3);
        o3.setClipRect(QuikHandler.scaleAboutCenter(mR3,isLeft ? 0.65f : 1f));
        o3.setAnimationInterpolation(AnimationObject.AnimationInterpolation.ACCELERATE);
        list.add(o3);


        return new AnimationGroup(list);
    }
}
