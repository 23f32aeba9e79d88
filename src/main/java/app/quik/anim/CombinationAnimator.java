/*
 * Places every media item of a scene one after another on a timeline and gives each a keyframe
 * animation picked by its position in a repeating pattern of three. The first item and every third
 * after it use the zoom builder, items 1, 4, 7… slide in from above and start up to 2 s before the
 * previous item ends, and items 2, 5, 8… use the fade builder. applyCombinationAnimations sets the
 * static clipBounds from the video ratio before building, and each builder reads it to fill every
 * keyframe's clip rectangle.
 */
package app.quik.anim;

import android.graphics.Rect;
import android.graphics.RectF;

import com.alvaza.models.AnimationObject;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.PermutationMode;
import com.alvaza.models.Scene;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.utils.MiscUtils;
import com.dordavia.quik.QuikHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合动作：交错应用滑动/渐显/扩张三种动画
 */
public class CombinationAnimator {

    /** 裁剪区域 */
    public static RectF clipBounds;

    /**
     * 应用组合动画（交错使用滑动、渐显、扩张三种动画）
     * @param scene 场景对象
     * @param ratio 视频比例
     */
    public static void applyCombinationAnimations(Scene scene, float ratio) {
        // Marks the scene as combination mode before the media are laid out.
        scene.setPermutationMode(PermutationMode.COMBINATION_MODE);
        clipBounds = QuikHandler.canvasForRatio(ratio);
        List<MediaObject> mediaObjectList = scene.getAllMedia();
        // Start time of the next item, in the same units as the 5 s durations.
        float offsetTime = 0;
        for (int i = 0; i < mediaObjectList.size(); i++) {
            MediaObject mediaObject = mediaObjectList.get(i);
            // Videos run for at most 5 s, and shorter ones keep their own length; images are given
            // a 5 s length and always fill 5 s.
            float duration = 5;
            if (mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                duration = Math.min(5, mediaObject.getIntrinsicDuration());
            } else {
                //如果是图片，调整显示时长
                mediaObject.setIntrinsicDuration(5);
            }
            float clipDuration;
            if (i == 0) {
                mediaObject.setTimelineRange(offsetTime, offsetTime + duration);
                clipDuration = mediaObject.getTimelineTo() - mediaObject.getTimelineFrom();
                mediaObject.setAnimationList(buildZoomAnimations(mediaObject, clipDuration));
            } else {
                // Trace with four 5 s images: item 0 spans 0–5, item 1 starts at max(0, 5 - 2) = 3
                // and spans 3–8, item 2 spans 8–13 and item 3 spans 13–18.
                int type = i % 3;
                if (type == 1) {
                    // A slide clip starts 2 s before the previous clip ends, but never before the
                    // previous clip starts.
                    offsetTime = Math.max(mediaObjectList.get(i - 1).getTimelineFrom(), offsetTime - 2);
                    mediaObject.setTimelineRange(offsetTime, offsetTime + duration);
                    clipDuration = mediaObject.getTimelineTo() - mediaObject.getTimelineFrom();
                    mediaObject.setAnimationList(buildSlideAnimations(mediaObject, clipDuration));
                } else if (type == 2) {
                    // Fade and zoom items start right where the previous item ends.
                    mediaObject.setTimelineRange(offsetTime, offsetTime + duration);
                    clipDuration = mediaObject.getTimelineTo() - mediaObject.getTimelineFrom();
                    mediaObject.setAnimationList(buildFadeAnimations(mediaObject, clipDuration));
                } else {
                    mediaObject.setTimelineRange(offsetTime, offsetTime + duration);
                    clipDuration = mediaObject.getTimelineTo() - mediaObject.getTimelineFrom();
                    mediaObject.setAnimationList(buildZoomAnimations(mediaObject, clipDuration));
                }
            }
            // The next start advances by the span read back from the media object after
            // setTimelineRange, not by duration.
            offsetTime += clipDuration;
        }
    }

