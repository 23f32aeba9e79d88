/*
 * A scrollable timeline strip that draws a row of media thumbnails and, above them, a bar for each
 * timed entry (SubInfo) in subs. The user can select an entry, drag its start or end handle, or
 * long-press and slide the whole entry. Each entry keeps a pixel range (start/end) and a
 * millisecond range side by side; timeToPx and pxToMs convert between them through totalDuration
 * and viewSize[0], so layoutThumbs must run before anything is drawn or edited. Touches either
 * edit the selected entry or are passed on as scrolling to the grandparent HorizontalScrollView.
 * Near a screen edge, autoScroll and autoScrollTick repost themselves through the main-looper
 * handler to scroll and drag together. Thumbnails load asynchronously into the shared
 * ThumbnailCache, and MSG_REDRAW repaints when one arrives; editingSub is a separate copy of the
 * selected entry, and drags and the update methods write both it and the entry in subs.
 */
package com.dordavia.ui.edit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;

import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.alvaza.utils.MiscUtils;
import com.dordavia.R;
import com.dordavia.ui.SubInfo;
import com.dordavia.ui.extrangseekbar.RangSeekBarBase;
import com.dordavia.videoeditor.widgets.TimelineHorizontalScrollView;

import app.editor.AppConfig;
import e.y.editor.ui.SimpleCallback;
import e.y.editor.ui.Task;
import editor.fragment.BaseFragment;
import e.y.editor.CompactUiConfig;
import e.y.editor.TaskExecutor;
import e.y.editor.ThumbnailLoader;
import e.y.editor.TimeFormatter;
import e.y.editor.TimeUtils;
import sdk.core.editor.cache.ThumbnailCache;
import app.progress.DragListener;
import sdk.core.timeline.PriorityTask;
import e.y.editor.timeline.TimelineEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Every pixel x in this class includes the horizontal padding from getpadding(): x = getpadding()
 * + ms * viewSize[0] / totalDuration, so the timeline's 0 ms sits at the padding and not at 0.
 */
public class ThumbNailLines extends RangSeekBarBase {
    public static final int MAX_ALPHA = 255;
    /**
     * Fraction of screen width that counts as the left edge zone while dragging; on a 1080 px
     * screen a raw x below 216 starts edge scrolling. The right zone uses the literal 0.8 in
     * onTouchEvent instead of this constant.
     */
    public static final float HAND_EDGE_RATIO = 0.2F;
    /**
     * Playback position in ms; setProgress repaints only when it has moved far enough from
     * lastProgress, which keeps exMode thumbnail priorities current without redrawing on every
     * tick.
     */
    public int progress;
    public int lastProgress;
    // 当前正在编辑的片段
    public SubInfo editingSub;
    public TimelineHorizontalScrollView scrollView;
    public DragListener subtitleListener;
    public OnMoveThumbLineListener moveListener;
    public ValueAnimator fadeAnimator;
    public int rowHeight;
    public VelocityTracker velocityTracker;
    public float downX;
    public float downRawX;
    /**
     * Recomputed from activePointerId on every MOVE; a negative value means that pointer is no
     * longer in the event, and the edit branch of MOVE then returns false.
     */
    public int activePointerIndex;
    /**
     * Preview bar drawn over the other entries in a fixed translucent color; setGhostRange creates
     * or moves it and clearGhost removes it, but neither of them invalidates.
     */
    public SubInfo ghostSub;
    public String tag = "ThumbNailLines";
    public boolean isScrolling = false;
    public boolean isAudio = false;
    public boolean isSelected = false;
    public Rect bounds = new Rect();
    public Rect textRect = new Rect();
    /**
     * Which part of editingSub the last DOWN hit: 0 is the body (or nothing), 1 the start handle,
     * 2 the end handle. hitHandle sets it through updateHandleState, and dragSub branches on it.
     */
    public int pressedThumb = 0;
    public boolean canTouch = false;
    public boolean isDragging = false;
    public boolean moveItem = false;
    /**
     * Pointer id captured on DOWN; MOVE looks up its index each time so a second finger does not
     * take over the drag.
     */
    public int activePointerId = 255;
    /**
     * Set true only by the long-press callback when longPressEnabled is on and no scroll has
     * started. Handle drags and whole-entry moves act only while it is true; before that, movement
     * scrolls or waits.
     */
    public boolean thumbHeld = false;

    // ================= 绘制相关 =================
    public Paint subPaint = new Paint();
    public Paint borderPaint = new Paint();
    public Paint titlePaint = new Paint();
    public Paint backgroundPaint = new Paint();
    public Paint durationPaint = new Paint();
    public Paint timePaint = new Paint();
    public Paint maskPaint = new Paint();
    public Paint bitmapPaint = new Paint();
    public Rect leftHandleRect = new Rect();
    public Rect rightHandleRect = new Rect();
    /**
     * Pixel widths of the head and tail durations from AppConfig; they stay -1 until layoutThumbs
     * calls updateHeaderOffsets. lastPx lowers getMaxRight, and headerPx raises the leftmost snap
     * position.
     */
    public int lastPx = -1;
    public int headerPx = -1;
    /**
     * The bottom y of every entry bar and the vertical offset of the duration label inside the
     * selection box; the background band in layoutThumbs is inset by rowOffset + 2.
     */
    public int rowOffset = 10;
    public Rect handleBounds = new Rect();
    public boolean needOverall = false;
    public boolean showMask = true;
    public Rect subRect = new Rect();
    public Rect ghostRect = new Rect();
    /**
     * Divisor in msToPx and pxToMs; layoutThumbs overwrites it with max(100, duration), so it is
     * never zero after layout.
     */
    public int totalDuration = 1000; // 总时长（毫秒）
    public boolean enableAnim = true;
    public boolean enableRepeat = false;
    public ArrayList<SubInfo> subs = new ArrayList<>();
    public List<Scene> sceneList = new ArrayList<>();
    public final int initialWidth = 100;
    public RectF thumbRect = new RectF();
    public boolean exMode = false;
    /**
     * Thumbnail times in ms for the scene being drawn, rebuilt by setScene before each scene's
     * segments are painted.
     */
    public ArrayList<Integer> timeStamps = new ArrayList<>();
    public int slideOffset = 0;
    /**
     * Progress of fadeAnimator from 0 to 1; onDraw turns it into slideOffset and clears the
     * selection when an exit animation reaches 1.
     */
    public float animFraction = 0.0F;
    public boolean slideIn = false;
    public int currentTime = 0;
    public boolean firstMove = true;
    public int dragOffset = 0;
    public int touchOffset = 0;
    public boolean canFastMove = true;
    public boolean edgeScrolling = false;
    /**
     * True while an edge-scroll loop is queued, so repeated MOVE events in the edge zone start
     * only one loop; each loop clears it when it stops.
     */
    public boolean edgeScrollPending = false;
    /**
     * Edge-scroll speed in [-1, 0] at the left edge and [0, 1] at the right. With screenWidthF
     * 1080, raw x 108 gives 108*5/1080 - 1 = -0.5, and x 1026 gives 1026*5/1080 - 4 = 0.75; each
     * tick moves edgeSpeed * 60 px.
     */
    public float edgeSpeed = 0.0F;
    public boolean touchingSub = false;
    public boolean flingForward = false;
    public final int maxStep = 60;
    public boolean longPressEnabled = false;
    public float touchX = -1.0F;
    public float touchY = -1.0F;
    public boolean isMovable = true;
    public ArrayList<Integer> selectedIds = new ArrayList<>();
    public boolean isEffect = false;//是否是特效
    /**
     * [0] is the full strip width in px without padding, [1] the thumbnail height; both come from
     * layoutThumbs.
     */
    public int[] viewSize = new int[2];
    /**
     * Time in ms used for the last, partial thumbnail in exMode; set to totalDuration minus 30% of
     * one step whenever the duration leaves a remainder.
     */
    public int tailTime = -1;
    public int thumbCount = 0;
    /**
     * Thumbnails that fit across the screen plus one, from layoutThumbs; setProgress and the
     * exMode priority window scale with it.
     */
    public int segmentsPerScreen = 2;
    public int segmentCount = 40;
    /**
     * Also recomputed in layoutThumbs from BaseFragment.itemSeconds; one thumbnail covers stepMs
     * of timeline.
     */
    public int stepMs = 100; // 每个segment对应的时间（毫秒）
    public boolean fitToWidth = false;
    /**
     * Message codes for handler; MSG_SCROLL_LEFT drives autoScroll (handle drag at an edge) and
     * MSG_SCROLL_RIGHT drives autoScrollTick (whole-entry move at an edge), so the names do not
     * match the direction.
     */
    public final int MSG_REDRAW = 6;
    public final int MSG_SCROLL_LEFT = 7;
    public final int MSG_SCROLL_RIGHT = 8;
    public final int MSG_COMMIT = 9;
    /**
     * Bound to the main looper, so every message, including MSG_REDRAW sent from the thumbnail
     * task, is handled on the main thread where invalidate and scrolling are allowed.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REDRAW:
                    invalidate();
                    break;
                case MSG_SCROLL_LEFT:
                    autoScroll();
                    break;
                case MSG_SCROLL_RIGHT:
                    autoScrollTick();
                    break;
                case MSG_COMMIT:
                    // refresh ignores its arguments, so a commit message is just a redraw.
                    refresh(0, 0, 4);
                    break;
                default:
                    break;
            }
        }
    };
    public Context mContext;
    /**
     * Width of the whole display; the draw methods only paint thumbnails whose center is within
     * this distance of the current scrollX.
     */
    public final int screenWidth;
    /**
     * Recomputed at the start of every onDraw from CompactUiConfig.scale, so scale changes take
     * effect on the next frame.
     */
    public int thumbPx;
    public int thumbWidth;
    public int viewHeight;
    public int bitmapWidth;
    public int bitmapHeight;
    public Bitmap handleRightPressedBmp;
    public final int strokeWidth = 6;
    public Bitmap placeholderBmp;
    // 手柄（左/右）图
    public Bitmap handLeftBmp;
    public Bitmap handRightBmp;
    public Bitmap handPressedLeft;
    public Bitmap handPressedRight;
    public Bitmap handleLeftPressedBmp;
    // 普通手柄
    public Bitmap handLeftNormal;
    public Bitmap handRightNormal;
    public int textHeight;
    public Drawable durationBg;
    public int handleWidth;
    public int handleHeight;
    public float screenWidthF;  // 屏幕宽度
    public DrawFilter drawFilter;
    public GestureDetector gestureDetector;

