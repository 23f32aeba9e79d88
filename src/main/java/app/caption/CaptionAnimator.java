/*
 * Builds and replays timed animation segments for caption words. For a word with four corner
 * points, it undoes the word's rotation to get an upright rectangle. It then stores on the word an
 * ordered IAnim list: an optional intro, a hold segment and an optional outro, spanning the word's
 * start to end time. On playback, getFrameParam picks the segment that covers a time, interpolates
 * its rectangle, angle and scale, and rotates the corners into a four-point frame. updateFrame
 * pushes that frame into the shared CaptionDrawRect and the word's caption object, and
 * updateVisibility hides the draw rect when no candidate word is active.
 */
package app.caption;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.alvaza.VirtualVideo;
import com.alvaza.models.caption.CaptionAnimation;
import com.alvaza.models.caption.CaptionAnimation.CaptionAnimationType;
import com.dordavia.model.IAnim;
import com.dordavia.model.IFrameParam;
import com.dordavia.model.WordInfo;
import com.dordavia.ui.CaptionDrawRect;

import e.y.editor.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CaptionAnimator {
    public static final String  TAG         = "UIAnimHandler";
    /**
     * Lower bound for the interpolated scale written back in updateFrameRect, so a zoom segment
     * that starts at scale 0 is written back as 0.25.
     */
    public static final float   MIN_SCALE   = 0.25f;
    /**
     * Added to intro plus outro in addAnimations when checking whether both transitions fit into a
     * word's duration, which leaves room for the hold segment.
     */
    public static final int     GAP_DURATION = TimeUtils.toMillis(2.0f);

    /**
     * Pixel size of the drawing area. It divides vertex coordinates into the 0..1 bounding box and
     * multiplies normalized push points back into pixels, so a zero size gives infinite or NaN
     * results.
     */
    public VirtualVideo.Size     canvasSize = new VirtualVideo.Size(0, 0);
    /**
     * Scratch matrix reset and reused by every getFrameParam call, so calls on one instance must
     * not overlap.
     */
    public Matrix         matrix    = new Matrix();
    public CaptionDrawRect     drawRect;

    /**
     * Word driven by updateFrame and checked first by updateVisibility; set by setupWordAnimation
     * and cleared by clearWord.
     */
    public WordInfo currentWord;
    /**
     * Candidates scanned by updateVisibility when no selected word is passed.
     */
    public List<WordInfo> words = new ArrayList<>();

    public CaptionAnimator(int width, int height, CaptionDrawRect drawRect) {
        this.canvasSize.set(width, height);
        this.drawRect = drawRect;
    }

    /**
     * Needs exactly four reference points; with any other count it returns without touching the
     * word or currentWord. When the animation is null, addAnimations adds nothing, so the word
     * gets an empty list and getFrameParam then falls back to the word's own static points.
     */
    public void setupWordAnimation(WordInfo word, List<PointF> referencePoints, CaptionAnimation animation) {
        if (null == referencePoints || referencePoints.size() != 4)
            return;

        // Duration in the same units as start and end, truncated to int; the angle is truncated to
        // whole degrees as well.
        int textDuration = (int) (word.getEnd() - word.getStart());
        int frameAngle = (int) word.getRotateAngle();

        // Cannot be null here because the points were checked above.
        Rect referenceRect = positionRect(frameAngle, referencePoints);
        ArrayList<IAnim> animList = new ArrayList<>();

        addAnimations(frameAngle, referenceRect, animation, textDuration, word, animList);
        word.setAnimList(animList);
        currentWord = word;
    }

    /**
     * Rebuilds the segments from the points and animation already stored on the word, so call it
     * after either has been edited.
     */
    public void updateWord(WordInfo word) {
        List<PointF> referencePoints = word.getListPointF();
        CaptionAnimation animation = word.getCaptionAnimation();
        setupWordAnimation(word, referencePoints, animation);
    }
    /**
     * Writes the interpolated frame back into the word: the normalized bounding box, the angle,
     * the clamped scale and the four vertex points. Nothing changes when no segment covers
     * frameTime or the frame has fewer than four points.
     */
    private void updateFrameRect(WordInfo word, int frameTime) {
        IFrameParam frameParam = getFrameParam(word, frameTime);
        if (null == frameParam)
            return;

        List<PointF> vertexPoints = frameParam.getList();
        if (vertexPoints != null && vertexPoints.size() > 3) {
            PointF topLeft = vertexPoints.get(0);
            PointF bottomRight = vertexPoints.get(2);

            PointF topRight = vertexPoints.get(1);
            PointF bottomLeft = vertexPoints.get(3);

            // Takes the min and max over all four corners because a rotated quad's extremes can
            // come from any corner; for a square turned 45 degrees, the left and right edges come
            // from the side corners.
            float minX = Math.min(Math.min(topLeft.x, bottomRight.x), Math.min(topRight.x, bottomLeft.x));
            float minY = Math.min(Math.min(topLeft.y, bottomRight.y), Math.min(topRight.y, bottomLeft.y));
            float maxX = Math.max(Math.max(topLeft.x, bottomRight.x), Math.max(topRight.x, bottomLeft.x));
            float maxY = Math.max(Math.max(topLeft.y, bottomRight.y), Math.max(topRight.y, bottomLeft.y));

            // bounding box normalized to the canvas size
            RectF boundingRect = new RectF(minX / canvasSize.getWidth(), minY / canvasSize.getHeight(),
                                         maxX / canvasSize.getWidth(), maxY / canvasSize.getHeight());

            word.getCaptionObject().updateDisplayRectF(boundingRect);
            word.setRotateAngle(frameParam.getAngle());

            float scale = frameParam.getScale();
            if (scale < MIN_SCALE)
                scale = MIN_SCALE;
            word.getCaptionObject().setScale(scale);
            word.getCaptionObject().updatePointFList(vertexPoints);
        }
    }

    /**
     * Treats points 0 and 2 as opposite corners and rotates both by the negative angle about their
     * midpoint, which gives the upright rectangle the word was rotated from. With angle 0, the
     * matrix is the identity and the rectangle is just those two points. The list must hold at
     * least three points, and the mapped coordinates are truncated to int.
     */
    private Rect positionRect(int frameAngle, List<PointF> topLeftBottomRight) {
        if (null == topLeftBottomRight)
            return null;

        PointF topLeft = topLeftBottomRight.get(0);
        PointF bottomRight = topLeftBottomRight.get(2);
        // undo the rotation around the center to get the unrotated rectangle
        Matrix tempMatrix = new Matrix();
        tempMatrix.postRotate(-frameAngle, (bottomRight.x + topLeft.x) / 2, (bottomRight.y + topLeft.y) / 2);

        float[] sourcePoints1 = new float[]{topLeft.x, topLeft.y};
        float[] transformedPoints1 = new float[2];
        tempMatrix.mapPoints(transformedPoints1, sourcePoints1);

        float[] sourcePoints2 = new float[]{bottomRight.x, bottomRight.y};
        float[] transformedPoints2 = new float[2];
        tempMatrix.mapPoints(transformedPoints2, sourcePoints2);

        return new Rect((int) transformedPoints1[0], (int) transformedPoints1[1], (int) transformedPoints2[0], (int) transformedPoints2[1]);
    }

    /**
     * After this, updateFrame returns at once, and updateVisibility falls back to the selected
     * word or the word list.
     */
    public void clearWord() {
        currentWord = null;
    }

    /**
     * Keeps the given list object itself, so later changes to it by the caller are seen by
     * updateVisibility.
     */
    public void setWords(List<WordInfo> wordList) {
        this.words = wordList;
    }
    /**
     * Like setupWordAnimation, but it does not check the point count or set currentWord. It leaves
     * the word's old list in place when the word has no points, and stores an empty list when the
     * word has no animation.
     */
    public void buildAnimations(WordInfo word) {
        CaptionAnimation captionAnimation = word.getCaptionAnimation();
        
        int textDuration = (int) (word.getEnd() - word.getStart());
        ArrayList<IAnim> animationList = new ArrayList<>();
        
        int rotationAngle = (int) word.getRotateAngle();
        Rect finalRect = positionRect(rotationAngle, word.getListPointF());
        
        if (finalRect != null) {
            addAnimations(rotationAngle, finalRect, captionAnimation, textDuration, word, animationList);
            word.setAnimList(animationList);
        }
    }

    /**
     * Treats both start and end as inside the word. Because getFrameParam uses a half-open range,
     * at exactly the end time no segment matches and this returns false. As a side effect, it
     * copies the frame's points into drawRect.
     */
    private boolean showIfActive(int currentTime, WordInfo word) {
        if (word == null)
            return false;

        if (word.getStart() > currentTime || currentTime > word.getEnd())
            return false;

        IFrameParam frameParam = getFrameParam(word, currentTime);
        if (null == frameParam)
            return false;

        drawRect.setPoints(frameParam.getList());
        return true;
    }

    /**
     * Segment that keeps the same angle from start to end.
     */
    private IAnim createIAnim(int angle) {
        IAnim anim = new IAnim();
        anim.setShowAngle(angle, angle);
        return anim;
    }
    /**
     * Lays the segments end to end from word start to word end: the intro runs from start to start
     * plus intro, the hold runs until end minus outro, and the outro runs from there to end.
     */
    private void addAnimations(int rotationAngle, Rect baseRect, CaptionAnimation captionAnimation, int textDuration, WordInfo word, List<IAnim> animationList) {
        if (null == captionAnimation)
            return;

        int introDuration;
        int outroDuration;

        // Fade takes its lengths from the fade-in and fade-out values; every other type uses the
        // in and out durations.
        if (captionAnimation.getAnimationType() == CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_FADE) {
            introDuration = TimeUtils.toMillis(captionAnimation.getFadeIn());
            outroDuration = TimeUtils.toMillis(captionAnimation.getFadeOut());
        } else {
            introDuration = TimeUtils.toMillis(captionAnimation.getInDuration());
            outroDuration = TimeUtils.toMillis(captionAnimation.getOutDuration());
        }

        // shrink intro and outro proportionally when they don't fit into the caption's duration
        int totalAnimationDuration = introDuration + outroDuration + GAP_DURATION;
        // Equality also shrinks the transitions. Example: intro 1000, outro 1000, gap 2000, word
        // 3000 gives a total of 4000, so intro = 1000*3000/4000 = 750 and outro = 750, and the
        // segments become 0..750, 750..2250 and 2250..3000.
        if (totalAnimationDuration >= textDuration) {
            introDuration = introDuration * textDuration / totalAnimationDuration;
            outroDuration = textDuration * outroDuration / totalAnimationDuration;
        }

        // The same RectF instance is handed to the intro, hold and outro segments.
        RectF animationRect = new RectF(baseRect);
        float scaleFactor = word.getDisf();

        int currentTimeEntry = (int) word.getStart();

        // Without an intro length or an in type, the hold segment starts at the word's start.
        if (introDuration > 0 && captionAnimation.getAnimationType() != null) {
            int introEndTime = currentTimeEntry + introDuration;
            IAnim introAnimation = createTransitionAnim(rotationAngle, scaleFactor, captionAnimation,
                    captionAnimation.getAnimationType(), true, animationRect, currentTimeEntry, introEndTime);
            animationList.add(introAnimation);
            currentTimeEntry = introEndTime;
        }

        IAnim mainAnimation = createIAnim(rotationAngle);
        mainAnimation.setScale(scaleFactor, scaleFactor);

        // When an out type exists, the hold segment ends where the outro begins; with an outro
        // length of 0, that is the word end.
        int mainEndTime = captionAnimation.getAnimationTypeOut() != null ?
                (int) (word.getEnd() - outroDuration) : (int) word.getEnd();
        mainAnimation.setTimelineRange(currentTimeEntry, mainEndTime);
        mainAnimation.setShowRectangle(animationRect, animationRect);

        animationList.add(mainAnimation);

        // Starts exactly where the hold segment ended, so there is no gap or overlap between the
        // segments.
        if (outroDuration > 0 && captionAnimation.getAnimationTypeOut() != null) {
            int outroStartTime = (int) word.getEnd() - outroDuration;
            int outroEndTime = (int) word.getEnd();
            IAnim outroAnimation = createTransitionAnim(rotationAngle, scaleFactor, captionAnimation,
                    captionAnimation.getAnimationTypeOut(), false, animationRect, outroStartTime, outroEndTime);
            animationList.add(outroAnimation);
        }
    }

    /**
     * Works only while currentTime lies within currentWord's start and end, both inclusive.
     * updateFrameRect calls getFrameParam again for the same time, so both steps see the same
     * frame.
     */
    public void updateFrame(int currentTime) {
        if (currentWord == null || currentWord.getStart() > currentTime || currentTime > currentWord.getEnd())
            return;

        IFrameParam frameParam = getFrameParam(currentWord, currentTime);
        if (null != frameParam) {
            drawRect.setPoints(frameParam.getList());
        }
        updateFrameRect(currentWord, currentTime);
    }

    /**
     * Tries currentWord first. If that word is not active, it tries selectedWord when one is
     * given, otherwise the first active word in words; each successful check also updates
     * drawRect's points. This method only ever hides the UI and never sets it visible.
     */
    public void updateVisibility(int currentTime, WordInfo selectedWord) {
        boolean hideWordUI = !showIfActive(currentTime, currentWord);

        if (hideWordUI) {
            int wordCount = words.size();

            if (selectedWord != null) {
                hideWordUI = !showIfActive(currentTime, selectedWord);
            } else {
                for (int index = 0; index < wordCount; index++) {
                    WordInfo word = words.get(index);
                    if (showIfActive(currentTime, word)) {
                        hideWordUI = false;
                        break;
                    }
                }
            }
        }

        if (hideWordUI) {
            drawRect.setVisibleUI(false);
        }
    }

    /**
     * Returns the frame for the first segment whose from <= time < to, or null when no segment
     * covers the time. Progress is elapsed time divided by the segment's getDuration(); for a
     * segment from 750 to 2250 at time 1500, that gives 750 / getDuration(). A word with no
     * segments yields a static frame with progress 1 built from its own points, angle and scale.
     */
    public IFrameParam getFrameParam(WordInfo word, int currentTime) {
        if (word == null) {
            return null;
        }

        List<IAnim> animationList = word.getAnimList();
        IFrameParam frameParam = null;

        if (animationList != null && animationList.size() != 0) {
            int animationCount = animationList.size();

            for (int index = 0; index < animationCount; index++) {
                IAnim anim = animationList.get(index);
                int animStart = anim.getLineFrom();
                int animEnd = anim.getLineTo();

                if (animStart <= currentTime && currentTime < animEnd) {
                    float progressFactor = (currentTime - anim.getLineFrom() + 0.0f) / anim.getDuration();
                    RectF currentRect = anim.getCurrentRect(progressFactor);

                    float rotationAngle = anim.getCurrentAngle(progressFactor);

                    // Reset is required because the matrix field keeps the previous call's
                    // rotation.
                    matrix.reset();
                    matrix.postRotate(rotationAngle, currentRect.centerX(), currentRect.centerY());

                    // corners: left-top, left-bottom, right-bottom, right-top
                    float[] vertexPoints = new float[8];
                    float[] inputPoints = new float[8];
                    inputPoints[0] = inputPoints[2] = currentRect.left;
                    inputPoints[4] = inputPoints[6] = currentRect.right;
                    inputPoints[1] = inputPoints[7] = currentRect.top;
                    inputPoints[3] = inputPoints[5] = currentRect.bottom;
                    // Rotates the four upright corners about the rectangle center by the
                    // interpolated angle.
                    matrix.mapPoints(vertexPoints, inputPoints);

                    List<PointF> frameVertexList = new ArrayList<>();
                    frameVertexList.add(new PointF(vertexPoints[0], vertexPoints[1]));
                    frameVertexList.add(new PointF(vertexPoints[2], vertexPoints[3]));
                    frameVertexList.add(new PointF(vertexPoints[4], vertexPoints[5]));
                    frameVertexList.add(new PointF(vertexPoints[6], vertexPoints[7]));

                    frameParam = new IFrameParam(progressFactor, frameVertexList, rotationAngle, anim.getScale(progressFactor));
                    break;
                }
            }
        } else {
            // No animation is built, so the word's stored geometry is returned unchanged.
            frameParam = new IFrameParam(1.0f, word.getListPointF(), word.getRotateAngle(), word.getDisf());
        }

        return frameParam;
    }

    /**
     * Zoom scales the rectangle by the zoom factor at the start of an intro or at the end of an
     * outro, and moves scale between 0 and scaleValue. Move places an equal-size rectangle at a
     * normalized push point. Expand, fade and any other type keep the base rectangle fixed, and
     * this method does nothing else to tell them apart.
     */
    private IAnim createTransitionAnim(int rotationAngle, float scaleValue, CaptionAnimation captionAnimation,
                                       CaptionAnimationType animationType, boolean directionIn, RectF baseRect, int startTime, int endTime) {
        IAnim anim = createIAnim(rotationAngle);
        anim.setTimelineRange(startTime, endTime);
        // Default constant scale, which the zoom branch replaces.
        anim.setScale(scaleValue, scaleValue);

        if (animationType == CaptionAnimationType.MO_ANIMATION_TYPE_ZOOM) {
            if (directionIn) {
                RectF startRect = scaleRect(baseRect, captionAnimation.getZoomIn());
                anim.setShowRectangle(startRect, baseRect);
                anim.setScale(0.0f, scaleValue);
            } else {
                anim.setScale(scaleValue, 0.0f);
                RectF endRect = scaleRect(baseRect, captionAnimation.getZoomOut());
                anim.setShowRectangle(baseRect, endRect);
            }
        } else if (animationType == CaptionAnimationType.MO_ANIMATION_TYPE_MOVE) {
            if (directionIn) {
                PointF startPoint = captionAnimation.getPushStartPointF();
                if (startPoint == null)
                    startPoint = new PointF(baseRect.centerX() / canvasSize.width, baseRect.centerY() / canvasSize.height);

                RectF startRect = positionRect(baseRect, startPoint);
                anim.setShowRectangle(startRect, baseRect);
            } else {
                PointF endPoint = captionAnimation.getPushEndPointF();
                if (endPoint == null)
                    endPoint = new PointF(baseRect.centerX() / canvasSize.width, baseRect.centerY() / canvasSize.height);

                RectF endRect = positionRect(baseRect, endPoint);
                anim.setShowRectangle(baseRect, endRect);
            }
        } else if (animationType == CaptionAnimationType.MO_ANIMATION_TYPE_EXPAND) {
            anim.setShowRectangle(baseRect, baseRect);
        } else if (animationType == CaptionAnimationType.MO_ANIMATION_TYPE_FADE) {
            anim.setShowRectangle(baseRect, baseRect);
        } else {
            anim.setShowRectangle(baseRect, baseRect);
        }
        return anim;
    }

    /**
     * Keeps the reference size and centers it on the normalized point in canvas pixels. Example: a
     * canvas of 1000x500, a point (0.5, 0.2) and a 200x100 rectangle give center (500, 100) and
     * the rectangle (400, 50, 600, 150). A null point returns a copy of the reference.
     */
    private RectF positionRect(RectF referenceRect, PointF normalizedPoint) {
        RectF resultRect;

        if (normalizedPoint != null) {
            float width = referenceRect.width();
            float height = referenceRect.height();
            float centerX = normalizedPoint.x * canvasSize.width;
            float centerY = normalizedPoint.y * canvasSize.height;

            resultRect = new RectF(centerX - width / 2, centerY - height / 2.0f,
                    centerX + width / 2, centerY + height / 2.0f);
        } else {
            resultRect = new RectF(referenceRect);
        }
        return resultRect;
    }

    /**
     * Scales about the rectangle center; a negative factor returns a copy of the input unchanged.
     */
    private RectF scaleRect(RectF sourceRect, float scaleFactor) {
        RectF resultRect;

        if (scaleFactor >= 0.0f) {
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.postScale(scaleFactor, scaleFactor, sourceRect.centerX(), sourceRect.centerY());

            resultRect = new RectF();
            scaleMatrix.mapRect(resultRect, sourceRect);

            float scaledWidth = resultRect.width();
            float scaledHeight = resultRect.height();

            // Enforces a minimum size of 1.6 anchored at the top-left. A factor of 0 collapses the
            // rectangle to its center, so the result becomes a 1.6 by 1.6 square starting at that
            // center.
            if (scaledWidth < 1.6f || scaledHeight < 1.6f)
                resultRect.set(resultRect.left, resultRect.top, resultRect.left + Math.max(1.6f, scaledWidth),
                             resultRect.top + Math.max(1.6f, scaledHeight));
        } else {
            resultRect = new RectF(sourceRect);
        }
        return resultRect;
    }
}
