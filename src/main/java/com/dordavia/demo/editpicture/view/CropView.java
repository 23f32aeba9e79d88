/*
 * Shows a bitmap from an EditDataModel inside an on-screen crop frame and lets the user change the
 * model's crop rectangle, offset, scale and rotation by touch. onDraw lays out the frame lazily
 * from the model's crop aspect ratio. It then draws the transformed image, a rotation dial with a
 * lock icon below the frame, and the frame with corner handles or a live selection grid.
 * onTouchEvent sends one-finger events to corner drag, image pan, dial rotation or lock toggling,
 * and two-finger events to pinch scale and rotation; these handlers write straight into the model,
 * and rotations entering the band near a multiple of 90° snap with a vibration. setDataModel must
 * precede setBitmap, which snapshots the model so isChanged can compare against it and commit can
 * write it back, while reset clears the cached layout so the next draw recomputes it.
 */
package com.dordavia.demo.editpicture.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import com.alvaza.base.lib.utils.CoreUtils;
import com.dordavia.R;

import lib.editor.picture.edit.EditDataModel;

/**
 * Many geometry fields are screen pixels filled lazily by onDraw and drawRuler and read again by
 * the touch handlers, so touch logic relies on a draw having happened after each reset.
 */
public class CropView extends View {
    /**
     * Which corner handle the current single-finger gesture drags; MODE_NONE covers panning,
     * rotating and idle, and lets onDraw show the dial and the cached overlay.
     */
    public static final int MODE_NONE = 0, MODE_TOP_LEFT = 1, MODE_TOP_RIGHT = 2,
            MODE_BOTTOM_LEFT = 3, MODE_BOTTOM_RIGHT = 4;
    /**
     * Clamp range for the model scale during a two-finger pinch.
     */
    public static final float MIN_SCALE = 0.3f, MAX_SCALE = 3.0f;
    /**
     * Message code posted to hapticHandler 500 ms after a snap so that hapticFired gets cleared.
     */
    public static final int MSG_HAPTIC_RESET = 22;

    /**
     * Snapshot of the model taken in setBitmap; isChanged compares the live model against it and
     * commit writes it back. An offset of 0.5 means no shift, since drawImage translates by
     * (offset - 0.5) times the bitmap size.
     */
    public float offsetX = 0.5f, offsetY = 0.5f, rotation = 0, scale = 1f;
    public boolean flipVertical = false, flipHorizontal = false;
    /**
     * Snapshot of the model's crop rectangle, compared by width and height only in isChanged.
     */
    public RectF baseRect = new RectF();
    public int maskColor;
    public Context context;
    public Bitmap sourceBitmap;
    public Bitmap[] cornerBitmaps;
    /**
     * On-screen size of the crop frame; zero tells onDraw to recompute the whole frame layout,
     * which reset forces.
     */
    public float displayWidth, displayHeight;
    /**
     * Screen edges of the crop frame; left and top are truncated to ints while right and bottom
     * keep fractions, so cropRect can be a pixel short of them.
     */
    public int cropLeft, cropTop;
    public float cropRight, cropBottom;
    /**
     * Replaced in initView by 120 dp and 30 dp; bottomMargin is subtracted from the height
     * available to the frame, sideMargin from both the width and the height.
     */
    public int bottomMargin = 100;
    public int sideMargin = 60;
    /**
     * Half the size of the first corner icon; used to centre all four icons on the frame corners
     * and to widen the corner hit area.
     */
    public int cornerHalfWidth, cornerHalfHeight;
    public Paint maskPaint, bitmapPaint;
    public Rect bounds = new Rect();
    public Rect scratchRect = new Rect();
    public Paint textPaint;
    public Bitmap lockBitmap, lockOffBitmap;
    public int lockIconSize;
    /**
     * Screen bounds of the lock icon, placed by drawRuler on each draw and used by ACTION_DOWN to
     * detect a press on it.
     */
    public Rect lockRect;
    public Paint clearPaint;
    /**
     * DST_OUT mode used to erase the part of the dial that falls inside clipRect.
     */
    public PorterDuffXfermode clearMode;
    public Paint tickPaint;
    public Bitmap rulerBitmap;
    /**
     * Size of the shrinking selection while a corner is dragged; written by drawRotatedOverlay and
     * read on ACTION_UP to build the new crop rectangle.
     */
    public float selectionWidth, selectionHeight;
    /**
     * Y of the dial's lowest point on screen, set by drawRuler; the rotation touch zone spans from
     * the frame bottom to 40 px below it.
     */
    public float rotateHandleY;
    /**
     * cropRect is the frame in whole pixels and the target of the cropped image; clipRect runs
     * from the top of the view down to the frame bottom and masks the dial. Both are zeroed by
     * reset and refilled on the next draw.
     */
    public Rect cropRect, clipRect;
    /**
     * Idle overlay of frame border and corner icons, drawn once and reused until reset or release
     * recycles it.
     */
    public Bitmap cacheBitmap;
    public Paint borderPaint;
    /**
     * Screen pixels per source-bitmap pixel, computed only while the full image is drawn during a
     * drag or move, and used on ACTION_UP to map the selection back into bitmap space. E.g. frame
     * width 990, crop width 1.0 and bitmap width 4000 give 0.2475.
     */
    public float scaleRatio = 1.0f;
    public EditDataModel dataModel;
    /**
     * touching is cleared when a second finger lands so leftover single-finger moves are ignored;
     * moved blocks the lock toggle; longPressing marks a press that began on the lock icon.
     */
    public boolean touching = false, rotating = false, longPressing = false, moved = false;
    /**
     * Last touch point in screen pixels. During a corner drag it holds the dragged corner clamped
     * into the frame; in a pinch, -1000 in both marks that the gesture must be re-based.
     */
    public float touchX, touchY;
    public int dragMode = MODE_NONE;
    /**
     * Extra pixels around each corner that still count as hitting its handle.
     */
    public int hitSlop = 60;
    /**
     * Smallest width and height in pixels a corner drag may leave the selection.
     */
    public int minCropSize = 200;
    /**
     * Set after a snap to a multiple of 90°; while set, rotation (and in a pinch, scale) stays
     * frozen until hapticHandler clears it after 500 ms or the fingers move past a threshold.
     */
    public boolean hapticFired = false;
    /**
     * Values captured when a rotation or pinch starts; new values are computed relative to them
     * rather than step by step.
     */
    public int initialAngle = 0;
    public float startRotation = 0;
    public double startPointerDistance;
    public float startScale = 1f;
    /**
     * True while one finger pressed inside the frame or both pinch fingers did; makes drawImage
     * draw the whole transformed image instead of the cropped result, and gates pinch moves.
     */
    public boolean movingImage = false;