    public ThumbNailLines(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbNailLines(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        thumbPx = TimeUtils.toMillis(CompactUiConfig.scale);
        bitmapWidth = thumbWidth = CompactUiConfig.thumbWidth;
        bitmapHeight = viewHeight = CompactUiConfig.thumbHeight;
        // The touch width for handles is the pressed right-handle bitmap width plus 10, capped at
        // 50: a 32 px bitmap gives 42, a 60 px bitmap gives 50.
        handleTouchWidth = Math.min((handleRightPressedBmp = BitmapFactory.decodeResource(getResources(), R.drawable.special_hand_right_p)).getWidth() + 10, 50);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        thumbRect.set(0, 0, 0, viewHeight);
        subPaint.setColor(getResources().getColor(R.color.main_orange_transparent_66));
        subPaint.setAntiAlias(true);
        updateStrokePaint();
        titlePaint.setColor(Color.WHITE);
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_14));
        durationPaint.setColor(Color.parseColor("#000000"));
        durationPaint.setAntiAlias(true);
        durationPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12));
        Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder);
        // Uniform scale that brings the placeholder to thumbWidth; a 200 px wide image with
        // thumbWidth 100 gives 0.5, and its height is halved too.
        float scale = (thumbWidth * 1.0f / temp.getWidth());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        placeholderBmp = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, false);
        if (!temp.isRecycled()){
            temp.recycle();
        }
        handLeftBmp = BitmapFactory.decodeResource(getResources(), R.drawable.special_hand_left);
        handRightBmp = BitmapFactory.decodeResource(getResources(), R.drawable.special_hand_right);
        handPressedLeft = BitmapFactory.decodeResource(getResources(), R.drawable.special_hand_p);
        handPressedRight = BitmapFactory.decodeResource(getResources(), R.drawable.special_hand_p);
        handleLeftPressedBmp = BitmapFactory.decodeResource(getResources(), R.drawable.special_hand_left_p);
        handLeftNormal = BitmapFactory.decodeResource(getResources(), R.drawable.special_hand);
        handRightNormal = BitmapFactory.decodeResource(getResources(), R.drawable.special_hand);
        backgroundPaint.setColor(Color.BLACK);
        backgroundPaint.setAntiAlias(true);
        textHeight = (int) measureTextHeight(durationPaint);
        setCantouch(true);
        durationBg = getResources().getDrawable(R.drawable.edit_duration_bg_white);
        // Pixel size of the label box above a held handle is 84 x 52 units times density; a
        // dimension of 104 px gives density 2, a 168 x 104 box and 36 px time text.
        double density =
                getResources().getDimensionPixelSize(R.dimen.preview_intercept_margintop) / 52.0;
        handleWidth = (int) (84 * density);
        handleHeight = (int) (52 * density);
        timePaint.setColor(Color.BLACK);
        timePaint.setAntiAlias(true);
        timePaint.setTextSize((int) (18 * density));
        screenWidthF = CoreUtils.getMetrics().widthPixels + 0.0F;
        // Applied to the canvas on each draw to turn on anti-aliasing and bitmap filtering for all
        // drawing, including the scaled thumbnails.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        gestureDetector = new GestureDetector(context, new ThumbGestureListener());
    }

    private int getHeaderPx() {
        return headerPx;
    }

    private int getLastPx() {
        return lastPx;
    }

    /**
     * Rightmost x an entry end may reach: strip width minus the tail width plus padding. With
     * width 2000, tail 100 and padding 540, that is 2440.
     */
    private int getMaxRight() {
        return viewSize[0] - getLastPx() + getpadding();
    }

    /**
     * Minimum entry length in px, the width of 300 ms at the current layout; with width 2000 over
     * 10000 ms that is 60 px.
     */
    private int getMin() {
        return msToPx(300L);
    }

    private int getThumbWidthPx() {
        return viewSize[0];
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取当前ScrollView滑动的scrollX
        int scrollX;
        // The scroll offset comes from the grandparent; if that is not a HorizontalScrollView or
        // is missing, 0 is used and only the on-screen test for thumbnails changes.
        try {
            scrollX = ((HorizontalScrollView) getParent().getParent()).getScrollX();
        } catch (Exception e) {
            e.printStackTrace();
            scrollX = 0;
        }
        rowHeight = CompactUiConfig.thumbHeight;
        canvas.setDrawFilter(drawFilter);
        canvas.drawRect(bounds, backgroundPaint);
        // The thumbnail step in the video path depends on this value, so it must be current before
        // any segment is drawn.
        thumbPx = TimeUtils.toMillis(CompactUiConfig.scale);

        // exMode draws one thumbnail per stepMs from the padding, each thumbWidth wide and clipped
        // to viewSize[0]. Keys use no media, so these thumbnails are cached by time alone.
        if (exMode) {
            int startX = getpadding();
            // When the duration is not a whole number of steps, the final thumbnail is requested
            // at tailTime instead of stepMs * i.
            boolean isLastSecond = totalDuration % stepMs > 0;
            // Window around the playback position inside which missing thumbnails are requested
            // with a higher, computed priority.
            int thresholdX = thumbPx * segmentsPerScreen * 2 / 3;
            for (int i = 0; i < thumbCount; i++) {
                int newTime;
                if (isLastSecond && i == thumbCount - 1) {
                    newTime = tailTime;
                } else {
                    newTime = stepMs * i;
                }
                Bitmap cached = loadCachedBitmap(buildCacheKey(null, newTime));
                boolean cacheValid = cached != null && !cached.isRecycled();
                int endX = startX + CompactUiConfig.thumbWidth;
                Rect rect = new Rect(startX, 0, Math.min(endX, viewSize[0]), viewSize[1]);
                if (cacheValid) {
                    canvas.drawBitmap(cached, null, rect, bitmapPaint);
                } else {
                    // Priority from the distance to the playback position: progress 5000, newTime
                    // 3000, total 10000 gives |1 - 0.2| * 10 = 8; missing thumbnails outside the
                    // window get priority 1.
                    int opacity = (int) (Math.abs(1.0F - (progress - newTime + 0.0F) / totalDuration) * 10.0F);
                    if (Math.abs(newTime - progress) < thresholdX) {
                        cacheThumb(null, newTime, 0, opacity);
                    } else {
                        cacheThumb(null, newTime, 0, 1);
                    }
                }
                // Advances by the full thumbnail width even when the drawn rect was clipped, so
                // the loop ends at the last thumbnail anyway.
                startX = endX;
            }
        } else {
            Bitmap seen = null;
            float prevRight = 0;
            int timeOffset = 0;
            // Scene mode: setScene rebuilds timeStamps for each scene before its segments are
            // drawn, and timeOffset sums the intrinsic durations of earlier scenes so thumbnail
            // requests point at the right moment.
            for (int i = 0; i < sceneList.size(); i++) {
                Scene scene = sceneList.get(i);
                setScene(scene);
                MediaObject mediaObject = scene.getAllMedia().get(0);
                if (TimeUtils.isImage(mediaObject)) {
                    seen = drawImageSegments(canvas, mediaObject, timeOffset, scrollX, i);
                } else {
                    seen = drawVideoSegments(canvas, mediaObject, timeOffset, scrollX, i);
                }
                prevRight = thumbRect.right;
                timeOffset += TimeUtils.toMillis(mediaObject.getIntrinsicDuration());
            }

            // Fills the gap between the last drawn thumbnail and the strip end by repeating the
            // last bitmap seen, with ceiling division: a 250 px gap and thumbWidth 100 give 3
            // tiles, the last clipped to 50 px.
            if (seen != null) {
                float endX = (int) (getThumbWidth() + getpadding());
                int leftover = (int) (endX - prevRight);
                int step = thumbWidth;
                int fill = leftover / step;
                if (leftover % step != 0) {
                    fill++;
                }

                for (int i = 0; i < fill; i++) {
                    RectF fillRect = new RectF(prevRight, thumbRect.top, Math.min(prevRight + thumbWidth, endX), thumbRect.bottom);
                    canvas.drawBitmap(seen, null, fillRect, bitmapPaint);
                    prevRight = fillRect.right;
                }
            }
        }

        //绘制片段
        SubInfo sub;
        int subCount = subs.size();
        int color = Color.parseColor("#8cb27b");
        // Entry bars are drawn in list order; the entry being edited is skipped here and drawn
        // afterwards, so its selection box stays on top.
        for (int i = 0; i < subCount; i++) {
            sub = subs.get(i);
            // 正在编辑的片段稍后绘制
            if (isSelected && editingSub != null && editingSub.getId() == sub.getId()) {
                continue;
            }
            // Only left, right and top come from the entry; the bottom is fixed at rowOffset, so
            // each bar is a thin band rather than the entry's full rect.
            subRect.set(sub.getRect().left, sub.getRect().top, sub.getRect().right, rowOffset);
            if (selectedIds.contains(sub.getId())) {
                subPaint.setColor(color);
            } else {
                if ((sub.getTimelinefrom() <= currentTime && sub.getTimelineTo() >= currentTime) || isEffect) {
                    subPaint.setColor(color);
                } else {
                    subPaint.setColor(color);
                }
            }
            //单行
            canvas.drawRect(subRect, subPaint);
        }
        //绘制拖到的片段
        if (ghostSub != null) {
            ghostRect.set(ghostSub.getRect().left, ghostSub.getRect().top, ghostSub.getRect().right, rowOffset);
            subPaint.setColor(Color.parseColor("#96ffd500"));
            canvas.drawRect(ghostRect, subPaint);
        }

        // 拖拽滑块
        if (isSelected && editingSub != null) {
            Rect rect = editingSub.getRect();
            if (rect != null) {
                // Entering, slideOffset runs from -height up to 0 as animFraction goes 0 to 1.
                // Leaving, it runs from 0 down to -height, and at 1 the selection is cleared and
                // the frame returns early. With no animation running, slideIn is false and
                // animFraction is 0, so the offset is 0.
                if (slideIn) {
                    // 进入动画
                    slideOffset = (int) ((animFraction - 1.0f) * getHeight());
                } else {
                    if (animFraction < 1.0f) {
                        // 退出动画
                        slideOffset = (int) (-animFraction * getHeight());
                    } else {
                        // 动画结束，清除状态
                        isSelected = false;
                        editingSub = null;
                        animFraction = 0f;
                        invalidate();
                        return;
                    }
                }

                // Half the stroke width (3 px). The box grows by it on both sides so the border is
                // drawn around the entry instead of over it; its bottom follows slideOffset.
                int offsetVal = (int) (strokeWidth * 0.5);
                Rect rc = new Rect(rect.left - offsetVal, rect.top + offsetVal, rect.right + offsetVal, rect.bottom - offsetVal + slideOffset);
                borderPaint.setStrokeWidth(strokeWidth);
                RectF rf = new RectF();
                rf.left = rc.left;
                rf.right = rc.right;
                rf.top = 0f;
                rf.bottom = rc.bottom;
                // 半透明蒙版
                if (showMask) {
                    maskPaint.setColor(getResources().getColor(R.color.mask_color));
                    maskPaint.setStrokeWidth(1);
                    maskPaint.setAntiAlias(true);
                    canvas.drawRoundRect(rf, 16, 16, maskPaint);
                }

                // 绘制选中框
                canvas.drawRoundRect(rf, 16, 16, borderPaint);
                // 绘制时间标签
                if (TextUtils.isEmpty(editingSub.getStr())) {
                    int textW;
                    // Duration label, shown only when the entry has no text: the ms difference of
                    // its pixel ends, formatted and drawn only when its width plus 25 px fits
                    // inside the box.
                    int s = pxToMs(editingSub.getEnd()) - pxToMs(editingSub.getStart());
                    if (s > 0) {
                        String fn = TimeFormatter.format(s);
                        textW = (int) durationPaint.measureText(fn) + 25;
                        if (textW < rc.right - rc.left) {
                            // While the start handle is being dragged the label sits at the box's
                            // left; otherwise it is right-aligned.
                            if (moveItem && isDragging && pressedThumb == 1) {
                                textRect.set(rc.left + offsetVal + 5, rc.top + rowOffset, rc.left + textW + offsetVal + 5, rc.top + rowOffset + textHeight + 10);
                            } else {
                                textRect.set(rc.right - textW - 5 - offsetVal, rc.top + rowOffset, rc.right - 5 - offsetVal, rc.top + rowOffset + textHeight + 10);
                            }
                            canvas.drawText(fn, textRect.left + 10, textRect.top + 5 - durationPaint.getFontMetrics().ascent, durationPaint);
                        }
                    }
                }
                // Handles need moveItem, and are hidden while a whole entry is being moved by long
                // press (needOverall, touchingSub and thumbHeld all true).
                if ((!needOverall || !touchingSub || !thumbHeld) && moveItem) {
                    int bw = handLeftBmp.getWidth();
                    // The left handle ends exactly at rc.left: l = rc.left - bw + 3 and its right
                    // edge is l + bw - 3.
                    int l = rc.left - bw + offsetVal;
                    int t = rc.top - offsetVal;
                    leftHandleRect.set(l, t, l + bw - offsetVal, rc.bottom + offsetVal);
                    // A held handle uses the pressed bitmap plus a label box from y =
                    // -handleHeight to 0, above the view's top. The x passed to drawTimeLabel,
                    // leftHandleRect.left + bw, equals the entry's own start, so the label shows
                    // its start time.
                    if (pressedThumb == 1 && thumbHeld) {
                        canvas.drawBitmap(handPressedLeft, null, leftHandleRect, null);
                        // Centers the label box on the left handle's right edge: its left is that
                        // edge minus half the box width.
                        int textWidth = handleWidth / 2;
                        int textLeft = leftHandleRect.right - textWidth;
                        handleBounds.set(textLeft, -handleHeight, textLeft + handleWidth, 0);
                        durationBg.setBounds(handleBounds);
                        durationBg.draw(canvas);
                        drawTimeLabel(canvas, leftHandleRect.left + bw);
                    } else {
                        canvas.drawBitmap(handLeftNormal, null, leftHandleRect, null);
                    }
                    int contentWidth = rc.width() - (offsetVal * 2);
                    // The right handle starts at rc.right. With bw 30 and rc from 100 to 300: the
                    // left handle spans 73 to 100, and the right one spans 300 to 324.
                    rightHandleRect.set(leftHandleRect.left + bw + contentWidth + offsetVal, leftHandleRect.top, leftHandleRect.right + contentWidth + bw, leftHandleRect.bottom);
                    if (pressedThumb == 2 && thumbHeld) {
                        canvas.drawBitmap(handPressedRight, null, rightHandleRect, null);
                        // Centers the box on rightHandleRect.left + offsetVal, the same x that
                        // drawTimeLabel converts to the shown time.
                        int textWidth = rightHandleRect.left + offsetVal - (handleWidth / 2);
                        handleBounds.set(textWidth, -handleHeight, textWidth + handleWidth, 0);
                        durationBg.setBounds(handleBounds);
                        durationBg.draw(canvas);
                        drawTimeLabel(canvas, rightHandleRect.left + offsetVal);
                    } else {
                        canvas.drawBitmap(handRightNormal, null, rightHandleRect, null);
                    }
                }
            }
            // 画名字
            drawSubTitle(editingSub, canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event first, so a long press can set thumbHeld while the
        // finger is still down and change how later MOVEs are handled.
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // Velocity is only tracked when whole entries can be moved; handleTouchUp uses it to fling
        // the scroll view after a body touch without long press.
        if (needOverall) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
        }
        // With movement turned off nothing is handled, and the method returns the current
        // isDragging.
        if (isMovable) {
            int index = 0;
            int offsetX = 0;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Tracks the last pointer in the event; downX is in view coordinates for hit
                    // tests, downRawX in screen coordinates for the whole-entry move.
                    activePointerId = event.getPointerId(event.getPointerCount() - 1);
                    activePointerIndex = event.findPointerIndex(activePointerId);
                    downX = event.getX(activePointerIndex);
                    downRawX = event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    activePointerIndex = event.findPointerIndex(activePointerId);
                    if (activePointerIndex >= 0) {
                        index = (int) event.getX(activePointerIndex);
                        // Negated offset from downX: a finger moving from 300 to 340 gives -40,
                        // and smoothScrollBy(-40) scrolls the content right, with the finger. Only
                        // the whole-entry move branch moves downX forward.
                        offsetX = -(int) (index - downX);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Up and cancel always report a click for accessibility; outside edit mode
                    // they also run the touch-up logic here, because the code below returns early.
                    performClick();
                    if (!canTouch || !isSelected) {
                        handleTouchUp();
                    }
                    break;
                default:
                    break;
            }

            // Without touch editing or a selection, horizontal drags only scroll the grandparent
            // and the event is not consumed.
            if (!canTouch || !isSelected) {
                HorizontalScrollView hsvParent = (HorizontalScrollView) getParent().getParent();
                if (offsetX != 0) {
                    hsvParent.smoothScrollBy(offsetX, 0);
                }
                return false;
            }

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchX = event.getX();
                    touchY = event.getY();
                    if (subtitleListener != null) {
                        subtitleListener.onTouchDown();
                    }
                    canFastMove = true;
                    edgeScrolling = false;
                    thumbHeld = false;
                    this.isScrolling = false;
                    firstMove = true;
                    dragOffset = 0;
                    touchingSub = false;
                    // scrollView must be set through setScrollView before a DOWN arrives in edit
                    // mode, since it is used here without a null check.
                    scrollView.fling(0);
                    // Sets pressedThumb from the down position and makes isDragging true only when
                    // moveItem is on and a handle was hit.
                    updateHandleState(downX);
                    // A long press can only lift an entry in needOverall mode, and only when the
                    // finger came down on its body or one of its handles.
                    if (isSelected && needOverall && editingSub != null) {
                        longPressEnabled =
                                (editingSub.getStart() < downX && editingSub.getEnd() > downX) || pressedThumb == 1 || pressedThumb == 2;
                    } else {
                        longPressEnabled = false;
                    }
                    // A press on the body (not a handle) is consumed, so the following MOVEs come
                    // here and can become a whole-entry move after a long press.
                    if (!isDragging && needOverall && editingSub != null && downX < editingSub.getEnd() && downX > editingSub.getStart()) {
                        touchingSub = true;
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (activePointerIndex < 0) {
                        return false;
                    }
                    // Handle drag: before a long press, 50 px of travel turns the gesture into
                    // scrolling. After a long press the handle follows the finger, and autoScroll
                    // takes over in the edge zones.
                    if (isDragging) {
                        if (!thumbHeld && !this.isScrolling) {
                            if (Math.abs(offsetX) >= 50) {
                                this.isScrolling = true;
                                thumbHeld = false;
                                return false;
                            } else {
                                this.isScrolling = false;
                            }
                        }

                        if (thumbHeld) {
                            touchOffset = (int) event.getRawX();
                            if (scrollView != null && editingSub != null && (1 == pressedThumb || 2 == pressedThumb)) {
                                // Left zone below 20% of the screen width, right zone above 80%;
                                // edgeSpeed grows toward ±1 at the outer edge (see the edgeSpeed
                                // field).
                                if (touchOffset < HAND_EDGE_RATIO * screenWidthF) {
                                    edgeScrolling = true;
                                    edgeSpeed = touchOffset * 5 / screenWidthF - 1;
                                } else if (touchOffset > 0.8f * screenWidthF) {
                                    edgeScrolling = true;
                                    edgeSpeed = touchOffset * 5 / (screenWidthF + 0.0f) - 4;
                                } else {
                                    edgeScrolling = false;
                                }
                            } else {
                                edgeScrolling = false;
                            }

                            // Only one edge loop may be pending. Outside the edge zones the handle
                            // follows the finger; dragSub ignores dx for handles, and its true
                            // result keeps isDragging on.
                            if (edgeScrolling && canFastMove) {
                                if (!edgeScrollPending) {
                                    edgeScrollPending = true;
                                    autoScroll();
                                }
                            } else if (Math.abs(offsetX) > 0) {
                                isDragging = dragSub(0, index);
                            }

                            if (isDragging) {
                                notifySubChanged();
                                invalidate();
                            }
                        } else if (this.isScrolling) {
                            // A gesture that became a scroll keeps scrolling the parent for the
                            // rest of the touch.
                            HorizontalScrollView hsvParent = (HorizontalScrollView) getParent().getParent();
                            hsvParent.smoothScrollBy(offsetX, 0);
                            return false;
                        }
                    } else {
                        // Without a body press, moves scroll the parent.
                        if (!touchingSub) {
                            ((HorizontalScrollView) getParent().getParent()).smoothScrollBy(offsetX, 0);
                            return false;
                        }
                        // onDragStart is called on every move before the long press fires, not
                        // only once.
                        if (!thumbHeld) {
                            if (moveListener != null) {
                                moveListener.onDragStart();
                            }
                            if (!this.isScrolling) {
                                if (Math.abs(offsetX) >= 50) {
                                    this.isScrolling = true;
                                    thumbHeld = false;
                                    return false;
                                } else {
                                    this.isScrolling = false;
                                }
                            }
                        }

                        // Whole-entry move after a long press: the entry shifts by the raw x
                        // change since the last event. In the edge zones touchOffset is set to 0
                        // (left) or the screen width (right), and firstMove is reset, before
                        // autoScrollTick starts.
                        if (thumbHeld) {
                            int newX = indexOfId(editingSub.getId());
                            SubInfo oldData = getSubAt(newX);
                            if (oldData != null) {
                                int currentX = (int) event.getRawX();
                                float moveDeltaX = currentX - downRawX;
                                float newDownX = event.getX(activePointerIndex);
                                if (currentX < HAND_EDGE_RATIO * screenWidthF) {
                                    edgeScrolling = true;
                                    edgeSpeed = currentX * 5 / (screenWidthF + 0.0f) - 1;
                                    touchOffset = 0;
                                    if (!edgeScrollPending) {
                                        firstMove = true;
                                        edgeScrollPending = true;
                                        autoScrollTick();
                                    }
                                } else if (currentX > 0.8f * screenWidthF) {
                                    edgeSpeed = currentX * 5 / (0.0f + screenWidthF) - 4;
                                    touchOffset = (int) (screenWidthF * 1.0f);
                                    edgeScrolling = true;
                                    if (!edgeScrollPending) {
                                        edgeScrollPending = true;
                                        firstMove = true;
                                        autoScrollTick();
                                    }
                                } else {
                                    edgeScrolling = false;
                                    int leftVal;
                                    int rightVal;
                                    // The length is kept. Moving right clamps the end to
                                    // getMaxRight and shifts the start by the real distance moved;
                                    // start 200, end 500, delta +80 and max 550 give 250 to 550.
                                    // Moving left clamps the start to the padding.
                                    if (moveDeltaX > 0) {
                                        rightVal = (int) Math.min(oldData.getEnd() + moveDeltaX, getMaxRight());
                                        leftVal = oldData.getStart() + (rightVal - oldData.getEnd());
                                    } else if (moveDeltaX < 0) {
                                        leftVal = (int) Math.max(getpadding(), oldData.getStart() + moveDeltaX);
                                        rightVal = leftVal + (oldData.getEnd() - oldData.getStart());
                                    } else {
                                        // A zero delta writes nothing, because the update below
                                        // only runs when moveDeltaX is nonzero.
                                        leftVal = rightVal = 0;
                                    }
                                    if (moveDeltaX != 0) {
                                        edgeScrolling = false;
                                        oldData.setStart(leftVal);
                                        oldData.setEnd(rightVal);
                                        oldData.setTimeLine(pxToMs(leftVal), pxToMs(rightVal));
                                        subs.set(newX, oldData);
                                        editingSub.setStart(leftVal);
                                        editingSub.setEnd(rightVal);
                                        editingSub.setTimeLine(pxToMs(leftVal), pxToMs(rightVal));
                                    }
                                }
                                // Both anchors move to the current event, so the next MOVE
                                // measures only its own delta.
                                downRawX = currentX;
                                downX = newDownX;
                                notifySubChanged();

                                invalidate();
                            }
                        } else if (this.isScrolling) {
                            HorizontalScrollView hsvParent = (HorizontalScrollView) getParent().getParent();
                            hsvParent.scrollBy(offsetX, 0);
                            // Remembers the last nonzero scroll direction for the fling on
                            // release: a positive offset sets it, a negative one clears it, zero
                            // leaves it.
                            flingForward = offsetX > 0 || (offsetX >= 0 && flingForward);
                            return false;
                        }
                        // Consumed whenever a body press is active, including the wait before the
                        // long press fires.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Up and cancel in edit mode finish through handleTouchUp; isDragging is
                    // cleared afterwards because handleTouchUp reads it.
                    handleTouchUp();
                    isDragging = false;
                    break;
                default:
                    // Any other action, such as a second pointer going down or up, ends a handle
                    // drag.
                    isDragging = false;
                    break;
            }
        }
        return isDragging;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Ends a gesture in one of three ways. A handle drag after a long press sends a final move
     * report and onTouchUp and resets pressedThumb. A whole-entry move after a long press sends
     * the same pair. A body touch without long press may fling the scroll view. subtitleListener
     * must be set for the first two.
     */
    private void handleTouchUp() {
        edgeScrolling = false;
        longPressEnabled = false;
        if (isDragging) {
            if (thumbHeld) {
                if (pressedThumb != 0) {
                    notifySubChanged();
                    subtitleListener.onTouchUp();
                    pressedThumb = 0;
                }
                invalidate();
            }
        } else if (touchingSub && thumbHeld) {
            notifySubChanged();
            subtitleListener.onTouchUp();
            touchingSub = false;
            invalidate();
        } else if (touchingSub) {
            // Velocity in px/s capped at 8000. Above 50 it is doubled and capped again (3000
            // becomes 6000, 5000 becomes 8000), then flung in the last scroll direction. The
            // tracker is then recycled and set to null.
            if (velocityTracker != null) {
                velocityTracker.computeCurrentVelocity(1000, 8000.0F);
                float xVelocity = Math.abs(velocityTracker.getXVelocity());
                if (xVelocity > 50) {
                    HorizontalScrollView hsvParent = (HorizontalScrollView) getParent().getParent();
                    xVelocity = Math.min(xVelocity * 2, 8000.0F);
                    if (flingForward) {
                        hsvParent.fling((int) xVelocity);
                    } else {
                        hsvParent.fling((int) -xVelocity);
                    }
                }

                velocityTracker.clear();
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        touchingSub = false;
    }

    /**
     * 精准定位当前处理片段
     */
    private synchronized int indexOfId(int ids) {
        // Linear search that returns the first index with a matching id, or -1 when there is none;
        // callers pass the result to getSubAt, which turns -1 into null.
        int index = -1;
        int length = subs.size();
        SubInfo sub;
        for (int i = 0; i < length; i++) {
            sub = subs.get(i);
            if (ids == sub.getId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * While any entry is being edited, its range is returned whatever id is asked for. Otherwise
     * the stored rect is converted to ms; null when the id is not found or a conversion throws.
     */
    public int[] getSubRangeMs(int ids) {
        try {
            if (editingSub != null) {
                return new int[]{pxToMs(editingSub.getStart()), pxToMs(editingSub.getEnd())};
            }
            int index = indexOfId(ids);
            SubInfo oldData = getSubAt(index);
            if (oldData == null) return null;
            Rect rect = oldData.getRect();
            return new int[]{pxToMs(rect.left), pxToMs(rect.right)};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup as getSubRangeMs but in pixels, padding included.
     */
    public int[] getSubRangePx(int ids) {
        try {
            if (editingSub != null) {
                return new int[]{editingSub.getStart(), editingSub.getEnd()};
            }
            int index = indexOfId(ids);
            SubInfo oldData = getSubAt(index);
            if (oldData == null) return null;
            Rect rect = oldData.getRect();
            return new int[]{rect.left, rect.right};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns any out-of-range index, including -1 from indexOfId, into null.
     */
    private SubInfo getSubAt(int index) {
        return index < 0 || index > subs.size() - 1 ? null : subs.get(index);
    }

    private int hitHandle(float x) {
        int handle = 0;
        if (editingSub != null) {
            // When the entry is so short that both handle zones cover x, the side of the center
            // decides: start 100, end 140, x 115 gives center 120 and handle 1.
            int center = (editingSub.getEnd() + editingSub.getStart()) / 2;
            boolean isStart = isInThumbRange(x, editingSub.getStart());
            boolean isEnd = isInThumbRange(x, editingSub.getEnd());
            if (isStart && isEnd) {
                handle = x < center ? 1 : 2;
            } else if (isStart) {
                handle = 1;
            } else if (isEnd) {
                handle = 2;
            }
        }
        return handle;
    }

    /**
     * Moves one edge, or the whole entry, toward anchorX. On the first call of a drag, dragOffset
     * stores the distance between the finger and the edge, so the edge keeps that distance instead
     * of jumping to the finger. For handles dx is ignored; for the body its sign picks the
     * direction. It returns true whenever editingSub is null or pressedThumb is 0, 1 or 2.
     */
    private boolean dragSub(float dx, int anchorX) {
        if (editingSub == null) return true;
        if (1 == pressedThumb) {
            if (firstMove) {
                // Start 200 with the finger at 210 gives dragOffset -10; a later finger at 250
                // moves the start to 240.
                dragOffset = editingSub.getStart() - anchorX;
                firstMove = false;
            }
            anchorX = dragOffset + anchorX;
            if (anchorX < editingSub.getStart()) {
                firstMove = false;
                // The lowest start allowed is the end of the nearest entry to the left
                // (findSnapPosition), or 50 px with repeats on. Below it, the start snaps to that
                // limit, unless the entry is already under the minimum length, in which case the
                // start stays.
                int maxX = enableRepeat ? 50 : findSnapPosition(false, editingSub.getEnd());
                if (anchorX < maxX) {
                    anchorX = editingSub.getEnd() - editingSub.getStart() < getMin() ? editingSub.getStart() : maxX;
                }

                int newX = indexOfId(editingSub.getId());
                SubInfo oldData = getSubAt(newX);
                if (oldData != null) {
                    oldData.setStart(anchorX);
                    oldData.setTimeLine(pxToMs(anchorX), oldData.getTimelineTo());
                    subs.set(newX, oldData);
                    editingSub.setStart(anchorX);
                    editingSub.setTimeLine(pxToMs(anchorX), editingSub.getTimelineTo());
                }

            } else if (anchorX > editingSub.getStart()) {
                // Moving the start right stops 300 ms (getMin) before the end; if the entry is
                // already shorter than that, nothing changes.
                int endVal = editingSub.getEnd() - getMin();
                if (editingSub.getStart() > endVal) return true;

                if (anchorX > endVal) {
                    anchorX = endVal;
                }
                int newX = indexOfId(editingSub.getId());
                SubInfo oldData = getSubAt(newX);
                if (oldData != null) {
                    oldData.setStart(anchorX);
                    oldData.setTimeLine(pxToMs(anchorX), oldData.getTimelineTo());
                    subs.set(newX, oldData);
                    editingSub.setStart(anchorX);
                    editingSub.setTimeLine(pxToMs(anchorX), editingSub.getTimelineTo());
                }
            }
            return true;
        } else if (2 == pressedThumb) {
            if (firstMove) {
                // The end handle stores finger minus end, so the end keeps the same distance from
                // the finger as it moves.
                dragOffset = anchorX - editingSub.getEnd();
                firstMove = false;
            }
            int offset = dragOffset;
            anchorX = anchorX - offset;
            if (anchorX > editingSub.getEnd()) {
                int endVal = editingSub.getStart();
                // The end may grow up to the next entry's start, or getMaxRight with repeats on;
                // the cap applies only when it lies past the current start.
                endVal = enableRepeat ? getMaxRight() : findNextSubStart(endVal);
                if (endVal > editingSub.getStart()) {
                    anchorX = Math.min(endVal, anchorX);
                }
                int newX = indexOfId(editingSub.getId());
                SubInfo oldData = getSubAt(newX);
                if (oldData != null) {
                    oldData.setEnd(anchorX);
                    oldData.setTimeLine(oldData.getTimelinefrom(), pxToMs(anchorX));
                    subs.set(newX, oldData);
                    editingSub.setEnd(anchorX);
                    editingSub.setTimeLine(editingSub.getTimelinefrom(), pxToMs(anchorX));
                }

            } else if (anchorX < editingSub.getEnd()) {
                // Shrinking stops at start + getMin; an entry already under the minimum is not
                // shortened further.
                if (editingSub.getEnd() - editingSub.getStart() < getMin()) return true;

                int newX = indexOfId(editingSub.getId());
                SubInfo oldData = getSubAt(newX);
                if (oldData != null) {

                    int endVal = editingSub.getStart() + getMin();
                    if (anchorX < endVal) {
                        anchorX = endVal;
                    }
                    oldData.setEnd(anchorX);
                    oldData.setTimeLine(oldData.getTimelinefrom(), pxToMs(anchorX));
                    subs.set(newX, oldData);
                    editingSub.setEnd(anchorX);
                    editingSub.setTimeLine(editingSub.getTimelinefrom(), pxToMs(anchorX));
                }
            }
            return true;

        } else if (pressedThumb == 0) {
            // A body move to the right keeps the length, and the end is capped at the next entry's
            // start or getMaxRight.
            if (dx > 0) {
                if (firstMove) {
                    dragOffset = anchorX - editingSub.getEnd();
                    firstMove = false;

                }
                anchorX = anchorX - dragOffset;
                int minX = enableRepeat ? getMaxRight() : findNextSubStart(editingSub.getStart());
                if (minX > editingSub.getStart()) {
                    anchorX = Math.min(minX, anchorX);
                }
                int newX = indexOfId(editingSub.getId());
                SubInfo oldData = getSubAt(newX);
                if (oldData != null) {
                    int offset = oldData.getEnd() - oldData.getStart();
                    oldData.setEnd(anchorX);
                    oldData.setStart(anchorX - offset);
                    oldData.setTimeLine(pxToMs(oldData.getStart()), pxToMs(oldData.getEnd()));
                    subs.set(newX, oldData);
                    editingSub.setEnd(anchorX);
                    editingSub.setStart(anchorX - offset);
                    editingSub.setTimeLine(pxToMs(editingSub.getStart()), pxToMs(editingSub.getEnd()));
                }

            } else if (dx < 0) {
                // A body move to the left keeps the length; the start is limited by the previous
                // entry's end (or 50 with repeats) and by the padding.
                if (firstMove) {
                    dragOffset = editingSub.getStart() - anchorX;
                    firstMove = false;
                }
                anchorX = dragOffset + anchorX;
                int maxX = enableRepeat ? 50 : findSnapPosition(false, editingSub.getEnd());
                if (anchorX < maxX) {
                    anchorX = editingSub.getEnd() - editingSub.getStart() < getMin() ? editingSub.getStart() : maxX;
                }
                int newX = indexOfId(editingSub.getId());
                SubInfo oldData = getSubAt(newX);
                if (oldData != null) {
                    int offset = oldData.getEnd() - oldData.getStart();
                    anchorX = Math.max(getpadding(), anchorX);
                    oldData.setEnd(anchorX + offset);
                    oldData.setStart(anchorX);
                    oldData.setTimeLine(pxToMs(oldData.getStart()), pxToMs(oldData.getEnd()));
                    subs.set(newX, oldData);
                    editingSub.setEnd(anchorX + offset);
                    editingSub.setStart(anchorX);
                    editingSub.setTimeLine(pxToMs(editingSub.getStart()), pxToMs(editingSub.getEnd()));
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Runs only with animations on and an entry selected. Any running animation is cancelled, and
     * one 500 ms decelerating animator is created once and reused; each frame stores its fraction
     * and redraws, and onDraw turns that into the slide.
     */
    private void startFadeAnimation(boolean in) {
        if (enableAnim) {
            cancelAnimation();
            if (!isSelected) {
                return;
            }
            slideIn = in;
            if (fadeAnimator == null) {
                fadeAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                fadeAnimator.setDuration(500L);
                fadeAnimator.setInterpolator(new DecelerateInterpolator());
                fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        animFraction = animator.getAnimatedFraction();
                        invalidate();
                    }
                });
            }
            fadeAnimator.start();
        }
    }

    private void cancelAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            clearAnimation();
        }
    }

    /**
     * Handles only count when moveItem is on; isDragging therefore means a handle drag and never a
     * body drag.
     */
    private void updateHandleState(float x) {
        pressedThumb = 0;
        if (moveItem) {
            pressedThumb = hitHandle(x);
        }
        isDragging = moveItem && pressedThumb != 0;
    }

    /**
     * Scales the head and tail durations to the strip width: head 1000 ms, total 10000 ms and
     * width 2000 give headerPx 200.
     */
    private void updateHeaderOffsets() {
        this.headerPx = (int) (AppConfig.getInstance().getHeadDuration() / (totalDuration + 0.0) * viewSize[0]);
        this.lastPx = (int) (AppConfig.getInstance().getTailDuration() / (totalDuration + 0.0) * viewSize[0]);
    }

    /**
     * True for a body press, or a handle press before the long press fires.
     */
    public boolean canDrag() {
        return ((pressedThumb == 2 || pressedThumb == 1) && !thumbHeld) || pressedThumb == 0;
    }

    /**
     * Smallest start greater than x among the other entries, or getMaxRight when none lies to the
     * right: starts 100, 400, 700 and x 350 give 400.
     */
    private int findNextSubStart(int x) {
        int minX = Integer.MAX_VALUE;
        boolean b = editingSub == null;
        int count = subs.size();
        SubInfo sub;
        for (int i = 0; i < count; i++) {
            sub = subs.get(i);
            if (!b && editingSub.getId() == sub.getId()) continue;

            if (x < sub.getStart()) {
                if (minX == Integer.MAX_VALUE || minX > sub.getStart()) {
                    minX = sub.getStart();
                }
            }
        }
        if (minX == Integer.MAX_VALUE) {
            minX = getMaxRight();

        }
        return minX;
    }

    /**
     * Among the other entries that start left of x, returns the largest end; with none it returns
     * the padding plus the head width, so nothing is placed inside the head.
     */
    public int findSnapPosition(boolean goLeft, int x) {
        int newMax = Integer.MIN_VALUE;
        int count = subs.size();
        SubInfo sub = null;
        SubInfo oldData;
        for (int i = 0; i < count; i++) {
            oldData = subs.get(i);
            if (editingSub != null && editingSub.getId() == oldData.getId()) continue;

            if (x > oldData.getStart()) {
                if (newMax == Integer.MIN_VALUE || newMax < oldData.getEnd()) {
                    newMax = oldData.getEnd();
                    sub = oldData;
                }
            }
        }

        if (sub != null) {
            if (goLeft) {
                return sub.getEnd();
            }
            return sub.getEnd();

        } else {
            return getpadding() + getHeaderPx();
        }
    }

    /**
     * Returns new SubInfo objects holding the ms range converted from pixels, the pixel range, the
     * text and the id, so changing the result does not move the entries on screen.
     */
    public ArrayList<SubInfo> getData() {
        ArrayList<SubInfo> list = new ArrayList<>();
        for (int i = 0; i < subs.size(); i++) {
            SubInfo sub = subs.get(i);
            SubInfo copy = new SubInfo(pxToMs(sub.getStart()), pxToMs(sub.getEnd()), sub.getId());
            copy.setStart(sub.getStart());
            copy.setEnd(sub.getEnd());
            copy.setStr(sub.getStr());
            list.add(copy);
        }
        return list;
    }

    public void setSceneList(List<Scene> sceneList) {
        this.sceneList = sceneList;
        invalidate();
    }

    public void setIsMoved(boolean isMoved) {
        this.isMovable = isMoved;
    }

    public void setCanFastMove(boolean canFastMove) {
        this.canFastMove = canFastMove;
    }

    public void setCantouch(boolean cantouch) {
        this.canTouch = cantouch;
    }

    /**
     * Selects a copy of the entry and starts the slide-in. An unknown id clears editingSub but
     * leaves isSelected unchanged.
     */
    public void selectSub(int subId) {
        SubInfo provider = getSubAt(indexOfId(subId));
        editingSub = null;
        if (provider != null) {
            editingSub = new SubInfo(provider, CompactUiConfig.thumbHeight);
            isSelected = true;
            startFadeAnimation(true);
        }
        invalidate();
    }

    public void clearSelected() {
        selectedIds.clear();
    }

    public void addSelected(int id) {
        selectedIds.add(Integer.valueOf(id));
    }

    /**
     * Edge loop for handle drags. Each pass moves the handle by edgeSpeed * 60 px, scrolls so the
     * handle stays under the finger, and reposts MSG_SCROLL_LEFT. It stops when edgeScrolling
     * turns off, the strip bound is reached, the entry is at minimum length, or canFastMove is
     * false.
     */
    private void autoScroll() {
        if (edgeScrolling) {
            float delta = edgeSpeed * 60.0F;
            // The timeline x under the finger: scrollX plus padding minus half the screen is the x
            // at the screen's left edge, and touchOffset adds the finger's raw x.
            int position = (int) (scrollView.getScrollX() + getpadding() - screenWidthF / 2.0F) + touchOffset;
            float target = position + delta;
            // Past either bound, position is set so that next lands exactly on the bound (0 or the
            // far limit); the test below then ends the loop.
            if (target < 0.0F) {
                position = (int) -delta;
            } else if (target > viewSize[0] + screenWidthF / 2.0F) {
                position = (int) (viewSize[0] + screenWidthF / 2.0F - delta);
            }

            // Stops once start >= end - getMin, so the loop cannot squeeze the entry below 300 ms.
            if (editingSub.getStart() < editingSub.getEnd() - getMin()) {
                float next = position + delta;
                if (next != 0.0F && !(next >= viewSize[0] + screenWidthF / 2.0F)) {
                    dragSub(edgeSpeed, (int) next);
                    if (canFastMove) {
                        // Scrolls so that the timeline x next appears again at the finger's screen
                        // x.
                        scrollView.appScrollTo((int) (next - getpadding() - touchOffset + screenWidthF / 2.0F), true);
                        postInvalidate();
                    } else {
                        edgeScrolling = false;
                        edgeScrollPending = false;
                    }
                    // The handler calls this method again for each message, so the loop runs one
                    // step per main-thread message until a stop condition is met.
                    if (edgeScrolling) {
                        handler.removeMessages(MSG_SCROLL_LEFT);
                        handler.sendEmptyMessage(MSG_SCROLL_LEFT);
                    }
                    return;
                }
            }
            edgeScrollPending = false;
            return;
        }
        edgeScrollPending = false;
    }

    /**
     * Edge loop for whole-entry moves, driven by MSG_SCROLL_RIGHT. dragSub runs with pressedThumb
     * 0, so the sign of edgeSpeed picks the move direction. Because firstMove was reset before the
     * loop, the first step only records the offset and the entry then follows the scroll.
     */
    private void autoScrollTick() {
        if (edgeScrolling) {
            float delta = edgeSpeed * 60.0F;
            int position = (int) (scrollView.getScrollX() + getpadding() - screenWidthF / 2.0F) + touchOffset;
            float target = position + delta;
            if (target < 0.0F) {
                position = (int) -delta;
            } else if (target > viewSize[0] + screenWidthF / 2.0F) {
                position = (int) (viewSize[0] + screenWidthF / 2.0F - delta);
            }

            float next = position + delta;
            // The left bound here is -padding, not 0, and this loop has no minimum-length check
            // because the length does not change.
            if (next <= -getpadding() || next >= viewSize[0] + screenWidthF / 2.0F) {
                edgeScrollPending = false;
                return;
            }
            dragSub(edgeSpeed, (int) next);
            if (canFastMove) {
                // Uses the scroll view's half parent width instead of half the screen width to
                // center the target.
                int scrollTo = (int) (next - getpadding() - touchOffset + scrollView.getHalfParentWidth());
                scrollView.appScrollTo(scrollTo, true);
                postInvalidate();
            } else {
                edgeScrolling = false;
                edgeScrollPending = false;
            }
            if (edgeScrolling) {
                handler.removeMessages(MSG_SCROLL_RIGHT);
                handler.sendEmptyMessage(MSG_SCROLL_RIGHT);
            }
        } else {
            edgeScrollPending = false;
        }
    }

    /**
     * 是否移动位置
     *
     * @param moveItem 是否移动
     */
    public void setMoveItem(boolean moveItem) {
        this.moveItem = moveItem;
    }

    /**
     * 设置处于编辑状态的id
     */
    public void setEditingId(int editingID) {
        editSub(editingID, false);
    }

    public void setBelongId(int id) {
        if (id == -1) {
            isSelected = false;
            editingSub = null;
        } else {
            SubInfo sub = getSubAt(indexOfId(id));
            if (sub != null) {
                // The current time jumps to the middle of the entry's timeline range before it is
                // selected without animation.
                this.currentTime = (sub.getTimelinefrom() + sub.getTimelineTo()) / 2;
            }
            setEditingId(id);
        }
        invalidate();
    }

    /**
     * Selects a fresh copy of the entry, optionally with the slide-in; an unknown id only logs the
     * id and the list size.
     */
    public void editSub(int id, boolean anim) {
        SubInfo sub = getSubAt(indexOfId(id));
        if (sub != null) {
            editingSub = new SubInfo(sub, CompactUiConfig.thumbHeight);
            isSelected = true;
            if (anim) {
                startFadeAnimation(true);
            }
            invalidate();
        } else {
            Log.e(tag, "editSub: \u672a\u627e\u5230\u539fsubInfo>>>>>>>>" + id + " >" + subs.size());
        }
    }

    /**
     * Ignored during an edge-scroll loop, so the selection box does not vanish under the finger.
     */
    public void setShowCurrentFalse() {
        if (!edgeScrolling) {
            setHideCurrent();
            invalidate();
        }

    }

    /**
     * Reports the edited entry's id and ms range; subtitleListener must be set whenever something
     * is selected.
     */
    private void notifySubChanged() {
        if (editingSub != null) {
            subtitleListener.onMove(editingSub.getId(), pxToMs(editingSub.getStart()), pxToMs(editingSub.getEnd()));
        }
    }

    public interface OnMoveThumbLineListener {
        void onDragStart();
    }

    public void setOnMoveThumbLineListener(OnMoveThumbLineListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * 删除片段
     *
     * @param id 片段所属id
     */
    public void removeSub(int id) {
        // If the removed entry is the one being edited, clearEditing plays the exit animation;
        // otherwise, or for an unknown id, the view only redraws.
        int index = indexOfId(id);
        if (-1 < index && index <= subs.size() - 1) {
            SubInfo toRemove = subs.remove(index);
            if (toRemove != null && editingSub != null && toRemove.getId() == editingSub.getId()) {
                clearEditing();
            } else {
                invalidate();
            }
        } else {
            invalidate();
        }
    }

    /**
     * The selection is cleared by onDraw when the exit animation ends. With animations off it is
     * cleared at once; with nothing selected, this only redraws.
     */
    public void clearEditing() {
        startFadeAnimation(false);
        if (!enableAnim) {
            isSelected = false;
            editingSub = null;
        }
        invalidate();
    }

    public void setDuration(int currentTime) {
        this.currentTime = currentTime;
        invalidate();
    }

    public void setEnableRepeat(boolean enableRepeat) {
        this.enableRepeat = enableRepeat;
    }

    public void setEnableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
    }

    /**
     * 把毫秒时间转换成像素
     *
     * @param ms 时间（毫秒）
     * @return 像素位置
     */
    private int timeToPx(long ms) {
        // With width 2000, total 10000 ms and padding 540, 2500 ms maps to 500 + 540 = 1040;
        // pxToMs reverses this, and both truncate, so a round trip can lose one unit.
        return msToPx(ms) + getpadding();
    }

    private int msToPx(long ms) {
        // getThumbWidth returns a double, so the product is computed in floating point and large
        // values do not overflow int before the division.
        return (int) (getThumbWidth() * ms / totalDuration);
    }

    /**
     * 添加片段
     */
    public void addSub(int startTime, int endTime, String text, int subId) {
        int startX = timeToPx(startTime);
        int endX = timeToPx(endTime);

        int findMax;
        if (enableRepeat) {
            findMax = getMaxRight();
        } else {
            findMax = findNextSubStart(startX);
        }

        // Without repeats, the new entry's pixel end is cut at the next entry's start so the bars
        // do not overlap; the ms end is only capped at totalDuration.
        if (endX >= findMax) endX = findMax;

        SubInfo sub = new SubInfo(startX, endX, CompactUiConfig.thumbHeight, text, subId);
        int endSecond = endTime > totalDuration ? totalDuration : endTime;
        sub.setTimeLine(startTime, endSecond);

        subs.add(sub);
        // The new entry is selected at once as a copy, without the slide-in animation.
        editingSub = new SubInfo(sub, CompactUiConfig.thumbHeight);
        isSelected = true;

        invalidate();
    }

    private void setScene(Scene scene) {
        if (scene == null) return;
        List<MediaObject> allMedia = scene.getAllMedia();
        MediaObject mediaObject = allMedia.get(0);
        timeStamps.clear();
        // Images get one thumbnail time at 100 ms. A video gets one per full second at i*1000 +
        // 100, plus the middle of the leftover part: 2500 ms gives 100, 1100 and 2250. Only the
        // scene's first media object counts, so each scene needs at least one.
        if (TimeUtils.isImage(mediaObject)) {
            timeStamps.add(100);
        } else {
            int trimDuration = TimeUtils.toMillis(scene.getAllMedia().get(0).getIntrinsicDuration());
            int durationInt = trimDuration / 1000;
            for (int i = 0; i < durationInt; i++) {
                timeStamps.add(i * 1000 + 100);
            }
            int remainder = trimDuration % 1000;
            if (remainder > 0) {
                timeStamps.add(trimDuration - (int) (remainder * 0.5));
            }
        }
    }

    /**
     * 移动片段
     */
    public SubInfo updateSubTime(int ids, int start, int end) {

        // Sets the entry's pixel and ms range from ms values; returns the stored entry, or null
        // for an unknown id.
        int newX = indexOfId(ids);
        int startX = timeToPx(start);
        int endX = timeToPx(end);

        SubInfo sub = null;
        if ((newX > -1 && newX <= subs.size() - 1)) {
            sub = subs.get(newX);
            sub.setStart(startX);
            sub.setEnd(endX);
            sub.setTimeLine(start, end);

            subs.set(newX, sub);
        }
        // editingSub gets the same range whatever its own id is.
        if (editingSub != null) {
            editingSub.setStart(startX);
            editingSub.setEnd(endX);
            editingSub.setTimeLine(start, end);
        }

        invalidate();
        return sub;
    }

    /**
     * 移动片段
     */
    public SubInfo updateSubTimeMs(int ids, long start, long end) {

        // The long values are cast straight to int and treated as ms, so values beyond int range
        // wrap.
        int startX = (int) start;
        int endX = (int) end;

        return updateSubTime(ids, startX, endX);
    }

    /**
     * 修改文字
     */
    public void setSubText(int ids, String text) {
        int newX = indexOfId(ids);
        if ((newX > -1 && newX <= subs.size() - 1)) {
            SubInfo sub = subs.get(newX);
            sub.setStr(text);
            subs.set(newX, sub);
        }
        // As in updateSubTime, the text also goes to editingSub whichever entry it is.
        if (editingSub != null) {
            editingSub.setStr(text);
        }
        invalidate();
    }

    /**
     * 清空
     */
    public void clearAll() {
        subs.clear();
        clearEditing();
    }

    /**
     * 设置片段
     */
    public void setSubs(ArrayList<SubInfo> subs) {
        this.subs.clear();
        for (SubInfo sub : subs) {
            // Entries with a nonzero ms end get their rect rebuilt from their ms range; those with
            // timelineTo 0 keep the rect they came with. The objects themselves are stored, not
            // copies.
            if (sub.getTimelineTo() != 0) {
                int startX = timeToPx(sub.getTimelinefrom());
                int endX = timeToPx(sub.getTimelineTo());
                sub.getRect().set(startX, 0, endX, CompactUiConfig.thumbHeight);
            }
            this.subs.add(sub);
        }

        invalidate();
    }

    /**
     * 设置该节点是否是特效
     */
    public void setIsEffect(boolean isEffect) {
        this.isEffect = isEffect;
    }

    public void setNeedOverall(boolean needOverall) {
        this.needOverall = needOverall;
    }

    /**
     * 判断x轴坐标参数是否在点击范围内
     */
    public boolean isHitRange(int actX, int setX, int width, int handlemargin, int margin) {
        double marginwidth = setX / width * 10.0;
        boolean isInRanage = false;

        if (handlemargin >= 0) {
            marginwidth = marginwidth * 2;
        } else {
            margin = 0;
        }
        return actX > setX || !(actX >= setX - (handlemargin < 0 ? margin : marginwidth)) ? true : isInRanage;
    }

    /**
     * 设置当前播放位置
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // Redraw only after a move of more than a third of a screen of steps: stepMs 1000 and 7
        // per screen give 2333 ms.
        if (Math.abs(progress - lastProgress) > stepMs * segmentsPerScreen / 3) {
            lastProgress = progress;
            postInvalidate();
        }
    }

    public int getPressedThumb() {
        return this.pressedThumb;
    }

    private void drawSubTitle(SubInfo sub, Canvas canvas) {

        // Titles are skipped for audio. A title wider than the entry is drawn at the smaller size
        // on two lines; one wider than twice the entry is first cut to as many characters as fit
        // in 2 * width at the width of one sample character.
        if (!isAudio) {
            titlePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_14));
            int textWidth = (int) titlePaint.measureText(sub.getStr());

            Paint.FontMetrics fmText = titlePaint.getFontMetrics();
            int subWidth = sub.getEnd() - sub.getStart();
            if (textWidth > subWidth) {
                titlePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12));
                textWidth = (int) titlePaint.measureText(sub.getStr());
                String splitStr = sub.getStr();

                //通过调整测量文字的宽度，如果宽度大于片段的两倍，切割文字
                if (subWidth * 2 < textWidth) {
                    // Width 100 and a sample character of 20 px give 10 characters. If that count
                    // exceeds the text length it becomes length - 1, and any substring error falls
                    // back to the full text.
                    int count = subWidth * 2 / (int) titlePaint.measureText("串");
                    if (count > splitStr.length()) {
                        count = splitStr.length() - 1;
                    }
                    try {
                        splitStr = splitStr.substring(0, count);
                    } catch (Exception e) {
                        e.printStackTrace();
                        splitStr = sub.getStr();
                    }

                }
                // The first line takes the first half of the characters and the second line the
                // rest, so an odd length puts the extra character on the second line.
                int halfSub = splitStr.length() / 2;
                int drawPotion;
                for (int i = 0; i < 2; i++) {
                    int left;
                    int top;
                    String newString;
                    if (i == 1) {
                        newString = splitStr.substring(i * halfSub);
                    } else {
                        newString = splitStr.substring(i * halfSub, (i + 1) * halfSub);
                    }
                    int newStringWidth = (int) titlePaint.measureText(newString);
                    left = sub.getStart() + (sub.getEnd() - sub.getStart() - newStringWidth) / 2;
                    // The lines sit at one and two thirds of the row height, shifted by
                    // slideOffset so they move with the selection box.
                    drawPotion = rowHeight * (i + 1) / 3;
                    top = (int) (drawPotion + 0 + Math.abs(fmText.ascent) / 2.0F) - (int) Math.abs(fmText.descent) + slideOffset;
                    canvas.drawText(newString, left, top, titlePaint);
                }
            } else {
                int left = sub.getStart() + (subWidth - textWidth) / 2;
                int top = (int) (rowHeight / 2 + 0 + Math.abs(fmText.ascent) / 2.0F) - (int) Math.abs(fmText.descent) / 2 + slideOffset;
                canvas.drawText(sub.getStr(), left, top, titlePaint);
            }
        }

    }

    public void setIsAudio(boolean isAudio) {
        this.isAudio = isAudio;
        rowOffset = isAudio ? 10 : 10;
        updateStrokePaint();
    }

    /**
     * Reset first so no earlier settings remain, then both branches set a white stroke, width and
     * anti-aliasing.
     */
    private void updateStrokePaint() {
        borderPaint.reset();

        if (isAudio) {
            // 可按需区分颜色
            borderPaint.setColor(getResources().getColor(R.color.white));
            borderPaint.setStyle(Paint.Style.STROKE);
        } else {
            borderPaint.setColor(getResources().getColor(R.color.white));
            borderPaint.setStyle(Paint.Style.STROKE);
        }

        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setAntiAlias(true);
    }

    /**
     * Hides the box and stops the animation but keeps editingSub, so a later edit call can show it
     * again.
     */
    public void setHideCurrent() {
        isSelected = false;
        cancelAnimation();
    }

    // ================= 生命周期 =================
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 释放资源
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Only the first call caps the ms end at totalDuration; later calls store the ms range as
     * given.
     */
    public void setGhostRange(int start, int end, int subId) {
        if (ghostSub == null) {
            ghostSub = new SubInfo(timeToPx(start), timeToPx(end), CompactUiConfig.thumbHeight, null, subId);
            int endSecond = end > totalDuration ? totalDuration : end;
            ghostSub.setTimeLine(start, endSecond);
        } else {
            ghostSub.setStart(timeToPx(start));
            ghostSub.setEnd(timeToPx(end));
            ghostSub.setTimeLine(start, end);
        }
    }

    public void clearGhost() {
        ghostSub = null;
    }

    public void setExMode(boolean fitToWidth, boolean exMode) {
        this.fitToWidth = fitToWidth;
        this.exMode = exMode;
        invalidate();
    }

    public void setMask(boolean maskEnable) {
        showMask = maskEnable;
        invalidate();
    }

    /**
     * All arguments are ignored; this only invalidates.
     */
    public void refresh(int tolerance, int delayMs, int mode) {
        invalidate();
    }

    /**
     * Leaves exMode, asks the loader to load all scenes, and queues a commit both from its
     * callback and after 500 ms; removing pending commits first keeps at most one queued.
     * sceneList must not be empty.
     */
    public void reloadThumbs() {
        exMode = false;
        loadThumbs(sceneList, new SimpleCallback() {
            @Override
            public void onTrigger() {
                handler.removeMessages(MSG_COMMIT);
                handler.sendEmptyMessage(MSG_COMMIT);
            }
        });

        setScene(sceneList.get(0));
        handler.removeMessages(MSG_COMMIT);
        handler.sendEmptyMessageDelayed(MSG_COMMIT, 500L);
        invalidate();
    }

    public class ThumbGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            // Fires while the finger is still down. It lifts the entry only if DOWN allowed it and
            // no scroll has begun, and gives 50 ms of vibration as feedback.
            if (!longPressEnabled) {
                thumbHeld = false;
                return;
            }

            if (!isScrolling) {
                Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    v.vibrate(50L);
                }
                thumbHeld = true;
                invalidate();
            } else {
                thumbHeld = false;
            }
        }

        /**
         * Returning true from onDown is what lets the detector follow the gesture and report the
         * long press.
         */
        @Override
        public boolean onDown(MotionEvent event) {
            return true;
        }
    }

    private void loadThumbs(List<Scene> sceneList, SimpleCallback callback) {
        ThumbnailLoader.getInstance().loadScenes(mContext, sceneList, callback);
    }

    private void putBitmap(String key, Bitmap bitmap, boolean b) {
        ThumbnailCache.getInstance().putBitmap(key, bitmap, b);
    }

    public void release() {
        releaseBitmaps(false);
    }

    /**
     * With false, only the animation state and time are reset; with true, the handle bitmaps are
     * also recycled and set to null.
     */
    public void releaseBitmaps(boolean b) {
        if (b) {

            if (handLeftBmp != null && !handLeftBmp.isRecycled()) {
                handLeftBmp.recycle();
                handLeftBmp = null;
            }
            if (handRightBmp != null && !handRightBmp.isRecycled()) {
                handRightBmp.recycle();
                handRightBmp = null;
            }
            if (handleLeftPressedBmp != null && !handleLeftPressedBmp.isRecycled()) {
                handleLeftPressedBmp.recycle();
                handleLeftPressedBmp = null;
            }

            if (handleRightPressedBmp != null && !handleRightPressedBmp.isRecycled()) {
                handleRightPressedBmp.recycle();
                handleRightPressedBmp = null;
            }
            if (handPressedLeft != null && !handPressedLeft.isRecycled()) {
                handPressedLeft.recycle();
                handPressedLeft = null;
            }
            if (handPressedRight != null && !handPressedRight.isRecycled()) {
                handPressedRight.recycle();
                handPressedRight = null;
            }
            if (handLeftNormal != null && !handLeftNormal.isRecycled()) {
                handLeftNormal.recycle();
                handLeftNormal = null;
            }

            if (handRightNormal != null && !handRightNormal.isRecycled()) {
                handRightNormal.recycle();
                handRightNormal = null;
            }
        }

        currentTime = 0;
        animFraction = 0f;
        slideIn = false;
        // Dropping all messages also stops a running edge-scroll loop and any queued redraw or
        // commit.
        handler.removeCallbacksAndMessages(null);

    }

    public void setScrollView(TimelineHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * 设置片段
     */
    public void setSubTimeRange(int ids, int start, int end) {
        // Same update as updateSubTime, without returning the entry.
        int newX = indexOfId(ids);
        int startX = timeToPx(start);
        int endX = timeToPx(end);

        if ((newX > -1 && newX <= subs.size() - 1)) {
            SubInfo sub = subs.get(newX);
            sub.setStart(startX);
            sub.setEnd(endX);
            sub.setTimeLine(start, end);
            subs.set(newX, sub);
        }
        if (editingSub != null) {
            editingSub.setStart(startX);
            editingSub.setEnd(endX);
            editingSub.setTimeLine(start, end);
        }
        invalidate();
    }

    public void setSubtitleThumbNailListener(DragListener listener) {
        this.subtitleListener = listener;
    }

    /**
     * Inverse of timeToPx: with padding 540, width 2000 and total 10000 ms, x 1040 gives (500 /
     * 2000) * 10000 = 2500.
     */
    public int pxToMs(int position) {
        return (int) (totalDuration * ((position - getpadding()) / (viewSize[0] + 0.0)));
    }

    private void cacheThumb(MediaObject mediaObject, int time, int timeOffset, int priority) {
        final String cachekey = buildCacheKey(mediaObject, time);
        Bitmap bitmap = loadCachedBitmap(cachekey);
        if (bitmap != null && !bitmap.isRecycled()) {
            return;
        }

        // 查询全局缓存Entry
        TimelineEntry entry = ThumbnailCache.getInstance().getEntry(cachekey);
        // 已在加载中：只更新优先级
        if (entry != null && entry.loading) {
            // A thumbnail already loading is not requested twice; only the waiting task's priority
            // is updated.
            if (entry.getTask() instanceof PriorityTask) {
                ((PriorityTask) entry.getTask()).setPriority(priority);
            }
            return;
        }

        // 创建新的Entry和Task并把Entry放入缓存
        TimelineEntry newEntry = new TimelineEntry(null);
        // The entry is marked loading and stored before the task runs, so draws in the meantime
        // find it and do not start duplicates. The key uses time without timeOffset, but the task
        // loads at time + timeOffset.
        newEntry.setLoading(true);
        final int thumbTime = time + timeOffset;
        PriorityTask task = new PriorityTask(priority, thumbTime, new Task() {
            @Override
            public void run() {
                // On success the bitmap goes into the cache (the flag is the opposite of exMode)
                // and a redraw is posted. On failure a non-loading entry replaces the loading one
                // and the bitmap is recycled, so a later draw requests the thumbnail again.
                Bitmap output = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                if (ThumbnailLoader.getInstance().loadThumbnail(getContext(), thumbTime, output, fitToWidth)) {
                    // 成功: 在缓存存入Bitmap并刷新UI
                    putBitmap(cachekey, output, !exMode);
                    handler.sendEmptyMessage(MSG_REDRAW);
                } else {
                    // 失败
                    TimelineEntry failEntry = new TimelineEntry(null);
                    failEntry.setLoading(false);
                    ThumbnailCache.getInstance().putEntry(cachekey, failEntry);
                    output.recycle();
                }
            }
        });

        newEntry.setTask(task);
        ThumbnailCache.getInstance().putEntry(cachekey, newEntry);
        TaskExecutor.getInstance().execute(task);
    }

    private Bitmap loadCachedBitmap(String key) {
        return ThumbnailCache.getInstance().getBitmap(key);
    }

    private String buildCacheKey(MediaObject obj, int timeOffset) {

       // The key hashes the media path, or the text "null" in exMode, joined with the time, so the
       // same time in different media gets a different key.
       return MD5.getMD5((obj != null ? obj.getMediaPath() : "null") + timeOffset);

    }

    /**
     * An image scene repeats the single bitmap for timeStamps[0] across the scene's width. If it
     * is not cached yet, it is requested with priority 10 and the placeholder is drawn.
     */
    private Bitmap drawImageSegments(Canvas canvas, MediaObject mediaObject, int timeOffset, int targetX, int sceneIndex) {
        if (mediaObject == null) {
            Log.e(this.tag, "drawImage ==>mediaObject is  null");
            return null;
        }
        int leftPadding = getpadding();
        int totalWidth = getThumbWidthPx();
        int[] range = getSceneRange(sceneIndex);
        int maxRight = computeSegmentPx(range[1]) + getpadding();

        // Scene start and end in px from the scene's ms range; tiles stop at maxRight, the padded
        // width computed from the scene's end time.
        int startX = (int) ((float) range[0] / totalDuration * (float) totalWidth);
        int endX = (int) (totalWidth * ((float) range[1] / totalDuration));

        int repeatCount = endX / thumbWidth;
        if ((endX - startX) % thumbWidth != 0) repeatCount++;

        int baseTime = timeStamps.get(0);
        Bitmap base = getCachedBitmap(mediaObject, baseTime);
        if (base == null) {
            cacheThumb(mediaObject, baseTime, timeOffset, 10);
            base = placeholderBmp;
        }
        Bitmap last = null;

        for (int i = 0; i < repeatCount; i++) {

            if (timeStamps.size() <= 0) break;

            int drawX = leftPadding + startX;
            if (drawX >= maxRight) break;
            thumbRect.left = drawX;
            thumbRect.right = thumbRect.left + thumbWidth;
            if (thumbRect.right > maxRight) thumbRect.right = maxRight;

            // Tiles more than one screen width from scrollX are not drawn, but the bitmap is still
            // returned for the gap filler in onDraw.
            boolean onScreen = Math.abs(targetX - thumbRect.centerX()) < screenWidth;
            if (base != null) {
                if (onScreen)
                    canvas.drawBitmap(base, null, thumbRect, bitmapPaint);
                last = base;
            }
            leftPadding += thumbWidth;
        }

        return last;
    }

    /**
     * A video scene steps through thumbnail positions. Each time is rounded down to a whole second
     * and must fall inside the trim range; missing bitmaps are requested and replaced meanwhile by
     * the time-0 bitmap or the placeholder.
     */
    private Bitmap drawVideoSegments(Canvas canvas, MediaObject mediaObject, int timeOffset, int targetX, int sceneIndex) {
        if (mediaObject == null) {
            Log.e(this.tag, "drawVideoImage:  mediaobject is null");
            return null;
        }
        int trimStartMs = TimeUtils.toMillis(mediaObject.getTrimStart());
        int trimDuration = TimeUtils.toMillis(mediaObject.getIntrinsicDuration());

        int leftPadding = getpadding();
        int[] range = getSceneRange(sceneIndex);
        int rightPadding = computeSegmentPx(range[1]) + getpadding();

        int timeIndexLimit = timeStamps.size() - 1;

        int trimEndMs = MiscUtils.s2ms(mediaObject.getTrimEnd());
        int scaleOffset = (int) (getThumbWidthPx() * ((float) range[0] / totalDuration));
        int segmentEndMs = range[1];
        // The step in ms is the thumbnail step times playback speed, so at speed 2 each tile
        // covers twice the media time.
        int stepSize = (int) (thumbPx * mediaObject.getSpeed());
        float speed = mediaObject.getSpeed();
        // Iteration count is the number of thumbnail times divided by speed and by itemSeconds,
        // truncated.
        int iterations = (int) (timeStamps.size() / speed / BaseFragment.itemSeconds);
        Bitmap last = null;
        for (int i = 0; i < iterations; i++) {

            // i = 3 with step 1000 gives t = 3100, which alignToSecond turns into 3000.
            int t = i * stepSize + 100;

            int actualTime = alignToSecond(t);
            // Skipped times do not advance leftPadding, so the next kept thumbnail takes the same
            // slot.
            if (trimStartMs > actualTime || actualTime > trimEndMs) {
                continue;
            }

            // In the last second of the media, the final entry of timeStamps is used instead.
            if (trimDuration - actualTime < 1000) {
                actualTime = timeStamps.get(timeIndexLimit);
            }

            int x = leftPadding + scaleOffset;
            if (x >= rightPadding) {
                return last;
            }

            thumbRect.left = x;
            thumbRect.right = thumbRect.left + thumbWidth;
            if (thumbRect.right > rightPadding) {
                thumbRect.right = rightPadding;
            }

            Bitmap thumbBitmap = getCachedBitmap(mediaObject, actualTime);

            // The first tile is always treated as visible, so it is drawn and requested at
            // priority 10 even when off screen.
            boolean inView = (Math.abs(targetX - thumbRect.centerX()) < screenWidth) || i == 0;

            if (thumbBitmap == null) {
                if (inView) {
                    cacheThumb(mediaObject, actualTime, timeOffset, 10);
                } else {
                    cacheThumb(mediaObject, actualTime, timeOffset, 1);
                }
                // Fallback shown while loading: the bitmap at alignToSecond(100) = 0 ms, or the
                // placeholder if that is not cached either.
                int index = 0;
                t = index * stepSize + 100;
                thumbBitmap = getCachedBitmap(mediaObject, alignToSecond(t));
                if (thumbBitmap == null || thumbBitmap.isRecycled()) {
                    thumbBitmap = placeholderBmp;
                }
            }
            if (thumbBitmap != null) {
                if (inView)
                    canvas.drawBitmap(thumbBitmap, null, thumbRect, bitmapPaint);
                last = thumbBitmap;
            }

            leftPadding += thumbWidth;
        }

        return last;
    }

    private Bitmap getCachedBitmap(MediaObject mediaObject, Integer timeOffset) {
        return loadCachedBitmap(buildCacheKey(mediaObject, timeOffset.intValue()));
    }

    /**
     * Integer division truncates to whole seconds: 2350 becomes 2000.
     */
    private int alignToSecond(int t) {
        return t / 1000 * 1000;
    }

    /**
     * Pixel width of a duration: full segments times thumbWidth plus the fraction of one more, at
     * least one segment. With 1000 ms segments and thumbWidth 100, 2500 ms gives 250 and 500 ms
     * gives 150. A remainder also updates tailTime.
     */
    private int computeSegmentPx(int r1) {
        int validDur = Math.max(100, r1);
        int segDur = (int) (BaseFragment.itemSeconds * 1000.0F);
        int fullSegs = Math.max(1, validDur / segDur);
        int thumbW = CompactUiConfig.thumbWidth;
        int totalPx = fullSegs * thumbW;

        int remain = validDur % segDur;
        if (remain > 0) {
            tailTime = totalDuration - (int) (segDur * 0.3);
            totalPx = (int) (totalPx + remain * 1.0F / segDur * thumbW);
        }

        return totalPx;
    }

    /**
     * The index is clamped to the list; the start is the sum of the earlier scenes' durations, and
     * the list must not be empty.
     */
    private int[] getSceneRange(int offsetIx) {
        int clamped = Math.max(0, Math.min(offsetIx, sceneList.size() - 1));
        int startMs = 0;

        for (int i = 0; i < clamped; i++) {
            startMs += TimeUtils.toMillis(sceneList.get(i).getDuration());
        }
        int endMs = TimeUtils.toMillis(sceneList.get(clamped).getDuration()) + startMs;

        return new int[]{startMs, endMs};
    }

    /**
     * Converts the x to ms, clamped at 0, and centers the text horizontally in handleBounds, with
     * its baseline at the box's vertical middle.
     */
    private void drawTimeLabel(Canvas canvas, int cutTime) {
        String line0 = TimeFormatter.format(Math.max(0, pxToMs(cutTime)), true, true);
        int w = (int) timePaint.measureText(line0);
        float x = handleBounds.left + handleBounds.width() / 2f - w / 2f;
        canvas.drawText(line0, x, handleBounds.top + handleBounds.height() / 2f, timePaint);

    }

    public float measureTextHeight(Paint paint) {
        if (paint == null) {
            return 0.0F;
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * 返回背景图片的真实宽度.
     *
     * @return 返回背景图片的真实宽度.
     */
    public double getThumbWidth() {
        return viewSize[0] + 0.0;
    }

    /**
     * Sets the whole layout from the duration: totalDuration (at least 100), stepMs, the strip
     * size, thumbCount, segmentsPerScreen, the background band and the head and tail offsets. It
     * must run before drawing or converting. For 10500 ms, 1000 ms steps and thumbWidth 100: 10
     * segments, width 1050, 11 thumbnails and tailTime 10200.
     */
    public int[] layoutThumbs(int duration, int extra) {
        // 计算总时长并规范化
        totalDuration = Math.max(100, duration);
        stepMs = (int) (BaseFragment.itemSeconds * 1000.0F);
        // At least one segment, so durations under one step still get a full thumbnail width.
        int segments = Math.max(1, totalDuration / stepMs);
        segmentCount = segments;

        viewSize[0] = CompactUiConfig.thumbWidth * segments;
        viewSize[1] = CompactUiConfig.thumbHeight;
        int remainingMs = totalDuration % stepMs;
        // A partial last step adds its fraction of a thumbnail width and one extra thumbnail,
        // drawn at tailTime.
        if (remainingMs > 0) {
            tailTime = totalDuration - (int) (stepMs * 0.3);
            viewSize[0] = (int) (viewSize[0] + remainingMs * 1.0F / stepMs * CompactUiConfig.thumbWidth);
            thumbCount = segments + 1;
        } else {
            thumbCount = segments;
        }

        // Screen width divided by thumbWidth, plus one to cover a partly visible thumbnail.
        segmentsPerScreen = CoreUtils.getMetrics().widthPixels / CompactUiConfig.thumbWidth + 1;

        // The black background band spans the strip horizontally, inset 2 px beyond rowOffset from
        // the top and bottom.
        int topOffset = rowOffset + 2;
        int bottomOffset = CompactUiConfig.thumbHeight - rowOffset - 2;
        bounds.set(getpadding(), topOffset, viewSize[0] + getpadding(), bottomOffset);

        // Must follow the width and totalDuration updates above, because the head and tail pixels
        // are scaled from them.
        updateHeaderOffsets();

        return viewSize;
    }
}
