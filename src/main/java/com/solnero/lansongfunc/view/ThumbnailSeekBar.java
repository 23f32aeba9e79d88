/*
 * Draws a video trim bar: two draggable handles mark a selected range, a white line shows the
 * playback position, and the area outside (or inside) the range is dimmed. Touches go through
 * handleTouch, which decides on ACTION_DOWN whether a handle or the progress line is grabbed,
 * moves it on ACTION_MOVE within the view edges and the minGap spacing, and reports on release.
 * Handle positions go to OnScrollBorderListener as fractions of seekableWidth, and seeks go out
 * through onSeek. Handle geometry is fixed in the first onLayout, so setDurationUs and the
 * progress setters depend on layout having run. A one-time GuidePopup points at lastProgressX
 * after the first handle release.
 */
package com.solnero.lansongfunc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.PopGuideDashBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.crop.setup.AnalyticsUtil;
import app.util2.ImageUtils;
import app.base.popup.BasePopup;
import app.media.util.EditorEnv;
import app.ui.kit.CacheStore;

public class ThumbnailSeekBar extends View {

    public int viewWidth, viewHeight;
    public Paint paint;
    /**
     * Each handle rect spans handleWidth horizontally; leftRect.right and rightRect.left are the
     * inner edges that define the selection.
     */
    public RectF leftRect = new RectF(), rightRect = new RectF();//左侧,右侧边框
    public Bitmap leftIconNormal, leftIconChecked, rightIconNormal, rightIconChecked;
    /**
     * Which handle is drawn with the tinted icon; it persists after the finger lifts, and
     * adjustTime uses it to pick the handle to move.
     */
    public CheckState checkState = CheckState.UNCHECK;
    /**
     * Holds the x of the previous touch event during a move, so each ACTION_MOVE applies only the
     * delta since the last event.
     */
    public float downX;
    public boolean keepMiddle = true;//控制是否聚焦中间区域
    /**
     * Smallest allowed pixel distance between the two inner edges; setDurationUs sets it to one
     * second's worth of pixels.
     */
    public int minGap = 100;//最小选择间距(像素)

    public int contentHeight;//选择器内容高度(与图片高度相同)

    public int verticalPadding;//边框与图标的上下边距

    public int handleWidth;//两侧边框的宽度
    public int iconWidth;//线条宽度
    public int seekableWidth;//可滑动的宽度

    public OnScrollBorderListener scrollBorderListener;

    public RectF leftIconRect = new RectF(), rightIconRect = new RectF();

    /**
     * What the current gesture is dragging; it is reset to UNCHECK on every release, unlike
     * checkState.
     */
    public CheckState touchState = CheckState.UNCHECK;
    /**
     * The x of the white playback line; it follows a handle's inner edge while that handle is
     * pressed or dragged.
     */
    public float progressX;

    public Paint dashPaint;
    /**
     * Persisted under "isShownDash" so the guide popup appears at most once across launches.
     */
    public boolean dashShown;//辅助线是否展示过

    public GuidePopup guidePopup;

    public enum CheckState {
        UNCHECK, LEFT, RIGHT, PROGRESSBAR
    }

    public ThumbnailSeekBar(Context context) {
        super(context);
        initView();
    }

    public ThumbnailSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ThumbnailSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public int snapThreshold = 15; // 吸附触发距离（默认15px）
    /**
     * Marks a remembered position that handles snap to and the dashed line is drawn at; 0 is
     * treated as unset.
     */
    public float lastProgressX;  // 记录最近一次进度线位置
    public Handler handler = new Handler(); // 用于防抖
    /**
     * Set for 200 ms after a snap so the handle stays put instead of immediately being dragged
     * past the snap point.
     */
    public boolean dragLocked = false;  // 防抖锁，防止高频重复触发
    /**
     * Twice the handle width; a touch this close to a view edge can grab a handle that is still
     * near that edge.
     */
    public float edgeZone; // 边缘吸附接触权柄范围

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        leftIconNormal = BitmapFactory.decodeResource(getResources(), R.mipmap.sdk_icon_left_normal);
        leftIconChecked = BitmapFactory.decodeResource(getResources(), R.mipmap.sdk_icon_left_check);
        rightIconNormal = BitmapFactory.decodeResource(getResources(), R.mipmap.sdk_icon_right_normal);
        // The checked bitmaps decoded here are replaced below by tinted copies.
        rightIconChecked = BitmapFactory.decodeResource(getResources(), R.mipmap.sdk_icon_right_check);