    public CropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CropView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        maskPaint.setColor(Color.BLACK);
        // bounds is filled with the view size the first time it is empty and kept afterwards.
        if (bounds == null || bounds.width() == 0) {
            bounds.set(0, 0, getWidth(), getHeight());
        }


        canvas.drawRect(bounds, maskPaint);

        if (dataModel != null) {
            if (sourceBitmap == null) {
                return;
            }
            // Fits the crop's pixel aspect ratio into the view less the margins, filling the width
            // first for landscape and the height first otherwise, and centres it above
            // bottomMargin. E.g. a 4000x3000 image with crop 1x1, a 1080x1920 view, sideMargin 90
            // and bottomMargin 360: ratio 1.333, width 990, height 742.5 (under the 1470 limit),
            // left 45, top 408, right 1035, bottom 1150.5.
            if (displayWidth == 0 || displayHeight == 0) {
                RectF mediaRectF = dataModel.getCropRect();
                float originWidth = mediaRectF.width() * dataModel.getWidth();
                float originHeight = mediaRectF.height() * dataModel.getHeight();
                float aspectRatio = originWidth / originHeight;
                if (originWidth > originHeight) {
                    displayWidth = getWidth() - sideMargin;
                    displayHeight = displayWidth / aspectRatio;
                    if (displayHeight > getHeight() - sideMargin - bottomMargin) {
                        displayHeight = getHeight() - sideMargin - bottomMargin;
                        displayWidth = displayHeight * aspectRatio;
                    }
                } else {
                    displayHeight = getHeight() - sideMargin - bottomMargin;
                    displayWidth = displayHeight * aspectRatio;
                    if (displayWidth > getWidth() - sideMargin) {
                        displayWidth = getWidth() - sideMargin;
                        displayHeight = displayWidth / aspectRatio;
                    }
                }
                cropLeft = (int) ((getWidth() - displayWidth) / 2);
                cropTop = (int) ((getHeight() - bottomMargin - displayHeight) / 2);
                cropRight = cropLeft + displayWidth;
                cropBottom = cropTop + displayHeight;
            }

            // Rebuilds the integer frame and the dial mask after reset has zeroed them.
            if (cropRect.width() == 0 || clipRect.width() == 0) {
                cropRect.set(cropLeft, cropTop, (int) cropRight, (int) cropBottom);
                clipRect.set(0, 0, getWidth(), (int) cropBottom);
            }
            // This fill shows wherever the transformed image does not cover the frame.
            maskPaint.setColor(dataModel.getBackgroundColor());
            canvas.drawRect(cropRect, maskPaint);


            drawImage(canvas);
            if (dragMode == MODE_NONE) {
                drawRuler(canvas);
            }
            drawCropOverlay(canvas);
        }


    }

    /**
     * When idle, draws the cached border and corner icons; while a corner is dragged, draws the
     * live selection directly instead, since it changes with every move.
     */
    private void drawCropOverlay(Canvas canvas) {
        canvas.save();

        if (dragMode == MODE_NONE) {
            if (cacheBitmap == null || cacheBitmap.isRecycled()) {
                cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas cacheCanvas = new Canvas(cacheBitmap);
                // Adds anti-aliasing and bitmap filtering to every draw on the cache canvas.
                cacheCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                Path borderPath = new Path();
                borderPath.moveTo(cropLeft, cropTop);
                borderPath.lineTo(cropLeft, cropBottom);
                borderPath.lineTo(cropRight, cropBottom);
                borderPath.lineTo(cropRight, cropTop);
                borderPath.close();

                borderPaint.setStrokeWidth(6f);
                cacheCanvas.drawPath(borderPath, borderPaint);

                // Icons are centred on the corners, in the order top-left, top-right, bottom-left,
                // bottom-right in which initView loads them.
                scratchRect.set(cropLeft - cornerHalfWidth, cropTop - cornerHalfHeight,
                        cropLeft + cornerHalfWidth, cropTop + cornerHalfHeight);
                cacheCanvas.drawBitmap(cornerBitmaps[0], null, new Rect(scratchRect), null);

                scratchRect.set((int) (cropRight - cornerHalfWidth), cropTop - cornerHalfHeight,
                        (int) (cropRight + cornerHalfWidth), cropTop + cornerHalfHeight);
                cacheCanvas.drawBitmap(cornerBitmaps[1], null, new Rect(scratchRect), null);

                scratchRect.set(cropLeft - cornerHalfWidth, (int) (cropBottom - cornerHalfHeight),
                        cropLeft + cornerHalfWidth, (int) (cropBottom + cornerHalfHeight));
                cacheCanvas.drawBitmap(cornerBitmaps[2], null, new Rect(scratchRect), null);

                scratchRect.set((int) (cropRight - cornerHalfWidth), (int) (cropBottom - cornerHalfHeight),
                        (int) (cropRight + cornerHalfWidth), (int) (cropBottom + cornerHalfHeight));
                cacheCanvas.drawBitmap(cornerBitmaps[3], null, new Rect(scratchRect), null);

            }
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        } else {

            drawRotatedOverlay(canvas);
        }
        canvas.restore();
    }


    /**
     * Draws the original frame as a 1 px outline, then a 6 px rectangle from the fixed opposite
     * corner to the clamped touch point with a 3 px rule-of-thirds grid, and stores that
     * rectangle's size for ACTION_UP. E.g. dragging top-left with cropRight 1035 and touchX 345
     * gives a width of 690 and vertical grid lines at x 575 and 805.
     */
    private void drawRotatedOverlay(Canvas canvas) {
        Path borderPath = new Path();
        borderPath.moveTo(cropLeft, cropTop);
        borderPath.lineTo(cropLeft, cropBottom);
        borderPath.lineTo(cropRight, cropBottom);
        borderPath.lineTo(cropRight, cropTop);
        borderPath.close();

        borderPaint.setStrokeWidth(1f);
        canvas.drawPath(borderPath, borderPaint);

        Path shadowPath = new Path();
        Path gridPath = new Path();

        if (dragMode == MODE_TOP_LEFT) {
            shadowPath.moveTo(touchX, touchY);
            shadowPath.lineTo(touchX, cropBottom);
            shadowPath.lineTo(cropRight, cropBottom);
            shadowPath.lineTo(cropRight, touchY);
            shadowPath.close();

            gridPath.moveTo(touchX + (cropRight - touchX) / 3, touchY);
            gridPath.lineTo(touchX + (cropRight - touchX) / 3, cropBottom);
            gridPath.moveTo(touchX + (cropRight - touchX) / 3 * 2, touchY);
            gridPath.lineTo(touchX + (cropRight - touchX) / 3 * 2, cropBottom);
            gridPath.moveTo(touchX, touchY + (cropBottom - touchY) / 3);
            gridPath.lineTo(cropRight, touchY + (cropBottom - touchY) / 3);
            gridPath.moveTo(touchX, touchY + (cropBottom - touchY) / 3 * 2);
            gridPath.lineTo(cropRight, touchY + (cropBottom - touchY) / 3 * 2);

            selectionWidth = cropRight - touchX;
            selectionHeight = cropBottom - touchY;
        } else if (dragMode == MODE_TOP_RIGHT) {
            shadowPath.moveTo(cropLeft, touchY);
            shadowPath.lineTo(cropLeft, cropBottom);
            shadowPath.lineTo(touchX, cropBottom);
            shadowPath.lineTo(touchX, touchY);
            shadowPath.close();

            gridPath.moveTo(cropLeft + (touchX - cropLeft) / 3, touchY);
            gridPath.lineTo(cropLeft + (touchX - cropLeft) / 3, cropBottom);
            gridPath.moveTo(cropLeft + (touchX - cropLeft) / 3 * 2, touchY);
            gridPath.lineTo(cropLeft + (touchX - cropLeft) / 3 * 2, cropBottom);
            gridPath.moveTo(cropLeft, touchY + (cropBottom - touchY) / 3);
            gridPath.lineTo(touchX, touchY + (cropBottom - touchY) / 3);
            gridPath.moveTo(cropLeft, touchY + (cropBottom - touchY) / 3 * 2);
            gridPath.lineTo(touchX, touchY + (cropBottom - touchY) / 3 * 2);

            selectionWidth = touchX - cropLeft;
            selectionHeight = cropBottom - touchY;
        } else if (dragMode == MODE_BOTTOM_LEFT) {
            shadowPath.moveTo(touchX, cropTop);
            shadowPath.lineTo(touchX, touchY);
            shadowPath.lineTo(cropRight, touchY);
            shadowPath.lineTo(cropRight, cropTop);
            shadowPath.close();

            gridPath.moveTo(touchX + (cropRight - touchX) / 3, cropTop);
            gridPath.lineTo(touchX + (cropRight - touchX) / 3, touchY);
            gridPath.moveTo(touchX + (cropRight - touchX) / 3 * 2, cropTop);
            gridPath.lineTo(touchX + (cropRight - touchX) / 3 * 2, touchY);
            gridPath.moveTo(touchX, cropTop + (touchY - cropTop) / 3);
            gridPath.lineTo(cropRight, cropTop + (touchY - cropTop) / 3);
            gridPath.moveTo(touchX, cropTop + (touchY - cropTop) / 3 * 2);
            gridPath.lineTo(cropRight, cropTop + (touchY - cropTop) / 3 * 2);

            selectionWidth = cropRight - touchX;
            selectionHeight = touchY - cropTop;
        } else if (dragMode == MODE_BOTTOM_RIGHT) {
            shadowPath.moveTo(cropLeft, cropTop);
            shadowPath.lineTo(cropLeft, touchY);
            shadowPath.lineTo(touchX, touchY);
            shadowPath.lineTo(touchX, cropTop);
            shadowPath.close();

            gridPath.moveTo(cropLeft + (touchX - cropLeft) / 3, cropTop);
            gridPath.lineTo(cropLeft + (touchX - cropLeft) / 3, touchY);
            gridPath.moveTo(cropLeft + (touchX - cropLeft) / 3 * 2, cropTop);
            gridPath.lineTo(cropLeft + (touchX - cropLeft) / 3 * 2, touchY);
            gridPath.moveTo(cropLeft, cropTop + (touchY - cropTop) / 3);
            gridPath.lineTo(touchX, cropTop + (touchY - cropTop) / 3);
            gridPath.moveTo(cropLeft, cropTop + (touchY - cropTop) / 3 * 2);
            gridPath.lineTo(touchX, cropTop + (touchY - cropTop) / 3 * 2);

            selectionWidth = touchX - cropLeft;
            selectionHeight = touchY - cropTop;
        }

        // borderPaint is shared with the cached overlay, so each width is set right before its
        // stroke.
        borderPaint.setStrokeWidth(6f);
        canvas.drawPath(shadowPath, borderPaint);

        borderPaint.setStrokeWidth(3f);
        canvas.drawPath(gridPath, borderPaint);
    }


    /**
     * Builds the image transform in source-bitmap pixels: flips and rotation about the bitmap
     * centre, then the model scale about the centre, then a shift of (offset - 0.5) times the
     * bitmap size. Each post call applies after the steps before it.
     */
    private void drawImage(Canvas canvas) {
        Matrix matrix = new Matrix();
        boolean isFlipVertical = dataModel.isFlipVertical();
        boolean isFlipHorizontal = dataModel.isFlipHorizontal();
        if (isFlipHorizontal) {
            matrix.postScale(-1, 1, sourceBitmap.getWidth() / 2f, sourceBitmap.getHeight() / 2f);
        }
        if (isFlipVertical) {
            matrix.postScale(1, -1, sourceBitmap.getWidth() / 2f, sourceBitmap.getHeight() / 2f);
        }


        matrix.postRotate(dataModel.getRotation(), sourceBitmap.getWidth() / 2f, sourceBitmap.getHeight() / 2f);

        // scaleRatio divides the frame width by the crop's width in bitmap pixels; the image is
        // then moved to the frame's top-left, so parts outside the frame stay visible.
        if (dragMode != MODE_NONE || movingImage) {
            // While interacting, draw the whole image mapped onto the crop frame
            scaleRatio = displayWidth / dataModel.getCropRect().width() / sourceBitmap.getWidth();
            matrix.postScale(dataModel.getScale(), dataModel.getScale(), sourceBitmap.getWidth() / 2f, sourceBitmap.getHeight() / 2f);
            matrix.postTranslate((dataModel.getOffsetX() - 0.5f) * sourceBitmap.getWidth(), (dataModel.getOffsetY() - 0.5f) * sourceBitmap.getHeight());
            matrix.postScale(scaleRatio, scaleRatio);
            matrix.postTranslate(cropLeft, cropTop);
            canvas.drawBitmap(sourceBitmap, matrix, bitmapPaint);
        } else {
            // Renders the transformed image into a bitmap of the source size, cuts the top-left
            // region whose size is the crop fraction, and stretches it into cropRect, so the
            // crop's left and top are not used here.
            matrix.postScale(dataModel.getScale(), dataModel.getScale(), sourceBitmap.getWidth() / 2f, sourceBitmap.getHeight() / 2f);
            matrix.postTranslate((dataModel.getOffsetX() - 0.5f) * sourceBitmap.getWidth(), (dataModel.getOffsetY() - 0.5f) * sourceBitmap.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(bitmap);
            canvas1.drawBitmap(sourceBitmap, matrix, bitmapPaint);
            // Sizes are truncated to whole pixels; e.g. crop width 0.697 of a 4000 px bitmap keeps
            // 2788 px.
            Bitmap originalBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) (bitmap.getWidth() * dataModel.getCropRect().width()),
                    (int) (bitmap.getHeight() * dataModel.getCropRect().height()));

            canvas.drawBitmap(originalBitmap, null, cropRect, bitmapPaint);
        }
    }

    /**
     * Two pointers, including a finger going down or up while another stays, go to onMultiTouch;
     * one goes to onSingleTouch; any other count is not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = event.getPointerCount();
        if (count == 2) {
            return onMultiTouch(event);
        } else if (count == 1) {
            return onSingleTouch(event);
        }

        return false;
    }

    /**
     * With a single pointer getAction equals the plain action code, so it is switched on directly.
     * Returning false on ACTION_DOWN declines the gesture, so its later events do not arrive.
     */
    private boolean onSingleTouch(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                touchX = event.getX();
                touchY = event.getY();
                moved = false;
                longPressing = false;
                rotating = false;
                touching = true;
                hapticFired = false;
                startRotation = dataModel.getRotation();
                // hitCornerHandle in the test below may set dragMode as a side effect.
                dragMode = MODE_NONE;
                // A corner hit still has to lie within the right, top and bottom edges
                boolean insideCrop = (hitCornerHandle() || touchX >= cropLeft) && touchX <= cropRight
                        && touchY >= cropTop && touchY <= cropBottom;
                // Outside the frame the press can only start a dial rotation, when unlocked and
                // between the frame bottom and just below the dial within 40% of the frame width
                // from centre, or a press on the lock icon; anything else is declined.
                if (!insideCrop) {
                    dragMode = MODE_NONE;
                    if (!locked) {
                        if (touchY < rotateHandleY + 40 && touchY > cropBottom && Math.abs(touchX - getWidth() / 2f) < displayWidth * 0.4f) {
                            rotating = true;
                            return true;
                        }
                    }


                    if (touchX > lockRect.left && touchX < lockRect.right) {
                        if (touchY > lockRect.top && touchY < lockRect.bottom) {
                            longPressing = true;
                            removeCallbacks(longPressRunnable);
                            // The runnable sets moved after 1 s, so only a press released within a
                            // second, without drifting more than 10 px, toggles the lock on
                            // ACTION_UP.
                            postDelayed(longPressRunnable, 1000);
                            return true;
                        }
                    }
                    return false;
                }
                // A corner hit left of the frame is pulled onto its left edge, so the first drawn
                // selection starts inside the frame.
                touchX = Math.max(touchX, cropLeft);
                // Set for corner drags as well as pans, switching drawImage to the full-image
                // path.
                movingImage = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // After a second finger has landed, touching is false and the remaining finger's
                // moves are ignored.
                if (!touching) {
                    return false;
                }
                if (rotating) {
                    // Angle swept by the finger around the view centre since the press, in
                    // degrees, added to the rotation at press time. E.g. pressing straight below
                    // the centre (90°) and moving to 45° below-right gives -45.
                    float rawAngle = (float) ((float) (Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f)
                            - Math.atan2(touchY - getHeight() / 2f, touchX - getWidth() / 2f)) * 180 / Math.PI);
                    float newRotation = startRotation + rawAngle;
                    boolean checkForAngle = false;
                    // Moving more than 10° away from the snapped value unfreezes rotation before
                    // the 500 ms timer runs out.
                    if (hapticFired && Math.abs(dataModel.getRotation() - newRotation) > 10) {
                        hapticHandler.removeMessages(MSG_HAPTIC_RESET);
                        hapticFired = false;
                    }

                    if (!hapticFired) {
                        // Snaps only when entering the band within 5° of a multiple of 90 from
                        // outside it; once the timer has cleared the flag, a rotation already in
                        // the band changes freely.
                        if ((Math.abs(dataModel.getRotation() % 90) < 5 || Math.abs(dataModel.getRotation() % 90) > 85)) {
                            checkForAngle = false;
                        } else if (Math.abs(newRotation % 90) < 5 || Math.abs(newRotation % 90) > 85) {
                            checkForAngle = true;
                        }
                    }
                    if (checkForAngle) {
                        // Java's % keeps the sign of the dividend, so positive and negative angles
                        // round separately. E.g. 87.3 has remainder 87.3 and snaps to 90; -93 has
                        // -3 and snaps to -90; -176 has -86 and snaps to -180.
                        if (newRotation > 0) {
                            if (newRotation % 90 < 5) {
                                newRotation = 90 * ((int) (newRotation / 90));
                            } else if (newRotation % 90 > 85) {
                                newRotation = 90 * ((int) (newRotation / 90) + 1);
                            }
                        } else {
                            if (newRotation % 90 > -5) {
                                newRotation = 90 * ((int) (newRotation / 90));
                            } else if (newRotation % 90 < -85) {
                                newRotation = 90 * ((int) (newRotation / 90) - 1);
                            }
                        }


                        // 40 ms pulse, using VibrationEffect from API 26 and the older call below
                        // it.
                        Vibrator vibrator1 = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator1.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator1.vibrate(40);
                        }


                        // While hapticFired stays set, later moves don't overwrite the snapped
                        // value, holding the dial at the snap until the flag is cleared.
                        hapticFired = true;
                        hapticHandler.removeMessages(MSG_HAPTIC_RESET);
                        hapticHandler.sendEmptyMessageDelayed(MSG_HAPTIC_RESET, 500);
                        dataModel.setRotation(newRotation);
                    }

                    if (!hapticFired) {
                        dataModel.setRotation(newRotation);
                    }
                } else if (dragMode != MODE_NONE) {
                    // Clamps the dragged corner to the original frame and to at least minCropSize
                    // from the opposite edges, so the selection can shrink but not grow. E.g.
                    // top-left with cropLeft 45, cropRight 1035 and minCropSize 200 keeps touchX
                    // within 45 to 835.
                    touchX = event.getX();
                    touchY = event.getY();

                    if (dragMode == MODE_TOP_LEFT) {
                        if (touchX < cropLeft) {
                            touchX = cropLeft;
                        } else if (touchX > cropRight - minCropSize) {
                            touchX = cropRight - minCropSize;
                        }
                        if (touchY < cropTop) {
                            touchY = cropTop;
                        } else if (touchY > cropBottom - minCropSize) {
                            touchY = cropBottom - minCropSize;
                        }
                    } else if (dragMode == MODE_TOP_RIGHT) {
                        if (touchX < cropLeft + minCropSize) {
                            touchX = cropLeft + minCropSize;
                        } else if (touchX > cropRight) {
                            touchX = cropRight;
                        }
                        if (touchY < cropTop) {
                            touchY = cropTop;
                        } else if (touchY > cropBottom - minCropSize) {
                            touchY = cropBottom - minCropSize;
                        }
                    } else if (dragMode == MODE_BOTTOM_LEFT) {
                        if (touchX < cropLeft) {
                            touchX = cropLeft;
                        } else if (touchX > cropRight - minCropSize) {
                            touchX = cropRight - minCropSize;
                        }
                        if (touchY < cropTop + minCropSize) {
                            touchY = cropTop + minCropSize;
                        } else if (touchY > cropBottom) {
                            touchY = cropBottom;
                        }
                    } else if (dragMode == MODE_BOTTOM_RIGHT) {
                        if (touchX < cropLeft + minCropSize) {
                            touchX = cropLeft + minCropSize;
                        } else if (touchX > cropRight) {
                            touchX = cropRight;
                        }
                        if (touchY < cropTop + minCropSize) {
                            touchY = cropTop + minCropSize;
                        } else if (touchY > cropBottom) {
                            touchY = cropBottom;
                        }
                    }
                } else if (!longPressing) {
                    // Pans by turning the screen delta into offset units: pixels times crop width
                    // over frame width. E.g. 99 px across a 990 px frame at crop width 1 adds 0.1,
                    // which drawImage turns into a shift of 0.1 of the bitmap width.
                    float moveRatioX = (event.getX() - touchX) * dataModel.getCropRect().width() / displayWidth;
                    float moveRatioY = (event.getY() - touchY) * dataModel.getCropRect().height() / displayHeight;
                    dataModel.setOffsetX(dataModel.getOffsetX() + moveRatioX);
                    dataModel.setOffsetY(dataModel.getOffsetY() + moveRatioY);
                    touchX = event.getX();
                    touchY = event.getY();
                }

                // The pan and drag paths have just replaced the stored point; in a lock press it
                // is still the press point, so drifting more than 10 px cancels the toggle.
                if (!moved && (Math.abs(event.getX() - touchX) > 10
                        || Math.abs(event.getY() - touchY) > 10)) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Toggles the lock for a short tap on the icon; ACTION_CANCEL does not toggle.
                if (!moved && longPressing && action == MotionEvent.ACTION_UP) {
                    locked = !locked;
                }
                // A corner drag is committed on release only; a cancelled drag is dropped when
                // dragMode is cleared below.
                if (dragMode != MODE_NONE && action == MotionEvent.ACTION_UP) {
                    RectF imageRect = new RectF(dataModel.getCropRect());
                    // Turns the selection into fractions of the image, with crop right and bottom
                    // standing for width and height while left and top are 0, and normalises their
                    // ratio so the larger side becomes 1. E.g. crop 1x1 on a 990x742.5 frame with
                    // a 690x742.5 selection gives 0.697 and a crop of (0,0,0.697,1).
                    float newRatio = selectionWidth / displayWidth * imageRect.right / (selectionHeight / displayHeight * imageRect.bottom);
                    if (newRatio > 1) {
                        dataModel.setCropRect(new RectF(0, 0, 1, selectionHeight / displayHeight * imageRect.bottom / (selectionWidth / displayWidth * imageRect.right)));
                    } else {
                        dataModel.setCropRect(new RectF(0, 0, newRatio, 1));
                    }

                    // Zoom that makes the selected region fill the new crop: new crop width over
                    // the selection's width as an image fraction. In the example 0.697 / 0.697 =
                    // 1; halving both sides of a 1x1 crop gives ratio 1, crop 1x1 and extraScale
                    // 2.
                    float extraScale = dataModel.getCropRect().width() / (selectionWidth * imageRect.width() / displayWidth);

                    // The anchor is the selection's centre on screen.
                    float anchorX, anchorY;
                    if (dragMode == MODE_TOP_LEFT) {
                        anchorX = (cropRight + touchX) / 2;
                        anchorY = (cropBottom + touchY) / 2;
                    } else if (dragMode == MODE_TOP_RIGHT) {
                        anchorX = (cropLeft + touchX) / 2;
                        anchorY = (cropBottom + touchY) / 2;
                    } else if (dragMode == MODE_BOTTOM_LEFT) {
                        anchorX = (cropRight + touchX) / 2;
                        anchorY = (cropTop + touchY) / 2;
                    } else if (dragMode == MODE_BOTTOM_RIGHT) {
                        anchorX = (cropLeft + touchX) / 2;
                        anchorY = (cropTop + touchY) / 2;
                    } else {
                        anchorX = sourceBitmap.getWidth() * dataModel.getCropRect().centerX();
                        anchorY = sourceBitmap.getHeight() * dataModel.getCropRect().centerY();
                    }

                    float centerX = sourceBitmap.getWidth() / 2f;
                    float centerY = sourceBitmap.getHeight() / 2f;
                    // Maps the anchor back into bitmap space by undoing the screen mapping and the
                    // offset, scales it about the bitmap centre by extraScale, then picks offsets
                    // that bring that point to the centre of the new crop.
                    anchorX = (anchorX - cropLeft) / scaleRatio - (dataModel.getOffsetX() - 0.5f) * sourceBitmap.getWidth();
                    anchorY = (anchorY - cropTop) / scaleRatio - (dataModel.getOffsetY() - 0.5f) * sourceBitmap.getHeight();
                    float lastX = (anchorX - centerX) * extraScale + centerX;
                    float lastY = (anchorY - centerY) * extraScale + centerY;

                    float newTransX = (lastX - sourceBitmap.getWidth() * dataModel.getCropRect().centerX()) / sourceBitmap.getWidth();
                    float newTransY = (lastY - sourceBitmap.getHeight() * dataModel.getCropRect().centerY()) / sourceBitmap.getHeight();
                    Log.e("ok", "pointerOne: " + sourceBitmap.getWidth() + "--" + sourceBitmap.getHeight() + "--" + extraScale);
                    Log.e("ok", "pointerOne: " + sourceBitmap.getWidth() * dataModel.getCropRect().centerX()
                            + "--" + sourceBitmap.getHeight() * dataModel.getCropRect().centerY());
                    Log.e("ok", "pointerOne: " + centerX + "--" + centerY);
                    Log.e("ok", "pointerOne: " + anchorX + "--" + anchorY + "---" + dataModel.getScale());
                    Log.e("ok", "pointerOne: " + lastX + "--" + lastY);
                    Log.e("ok", "pointerOne: " + newTransX + "--" + newTransY);
                    dataModel.setOffsetX(0.5f - newTransX);
                    dataModel.setOffsetY(0.5f - newTransY);
                    // The model scale grows by extraScale, and reset(MODE_NONE) makes the next
                    // draw lay out a frame for the new crop aspect.
                    dataModel.setScale(dataModel.getScale() * extraScale);
                    reset(MODE_NONE);

                }
                // Cleared on ACTION_UP and ACTION_CANCEL alike.
                movingImage = false;
                dragMode = MODE_NONE;
                break;
        }


        // Every event that reaches here redraws; declined presses returned earlier.
        invalidate();
        return true;
    }


    /**
     * ACTION_POINTER_DOWN records the starting scale, rotation, finger distance and angle; the
     * pinch goes on only if both fingers are inside the frame, otherwise movingImage stays false
     * and later moves are declined.
     */
    private boolean onMultiTouch(MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Clearing touching and dragMode abandons any single-finger drag, pan or rotation
                // in progress.
                touching = false;
                hapticFired = false;
                dragMode = MODE_NONE;
                movingImage = false;
                startScale = dataModel.getScale();
                startRotation = dataModel.getRotation();
                startPointerDistance = pointerDistance(event);
                initialAngle = pointerAngle(event);
                touchX = event.getX(0);
                touchY = event.getY(0);
                if (touchX < cropLeft || touchX > cropRight || touchY < cropTop || touchY > cropBottom) {
                    return false;
                }
                touchX = event.getX(1);
                touchY = event.getY(1);
                if (touchX < cropLeft || touchX > cropRight || touchY < cropTop || touchY > cropBottom) {
                    return false;
                }
                movingImage = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!movingImage) {
                    return false;
                }
                double dist = pointerDistance(event);

                float newScale = dataModel.getScale();
                // -1000 marks that the gesture has to be re-based after an angle snap
                if (touchX == -1000 && touchY == -1000) {
                    // Re-basing restarts the distance and angle measurements from the current
                    // fingers, so after a snap the gesture continues from the snapped state
                    // instead of jumping back.
                    touchX = 0;
                    touchY = 0;
                    startPointerDistance = dist;
                    initialAngle = pointerAngle(event);
                    startRotation = dataModel.getRotation();
                    startScale = dataModel.getScale();
                }
                // Scale follows the ratio of finger distance to the start distance; e.g. fingers
                // 300 px apart spreading to 450 give 1.5 times startScale. While hapticFired is
                // set, scale stays put unless that ratio leaves 0.7 to 1.3.
                float scaleBy = (float) (dist / startPointerDistance);
                if (hapticFired && (scaleBy < 0.7 || scaleBy > 1.3)) {
                    hapticHandler.removeMessages(MSG_HAPTIC_RESET);
                    hapticFired = false;
                }

                if (!hapticFired) {
                    newScale = startScale * scaleBy;
                }

                // E.g. startScale 2.5 times 1.5 gives 3.75, stored as 3.0.
                if (newScale <= MIN_SCALE) {
                    newScale = MIN_SCALE;
                } else if (newScale >= MAX_SCALE) {
                    newScale = MAX_SCALE;
                }

                // Locked pinches change scale only; unlocked ones also rotate by the change in
                // angle of the line between the fingers.
                if (locked) {
                    dataModel.setScale(newScale);
                } else {
                    // Works in whole degrees, so % and / below are integer operations; e.g. 268 %
                    // 90 is 88, above 85, giving 90 * (2 + 1) = 270.
                    int newRotation = (int) (startRotation + pointerAngle(event) - initialAngle);
                    boolean checkForAngle = false;
                    // An angle change of more than 10° from the re-based start releases the freeze
                    // early.
                    if (hapticFired && Math.abs(pointerAngle(event) - initialAngle) > 10) {
                        hapticHandler.removeMessages(MSG_HAPTIC_RESET);
                        hapticFired = false;
                    }

                    if (!hapticFired) {
                        if ((Math.abs(dataModel.getRotation() % 90) < 5 || Math.abs(dataModel.getRotation() % 90) > 85)) {
                            checkForAngle = false;
                        } else if (Math.abs(newRotation % 90) < 5 || Math.abs(newRotation % 90) > 85) {
                            checkForAngle = true;
                        }
                    }
                    if (checkForAngle) {
                        if (newRotation > 0) {
                            if (newRotation % 90 < 5) {
                                newRotation = 90 * (newRotation / 90);
                            } else if (newRotation % 90 > 85) {
                                newRotation = 90 * (newRotation / 90 + 1);
                            }
                        } else {
                            if (newRotation % 90 > -5) {
                                newRotation = 90 * (newRotation / 90);
                            } else if (newRotation % 90 < -85) {
                                newRotation = 90 * (newRotation / 90 - 1);
                            }

                        }


                        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
                        hapticFired = true;
                        hapticHandler.sendEmptyMessageDelayed(MSG_HAPTIC_RESET, 500);
                        // The sentinel makes the next move re-base the start values at the snapped
                        // state.
                        touchX = -1000;
                        touchY = -1000;
                        dataModel.setScale(newScale);
                        dataModel.setRotation((float) newRotation);
                    }

                    if (!hapticFired) {
                        dataModel.setScale(newScale);
                        dataModel.setRotation((float) newRotation);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Ends the pinch and cancels the pending haptic reset; returning false skips the
            // redraw.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                movingImage = false;
                hapticFired = false;
                hapticHandler.removeMessages(MSG_HAPTIC_RESET);
                return false;
        }

        invalidate();

        return true;
    }

    /**
     * Distance between the first two pointers after truncating each coordinate to an int.
     */
    private double pointerDistance(MotionEvent event) {
        int w = Math.abs((int) event.getX(0)
                - (int) event.getX(1));
        int h = Math.abs((int) event.getY(0)
                - (int) event.getY(1));
        return Math.sqrt(w * w + h * h);
    }

    /**
     * Angle in whole degrees of the line from pointer 0 to pointer 1, taken from atan2 so it lies
     * between -180 and 180.
     */
    private int pointerAngle(MotionEvent event) {
        Point p1 = new Point((int) event.getX(0), (int) event.getY(0));
        Point p2 = new Point((int) event.getX(1), (int) event.getY(1));
        return (int) (java.lang.Math.atan2(p2.y - p1.y, p2.x - p1.x) * 180 / Math.PI);
    }

    /**
     * Recycles the corner, cache, dial and lock bitmaps and drops pending haptic messages;
     * sourceBitmap is left to its owner. cornerBitmaps and the lock bitmaps end up null, and
     * drawing and a second release both dereference them.
     */
    public void release() {
        for (int i = 0; i < cornerBitmaps.length; i++) {
            cornerBitmaps[i].recycle();
            cornerBitmaps[i] = null;
        }
        cornerBitmaps = null;


        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        if (rulerBitmap != null && !rulerBitmap.isRecycled()) {
            rulerBitmap.recycle();
            rulerBitmap = null;
        }

        lockBitmap.recycle();
        lockBitmap = null;
        lockOffBitmap.recycle();
        lockOffBitmap = null;
        hapticHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Needs dataModel set first. Snapshots the model's current state for isChanged and commit,
     * unlocks rotation, and clears the layout so the frame fits the model's crop.
     */
    public void setBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
        offsetX = dataModel.getOffsetX();
        offsetY = dataModel.getOffsetY();
        rotation = dataModel.getRotation();
        scale = dataModel.getScale();
        flipVertical = dataModel.isFlipVertical();
        flipHorizontal = dataModel.isFlipHorizontal();
        baseRect = new RectF(dataModel.getCropRect());
        maskColor = dataModel.getBackgroundColor();
        locked = false;
        reset(MODE_NONE);
        invalidate();
    }

    /**
     * Does not clear the layout; setBitmap or reset does that.
     */
    public void setDataModel(EditDataModel dataModel) {
        this.dataModel = dataModel;
        invalidate();
    }

    /**
     * Codes 0 and 3 drop the overlay cache, frame size and rects so onDraw recomputes them; 1 and
     * 2 only redraw. This class passes MODE_NONE, which is 0.
     */
    public void reset(int rotate) {
        if (rotate == 0) {
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
                cacheBitmap = null;
            }
            displayHeight = 0;
            displayWidth = 0;
            cropRect.set(0, 0, 0, 0);
            clipRect.set(0, 0, 0, 0);
            dragMode = MODE_NONE;
        } else if (rotate == 1) {

        } else if (rotate == 2) {

        } else if (rotate == 3) {
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
                cacheBitmap = null;
            }
            displayHeight = 0;
            displayWidth = 0;
            cropRect.set(0, 0, 0, 0);
            clipRect.set(0, 0, 0, 0);
            dragMode = MODE_NONE;
        }
        invalidate();
    }


    private void initView(Context context) {
        this.context = context;
        // Margins are given in dp and converted with the CoreUtils helper.
        bottomMargin = CoreUtils.dip2px(context, 120);
        sideMargin = CoreUtils.dip2px(context, 30);

        // Order must match the indexes drawCropOverlay uses: top-left, top-right, bottom-left,
        // bottom-right.
        cornerBitmaps = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.video_crop_top_left),
                BitmapFactory.decodeResource(getResources(), R.drawable.video_crop_top_right),
                BitmapFactory.decodeResource(getResources(), R.drawable.video_crop_bottom_left),
                BitmapFactory.decodeResource(getResources(), R.drawable.video_crop_bottom_right)};

        // Only the first icon is measured, and its size is used for all four corners and for hit
        // testing.
        cornerHalfWidth = cornerBitmaps[0].getWidth() / 2;
        cornerHalfHeight = cornerBitmaps[0].getHeight() / 2;
        lockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.picture_locking);
        lockOffBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.picture_locking_no);
        lockIconSize = CoreUtils.dip2px(context, 22);
        lockRect = new Rect();

        cropRect = new Rect();
        clipRect = new Rect();
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(Color.BLACK);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);


        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(6f);
        // White border with a 2 px shadow, offset by 2 px, in the main_orange colour resource.
        borderPaint.setShadowLayer(2, 2, 2, ContextCompat.getColor(context, R.color.main_orange));
        borderPaint.setColor(Color.WHITE);
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(6f);
        tickPaint.setTextSize(30);

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setColor(Color.WHITE);
        // Erases destination pixels wherever the source is drawn; used to cut the dial above the
        // frame bottom.
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(30);

    }

    /**
     * Tests the corners in the order top-left, top-right, bottom-left, bottom-right and sets
     * dragMode for the first match. Tolerance is a quarter of the icon size plus hitSlop; e.g. a
     * 60 px icon gives 30 / 2 + 60 = 75 px. The bottom corners use cropTop plus displayHeight, and
     * bottom-right uses cropLeft plus displayWidth, instead of cropBottom and cropRight.
     */
    private boolean hitCornerHandle() {
        if (Math.abs(touchX - cropLeft) < (cornerHalfWidth / 2 + hitSlop)
                && Math.abs(touchY - cropTop) < (cornerHalfHeight / 2 + hitSlop)) {
            dragMode = MODE_TOP_LEFT;
            return true;
        } else if (Math.abs(touchX - cropRight) < (cornerHalfWidth / 2 + hitSlop)
                && Math.abs(touchY - cropTop) < (cornerHalfHeight / 2 + hitSlop)) {
            dragMode = MODE_TOP_RIGHT;
            return true;
        } else if (Math.abs(touchX - cropLeft) < (cornerHalfWidth / 2 + hitSlop)
                && Math.abs(touchY - cropTop - displayHeight) < (cornerHalfHeight / 2 + hitSlop)) {
            dragMode = MODE_BOTTOM_LEFT;
            return true;
        } else if (Math.abs(touchX - cropLeft - displayWidth) < (cornerHalfWidth / 2 + hitSlop)
                && Math.abs(touchY - cropTop - displayHeight) < (cornerHalfHeight / 2 + hitSlop)) {
            dragMode = MODE_BOTTOM_RIGHT;
            return true;
        }
        return false;
    }

    /**
     * Runs 1 s after a press on the lock icon and marks the press as moved, so holding past a
     * second does not toggle the lock.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            moved = true;
        }
    };


    /**
     * Builds the dial once into rulerBitmap: 180 dots 2° apart on a circle of radius half the
     * width minus 20, starting straight below the centre, with a larger dot and a label every 10°.
     * Each draw rotates it by the model rotation, shifts it vertically, erases the part above the
     * frame bottom, and places the pointer triangle and lock icon beneath it.
     */
    private void drawRuler(Canvas canvas) {
        canvas.save();

        float rulerRadius = getWidth() / 2f - 20;

        if (rulerBitmap == null || rulerBitmap.isRecycled()) {
            rulerBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas rulerCanvas = new Canvas(rulerBitmap);
            rulerCanvas.save();
            rulerCanvas.translate(getWidth() / 2f, getHeight() / 2f);

            for (int tick = 0; tick < 180; tick++) {
                if (tick % 5 == 0) {
                    rulerCanvas.drawCircle(0, rulerRadius, 8, tickPaint);
                    // Labels wrap into -180..180: tick 100 is 200°, shown as -160.
                    int angle = tick * 2;
                    if (angle > 180) {
                        angle -= 360;
                    }

                    String angleText = String.valueOf(angle);
                    Rect textBounds = new Rect();
                    textPaint.getTextBounds(angleText, 0, angleText.length(), textBounds);

                    rulerCanvas.drawText(angleText, -textBounds.width() / 2f, rulerRadius - textBounds.height(), textPaint);
                } else {
                    rulerCanvas.drawCircle(0, rulerRadius, 4, tickPaint);
                }
                // Rotating the canvas by -2° per tick steps the dots around the full circle in 180
                // steps.
                rulerCanvas.rotate(-2f);
            }
            rulerCanvas.restore();
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(dataModel.getRotation(), getWidth() / 2f, getHeight() / 2f);

        // Picks the shift so a circle of radius half the view width crosses the frame bottom
        // nearestSide away from the centre line, nearestSide being at least a quarter of the
        // width. E.g. width 1080, frame 990, corner half 30: nearestSide 480, vertical distance
        // sqrt(291600 - 230400) ≈ 247.4, and with cropBottom 1150.5 in a 1920 view the dial moves
        // up by about 56.9.
        float nearestSide = Math.max((displayWidth - cornerHalfWidth) / 2, getWidth() / 4f);
        nearestSide = (float) Math.pow(nearestSide, 2);
        double verticalDistance = Math.sqrt(getWidth() * getWidth() / 4f - nearestSide);
        float distanceFromCenter = -(float) (getHeight() / 2f - (cropBottom - verticalDistance));

        if (distanceFromCenter > 0) {
            // A downward shift is limited to the space left below a width-sized circle, less 60 px
            // and the lock icon height.
            distanceFromCenter = Math.min((getHeight() - getWidth()) / 2f - 60 - lockOffBitmap.getHeight(), distanceFromCenter);
        }
        matrix.postTranslate(0, distanceFromCenter);

        // Draws into an offscreen layer so DST_OUT erases only dial pixels, not the image beneath,
        // before the layer is composited back.
        int layerCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(rulerBitmap, matrix, clearPaint);
        clearPaint.setXfermode(clearMode);
        canvas.drawRect(clipRect, clearPaint);
        clearPaint.setXfermode(null);
        canvas.restoreToCount(layerCount);

        // The pointer triangle sits 30 to 50 px below this point and the lock icon 80 px below.
        // Continuing the example above, 960 + 520 - 56.9 = 1423.1.
        rotateHandleY = getHeight() / 2f + rulerRadius + distanceFromCenter;
        Path handlePath = new Path();
        handlePath.moveTo(getWidth() / 2f, rotateHandleY + 30);
        handlePath.lineTo(getWidth() / 2f - 15, rotateHandleY + 50);
        handlePath.lineTo(getWidth() / 2f + 15, rotateHandleY + 50);
        handlePath.close();
        canvas.drawPath(handlePath, tickPaint);


        lockRect.set((int) (getWidth() / 2f - lockIconSize / 2f), (int) (rotateHandleY + 80),
                (int) (getWidth() / 2f + lockIconSize / 2f), (int) (rotateHandleY + 80 + lockIconSize));
        Bitmap iconBitmap = locked ? lockBitmap : lockOffBitmap;
        canvas.drawBitmap(iconBitmap, null, lockRect, bitmapPaint);

        canvas.restore();
    }

    /**
     * True when the live model differs from the snapshot taken by setBitmap; the crop rectangle is
     * compared by size, not position.
     */
    public boolean isChanged() {
        return offsetX != dataModel.getOffsetX() || offsetY != dataModel.getOffsetY() ||
                flipVertical != dataModel.isFlipVertical() ||
                flipHorizontal != dataModel.isFlipHorizontal() ||
                rotation != dataModel.getRotation() ||
                scale != dataModel.getScale() ||
                baseRect.width() != dataModel.getCropRect().width() ||
                baseRect.height() != dataModel.getCropRect().height() ||
                maskColor != dataModel.getBackgroundColor();
    }

    /**
     * Writes the setBitmap snapshot back into the model; since gestures edit the model directly,
     * this undoes the changes made since setBitmap ran.
     */
    public void commit() {
        dataModel.setOffsetX(offsetX);
        dataModel.setOffsetY(offsetY);
        dataModel.setRotation(rotation);
        dataModel.setScale(scale);
        dataModel.setCropRect(baseRect);
        dataModel.setFlipVertical(flipVertical);
        dataModel.setFlipHorizontal(flipHorizontal);
        dataModel.setBackgroundColor(maskColor);
    }


    /**
     * When set, blocks dial rotation and pinch rotation and picks the locked icon; toggled by a
     * short tap on the icon and cleared by setBitmap.
     */
    public boolean locked = false;


    /**
     * Runs on the looper of the thread that creates the view, clearing hapticFired when the reset
     * message arrives so snapping can fire again.
     */
    public Handler hapticHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_HAPTIC_RESET) {
                hapticFired = false;
            }
            return false;
        }
    });
}
