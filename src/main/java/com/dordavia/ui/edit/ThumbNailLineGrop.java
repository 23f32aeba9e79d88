package com.dordavia.ui.edit;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;


import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.Scene;
import com.alvaza.models.Transition;
import com.alvaza.models.TransitionType;
import com.alvaza.utils.Log;
import com.dordavia.R;
import com.dordavia.model.ExtSceneParam;
import com.dordavia.videoeditor.widgets.TimelineHorizontalScrollView;

import e.y.editor.ui.PlayerHost;
import e.y.editor.ui.SimpleCallback;
import e.y.editor.CompactUiConfig;
import e.y.editor.ThumbnailLoader;
import e.y.editor.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThumbNailLineGrop extends ViewGroup {
    public String logTag = "ThumbNailLineGrop";
    public Context context;
    /**
     * Supplies the scene list that drawing, trimming and reordering read and change in place; trim
     * results are written straight into its scenes' media.
     */
    public PlayerHost videoHandle;
    /**
     * Host callbacks; onTouchEvent ignores every touch while this is null, and the touch path
     * expects its getScrollView() to return a scroll view.
     */
    public EditCallback listener;

    public Bitmap addIcon;
    public Bitmap transitionOnIcon;
    public Bitmap addMusicIcon;
    public Bitmap muteIcon, unmuteIcon;
    public Bitmap handIcon;
    public Bitmap handIconRight;
    public Bitmap handIconPressed;
    public Bitmap handIconRightPressed;

    public Paint backgroundPaint;
    public Paint selectPaint;
    public Paint labelPaint;
    /**
     * Offset from a text line's vertical center to its baseline, computed in init as half the
     * font's full height minus its descent.
     */
    public float labelBaseline;
    public String coverLabel;
    public String addEndingLabel;

    public int screenWidth;
    public int thumbHeight;
    public int addIconWidth;
    public int addIconHeight;
    /**
     * Sum of the child widths from the last measure, without the screen-wide padding.
     */
    public int contentWidth;

    /**
     * touchDownX is in view coordinates; during a reorder it moves by one thumb width after each
     * swap, so it stays the reference point for the next swap. dragX is the finger x that the
     * dragged thumbnail is centered on.
     */
    public float touchDownX, touchDownY, dragX;
    /**
     * Screen x at touch down; scrollDelta is measured from it.
     */
    public float touchDownRawX;
    /**
     * Index selected when the gesture began; finishGesture compares it with the final
     * selectedIndex to decide how far the dragged scene moves.
     */
    public int startIndex;
    /**
     * -100 marks that drawSelectedThumb has not yet fixed the left edge of the reorder row for the
     * current drag; onTouchDown and finishGesture reset it.
     */
    public int leftEdgeX = -100;
    public boolean muted;

    /**
     * -1 means no scene is selected; otherwise it is an index into items, itemRects and the scene
     * list.
     */
    public int selectedIndex = -1;
    /**
     * Set when a long press starts a reorder with nothing selected, so finishGesture drops the
     * selection again when the drag ends.
     */
    public boolean deselectPending;
    /**
     * Becomes true once a trim drag passes TOUCH_SLOP horizontally; until then handleMove keeps
     * dragSpeed at zero, so a long press made near a screen edge does not start auto-scrolling by
     * itself.
     */
    public boolean moved;
    public boolean pressed;
    /**
     * While the left edge is trimmed, this is the fixed right edge of the selected item, so
     * onLayout keeps that edge still while the left one moves; 0 turns the override off.
     */
    public float selectedRightX;

    /**
     * Thumbnails snapshotted in display order when a reorder starts; handleMove swaps entries as
     * the drag passes neighbors, and drawSelectedThumb paints from this list while the real
     * children are hidden.
     */
    public ArrayList<Bitmap> mBitmaps = new ArrayList<>();
    /**
     * Bounds of each child from the last onLayout, used for tap and long-press hit tests and to
     * place the overlay.
     */
    public ArrayList<RectF> itemRects = new ArrayList<>();
    /**
     * Hit area of the transition icon on the boundary after scene i, written by drawOverlay; the
     * entries beside the selected scene are emptied so they cannot be tapped.
     */
    public ArrayList<RectF> transitionRects = new ArrayList<>();
    /**
     * Child views in scene order.
     */
    public ArrayList<ThumbNailLineItem> items = new ArrayList<>();

    public RectF selectRect = new RectF();
    public RectF coverTextBounds = new RectF();
    public RectF scratchRect = new RectF();
    /**
     * Reused bounds for one transition icon on each step of the drawOverlay loop.
     */
    public RectF transitionRect = new RectF();
    /**
     * Handle bounds written by drawOverlay and read by onLongPress, so a long press uses the
     * positions from the last frame drawn.
     */
    public RectF leftHandleRect = new RectF();
    public RectF rightHandleRect = new RectF();
    /**
     * Band between the two half-screen paddings, inset by 6 px on each side, that is filled with
     * the background color.
     */
    public Rect clipRect = new Rect();

    /**
     * Counter passed as the timing argument to requestFrames; advanceTimeTick raises it up to
     * 20000.
     */
    public int timeTick = 2;
    public int editMode = 0;
    /**
     * Horizontal pixel travel of the trimmed edge since the long press. updateTrimming converts it
     * to seconds and rewrites it after clamping, and onMeasure and onLayout use it to resize the
     * strip.
     */
    public float scrollOffset = 0;
    /**
     * True from the long press that picked a trim or reorder mode until finishGesture; handleMove
     * trims or reorders only while it is set.
     */
    public boolean editing = false;
    public GestureDetector gestureDetector;

    public MediaObject currentMedia;

    public Rect drawRect = new Rect();

    /**
     * Extra measured width during a left trim, so the strip can grow to the left: for an image,
     * the pixels for MAX_IMAGE_SECONDS_F; for a video, the pixels for its current trim start plus
     * one screen width.
     */
    public int extraWidth = 0;

    /**
     * handleMove hands the gesture to the scroll view once a touch that is not editing has lasted
     * over 500 ms or moved past TOUCH_SLOP.
     */
    public long touchDownTime = 0;
    public boolean longPressed = false;
    /**
     * Makes listener.onDragStart run once, on the first move after a trim or reorder begins.
     */
    public boolean firstMove = true;
    public boolean handleHidden = false;
    public float lastRawX = 0;
    // Distance between the touch point and the grabbed trim handle
    public float handleOffset = 0;
    /**
     * -1 means no trim is pending; updateTrimming stores the latest video trim here, and
     * commitPendingTrim uses it and resets it on release.
     */
    public float pendingTrimStart = -1;
    public float pendingTrimEnd = -1;
    /**
     * When false, a long press on an already selected scene neither trims nor reorders it; a long
     * press with nothing selected still starts a reorder.
     */
    public boolean moveLong = true;

    public static final int MODE_NONE = 0;
    public static final int MODE_TRIM_LEFT = 1;
    public static final int MODE_TRIM_RIGHT = 2;
    public static final int MODE_REORDER = 3;

    /**
     * Both constructors end in init, which decodes the icons and builds the paints and the gesture
     * detector.
     */
    public ThumbNailLineGrop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThumbNailLineGrop(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Starts a thumbnail load for the given scenes; when the loader fires its callback,
     * onThumbnailsReady asks the visible items for frames. Each structural change calls this again
     * with the current scene list.
     */
    private void setThumbNail(List<Scene> scenes) {
        ThumbnailLoader.getInstance().loadScenes(context, scenes, new SimpleCallback() {
            @Override
            public void onTrigger() {
                onThumbnailsReady();
            }
        });
    }

    /**
     * The background is filled first so the children paint over it, and overlays come after
     * super.dispatchDraw so they sit on top. While a reorder drag has a thumbnail snapshot that
     * covers selectedIndex, the drag row replaces the transition icons, the selection frame and
     * the handles.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        clipRect.set(screenWidth / 2 + 6, 0, getWidth() - 6 - screenWidth / 2, getHeight());
        canvas.drawRect(clipRect, backgroundPaint);
        super.dispatchDraw(canvas);
        if (editing && mBitmaps.size() > 0 && selectedIndex >= 0 && selectedIndex < mBitmaps.size()) {
            drawSelectedThumb(canvas);
            return;
        }
        drawOverlay(canvas);
    }

    public int getIndex() {
        return selectedIndex;
    }

    /**
     * Children sit edge to edge starting half a screen in, so with the scroll view at 0 the first
     * item begins at the screen center. With screenWidth 1080 the first child starts at 540, or at
     * 420 if a left trim has scrollOffset -120. While selectedRightX is set, the selected item's
     * right edge stays there. itemRects must hold an entry for each child, or get(i) throws.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int left = screenWidth / 2;
        if (editMode == MODE_TRIM_LEFT) {
            left = Math.round(left + scrollOffset);
        }

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int width = child.getMeasuredWidth();

            if (selectedIndex == i && selectedRightX != 0) {
                child.layout(left, 0, (int) selectedRightX, thumbHeight);
                itemRects.get(i).set(left, 0, (int) selectedRightX, thumbHeight);
                left = (int) selectedRightX;
            } else {
                int width2 = left + width;
                child.layout(left, 0, width2, thumbHeight);
                itemRects.get(i).set(left, 0, width2, thumbHeight);
                left = width2;
            }
        }
    }

    /**
     * Width is the sum of the child widths plus one screen width for the two half-screen paddings,
     * and height is the tallest child, which also becomes thumbHeight. A left trim adds
     * scrollOffset and extraWidth, and a right trim adds trimOffset, so the strip has room for the
     * edge being dragged outward.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mTotalLength = 0;
        int mMaxWidth = 0;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            mTotalLength += childWidth;
            mMaxWidth = Math.max(mMaxWidth, childHeight);
        }

        contentWidth = mTotalLength;
        mTotalLength += screenWidth;
        thumbHeight = mMaxWidth;
        if (editMode == MODE_TRIM_LEFT) {
            mTotalLength = (int) (mTotalLength + scrollOffset) + extraWidth;
        } else if (editMode == MODE_TRIM_RIGHT) {
            mTotalLength += trimOffset;
        }

        setMeasuredDimension(mTotalLength, mMaxWidth);
    }

    /**
     * Returns false when no listener is set, when the host locks interaction, or for multi-touch.
     * A move that handleMove hands to the scroll view returns false without reaching the gesture
     * detector. Every other event, release included, also goes to the detector, so taps and long
     * presses are recognized.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || listener.isInteractionLocked()) {
            return false;
        }
        // 不支持多点触摸
        int action = event.getAction();
        if (event.getPointerCount() == 1) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (handleMove(event)) {
                        return false;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 点击
                    commitPendingTrim();
                    finishGesture();
                    performClick();
                    break;
            }
            return gestureDetector.onTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * MAX_IMAGE_SECONDS_F caps image durations in updateTrimming and sets how far an image trim
     * can widen the strip.
     */
    public static final int MAX_IMAGE_SECONDS = 30;
    public static final float MAX_IMAGE_SECONDS_F = 30.0F;

    /**
     * Fires a 40 ms buzz at most once per second, using VibrationEffect on API 26 and later. Each
     * call that passes the throttle also sets trimming to false, which stops a running edge
     * auto-scroll until handleMove starts it again.
     */
    private void vibrate() {
        if (System.currentTimeMillis() - lastVibrateTime < 1000) {
            return;
        }

        lastVibrateTime = System.currentTimeMillis();
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            trimming = false;
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(40);
        }
        trimming = false;
    }

    public long lastVibrateTime = 0;

    public void setMoveLong(boolean moveLong) {
        this.moveLong = moveLong;
    }

    /**
     * Hides or shows the trim handles; setIndex shows them again whenever it gets an index other
     * than -1.
     */
    public void setHideHandle(boolean hide) {
        handleHidden = hide;
        invalidate();
    }

    /**
     * Pushes the mute state into every item so each one redraws its own indicator.
     */
    public void setMute(boolean mute) {
        muted = mute;
        for (ThumbNailLineItem it : items) {
            it.setMute(muted);
            it.invalidate();
        }
        invalidate();
    }

    /**
     * Item i is told whether it is selected and whether the item before it is selected; with -1,
     * every item is cleared.
     */
    public void setIndex(int index) {
        this.selectedIndex = index;
        if (index != -1) {
            handleHidden = false;
        }
        for (int i = 0; i < items.size(); i++) {
            ThumbNailLineItem thumbNailLineItem = items.get(i);
            thumbNailLineItem.setSelect(selectedIndex == i, i > 0 && selectedIndex == i - 1);
        }
        invalidate();
    }

    private boolean hasAddButton() {
        return false;
    }

    public void setListener(EditCallback listener) {
        this.listener = listener;
    }

    public void setVideoHandleListener(PlayerHost handle) {
        this.videoHandle = handle;
    }

    /**
     * Rebuilds the strip from scratch: one child per scene, plus one empty item rect and one empty
     * transition rect each, filled on the next layout and draw. A null list leaves the strip
     * empty. The thumbnail load starts before the children exist; if its callback arrives while
     * the counts differ, updatePlayPosition does nothing.
     */
    public void setSceneList(List<Scene> sceneList) {
        items.clear();
        itemRects.clear();
        setThumbNail(sceneList);
        transitionRects.clear();
        removeAllViews();
        if (sceneList != null) {
            for (int z = 0; z < sceneList.size(); z++) {
                ThumbNailLineItem item = new ThumbNailLineItem(context, null);
                addView(item);
                item.setScene(sceneList.get(z));
                items.add(item);
            }
        }
        for (int z = 0; z < items.size(); z++) {
            itemRects.add(new RectF());
            transitionRects.add(new RectF());
        }
        invalidate();
    }

    /**
     * Finds the timeline x under the screen center as the scroll view's scrollX plus half a
     * screen. Every item that contains that x, or has an edge within half a screen of it, is asked
     * for frames with its own offset in ms and its start time on the timeline. The start time is
     * summed from earlier scenes at 3000 ms per image and the intrinsic duration per video. With
     * thumbWidth 100 px and 2000 ms per thumb, a point 150 px into an item gives 3000 ms; points
     * left of the item clamp to 0.
     */
    public void updatePlayPosition(int timing) {
        if (listener == null) {
            return;
        }
        List<Scene> list = listener.getScenes();
        if (list == null || list.size() <= 0) {
            return;
        }
        if (items.size() != list.size()) {
            return;
        }
        if (listener == null || listener.getScrollView() == null) {
            return;
        }
        float circleCenterX = listener.getScrollView().getScrollX() + screenWidth / 2F;
        int totalTime = 0;
        for (int i = 0; i < itemRects.size() && i < items.size(); i++) {
            RectF rectF = itemRects.get(i);
            if (Math.abs(circleCenterX - rectF.left) < screenWidth / 2F || Math.abs(circleCenterX - rectF.right) < screenWidth / 2F
                    || (circleCenterX > rectF.left && circleCenterX < rectF.right)) {
                float fragmentTime = Math.max((circleCenterX - rectF.left) / CompactUiConfig.thumbWidth
                        * TimeUtils.toMillis(CompactUiConfig.scale), 0);
                items.get(i).requestFrames((int) fragmentTime, totalTime, timing);
            }
            MediaObject mediaObject = list.get(i).getAllMedia().get(0);
            if (TimeUtils.isImage(mediaObject)) {
                totalTime += 3000;
            } else {
                totalTime += TimeUtils.toMillis(mediaObject.getIntrinsicDuration());
            }
        }
    }

    /**
     * Draws nothing unless the host's scene count equals both items and transitionRects. Each
     * boundary between scene i and i+1 gets an icon centered on item i's right edge, and it shows
     * transitionOnIcon when scene i has a transition other than TRANSITION_NULL. The two
     * boundaries touching the selected scene are emptied instead, and an empty RectF never matches
     * contains, so those icons can be neither seen nor tapped.
     */
    private void drawOverlay(Canvas canvas) {
        List<Scene> scenes = null;
        if (videoHandle != null) {
            scenes = videoHandle.getScenes();
        }
        if (scenes == null) {
            return;
        }
        int sceneSize = scenes.size();
        if (sceneSize != items.size() || sceneSize != transitionRects.size()) {
            return;
        }
        int total = items.size() - 1;
        for (int i = 0; i < total; i++) {
            if (selectedIndex == i || selectedIndex - 1 == i) {
                transitionRects.get(i).set(0, 0, 0, 0);
                continue;
            }
            RectF rectF = itemRects.get(i);
            float left = rectF.right - addIconWidth / 2;
            float right = rectF.right + addIconWidth / 2;

            float top = (thumbHeight - addIconHeight) / 2;
            float bottom = (thumbHeight + addIconHeight) / 2;
            transitionRect.set(left, top, right, bottom);
            if (scenes != null) {
                Scene scene = scenes.get(i);
                Transition transition = scene.getTransition();
                if (transition != null && transition.getType() != TransitionType.TRANSITION_NULL) {
                    canvas.drawBitmap(transitionOnIcon, null, transitionRect, null);
                } else {
                    canvas.drawBitmap(addIcon, null, transitionRect, null);
                }
            }
            transitionRects.get(i).set(transitionRect);
        }

        if (selectedIndex < 0 || selectedIndex >= items.size()) {
            return;
        }
        RectF selectedRect = itemRects.get(selectedIndex);
        int height = getHeight() - FRAME_INSET_BOTTOM;
        selectRect.set(selectedRect.left - FRAME_INSET, FRAME_INSET, selectedRect.right + FRAME_INSET, height);
        canvas.drawRoundRect(new RectF(selectRect), 12, 12, selectPaint);
        if (!handleHidden) {
            if (!hasAddButton() || selectedIndex < items.size() - 1) {
                // The selected scene gets a handle whose inner edge is 8 px from each side; the
                // pressed image shows on the side being trimmed. That 8 px is why onLongPress adds
                // or subtracts 8 when it works out handleOffset.
                float leftX = selectedRect.left - handIcon.getWidth() - 8;
                leftHandleRect.set(leftX, 0, leftX + handIcon.getWidth(), getHeight());
                canvas.drawBitmap(editing && editMode == MODE_TRIM_LEFT ? handIconPressed : handIcon, null, leftHandleRect, null);

                float rightX = selectedRect.right + 8;
                rightHandleRect.set(rightX, 0, rightX + handIconRight.getWidth(), getHeight());
                canvas.drawBitmap(editing && editMode == MODE_TRIM_RIGHT ? handIconRightPressed : handIconRight, null, rightHandleRect, null);
            }
        }
    }

    /**
     * Turns detector callbacks into selection, transition taps and the start of a trim or reorder.
     * It reads touchDownX and touchDownY from onTouchDown and the handle rects from the last draw.
     */
    public class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        /**
         * Claiming the down event lets the detector report taps and long presses for the rest of
         * the gesture.
         */
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        /**
         * A fling lets the timeline scroll view take over the touch.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            listener.getScrollView().setIntercept(true);
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        /**
         * At each index the transition icon is tested before the item, so a tap on an icon that
         * overlaps an item's edge opens the transition and clears the selection without calling
         * onItemSelected. Tapping the selected item while its handles show deselects it. Tapping
         * another item, or the selected one while its handles are hidden, selects it and shows the
         * handles, and the listener gets the new index, possibly -1.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            for (int i = 0; i < itemRects.size() && i < transitionRects.size(); i++) {
                RectF rectF = transitionRects.get(i);
                if (rectF.contains(x, y)) {
                    listener.onTransitionClick(i);
                    selectedIndex = -1;
                    invalidate();
                    break;
                } else if (itemRects.get(i).contains(x, y)) {
                    if (!handleHidden && selectedIndex == i) {
                        selectedIndex = -1;
                    } else {
                        selectedIndex = i;
                    }
                    handleHidden = false;
                    listener.onItemSelected(selectedIndex);
                    for (int j = 0; j < items.size(); j++) {
                        items.get(j).setSelect(selectedIndex == j, j > 0 && selectedIndex == j - 1);
                    }
                    invalidate();
                    break;
                }
            }

            return true;
        }

        /**
         * With nothing selected, the press picks the item under the finger and starts a reorder at
         * once, marked to be deselected at the end. With a selection, it starts a left trim, right
         * trim or reorder depending on where the press landed. It then records the scene's media
         * as currentMedia and, for a reorder, hides the children so only the drag row is drawn.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (handleHidden) {
                return;
            }
            if (selectedIndex == -1) {
                int x = (int) e.getX();
                int y = (int) e.getY();
                int count = hasAddButton() ? itemRects.size() - 1 : itemRects.size();
                for (int i = 0; i < count; i++) {
                    if (itemRects.get(i).contains(x, y)) {
                        selectedIndex = i;
                        break;
                    }
                }
                if (selectedIndex != -1) {
                    editMode = MODE_REORDER;
                    editing = true;
                    deselectPending = true;
                    startIndex = selectedIndex;
                    dragX = touchDownX;
                    mBitmaps.clear();
                    int total = hasAddButton() ? items.size() - 1 : items.size();
                    for (int i = 0; i < total; i++) {
                        ThumbNailLineItem item = items.get(i);
                        mBitmaps.add(item.getThumb());
                        // Hidden children leave only drawSelectedThumb's row visible during the
                        // drag; finishGesture makes them visible again.
                        item.setVisibility(GONE);
                    }
                    postInvalidate();
                    vibrate();
                }
                return;
            }
            if (!moveLong) {
                return;
            }
            if (hasAddButton() && selectedIndex >= items.size() - 1) {
                return;
            }

            // Starts true so updateTrimming does not hold scrollOffset at trimStartScroll before a
            // left-trim over-scroll has begun.
            trimLimitReached = true;
            selectedRightX = 0;
            RectF selectedRect = itemRects.get(selectedIndex);

            boolean trimLeft = false;
            boolean trimRight = false;

            // On a scene wider than seven handle widths, a press counts for a handle if it lies
            // within 1.5 handle widths of the handle's center horizontally and inside its height.
            // With a 40 px handle, that means a scene over 280 px and a reach of 60 px. On
            // narrower scenes the press must be inside a handle, and the left one is checked
            // first.
            if (selectedRect.width() > leftHandleRect.width() * 7) {
                trimLeft = Math.abs(leftHandleRect.centerX() - touchDownX) < leftHandleRect.width() * 1.5f
                        && touchDownY > leftHandleRect.top && touchDownY < leftHandleRect.bottom;
                trimRight = Math.abs(rightHandleRect.centerX() - touchDownX) < rightHandleRect.width() * 1.5f
                        && touchDownY > rightHandleRect.top && touchDownY < rightHandleRect.bottom;
            } else {
                if (leftHandleRect.contains((int) touchDownX, (int) touchDownY)) {
                    trimLeft = true;
                } else if (rightHandleRect.contains((int) touchDownX, (int) touchDownY)) {
                    trimRight = true;
                }
            }

            if (trimLeft) {
                editMode = MODE_TRIM_LEFT;
                // Pins the right edge so onLayout keeps it still while the left edge moves.
                selectedRightX = itemRects.get(selectedIndex).right;

                MediaObject mediaObject = videoHandle.getScenes().get(selectedIndex).getAllMedia().get(0);
                // If toMillis gives 4000 for the trim start and 1000 for the scale, and thumbWidth
                // is 100, a video gets 400 px plus one screen width; an image gets the pixels for
                // the 30 s cap.
                if (mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                    extraWidth = (int) (TimeUtils.toMillis(MAX_IMAGE_SECONDS_F)
                            / (TimeUtils.toMillis(CompactUiConfig.scale) + 0.0F) * CompactUiConfig.thumbWidth);
                } else {
                    extraWidth = (int) (TimeUtils.toMillis(mediaObject.getTrimStart())
                            / (TimeUtils.toMillis(CompactUiConfig.scale) + 0.0F) * CompactUiConfig.thumbWidth);
                    extraWidth += screenWidth;
                }
                // Because the left handle's right edge is 8 px left of the item, this equals the
                // press x minus the item's left edge. handleMove subtracts it from the finger's
                // screen x to find where that edge is on screen.
                handleOffset = touchDownX - leftHandleRect.right - 8;
            } else if (trimRight) {
                editMode = MODE_TRIM_RIGHT;
                MediaObject mediaObject = videoHandle.getScenes().get(selectedIndex).getAllMedia().get(0);
                // Widens the strip by the pixels the right edge may still travel, plus one screen
                // width: up to the 30 s cap for an image, or across the untrimmed tail for a
                // video. updateSelectedScene requests the layout that applies it.
                if (mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                    trimOffset = (int) (TimeUtils.toMillis(MAX_IMAGE_SECONDS_F - mediaObject.getIntrinsicDuration())
                            / (TimeUtils.toMillis(CompactUiConfig.scale) + 0.0F) * CompactUiConfig.thumbWidth);
                } else {
                    trimOffset = (int) (TimeUtils.toMillis(mediaObject.getIntrinsicDuration() - mediaObject.getTrimEnd())
                            / (TimeUtils.toMillis(CompactUiConfig.scale) + 0.0F) * CompactUiConfig.thumbWidth);
                }
                trimOffset += screenWidth;
                updateSelectedScene();
                // Because the right handle's left edge is 8 px right of the item, this equals the
                // press x minus the item's right edge.
                handleOffset = touchDownX - rightHandleRect.left + 8;
            } else if (selectedRect.contains((int) touchDownX, (int) touchDownY)) {
                editMode = MODE_REORDER;
                dragX = touchDownX;
                mBitmaps.clear();
            }
            // currentMedia is the baseline that updateTrimming adds drag offsets to, while the
            // results go into the scene held by videoHandle. It is captured even when no mode was
            // picked.
            Scene scene = videoHandle.getScenes().get(selectedIndex).clone();
            currentMedia = scene.getAllMedia().get(0);
            if (editMode == MODE_NONE) {
                return;
            }
            if (editMode == MODE_REORDER) {
                int total = hasAddButton() ? items.size() - 1 : items.size();
                for (int i = 0; i < total; i++) {
                    ThumbNailLineItem item = items.get(i);
                    mBitmaps.add(item.getThumb());
                    item.setVisibility(GONE);
                }
            }
            editing = true;
            firstMove = true;
            postInvalidate();
            vibrate();
        }
    }

    /**
     * Returns true only when a touch that is not trimming or reordering should go to the scroll
     * view: after it moves past TOUCH_SLOP in either direction, or after it has lasted over 500
     * ms.
     */
    private boolean handleMove(MotionEvent event) {
        if (editing) {
            if (firstMove) {
                listener.onDragStart();
                firstMove = false;
            }
            if (editMode == MODE_TRIM_LEFT || editMode == MODE_TRIM_RIGHT) {
                // The outer fifths of the screen set an auto-scroll speed from 0 to 1 toward that
                // edge, and the middle three fifths give 0. With screenWidth 1000, a raw x of 900
                // gives 0.5 and a raw x of 50 gives -0.75.
                float mLeftEdgeMax = screenWidth / 5F * 4;
                if (event.getRawX() > mLeftEdgeMax) {
                    dragSpeed = (event.getRawX() - mLeftEdgeMax) / (screenWidth / 5F);
                } else if (event.getRawX() < screenWidth / 5F) {
                    dragSpeed = (event.getRawX() / (screenWidth / 5F)) - 1;
                } else {
                    dragSpeed = 0;
                }

                float offset = 0;
                // diff is the trimmed edge's screen x; within 30 px of the screen center, it
                // buzzes and adds offset, which snaps the edge onto the center.
                float diff = event.getRawX() - handleOffset;
                if (diff > screenWidth / 2 - 30 && diff < screenWidth / 2 + 30) {
                    vibrate();
                    offset = screenWidth / 2 - diff;
                }

                // scrollDelta is how far the finger has moved on screen; scrollToEdge and
                // updateTrimming subtract it from scrollBase when aiming the scroll view.
                scrollDelta = event.getRawX() - touchDownRawX;
                if (!moved && Math.abs(event.getX() - touchDownX) > TOUCH_SLOP) {
                    moved = true;
                }
                if (!moved) {
                    dragSpeed = 0;
                }
                // Near an edge, the handler loop drives scrollOffset, and the trimming flag makes
                // sure it is started only once per run. In the middle of the screen, the finger's
                // travel plus the snap sets scrollOffset directly.
                if (dragSpeed != 0) {
                    if (!trimming) {
                        trimming = true;
                        scrollHandler.removeMessages(MSG_SCROLL);
                        scrollHandler.sendEmptyMessage(MSG_SCROLL);
                    }
                } else {
                    scrollOffset = event.getX() - touchDownX + offset;
                    trimming = false;
                    updateTrimming();
                }
            } else if (editMode == MODE_REORDER) {
                // Once the finger is more than half a thumb from touchDownX, the dragged bitmap
                // swaps with its neighbor in that direction and touchDownX moves by one thumb
                // width. With thumbWidth 100, a 60 px drag swaps once, and the next swap needs 150
                // px from the start. At most one swap happens per move event, and the ends of the
                // row stop further swaps.
                dragX = event.getX();
                if (editing) {
                    float threshold = CompactUiConfig.thumbWidth / 2F;
                    if (Math.abs(dragX - touchDownX) > threshold) {
                        if (selectedIndex >= 0 && selectedIndex < mBitmaps.size()) {
                            if (dragX > touchDownX && selectedIndex < mBitmaps.size() - 1) {
                                Collections.swap(mBitmaps, selectedIndex, ++selectedIndex);
                                touchDownX += CompactUiConfig.thumbWidth;
                            } else if (dragX < touchDownX && selectedIndex > 0) {
                                Collections.swap(mBitmaps, selectedIndex, --selectedIndex);
                                touchDownX -= CompactUiConfig.thumbWidth;
                            }
                        }
                    }
                    invalidate();
                }
            }
        } else {
            if (Math.abs(event.getX() - touchDownX) > TOUCH_SLOP || Math.abs(event.getY() - touchDownY) > TOUCH_SLOP || System.currentTimeMillis() - touchDownTime > 500) {
                listener.getScrollView().setIntercept(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the per-gesture state before any long press or move uses it. scrollBase records the
     * scroll view's position so later scroll targets can be computed from it.
     */
    private void onTouchDown(MotionEvent event) {
        editMode = MODE_NONE;
        editing = false;
        touchDownX = event.getX();
        touchDownY = event.getY();
        startIndex = selectedIndex;
        leftEdgeX = -100;
        extraWidth = 0;
        touchDownTime = System.currentTimeMillis();
        deselectPending = false;
        moved = false;
        scrollBase = listener.getScrollView().getScrollX();
        scrollOffset = 0;
        scrollDelta = 0;
        trimming = false;
        touchDownRawX = event.getRawX();
        pressed = false;
        selectedRightX = 0;
        trimOffset = 0;
        trimStartScroll = 0;
        lastRawX = event.getRawX();
        longPressed = false;
    }

    /**
     * Reads the screen width once; the half-screen paddings in measure, layout and drawing all
     * come from it.
     */
    private void init(Context context) {
        this.context = context;
        this.screenWidth = CoreUtils.getMetrics().widthPixels;
        this.thumbHeight = CompactUiConfig.thumbHeight;
        addIcon = BitmapFactory.decodeResource(getResources(), R.drawable.transition_add);
        transitionOnIcon = BitmapFactory.decodeResource(getResources(), R.drawable.transition_on);
        addMusicIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_music);
        addIconWidth = addIcon.getWidth();
        addIconHeight = addIcon.getHeight();
        muteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_enable_mute);
        unmuteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_unable_mute);
        handIcon = BitmapFactory.decodeResource(getResources(), R.drawable.special_hand);
        handIconRight = BitmapFactory.decodeResource(getResources(), R.drawable.special_hand);
        handIconPressed = BitmapFactory.decodeResource(getResources(), R.drawable.special_hand_p);
        handIconRightPressed = BitmapFactory.decodeResource(getResources(), R.drawable.special_hand_p);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_edit_menu));
        backgroundPaint.setStyle(Paint.Style.FILL);

        selectPaint = new Paint();
        selectPaint.setAntiAlias(true);
        selectPaint.setStrokeWidth(8);
        selectPaint.setColor(ContextCompat.getColor(context, R.color.white));
        selectPaint.setStyle(Paint.Style.STROKE);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setTextSize(CoreUtils.dip2px(getContext(), 8.0F));
        labelPaint.setStyle(Paint.Style.FILL);

        coverLabel = getContext().getString(R.string.cover);

        Rect textBounds = new Rect();
        labelPaint.getTextBounds(coverLabel, 0, coverLabel.length(), textBounds);
        coverTextBounds.set(textBounds);

        addEndingLabel = getContext().getString(R.string.add_ending);

        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        labelBaseline = (fm.bottom - fm.top) / 2 - fm.bottom;

        gestureDetector = new GestureDetector(getContext(), new GestureHandler());
    }

    /**
     * Aims the scroll view at the trimmed edge's current scroll position, shifted 20 px: positive
     * for the left handle and negative for the right one.
     */
    private void scrollToEdge(boolean left) {
        int scrollX = (int) (scrollBase + scrollOffset - scrollDelta + extraWidth);
        listener.getScrollView().appScrollTo(scrollX + (left ? 20 : -20), false);
    }

    public static final int TOUCH_SLOP = 10;
    public static final int SELECTED_INSET = 4;

    /**
     * Host side of the strip: it supplies the scenes and the scroll view, receives selections,
     * transition taps and the end of trims and reorders, can lock interaction, and seeks playback
     * while a trim is dragged.
     */
    public interface EditCallback {
        List<Scene> getScenes();

        TimelineHorizontalScrollView getScrollView();

        void onTransitionClick(int index);

        void onDragStart();

        /**
         * Called with true after a left trim or a committed reorder and with false after a right
         * trim, together with the affected index.
         */
        void onTrimEnd(boolean streamResource, int i);

        void onItemSelected(int selectedIndex);

        boolean isInteractionLocked();

        /**
         * Receives extraWidth when a left-trim auto-scroll starts over-scrolling, and 0 when the
         * trim ends.
         */
        void onOverScroll(int extra);

        void seekTo(int ms);
    }

    /**
     * Hides the handles, ends a reorder in progress (which commits the new order), reloads every
     * item's scene and refreshes the selected one.
     */
    public void hideHandles() {
        handleHidden = true;
        if (editMode == MODE_REORDER) {
            finishGesture();
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).reloadScene();
        }
        updateSelectedScene();
    }

    /**
     * Raises timeTick by one, up to 20000, and requests frames for the visible items with it.
     */
    public void advanceTimeTick() {
        int max = 20 * 1000;
        if (timeTick < max) {
            timeTick++;
        }
        updatePlayPosition(timeTick);
    }

    public boolean trimLimitReached = false;
    public int scrollBase = 0;

    /**
     * Converts scrollOffset to seconds through thumbWidth and the ms per thumb, applies that to
     * the baseline currentMedia, clamps the result and writes it into the live scene. It then
     * rewrites scrollOffset from the clamped value so the layout never shows an edge past a limit.
     * Clamping stops auto-scroll, and reaching the far limit while auto-scrolling also nudges the
     * view with scrollToEdge.
     */
    private void updateTrimming() {
        if (selectedIndex < 0 || selectedIndex >= videoHandle.getScenes().size()) {
            return;
        }

        // During a left-trim auto-scroll, once onOverScroll has been sent, scrollOffset is held at
        // the value where the over-scroll began and the scroll view is moved directly. This lasts
        // until the handle travels past that value; after that, the normal follow-scroll below
        // takes over.
        if (extraWidth > 0 && !trimLimitReached) {
            if (Math.abs(scrollOffset) < Math.abs(trimStartScroll)) {
                scrollOffset = trimStartScroll;
                int target = (int) (scrollBase - scrollDelta + extraWidth + scrollOffset);
                listener.getScrollView().scrollTo(target, 0);
            } else {
                trimLimitReached = true;
            }
        }

        // With thumbWidth 100 and 1000 ms per thumb, a scrollOffset of -250 gives an offsetDiff of
        // -2500.
        int offsetDiff = (int) (scrollOffset / CompactUiConfig.thumbWidth * TimeUtils.toMillis(CompactUiConfig.scale));
        float timeDiff = TimeUtils.toSeconds(offsetDiff);

        if (currentMedia.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
            float trimStart = currentMedia.getTrimStart();
            float trimEnd = currentMedia.getTrimEnd();
            boolean reachedLimit = false;
            if (editMode == MODE_TRIM_LEFT) {
                // The start stays between 0 and 0.1 s before the end. Reaching 0 only stops
                // auto-scroll, while reaching the end limit also nudges the scroll view. Playback
                // seeks to the new start in ms.
                trimStart = currentMedia.getTrimStart() + timeDiff;
                if (trimStart <= 0) {
                    trimming = false;
                    trimStart = 0;
                    reachedLimit = false;
                } else if (trimStart >= currentMedia.getTrimEnd() - 0.1) {
                    trimStart = (float) (currentMedia.getTrimEnd() - 0.1);
                    reachedLimit = true;
                }
                scrollOffset = (trimStart - currentMedia.getTrimStart()) / CompactUiConfig.scale * CompactUiConfig.thumbWidth;

                if (reachedLimit) {
                    if (trimming) {
                        scrollToEdge(true);
                    }
                    trimming = false;
                }
                listener.seekTo((int) (trimStart * 1000));
            } else if (editMode == MODE_TRIM_RIGHT) {
                // The end stays between 0.1 s after the start and the intrinsic duration, and
                // playback seeks to the new end.
                trimEnd = currentMedia.getTrimEnd() + timeDiff;
                if (trimEnd >= currentMedia.getIntrinsicDuration()) {
                    trimEnd = currentMedia.getIntrinsicDuration();
                    reachedLimit = true;
                } else if (trimEnd <= currentMedia.getTrimStart() + 0.1) {
                    trimEnd = (float) (currentMedia.getTrimStart() + 0.1);
                    trimming = false;
                    reachedLimit = false;
                }
                scrollOffset = (trimEnd - currentMedia.getTrimEnd()) / CompactUiConfig.scale * CompactUiConfig.thumbWidth;

                if (reachedLimit) {
                    if (trimming) {
                        scrollToEdge(false);
                    }
                    trimming = false;
                }

                listener.seekTo((int) (trimEnd * 1000));
            }
            // Kept for commitPendingTrim, which applies the same range to a blurred background on
            // release.
            pendingTrimStart = trimStart;
            pendingTrimEnd = trimEnd;
            videoHandle.getScenes().get(selectedIndex).getAllMedia().get(0).setTimeRange(trimStart, trimEnd);
        } else {
            // Images have no trim range, so the handles change the duration instead. Moving the
            // left handle left (a negative offset) or the right handle right lengthens the image,
            // and both are clamped to 0.1 s and MAX_IMAGE_SECONDS_F. For the left handle,
            // scrollOffset is rebuilt with its sign flipped back from the duration change.
            float duration = currentMedia.getIntrinsicDuration();
            boolean reachedLimit = false;
            if (editMode == MODE_TRIM_LEFT) {
                duration = duration - timeDiff;
                if (duration <= 0.1) {
                    trimming = false;
                    duration = 0.1F;
                } else if (duration >= MAX_IMAGE_SECONDS_F) {
                    duration = MAX_IMAGE_SECONDS_F;
                    reachedLimit = true;
                }

                scrollOffset = -(duration - currentMedia.getIntrinsicDuration()) / CompactUiConfig.scale * CompactUiConfig.thumbWidth;

                if (reachedLimit) {
                    if (trimming) {
                        scrollToEdge(true);
                    }
                    trimming = false;
                }
            } else {
                duration = currentMedia.getIntrinsicDuration() + timeDiff;
                if (duration <= 0.1) {
                    duration = 0.1F;
                    reachedLimit = true;
                } else if (duration >= MAX_IMAGE_SECONDS_F) {
                    duration = MAX_IMAGE_SECONDS_F;
                    trimming = false;
                }

                scrollOffset = (duration - currentMedia.getIntrinsicDuration()) / CompactUiConfig.scale * CompactUiConfig.thumbWidth;

                if (reachedLimit) {
                    if (trimming) {
                        scrollToEdge(false);
                    }
                    trimming = false;
                }
            }
            if (editMode == MODE_TRIM_LEFT) {
                // Measured from the duration the live media holds before the line below overwrites
                // it; the item uses it to shift its content as the left edge moves.
                float imageOffset = (videoHandle.getScenes().get(selectedIndex).getAllMedia().get(0).getIntrinsicDuration() - duration)
                        / CompactUiConfig.scale * CompactUiConfig.thumbWidth;
                items.get(selectedIndex).setImageTrimDistance(imageOffset);
            }
            videoHandle.getScenes().get(selectedIndex).getAllMedia().get(0).setIntrinsicDuration(duration);
        }

        // The first auto-scroll step of a left trim with extra width tells the host to over-scroll
        // by extraWidth and records where that began, which arms the hold in the block near the
        // top.
        if (trimming && trimStartScroll == 0 && editMode == MODE_TRIM_LEFT && extraWidth != 0) {
            listener.onOverScroll(extraWidth);
            trimLimitReached = false;
            trimStartScroll = scrollOffset;
        }

        // Past that point, the scroll view follows the handle so the dragged edge stays in view.
        if (trimming && trimLimitReached) {
            int target = (int) (scrollBase + scrollOffset - scrollDelta + extraWidth);
            listener.getScrollView().appScrollTo(target, false);
        }

        updateSelectedScene();
    }

    /**
     * trimStartScroll is the scrollOffset at which the left-trim over-scroll began, and 0 when
     * none has; trimOffset is the extra measured width for a right trim.
     */
    public float trimStartScroll = 0;
    public int trimOffset = 0;

    /**
     * Auto-scroll loop for trims: while trimming is set and dragSpeed is not zero, each message
     * moves scrollOffset by dragSpeed times SCROLL_STEP (35 px at a speed of 0.5), runs
     * updateTrimming and posts the next message with no delay. Any code that sets trimming to
     * false, or a speed of zero, ends the loop.
     */
    public Handler scrollHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_SCROLL && trimming) {
                if (dragSpeed != 0) {
                    scrollOffset += dragSpeed * SCROLL_STEP;
                    updateTrimming();
                    scrollHandler.removeMessages(MSG_SCROLL);
                    scrollHandler.sendEmptyMessage(MSG_SCROLL);
                } else {
                    trimming = false;
                }
            }
            return false;
        }
    });

    /**
     * Swaps the item at position for a fresh one that shows the new scene, then reapplies the
     * selection flags; position must be a valid index.
     */
    public void replaceScene(int position, Scene scene) {
        items.remove(position);
        removeViewAt(position);
        itemRects.remove(position);
        transitionRects.remove(position);
        insertScene(position, scene);
        if (listener != null) {
            setThumbNail(listener.getScenes());
        }
        setIndex(selectedIndex);
    }

    /**
     * Does nothing without a listener or a valid selection. Otherwise it reloads the selected item
     * from the host's scene and requests a layout, since a trim can change the item's width.
     */
    public void updateSelectedScene() {
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            if (listener != null) {
                List<Scene> scenes = videoHandle.getScenes();
                ThumbNailLineItem item = items.get(selectedIndex);
                item.refreshScene(scenes.get(selectedIndex));
                requestLayout();
                invalidate();
            }
        }
    }

    /**
     * After a video trim, copies the foreground media's crop and the new time range onto the
     * scene's background media, when the scene carries an ExtSceneParam whose blur is not -1. The
     * pending values are cleared whether or not a background was updated.
     */
    private void commitPendingTrim() {
        if (pendingTrimStart != -1 && pendingTrimEnd != -1) {
            Object origin = videoHandle.getScenes().get(selectedIndex).getTag();
            if (origin instanceof ExtSceneParam) {
                ExtSceneParam extSceneParam = (ExtSceneParam) origin;
                MediaObject mediaObject = videoHandle.getScenes().get(selectedIndex).getBackground();
                if (extSceneParam.getBgBlur() != -1 && mediaObject != null) {
                    mediaObject.setClipRectF(videoHandle.getScenes().get(selectedIndex).getAllMedia().get(0).getClipRectF());
                    mediaObject.setTimeRange(pendingTrimStart, pendingTrimEnd);
                    videoHandle.getScenes().get(selectedIndex).setBackground(mediaObject);
                }
            }
            pendingTrimStart = -1;
            pendingTrimEnd = -1;
        }
    }

    /**
     * Ends every gesture, plain taps included. A left trim scrolls back by extraWidth, since that
     * width leaves the measured strip, then reports onOverScroll(0) and onTrimEnd(true); a right
     * trim reports onTrimEnd(false). A reorder restores the children and applies the move to items
     * and to the host's scene list. Afterwards, the scroll and extra-width state are cleared, and
     * a selection made only for the drag is dropped.
     */
    public void finishGesture() {
        selectedRightX = 0;
        trimOffset = 0;
        trimming = false;
        if (editMode == MODE_NONE || !editing) {
            // 点击
        } else if (editMode == MODE_TRIM_LEFT) {
            listener.getScrollView().scrollTo(listener.getScrollView().getScrollX() - extraWidth, 0);
            extraWidth = 0;
            listener.onOverScroll(extraWidth);
            listener.onTrimEnd(true, selectedIndex);
            editMode = MODE_NONE;
            updateSelectedScene();
        } else if (editMode == MODE_TRIM_RIGHT) {
            listener.onTrimEnd(false, selectedIndex);
            editMode = MODE_NONE;
            updateSelectedScene();
        } else if (editMode == MODE_REORDER) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setVisibility(VISIBLE);
            }
            mBitmaps.clear();
            editMode = MODE_NONE;
            editing = false;
            if (startIndex == selectedIndex) {
                invalidate();
            } else {
                // 此时还未实质上改变顺序
                if (startIndex > selectedIndex) {
                    // Adjacent swaps move one scene and keep the others in order: from startIndex
                    // 1 to selectedIndex 3, swapping (1,2) and then (2,3) puts the scene at 3 and
                    // moves the scenes from 2 and 3 down by one.
                    for (int i = startIndex; i > selectedIndex; i--) {
                        if (i > 0) {
                            Collections.swap(items, i, i - 1);
                            Collections.swap(videoHandle.getScenes(), i, i - 1);
                        }
                    }
                } else {
                    for (int i = startIndex; i < selectedIndex; i++) {
                        if (i < 0) {
                            return;
                        }
                        Collections.swap(items, i, i + 1);
                        Collections.swap(videoHandle.getScenes(), i, i + 1);
                    }
                }
                List<Scene> list = listener.getScenes();

                // After reordering, each transition is shortened to fit: no longer than its scene
                // minus the previous transition, and no longer than half the next scene. A 3.5 s
                // transition on a 4 s scene after a 1 s transition drops to 3 s, and with a 5 s
                // next scene it drops to 2.5 s. pre carries each kept duration into the next step.
                float pre = 0;
                for (int i = 0; i < list.size() - 1; i++) {
                    Scene scene = list.get(i);
                    Transition transition = scene.getTransition();
                    float transTime = transition != null ? transition.getDuration() : 0;
                    if (transTime > 0) {
                        float sceneTime = scene.getDuration();
                        if (transTime > sceneTime - pre) {
                            transition.setDuration(sceneTime - pre);
                            transTime = transition.getDuration();
                        }
                        if (hasAddButton() && i == list.size() - 2) {
                            if (1.0F < transTime) {
                                transition.setDuration(1.0F);
                                transTime = transition.getDuration();
                            }
                        } else {
                            float nextTime = list.get(i + 1).getDuration();
                            if (nextTime >= transTime * 2) {

                            } else {
                                transition.setDuration(nextTime / 2);
                                transTime = transition.getDuration();
                            }
                        }
                        pre = transTime;
                    } else {
                        pre = transTime;
                    }
                }
                // Children are added again in the new items order so the layout matches the scene
                // list.
                removeAllViews();
                for (int i = 0; i < items.size(); i++) {
                    addView(items.get(i));
                }
                setThumbNail(listener.getScenes());
                listener.onTrimEnd(true, selectedIndex);
                updateSelectedScene();
            }
        }
        scrollOffset = 0;
        if (deselectPending) {
            selectedIndex = -1;
            deselectPending = false;
        }
        editing = false;
        leftEdgeX = -100;
        extraWidth = 0;
    }

    /**
     * On the first frame of a drag, the neighbors are laid out outward from the dragged thumbnail
     * with 10 px gaps, and the leftmost x is kept in leftEdgeX. Later frames lay the row from
     * leftEdgeX and leave a slot at the dragged thumbnail's current index, so the row stays still
     * while the dragged one follows dragX. With dragX 500 and 100 px thumbnails, index 1 of 3
     * gives 340..440, a slot at 450..550, and 560..660.
     */
    private void drawSelectedThumb(Canvas canvas) {
        Bitmap centerBmp = mBitmaps.get(selectedIndex);
        if (centerBmp == null) {
            Log.e(logTag, "mBitmaps.size()==>" + mBitmaps.size());
            return;
        }
        int startLeft = (int) (dragX - centerBmp.getWidth() / 2);
        int startRight = (int) (dragX + centerBmp.getWidth() / 2);
        if (leftEdgeX == -100) {
            leftEdgeX = startLeft;
            for (int i = selectedIndex - 1; i >= 0; i--) {
                startLeft -= 10;
                Bitmap cur = mBitmaps.get(i);
                if (cur == null) {
                    Log.e(logTag, "mBitmaps.size()==>" + mBitmaps.size());
                    return;
                }
                drawRect.set(startLeft - cur.getWidth(), 0, startLeft, cur.getHeight());
                startLeft -= cur.getWidth();
                leftEdgeX = startLeft;
                canvas.drawBitmap(cur, null, drawRect, null);
            }
            for (int i = selectedIndex + 1; i < mBitmaps.size(); i++) {
                startRight += 10;
                Bitmap cur = mBitmaps.get(i);
                drawRect.set(startRight, 0, startRight + cur.getWidth(), cur.getHeight());
                startRight += cur.getWidth();
                canvas.drawBitmap(cur, null, drawRect, null);
            }
        } else {
            int nextStart = leftEdgeX;
            for (int i = 0; i < mBitmaps.size(); i++) {
                if (i == selectedIndex) {
                    nextStart += centerBmp.getWidth() + 10;
                } else {
                    centerBmp = mBitmaps.get(i);
                    drawRect.set(nextStart, 0, nextStart + centerBmp.getWidth(), centerBmp.getHeight());
                    nextStart += centerBmp.getWidth() + 10;
                    canvas.drawBitmap(centerBmp, null, drawRect, null);
                }
            }
        }
        // The dragged thumbnail is drawn last so it sits on top, centered on the finger and
        // outlined with selectPaint.
        Bitmap currentBmp = mBitmaps.get(selectedIndex);
        startLeft = (int) (dragX - currentBmp.getWidth() / 2);
        startRight = (int) (dragX + currentBmp.getWidth() / 2);
        drawRect.set(startLeft, 0, startRight, currentBmp.getHeight());
        canvas.drawBitmap(currentBmp, null, drawRect, null);
        canvas.drawRect(drawRect, selectPaint);
    }

    public static final int FRAME_PADDING = 5;
    public static final int FRAME_INSET = 4;
    public static final int FRAME_INSET_BOTTOM = 4;
    public static final double MIN_TRIM_SECONDS = 0.1;
    public static final float EDGE_SCROLL_SPEED = 5.0F;

    /**
     * Stops the auto-scroll loop, recycles the decoded icons and drops the items. drawOverlay
     * needs these icons, so the overlay must not be drawn after this.
     */
    public void recycle() {
        scrollHandler.removeCallbacksAndMessages(null);
        itemRects.clear();
        transitionRects.clear();
        if (addIcon != null) {
            addIcon.recycle();
            addIcon = null;
        }
        if (transitionOnIcon != null) {
            transitionOnIcon.recycle();
            transitionOnIcon = null;
        }
        if (handIcon != null) {
            handIcon.recycle();
            handIcon = null;
        }
        if (handIconRight != null) {
            handIconRight.recycle();
            handIconRight = null;
        }
        if (handIconPressed != null) {
            handIconPressed.recycle();
            handIconPressed = null;
        }
        if (handIconRightPressed != null) {
            handIconRightPressed.recycle();
            handIconRightPressed = null;
        }
        if (muteIcon != null) {
            muteIcon.recycle();
            muteIcon = null;
        }
        if (unmuteIcon != null) {
            unmuteIcon.recycle();
            unmuteIcon = null;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).cancelPendingInvalidate();
        }
        items.clear();
    }

    /**
     * dragSpeed is the auto-scroll speed from -1 to 1 set by handleMove, trimming is true while
     * the edge auto-scroll loop runs, and scrollDelta is the finger's travel on screen since touch
     * down.
     */
    public float dragSpeed = 0;
    public boolean trimming = false;
    public float scrollDelta = 0;
    public static final int THUMB_GAP = 10;
    public static final int SCROLL_STEP = 70;
    public static final int MSG_SCROLL = 31;

    /**
     * Splits the selected item in place: it now shows firstScene, and a new item for secondScene
     * follows it. Does nothing without a valid selection.
     */
    public void splitScene(Scene firstScene, Scene secondScene) {
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            items.get(selectedIndex).refreshScene(firstScene);
            ThumbNailLineItem item = new ThumbNailLineItem(context, null);
            addView(item, selectedIndex + 1);
            item.setScene(secondScene);
            items.add(selectedIndex + 1, item);
            itemRects.add(new RectF());
            transitionRects.add(new RectF());
            refreshLayout();
            if (listener != null) {
                setThumbNail(listener.getScenes());
            }
        }

    }

    /**
     * position may range from 0 to the item count; the new rects go at the end because onLayout
     * overwrites every entry.
     */
    public void insertScene(int position, Scene scene) {
        ThumbNailLineItem item = new ThumbNailLineItem(context, null);
        addView(item, position);
        item.setScene(scene);
        items.add(position, item);
        itemRects.add(new RectF());
        transitionRects.add(new RectF());
        refreshLayout();
        if (listener != null) {
            setThumbNail(listener.getScenes());
        }
    }

    /**
     * Adds items for the new scenes at the end, then clears the selection and requests a layout;
     * thumbnails are not reloaded here.
     */
    public void appendScenes(List<Scene> scenes) {
        if (scenes != null && scenes.size() > 0) {
            int lessOne = hasAddButton() ? 1 : 0;
            for (int z = 0; z < scenes.size(); z++) {
                ThumbNailLineItem item = new ThumbNailLineItem(context, null);
                addView(item, items.size() - lessOne);
                item.setScene(scenes.get(z));
                items.add(items.size() - lessOne, item);
                itemRects.add(new RectF());
                transitionRects.add(new RectF());
            }
        }
        setIndex(-1);
        refreshLayout();
    }

    private void refreshLayout() {
        requestLayout();
        invalidate();
    }

    /**
     * position must be a valid index; the items, rects and children shrink together so they stay
     * aligned.
     */
    public void removeScene(int position) {
        items.remove(position);
        itemRects.remove(position);
        transitionRects.remove(position);
        removeViewAt(position);
        refreshLayout();
        if (listener != null) {
            setThumbNail(listener.getScenes());
        }
    }

    /**
     * Runs when a thumbnail load completes and requests frames for the visible items.
     */
    public void onThumbnailsReady() {
        updatePlayPosition(1);
    }
}