        // ====== 为选中态图标染色 ======
        Drawable leftDrawable = getResources().getDrawable(R.mipmap.sdk_icon_left_check);
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.sdk_icon_right_check);

        // 获取主题颜色
        int tintColor = EditorEnv.getThemeColors().getPrimaryColor();

        // ✅ 为 Drawable 染色
        leftDrawable = ImageUtils.tintDrawable(leftDrawable, tintColor);
        rightDrawable = ImageUtils.tintDrawable(rightDrawable, tintColor);

        // ✅ 转为 Bitmap 以供 Canvas 直接绘制
        leftIconChecked = ImageUtils.drawableToBitmap(leftDrawable);
        // The theme-tinted drawables become bitmaps because onDraw draws them with
        // Canvas.drawBitmap.
        rightIconChecked = ImageUtils.drawableToBitmap(rightDrawable);

        iconWidth = getResources().getDimensionPixelOffset(R.dimen.q6);
        handleWidth = getResources().getDimensionPixelOffset(R.dimen.q52);
        edgeZone = handleWidth * 2;
        contentHeight = getResources().getDimensionPixelOffset(R.dimen.q180);
        verticalPadding = getResources().getDimensionPixelOffset(R.dimen.q15);
        // Initial height estimate for measuring: content plus a stroke band and a padding above
        // and below; onLayout replaces it with the real height.
        viewHeight = contentHeight + iconWidth * 2 + verticalPadding * 2;
        paint.setStrokeWidth(iconWidth);

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(iconWidth);
        // Dashes of 10 px with 4 px gaps, used for the line at lastProgressX.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 4}, 0));
        dashPaint.setColor(Color.WHITE);

        dashShown = CacheStore.getBoolean("isShownDash", false);
    }

    private void showGuidePopup() {
        // Posted so the popup is built and shown after the current touch dispatch; it is created
        // once and keeps the view size known at that moment.
        post(() -> {
            if (guidePopup == null) {
                guidePopup = new GuidePopup(getContext(), viewWidth, viewHeight);
                // Dismissing the popup redraws to remove the dashed line and records that the
                // guide was seen.
                guidePopup.setOnDismissListener(() -> {
                    invalidate();
                    dashShown = true;
                    CacheStore.putBoolean("isShownDash", true);
                });
            }
            guidePopup.showAt(this, (int) lastProgressX);
            invalidate();
        });
    }

    public void setDurationUs(long durationUs) {
        if (seekableWidth == 0) throw new IllegalArgumentException("控件还未初始化完成");
        // Converts one second into pixels. Example: seekableWidth 900 px and duration 10,000,000
        // us give 90 px. It throws if called before the first layout because seekableWidth is
        // still 0.
        minGap = (int) (1000000f * seekableWidth / durationUs);
    }

    public void clearCheck() {
        checkState = CheckState.UNCHECK;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#99000000"));
        // With keepMiddle the areas outside the handles are dimmed; otherwise the span from the
        // outer left edge to the outer right edge is dimmed.
        if (keepMiddle) {
            //背景
            RectF leftRectF = new RectF();
            leftRectF.left = 0;
            // Dimming covers only the content band between the top and bottom stroke bands.
            leftRectF.top = verticalPadding + iconWidth;
            leftRectF.right = leftRect.left;
            leftRectF.bottom = viewHeight - verticalPadding - iconWidth;
            canvas.drawRect(leftRectF, paint);

            RectF rightRectF = new RectF();
            rightRectF.left = rightRect.right;
            rightRectF.top = verticalPadding + iconWidth;
            rightRectF.right = viewWidth;
            rightRectF.bottom = viewHeight - verticalPadding - iconWidth;
            canvas.drawRect(rightRectF, paint);
        } else {
            //背景
            RectF outRectF = new RectF();
            outRectF.top = verticalPadding + iconWidth;
            outRectF.bottom = viewHeight - verticalPadding - iconWidth;
            outRectF.left = leftRect.left;
            outRectF.right = rightRect.right;
            canvas.drawRect(outRectF, paint);
        }

        paint.setColor(Color.WHITE);
        canvas.drawLine(progressX, 0, progressX, viewHeight, paint);

        //上下白线
        canvas.drawLine(leftRect.left + 10, verticalPadding + iconWidth / 2, rightRect.right - 10, verticalPadding + iconWidth / 2, paint);
        canvas.drawLine(leftRect.left + 10, viewHeight - verticalPadding - iconWidth / 2, rightRect.right - 10, viewHeight - verticalPadding - iconWidth / 2, paint);

        //icon位置
        updateIconRects();
        canvas.drawBitmap(checkState == CheckState.LEFT ? leftIconChecked : leftIconNormal, null, leftIconRect, paint);
        canvas.drawBitmap(checkState == CheckState.RIGHT ? rightIconChecked : rightIconNormal, null, rightIconRect, paint);

        drawIndicator(canvas);
    }

    private void updateIconRects() {
        // The left icon is shifted left and the right icon right by half the stroke width, so each
        // icon sits slightly outward of its handle rect.
        leftIconRect.left = leftRect.left - iconWidth / 2;
        leftIconRect.right = leftRect.right - iconWidth / 2;
        leftIconRect.top = leftRect.top;
        leftIconRect.bottom = leftRect.bottom;

        rightIconRect.left = rightRect.left + iconWidth / 2;
        rightIconRect.right = rightRect.right + iconWidth / 2;
        rightIconRect.top = rightRect.top;
        rightIconRect.bottom = rightRect.bottom;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The handles are placed only on the first layout, at the two view edges with the progress
        // line at the left inner edge; later size changes keep the old geometry.
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            leftRect.left = 0;
            leftRect.top = verticalPadding;
            leftRect.right = handleWidth;
            leftRect.bottom = viewHeight - verticalPadding;
            rightRect.left = viewWidth - handleWidth;
            rightRect.top = verticalPadding;
            rightRect.right = viewWidth;
            rightRect.bottom = viewHeight - verticalPadding;
            progressX = leftRect.right;
            // Both handle widths are excluded, so progress 0 maps to x = handleWidth and progress
            // 1 maps to viewWidth - handleWidth.
            seekableWidth = viewWidth - handleWidth * 2;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = MeasureSpec.getSize(viewHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event);
    }

    public void setKeepMiddle(boolean keepMiddle) {
        this.keepMiddle = keepMiddle;
        postInvalidate();
    }

    public void setLastProgress(float progress) {
        // Example: seekableWidth 900, handleWidth 52, progress 0.5 gives 502 px.
        lastProgressX = seekableWidth * progress + handleWidth;
    }

    public void setOnScrollBorderListener(OnScrollBorderListener scrollBorderListener) {
        this.scrollBorderListener = scrollBorderListener;
    }

    public void setProgress(float progress) {
        this.progressX = seekableWidth * progress + handleWidth;
        postInvalidate();
    }

    private void drawIndicator(Canvas canvas) {
        // Nothing is drawn until a last progress position has been set.
        if (lastProgressX == 0) return;
        // The dashed line shows while a handle is being dragged, and also while the guide popup is
        // visible.
        boolean touching = touchState == CheckState.LEFT || touchState == CheckState.RIGHT;
        if (touching) {
            canvas.drawLine(lastProgressX, 0, lastProgressX, viewHeight, dashPaint);
        }
        if (guidePopup != null && guidePopup.isShowing()) {
            canvas.drawLine(lastProgressX, 0, lastProgressX, viewHeight, dashPaint);
        }
    }

    private boolean handleTouch(MotionEvent event) {
        float lastX;
        boolean enabled = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragLocked = false;
                // Clears any pending unlock from a previous snap, since dragLocked was just reset
                // by hand.
                handler.removeCallbacksAndMessages(null);  // 触发前显式清理所有未执行的回调
                downX = event.getX();
                float gapSpace = rightRect.left - leftRect.right;
                // The inner hit zone of each handle reaches half the handle width or half the gap,
                // whichever is smaller, so the two zones cannot overlap. Example: handleWidth 52
                // and gap 30 give an inner reach of 15 px and an outer reach of 26 px.
                float intervalL = Math.min(gapSpace, handleWidth) / 2f;
                float intervalR = handleWidth / 2;
                if (downX > leftRect.left - intervalR && downX < leftRect.right + intervalL) {
                    pressLeft();
                } else if (downX > rightRect.left - intervalL && downX < rightRect.right + intervalR) {
                    pressRight();
                } else if (downX < edgeZone && leftRect.right < edgeZone && edgeZone < gapSpace) {
                    pressLeft();
                } else if (downX > viewWidth - edgeZone && rightRect.left > viewWidth - edgeZone && edgeZone < gapSpace) {
                    pressRight();
                } else if (downX > leftRect.right & downX < rightRect.left & keepMiddle) {
                    touchState = CheckState.PROGRESSBAR;
                } else {
                    if ((downX < leftRect.right || downX > rightRect.left) && !keepMiddle)
                        touchState = CheckState.PROGRESSBAR;
                    else
                        touchState = CheckState.UNCHECK;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = event.getX();
                // Delta since the previous event, because downX is updated after each move.
                float moveX = lastX - downX;
                switch (touchState) {
                    case LEFT:
                        // While locked, moves are ignored, but downX still advances, so finger
                        // travel during the lock is discarded rather than applied later.
                        if(dragLocked) break;
                        float oldRight = leftRect.right;
                        leftRect.left += moveX;
                        leftRect.right += moveX;
                        float hintDivLeft = Math.abs(leftRect.right - lastProgressX);
                        // 左侧边框对进度线进行吸附
                        if (hintDivLeft < snapThreshold && Math.abs(leftRect.right - lastProgressX) < Math.abs(oldRight - lastProgressX)) {
                            // 判断源进度线左侧区间是否足够,不足则加以修正
                            if (Math.abs(rightRect.left - lastProgressX) < minGap) leftRect.right = rightRect.left - minGap;
                            else leftRect.right = lastProgressX;
                            leftRect.left = leftRect.right - handleWidth;
                            ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
                            dragLocked = true;
                            handler.postDelayed(() -> dragLocked = false, 200);
                        }
                        // 合法检查
                        if (leftRect.right > rightRect.left - minGap) {
                            leftRect.right = rightRect.left - minGap;
                            leftRect.left = leftRect.right - handleWidth;
                        }
                        if (leftRect.left < 0) {
                            leftRect.left = 0;
                            leftRect.right = handleWidth;
                        }
                        // The playback line follows the dragged edge; isMove false means the
                        // listener gets no border flags during the drag.
                        progressX = leftRect.right;
                        invalidate();
                        notifyScroll(true, false);
                        break;
                    case RIGHT:
                        if(dragLocked) break;
                        float oldLeft = rightRect.left;
                        rightRect.left += moveX;
                        rightRect.right += moveX;
                        float hintDivRight = Math.abs(rightRect.left - lastProgressX);
                        // This mirrors the left-handle snap: it snaps to lastProgressX, or stops
                        // minGap past the left handle when that point is too close to it.
                        if (hintDivRight < snapThreshold && Math.abs(rightRect.left - lastProgressX) < Math.abs(oldLeft - lastProgressX)) {
                            if (Math.abs(leftRect.right - lastProgressX) < minGap) rightRect.left = leftRect.right + minGap;
                            else rightRect.left = lastProgressX;
                            rightRect.right = rightRect.left + handleWidth;
                            ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
                            dragLocked = true;
                            handler.postDelayed(() -> dragLocked = false, 200);
                        }
                        if (rightRect.left < leftRect.right + minGap) {
                            rightRect.left = leftRect.right + minGap;
                            rightRect.right = rightRect.left + handleWidth;
                        }
                        if (rightRect.right > viewWidth) {
                            rightRect.right = viewWidth;
                            rightRect.left = rightRect.right - handleWidth;
                        }
                        progressX = rightRect.left;
                        invalidate();
                        notifyScroll(false, false);
                        break;
                }
                downX = lastX;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                switch (touchState) {
                    case LEFT:
                    case RIGHT:
                        touchState = CheckState.UNCHECK;
                        // Uses checkState, set by pressLeft or pressRight, to tell the listener
                        // which handle was released; isMove true asks for the border flags.
                        notifyScroll(checkState == CheckState.LEFT, true);
                        if (!dashShown && lastProgressX != 0)
                            showGuidePopup();
                        invalidate();
                        break;
                    case PROGRESSBAR:
                        touchState = CheckState.UNCHECK;
                        // A seek gesture only reports a click event here; it is reset to UNCHECK
                        // before the seek block below, so the release itself does not seek.
                        AnalyticsUtil.trackPageClickEvent("播放指针", "截取视频", ThumbnailSeekBar.class.getName());
                        break;
                    default:
                        touchState = CheckState.UNCHECK;
                        break;
                }
                break;
        }
        // Seeks run on down and on every move. The x is clamped to the seekable range and
        // converted to a fraction. Example: handleWidth 52, seekableWidth 900, x 502 gives 0.5.
        if (touchState == CheckState.PROGRESSBAR) {
            progressX = event.getX();
            if (progressX < handleWidth) progressX = handleWidth;
            if (progressX > viewWidth - handleWidth) progressX = viewWidth - handleWidth;
            lastProgressX = progressX;
            scrollBorderListener.onSeek((progressX - handleWidth) / seekableWidth);
            checkState = CheckState.UNCHECK;
            invalidate();
        }
        // Returning false on an ignored ACTION_DOWN makes the framework stop sending the rest of
        // that gesture to this view.
        if(touchState == CheckState.UNCHECK) enabled = false;
        return enabled;
    }

    private void pressLeft() {
        touchState = CheckState.LEFT;
        // Pressing a handle also makes it the checked one, so its icon switches to the tinted
        // bitmap and adjustTime will move it.
        checkState = touchState;
        progressX = leftRect.right;
        notifyScroll(true, false);
        invalidate();
    }

    private void pressRight() {
        touchState = CheckState.RIGHT;
        checkState = touchState;
        progressX = rightRect.left;
        notifyScroll(false, false);
        invalidate();
    }

    private void notifyScroll(boolean isLeft, boolean isMove) {
        notifyScrollBorder(isLeft, isMove, false);
    }

    private void notifyScrollBorder(boolean isLeft, boolean isMove, boolean outOfScreen) {
        if (scrollBorderListener == null) {
            return;
        }
        // Both inner edges map into 0..1: leftRect.right ranges from handleWidth upward and
        // rightRect.left up to viewWidth - handleWidth.
        float leftInterval = leftRect.right - handleWidth;
        float rightInterval = rightRect.left - handleWidth;

        boolean containLeftBorder = false;
        boolean containRightBorder = false;
        float leftScrollX = leftInterval / seekableWidth;
        float rightScrollX = rightInterval / seekableWidth;

        // Border flags are only computed on release or from adjustTime. Each flag is true when the
        // handle can still move in that direction, either away from the view edge or by more than
        // minGap toward the other handle.
        if (isMove) {
            if (isLeft) {
                if (leftRect.left > 0) containLeftBorder = true;
                if (rightRect.left - leftRect.right > minGap) containRightBorder = true;

            } else {
                if (rightRect.left - leftRect.right > minGap) containLeftBorder = true;
                if (rightRect.right < viewWidth) containRightBorder = true;

            }
        }
        // The last flag is false when the change came from adjustTime, because that passes
        // outOfScreen as true.
        scrollBorderListener.onBorderChanged(leftScrollX, rightScrollX, isLeft, containLeftBorder, containRightBorder, !outOfScreen && isMove);
    }

    public void adjustTime(long adjustTimeUs, long totalDurationUs) {
        // Turns a time delta into pixels. Example: 900 px for 10,000,000 us and a delta of 500,000
        // us give 45 px; a negative delta moves left.
        float diffX = seekableWidth * adjustTimeUs * 1.0f / totalDurationUs;
        Log.d("TAG", "adjustTimeUs() called with: timeUs = [" + adjustTimeUs + "], total = [" + totalDurationUs + "]" + diffX);
        switch (checkState) {
            case LEFT:
                leftRect.left += diffX;
                leftRect.right += diffX;
                // Here the view-edge clamp runs first and the minGap clamp second, the reverse of
                // the drag path, so minGap wins on conflict.
                if (leftRect.left < 0) {
                    leftRect.left = 0;
                    leftRect.right = handleWidth;
                }
                if(leftRect.right > rightRect.left - minGap) {
                    leftRect.right = rightRect.left - minGap;
                    leftRect.left = leftRect.right - handleWidth;
                }
                // Only the checked handle moves; with UNCHECK or PROGRESSBAR nothing changes and
                // no callback fires.
                notifyScrollBorder(true, true, true);
                break;
            case RIGHT:
                rightRect.left += diffX;
                rightRect.right += diffX;
                if (rightRect.right > viewWidth) {
                    rightRect.right = viewWidth;
                    rightRect.left = rightRect.right - handleWidth;
                }
                if(rightRect.left < leftRect.right + minGap) {
                    rightRect.left = leftRect.right + minGap;
                    rightRect.right = rightRect.left + handleWidth;
                }
                notifyScrollBorder(false, true, true);
                break;
        }
    }

    public interface OnScrollBorderListener {
        void onBorderChanged(float leftX, float rightX, boolean isLeft, boolean containLeftBorder, boolean containRightBorder, boolean containUpBorder);

        void onSeek(float seekProgress);
    }

    public static class GuidePopup extends BasePopup<PopGuideDashBinding> {

        public int containerWidth;
        public int anchorHeight;
        public int popupWidth;
        public int offsetY;
        public ImageView arrowView;
        /**
         * Offset subtracted so the arrow image's tip, not its left edge, lines up with the target
         * x.
         */
        public int arrowMargin;

        public GuidePopup(Context context, int containerWidth, int anchorHeight) {
            super(LayoutInflater.from(context).inflate(R.layout.pop_guide_dash, null));
            setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(false);
            setFocusable(false);
            setTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.containerWidth = containerWidth;
            this.anchorHeight = anchorHeight;
            popupWidth = context.getResources().getDimensionPixelOffset(R.dimen.q810);
            offsetY = context.getResources().getDimensionPixelOffset(R.dimen.q325);
            arrowView = binding.ivArrow;
            arrowMargin = context.getResources().getDimensionPixelOffset(R.dimen.q20);
            binding.btnClose.setOnClickListener((v) -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        @Override
        public void setOnDismissListener(OnDismissListener listener) {
            // Wraps the caller's listener so the background alpha is restored to 1 before the
            // caller's dismiss logic runs.
            super.setOnDismissListener(() -> {
                setBackgroundAlpha(1f);
                listener.onDismiss();
            });
        }

        public void showAt(View anchor, int anchorX) {
            int x = 0;
            // The popup is left-aligned with the container when the target is in the left half,
            // and right-aligned otherwise. Example: containerWidth 1000, popupWidth 810, anchorX
            // 700 give x = 190 and an arrow margin of 490.
            if (anchorX > containerWidth / 2) x += containerWidth - popupWidth;

            RelativeLayout.LayoutParams arrowLp = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
            arrowLp.leftMargin = anchorX - arrowMargin - x;
            arrowView.setLayoutParams(arrowLp);

            // A negative y offset lifts the drop-down above the anchor by its height plus offsetY.
            showAsDropDown(anchor, x, 0 - anchorHeight - offsetY);
        }

    }

}