    /**
     * 构建滑动动画列表
     * @param mediaObject 媒体对象
     * @param duration 动画时长
     * @return 动画列表
     */
    public static List<AnimationObject> buildSlideAnimations(MediaObject mediaObject, float duration) {
        List<AnimationObject> animations = new ArrayList<>();
        // Keyframes fall at 0, 10.5% and 100% of the clip. The first is shifted up by 1, the full
        // height of the 0–1 rect, with 5% spare on each side; the second, 0.525 s into a 5 s clip,
        // drops back into place with deceleration.
        AnimationObject animation0 = new AnimationObject(0);
        RectF rf = new RectF(-0.05f, -0.05f, 1.05f, 1.05f);
        rf.offset(0, -1);
        animation0.setRectPosition(new RectF(rf));
        // A new Rect is made for every keyframe so no two keyframes share one object; fixClipRect
        // fills it from clipBounds and the media size.
        Rect clipRect = new Rect();
        MiscUtils.fixClipRect(clipBounds, mediaObject.getWidth(), mediaObject.getHeight(), clipRect);
        animation0.setClipRect(clipRect);
        animations.add(animation0);

        AnimationObject animation1 = new AnimationObject(0.105f * duration);
        RectF rectF1 = new RectF(rf);
        rectF1.offset(0, 1);
        animation1.addVisualFilterConfig(new VisualFilterConfig(4));
        animation1.setAnimationInterpolation(AnimationObject.AnimationInterpolation.DECELERATE);
        animation1.setRectPosition(rectF1);
        clipRect = new Rect();
        MiscUtils.fixClipRect(clipBounds, mediaObject.getWidth(), mediaObject.getHeight(), clipRect);
        animation1.setClipRect(clipRect);
        animations.add(animation1);

        AnimationObject animation2 = new AnimationObject(duration);
        // The last keyframe starts from a 10% margin, passed to QuikHandler.scaleAboutCenter with 1.5f.
        RectF rectF2 = new RectF(-0.10f, -0.10f, 1.10f, 1.10f);
        RectF rectF3 = QuikHandler.scaleAboutCenter(new RectF(rectF2), 1.5f);
        animation2.addVisualFilterConfig(new VisualFilterConfig(4));
        animation2.setRectPosition(rectF3);
        clipRect = new Rect();
        MiscUtils.fixClipRect(clipBounds, mediaObject.getWidth(), mediaObject.getHeight(), clipRect);
        animation2.setClipRect(clipRect);
        animations.add(animation2);
        return animations;
    }

    /**
     * 构建渐显动画列表
     * @param mediaObject 媒体对象
     * @param duration 动画时长
     * @return 动画列表
     */
    public static List<AnimationObject> buildFadeAnimations(MediaObject mediaObject, float duration) {
        List<AnimationObject> animations = new ArrayList<>();
        // The start keyframe uses the plain 0–1 rect with no offset.
        RectF rf = new RectF(0, 0, 1, 1);
        AnimationObject animation0 = new AnimationObject(0);
        animation0.setRectPosition(rf);
        Rect clipRect = new Rect();
        MiscUtils.fixClipRect(clipBounds, mediaObject.getWidth(), mediaObject.getHeight(), clipRect);
        animation0.setClipRect(clipRect);
        animations.add(animation0);

        // A single end keyframe at the full duration, so the decelerating move spans the whole
        // clip.
        AnimationObject animation1 = new AnimationObject(duration);
        // rf is handed to animation0 as is, so a copy goes to QuikHandler.scaleAboutCenter. The result is then
        // shifted 0.15 right and 0.1 up.
        RectF rectF2 = QuikHandler.scaleAboutCenter(new RectF(rf), 1.3f);
        rectF2.offset(0.15f, -0.1f);
        animation1.addVisualFilterConfig(new VisualFilterConfig(4));
        animation1.setAnimationInterpolation(AnimationObject.AnimationInterpolation.DECELERATE);
        animation1.setRectPosition(rectF2);
        clipRect = new Rect();
        MiscUtils.fixClipRect(clipBounds, mediaObject.getWidth(), mediaObject.getHeight(), clipRect);
        animation1.setClipRect(clipRect);
        animations.add(animation1);

        return animations;
    }

    /**
     * 构建扩张动画列表
     * @param mediaObject 媒体对象
     * @param duration 动画时长
     * @return 动画列表
     */
    public static List<AnimationObject> buildZoomAnimations(MediaObject mediaObject, float duration) {
        List<AnimationObject> animations = new ArrayList<>();
        RectF rf = new RectF(0, 0, 1, 1);
        AnimationObject animation0 = new AnimationObject(0);
        // The start keyframe uses the 0–1 rect passed through scaleAboutCenter with 2.5.
        RectF rectF1 = QuikHandler.scaleAboutCenter(new RectF(rf), 2.5f);
        animation0.setRectPosition(rectF1);
        Rect clipRect = new Rect();
        MiscUtils.fixClipRect(clipBounds, mediaObject.getWidth(), mediaObject.getHeight(), clipRect);
        animation0.setClipRect(clipRect);
        animations.add(animation0);

        AnimationObject animation2 = new AnimationObject(duration);
        // rectF1 already belongs to the first keyframe, so the 0.7 step for the end keyframe is
        // applied to a copy.
        RectF rectF3 = QuikHandler.scaleAboutCenter(new RectF(rectF1), 0.7f);
        animation2.addVisualFilterConfig(new VisualFilterConfig(4));
        animation2.setAnimationInterpolation(AnimationObject.AnimationInterpolation.DECELERATE);
        animation2.setRectPosition(rectF3);
        clipRect = new Rect();
        MiscUtils.fixClipRect(clipBounds, mediaObject.getWidth(), mediaObject.getHeight(), clipRect);
        animation2.setClipRect(clipRect);
        animations.add(animation2);
        return animations;
    }
}
