/*
 * Draws one timeline scene as a horizontal strip of thumbnails with optional labels on top.
 * setScene takes the first media of the scene, builds the list of frame times and sizes the view
 * from the scene duration. requestFrames asks for frames near a scroll position. loadFrameAsync
 * marks each one as loading in the shared ThumbnailCache, then queues a PriorityTask that fills a
 * new bitmap, stores it under an MD5 key and sends message 6, so the main-looper handler redraws.
 * onDraw paints the background and tiles cached frames through drawFrames, which falls back to a
 * kept bitmap or the placeholder and retries. It then adds duration, speed, mute or ending labels.
 * requestFrames reads mediaObject and frameTimes, so setScene must run before it.
 */
package com.dordavia.ui.edit;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;


import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.LogUtil;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.Scene;
import com.dordavia.R;

import e.y.editor.ui.Task;
import sdk.core.timeline.PriorityTask;
import e.y.editor.timeline.TimelineEntry;
import sdk.core.editor.cache.ThumbnailCache;
import e.y.editor.TaskExecutor;
import e.y.editor.CompactUiConfig;
import e.y.editor.ThumbnailLoader;
import e.y.editor.TimeUtils;
import editor.fragment.BaseFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ThumbNailLineItem extends View {

    /**
     * Horizontal gap after each label, and also the x where the first label starts.
     */
    public static final int labelGap = 20;
    public static final int cornerPadding = 10;
    /**
     * Horizontal space between a label's text and the edge of its rounded box.
     */
    public static final int insetPx = 6;
    /**
     * Top margin of the mute icon; it also enters the vertical placement and height of label
     * boxes.
     */
    public final int padding = 10;
    /**
     * Frames and background stay this many pixels inside both side edges of the view.
     */
    public final int edgeInset = 6;
    public final int frameTimeOffset = 100;
    public String logTag = "ThumbNailLineItem";
    public Context itemContext;
    public boolean mute = false;
    public Paint textPaint;
    public Paint bgPaint;
    public Paint smallTextPaint;
    public Scene scene;
    /**
     * Durations from TimeUtils.toMillis are divided by this to count thumbnail widths, so it is
     * the time span that one itemWidth stands for; onDraw reloads it from CompactUiConfig.scale on
     * each draw.
     */
    public int pixelsPerSecond;
    public MediaObject mediaObject;
    public Bitmap placeholderBitmap;
    public Paint bitmapPaint;
    public int itemWidth;// thumbnail width
    public int itemHeight;// thumbnail height
    /**
     * Width and height that onMeasure reports; setScene and refreshScene set them, and the width
     * stays zero until one of them runs.
     */
    public int[] measuredSize = new int[2];
    public RectF muteRect;
    public Bitmap muteBitmap;
    /**
     * Shared by every tile; after init only left and right change, so top and bottom stay 0 and
     * itemHeight, and the fill step after the tiles reads the right edge of the last tile drawn.
     */
    public RectF destRect = new RectF();
    public Rect srcRect = new Rect();
    /**
     * Fallback frame kept across draws once found, so later draws skip the cache scan while it is
     * not recycled.
     */
    public Bitmap cachedBitmap = null;
    public boolean exMode = false;
    public boolean selected = false;
    public boolean highlighted = false;
    public DecimalFormat decimalFormat = new DecimalFormat("0.0");
    public Rect textBounds = new Rect();
    //draw bg and fg
    public RectF bgRect = new RectF();//底色矩形
    public boolean ending = false;
    /**
     * actually,trimoffset is mMediaObject offset,
     */
    public float trimOffset = 0;
    /**
     * Counts delayed redraws scheduled while no frame is cached; setScene and refreshScene reset
     * it.
     */
    public int retryCount = 0;

    /**
     * Frame times in ms from the media start, as built by setScene; they are the inputs to
     * cacheKey and the indexes requestFrames walks.
     */
    public ArrayList<Integer> frameTimes = new ArrayList();
    public int frameWidth;//原始缩略图的宽度,thumbnailWidth
    public int frameHeight;//原始缩略图的高度,thumbnailHeight
    /**
     * Bound to the main looper, so message 6 sent from a load task becomes an invalidate on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    invalidate();
                    break;
            }
        }
    };
    /**
     * Added to a frame time only when the frame is loaded, not when its cache key is built.
     */
    public int timeOffset = 0;

    public ThumbNailLineItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbNailLineItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public Scene getScene() {
        return scene;
    }

    /**
     * Drops every message still queued on handler, so loads that finish earlier no longer trigger
     * a redraw.
     */
    public void cancelPendingInvalidate() {
        handler.removeCallbacksAndMessages((null));
    }

    /**
     * Keys depend only on media path and frame time, so items showing the same file share cache
     * entries; path and number are joined as text before hashing.
     */
    private String cacheKey(int frameTime) {
        return MD5.getMD5(mediaObject.getMediaPath() + frameTime);
    }

    /**
     * Source frames and tiles start at the same size, so srcRect pixels map one to one onto
     * destRect.
     */
    private void init(Context ctx) {
        itemContext = ctx;
        pixelsPerSecond = TimeUtils.toMillis(CompactUiConfig.scale);
        itemWidth = CompactUiConfig.thumbWidth;
        itemHeight = CompactUiConfig.thumbHeight;
        frameWidth = itemWidth;
        frameHeight = itemHeight;
        destRect.set(0, 0, 0, itemHeight);
        // frameStep is static, so each new item rewrites it for all items; e.g. a 1080 px wide
        // screen and 60 px frames give 1080/60=18, /2=9, +2=11 frames on each side.
        frameStep = (CoreUtils.getMetrics().widthPixels / frameWidth) / 2 + 2;
        //render a placeholder image
        Bitmap sample = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder);
        // A uniform scale, so the placeholder's width equals itemWidth and its aspect ratio is
        // kept.
        float sx = itemWidth * 1f / sample.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sx);
        placeholderBitmap = Bitmap.createBitmap(sample, 0, 0, sample.getWidth(), sample.getHeight(), matrix, false);
        if (!sample.isRecycled())
            sample.recycle();

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(CoreUtils.dip2px(itemContext, 10.f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);

        smallTextPaint = new Paint();
        smallTextPaint.setAntiAlias(true);
        smallTextPaint.setTextSize(CoreUtils.dip2px(itemContext, 8.f));
        smallTextPaint.setTextAlign(Paint.Align.CENTER);
        smallTextPaint.setColor(Color.WHITE);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(ContextCompat.getColor(itemContext, R.color.bg_audio));

        muteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_mute_n);
        muteRect = new RectF();
    }

    /**
     * Ignores the parent's specs and reports measuredSize, so the width comes only from the scene
     * duration.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(measuredSize[0], measuredSize[1]);
    }

    /**
     * @return true when drawing stopped early, false when the frames were drawn
     */
    private boolean drawFrames(Canvas canvas) {
        // When this returns true, onDraw skips every label.
        if (mediaObject == null) {
            Log.e(logTag, "drawImage: mMediaObject is null " + this);
            return true;
        }
        Bitmap thumbBmp = null;
        // All drawing goes to an offscreen layer, and every exit path restores it with
        // restoreToCount.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), bitmapPaint, Canvas.ALL_SAVE_FLAG);

        // Picks a fallback frame: the kept cachedBitmap, else the bitmap for the last frame time,
        // else the latest frame found by walking indexes backwards.
        if (cachedBitmap == null || cachedBitmap.isRecycled()) {
            if (frameTimes == null || frameTimes.size() == 0) {
                canvas.restoreToCount(sc);
                return true;
            }
            Integer endOfScene = frameTimes.get(frameTimes.size() - 1);
            thumbBmp = getCachedBitmap(endOfScene);
            if (thumbBmp == null) {
                final int cacheOffset = 100;
                for (int i = frameTimes.size() - 1; i >= 0; --i) {
                    // Rebuilds a frame time as whole thousands plus 100, the form of setScene's
                    // entries; e.g. i=2 with pixelsPerSecond 1000 gives 2100.
                    final int frameIdx = alignToSecond(i * pixelsPerSecond) + cacheOffset;
                    thumbBmp = getCachedBitmap(frameIdx);
                    if (thumbBmp != null) {
                        cachedBitmap = Bitmap.createBitmap(thumbBmp);
                        thumbBmp = cachedBitmap;
                        break;
                    }
                }
            } else {
                cachedBitmap = Bitmap.createBitmap(thumbBmp);
                thumbBmp = cachedBitmap;
            }
        } else {
            thumbBmp = cachedBitmap;
        }

        // With no frame found, the placeholder is drawn and a redraw is scheduled 800 ms later;
        // because retryCount is pre-incremented and compared with 10, at most nine retries happen
        // before a reset.
        if (thumbBmp == null || thumbBmp.isRecycled()) {
            LogUtil.w(logTag, "drawImage: xxxx " + thumbBmp + " obj:" + this + " mFixedInfo:" + cachedBitmap + " nCount:" + retryCount);
            thumbBmp = placeholderBitmap;
            if (++retryCount < 10) {
                postInvalidateDelayed(800);
            }
        }
        if (TimeUtils.isImage(mediaObject)) { // 图片

            float left;
            float right;
            Bitmap lastFrame = null;
            // Tiles start at i=-1; ++i keeps i at or above -1, so the loop ends only when the
            // right-edge tile sets i to -100.
            for (int i = -1; i >= -1; ++i) {
                // inset padding
                srcRect.set(0, 0, frameWidth, frameHeight);
                // Tile i spans itemWidth pixels shifted left by trimOffset; e.g. itemWidth 60,
                // trimOffset 20: tile -1 at -80..-20 is skipped, and tile 0 at -20..40 is clipped
                // to 6..40 with srcRect.left = 60-40+6 = 26, so 34 source pixels fill 34
                // destination pixels.
                left = i * itemWidth - trimOffset;
                right = (i + 1) * itemWidth - trimOffset;
                if (right <= edgeInset) { // left margin
                    continue;
                } else if(left<=edgeInset){
                    left = edgeInset;
                    srcRect.left = (int) (frameWidth - right + edgeInset);
                }
                // The tile that reaches past getWidth()-edgeInset is cropped the same way on both
                // rects, and it is the last tile.
                if (left < getWidth() && right >= getWidth() - edgeInset) {
                    srcRect.right = (int) (frameWidth - right + getWidth() - edgeInset);
                    right = getWidth() - edgeInset;
                    i = -100;
                }
                destRect.left = left;
                destRect.right = right;
                if (thumbBmp.isRecycled()) {
                    lastFrame = placeholderBitmap;
                    canvas.drawBitmap(placeholderBitmap, srcRect, destRect, bitmapPaint);
                } else {
                    lastFrame = thumbBmp;
                    canvas.drawBitmap(thumbBmp, srcRect, destRect, bitmapPaint);
                }
            }
            thumbBmp = lastFrame;

        } else { // 视频

            // Trimmed start and full length of the media, used to shift the tiles and to choose
            // the last frame.
            final int scrollX = TimeUtils.toMillis(mediaObject.getTrimStart());
            final int mediaLength = TimeUtils.toMillis(mediaObject.getIntrinsicDuration());

            // Shifts every tile left by the trimmed start, measured in tile widths; e.g. trimStart
            // 1500, pixelsPerSecond 1000, speed 1 and itemWidth 60 give -90, so tile 0 at -90..-30
            // is skipped and tile 1 is clipped to 6..30 with srcRect.left 36.
            int offset = -(int) (((float) scrollX / (pixelsPerSecond)) / mediaObject.getSpeed() * itemWidth);
            // Media time that one tile covers; a higher speed packs more media time into each
            // tile.
            float scrollStep = mediaObject.getSpeed() * pixelsPerSecond;
            float speed = mediaObject.getSpeed();
            // Upper bound on the number of tiles; the loop usually stops earlier at the right edge
            // through i = -2.
            final int nCount = (int) (frameTimes.size() / speed / BaseFragment.itemSeconds);
            Bitmap lastFrame = null;
            for (int i = 0, left = 0, right; i >= 0 && i < nCount; ++i) {
                // Frame time for tile i; e.g. scrollStep 1500 and i=1 give 1000, and adding 100
                // gives 1100, an entry of frameTimes.
                int nInSecond = alignToSecond((int) (i * scrollStep));
                // compute frame times based on current position.
                int frameIdx = nInSecond + 100;

                // skip frames well before the trim start
                if (frameIdx < scrollX - 5 * scrollStep) {
                    continue;
                }

                // Within the last second of media the last entry of frameTimes is used instead;
                // e.g. a length of 2500 switches frameIdx 2100 to 2250.
                if (mediaLength - frameIdx < 1000) {
                    frameIdx = frameTimes.get(frameTimes.size() - 1);
                }

                Bitmap bitmap = getCachedBitmap(frameIdx);
                // A missing frame reuses the fallback bitmap so no gap appears; if the fallback is
                // null too, the tile is not drawn.
                if (bitmap == null) {
                    bitmap = thumbBmp;
                }

                srcRect.set(0, 0, frameWidth, frameHeight);
                left = i * itemWidth + offset;
                right = (i + 1) * itemWidth + offset;
                if (bitmap != null) {
                    if (right < edgeInset) {
                        continue;
                    } else if (left <= edgeInset) {
                        left = edgeInset;
                        srcRect.left = (frameWidth - right + edgeInset);
                    }
                    if (left <= getWidth() && right >= getWidth() - edgeInset) {
                        srcRect.right = (frameWidth - right + getWidth() - edgeInset);
                        right = getWidth() - edgeInset;
                        i = -2; // ends the loop after the increment
                    }
                    destRect.left = left;
                    destRect.right = right;

                    if (bitmap.isRecycled()) {
                        bitmap = placeholderBitmap;
                        canvas.drawBitmap(bitmap, srcRect, destRect, bitmapPaint);
                    } else {
                        canvas.drawBitmap(bitmap, srcRect, destRect, bitmapPaint);
                    }
                    lastFrame = bitmap;
                }
            }
            thumbBmp = lastFrame;
        }

        // the space in last frame
        if (thumbBmp != null) {
            // Fills the space from the last tile to the view width with the last frame drawn, each
            // copy itemWidth wide except the last; e.g. 130 px left with itemWidth 60 gives rects
            // of 60, 60 and 10.
            int restWidth = (int) (getWidth() - destRect.right);
            int restCount = restWidth / itemWidth + (restWidth % itemWidth == 0 ? 0 : 1);
            float leftPos = destRect.right;
            for (int j = 0; j < restCount; ++j) {
                RectF r = new RectF(leftPos, destRect.top, Math.min(itemWidth + leftPos, getWidth()), destRect.bottom);
                canvas.drawBitmap(thumbBmp, null, r, bitmapPaint);
                leftPos = r.right;
            }
        }
        canvas.restoreToCount(sc);
        return false;
    }

    /**
     * Draws content in a rounded box centred vertically at padding plus half the mute icon height,
     * the same centre the icon has in onDraw; returns x moved past the text plus labelGap so the
     * next label follows it.
     */
    private float drawLabel(Canvas canvas, float x, String content, Paint textPaint) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textPaint.getTextBounds(content, 0, content.length(), textBounds);

        // Distance from the text's vertical middle down to its baseline; adding it makes fixx the
        // baseline that centres the text on the icon's middle.
        final float baselineOffset = (fm.bottom - fm.top) / 2 - fm.bottom;
        final float fixx = muteBitmap.getHeight() / 2f + padding + baselineOffset;
        final float yheight = padding + textBounds.height() / 2f;
        float rx = x + textBounds.width() / 2f;

        final float centerX = rx;
        final float centerY = fixx - baselineOffset;
        // The box reaches insetPx beyond the text on each side, and padding plus half the text
        // height above and below the centre.
        bgRect.set(rx - textBounds.width() / 2f - insetPx, centerY - yheight, rx + textBounds.width() / 2f + insetPx, centerY + yheight);
        canvas.drawRoundRect(bgRect, 5, 5, bgPaint);

        canvas.drawText(content, centerX, fixx, textPaint);
        x += textBounds.width() + labelGap;
        return x;
    }

    /**
     * Only the first media of the scene is read. Video gets 100 ms past each whole second plus the
     * middle of a trailing partial second; e.g. 2500 ms gives 100, 1100 and 2250. An image gets
     * the single entry 100.
     */
    public void setScene(Scene scene) {
        measuredSize[0] = 0;
        measuredSize[1] = itemHeight;
        if (scene == null)
            return;
        retryCount = 0;
        this.scene = scene;
        mediaObject = scene.getAllMedia().get(0);
        frameTimes.clear();
        if (TimeUtils.isImage(mediaObject)) {
            frameTimes.add(100);
        } else {
            int mediaDuration = TimeUtils.toMillis(scene.getAllMedia().get(0).getIntrinsicDuration());
            int seconds = mediaDuration / 1000;
            for (int i = 0; i < seconds; i++) {
                frameTimes.add(i * 1000 + 100);
            }
            int rest = mediaDuration % 1000;
            if (rest > 0) {
                // last partial second: take the middle of it
                frameTimes.add(mediaDuration - (int) (rest * 0.5));
            }
        }
        int sceneDuration = TimeUtils.toMillis(scene.getDuration());
        // View width is the scene duration counted in tile spans; e.g. 5000 / 1000 * 60 = 300 px
        // with pixelsPerSecond 1000 and itemWidth 60.
        measuredSize[0] = (int) ((sceneDuration / (float) pixelsPerSecond) * itemWidth);
        setLayoutParams(new FrameLayout.LayoutParams(measuredSize[0], measuredSize[1]));
    }

    /**
     * Keeps the frameTimes that setScene built, and only recomputes the width and redraws; a scene
     * holding a different media item still uses the old frame times.
     */
    public void refreshScene(Scene scene) {
        if (scene == null)
            return;
        retryCount = 0;
        this.scene = scene;

        mediaObject = scene.getAllMedia().get(0);

        measuredSize[0] = 0;
        measuredSize[1] = itemHeight;
        int intrinsicDuration = TimeUtils.toMillis(scene.getDuration());

        measuredSize[0] = (int) ((intrinsicDuration / (float) pixelsPerSecond) * itemWidth);
        setLayoutParams(new FrameLayout.LayoutParams(measuredSize[0], measuredSize[1]));
        invalidate();
    }

    /**
     * Reads the current scale first, so the recomputed width follows it.
     */
    public void reloadScene() {
        pixelsPerSecond = TimeUtils.toMillis(CompactUiConfig.scale);
        refreshScene(scene);
    }

    /**
     * An image needs only its single frame. For video, indexes around the scroll position are
     * requested, at most two beyond the trimmed range and frameStep times the stride on either
     * side.
     */
    public void requestFrames(int scrollX, int offsetTime, int priority) {
        timeOffset = offsetTime;
        if (TimeUtils.isImage(mediaObject)) { // image

            loadFrameAsync(frameTimes.get(0), priority);
        } else { // video

            int minMargin = TimeUtils.toMillis(mediaObject.getTrimStart());
            // Turns trim times into frameTimes indexes; e.g. trimStart 3000 gives (3000-100)/1000
            // = 2.
            minMargin = (minMargin - 100) / 1000;
            int maxMargin = TimeUtils.toMillis(mediaObject.getTrimEnd());
            maxMargin = (maxMargin - 100) / 1000;
            // A negative scroll position requests only the frame at the trim end, clamped to the
            // last entry.
            if (scrollX < 0) {
                if (maxMargin < frameTimes.size()) {
                    loadFrameAsync(frameTimes.get(maxMargin), priority);
                } else {
                    loadFrameAsync(frameTimes.get(frameTimes.size() - 1), priority);
                }
            } else {
                // r serves as both the stride and the window multiplier, so at speed 2 every
                // second frame is requested across a window twice as wide.
                int r = (int) Math.max(1f, mediaObject.getSpeed());
                int f = frameStep * r;
                // E.g. minMargin 2, scrollX 2000, speed 1 and frameStep 11 give nTime 4, sb =
                // max(0, -7) = 0 and st = min(maxMargin+2, 15), so the loop walks up from index 0.
                int nTime = minMargin + (int) (scrollX * mediaObject.getSpeed() / 1000f); // to second
                final int sb = Math.max(minMargin - 2, nTime - f); // begin
                int st = Math.min(maxMargin + 2, nTime + f); // end
                st = Math.max(st, 0);
                for (int i = Math.max(sb, 0); i >= 0 && i < frameTimes.size() && i < st; i += r) {
                    Integer frameTime = frameTimes.get(i);
                    TimelineEntry mFixedInfo = ThumbnailCache.getInstance().getEntry(cacheKey(frameTime));
                    // A request is made only when nothing is cached, or when the bitmap is gone
                    // and no load is in flight, so a frame marked as loading is not queued twice.
                    boolean mLoadRequest = mFixedInfo == null
                            || ((mFixedInfo.getBitmap() == null || mFixedInfo.getBitmap().isRecycled()) && !mFixedInfo.isLoading());
                    if (mLoadRequest) { // null bitmap or recycled bitmap
                        loadFrameAsync(frameTime, priority);
                    }
                }
            }
        }
    }

    public static int frameStep = 6;// frames to request on each side of the position

    /**
     * Rounds toward zero to whole thousands; e.g. 2750 becomes 2000.
     */
    private int alignToSecond(int pastTime) {
        return (pastTime / 1000) * 1000;
    }


    private Bitmap getCachedBitmap(Integer k) {
        return ThumbnailCache.getInstance().getBitmap(cacheKey(k));
    }

    /**
     * Marks the key as loading before the task is queued, so requestFrames skips it until the task
     * stores a bitmap or clears the mark.
     */
    private void loadFrameAsync(final int frameTime, int priority) {
        Bitmap b = getCachedBitmap(frameTime);
        boolean mLoadRequest = !(b != null && !b.isRecycled());

        if (mLoadRequest) {//retrieve it
            TimelineEntry entry = new TimelineEntry(null);
            entry.setLoading(true);
            final String key = cacheKey(frameTime);
            ThumbnailCache.getInstance().putEntry(key, entry);

            // The offset shifts the time read from the media but not the cache key, which stays
            // the frameTimes value.
            final int loadTime = frameTime + timeOffset;
            TaskExecutor.getInstance().execute(new PriorityTask(priority,
                    loadTime,
                    new Task() {
                        @Override
                        public void run() {
                            // set bitmap config
                            Bitmap backup = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
                            // On success the bitmap goes into the cache and message 6 makes the
                            // handler redraw. On failure, an entry that is not loading lets a
                            // later requestFrames try again, and the unused bitmap is recycled.
                            if (ThumbnailLoader.getInstance().loadThumbnail(itemContext, loadTime, backup, exMode)) {
                                ThumbnailCache.getInstance().putBitmap(key, backup, true);
                                handler.sendEmptyMessage(6);
                            } else {
                                TimelineEntry entry = new TimelineEntry(null);
                                entry.setLoading(false);
                                ThumbnailCache.getInstance().putEntry(key, entry);
                                backup.recycle();
                            }
                        }
                    }));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background spans the view width minus edgeInset on both sides, the same area as the
        // frames.
        bgRect.set(edgeInset, 0, getWidth() - edgeInset, getHeight());
        canvas.drawRoundRect(bgRect, 0, 0, bgPaint);

        // Scale is read again on each draw, so tiles follow zoom changes even without reloadScene.
        pixelsPerSecond = TimeUtils.toMillis(CompactUiConfig.scale);
        if (drawFrames(canvas)) return;

        float x = labelGap;
        // An ending scene that is not highlighted shows only the ending label.
        if (ending && !highlighted) {
            x = drawLabel(canvas, x, itemContext.getString(R.string.edit_menu_ending), smallTextPaint);
            return;
        }

        if (selected) {
            x = drawLabel(canvas, x, decimalFormat.format(scene.getDuration()) + "s", textPaint);
        }

        // Speed and mute marks appear only for video; the mute icon sits at the x left after any
        // labels drawn before it.
        if (scene.getAllMedia().get(0).getMediaType() == MediaType.MEDIA_VIDEO_TYPE && !ending) {
            /*not image object ,*/
            if (scene.getAllMedia().get(0).getSpeed() != 1f) {
                x = drawLabel(canvas, x, decimalFormat.format(scene.getAllMedia().get(0).getSpeed()) + "x", textPaint);
            }
            if (mute) {
                float rx = x;
                muteRect.set(rx, padding, rx + muteBitmap.getWidth(), padding + muteBitmap.getHeight());
                canvas.drawBitmap(muteBitmap, null, muteRect, null);
            }
        }
    }

    /**
     * Selected adds the duration label; highlighted keeps an ending scene from showing only its
     * ending label.
     */
    public void setSelect(boolean selected, boolean highlighted) {
        this.selected = selected;
        this.highlighted = highlighted;
        invalidate();
    }

    public void setMute(boolean mute) {
        this.mute = mute;

        invalidate();
    }


    public void setEnding(boolean ending) {
        this.ending = ending;

        invalidate();
    }

    /**
     * Returns the first cached frame found by walking indexes forward, or the placeholder; it
     * builds times as whole thousands of i*pixelsPerSecond plus 100, like the backward scan in
     * drawFrames.
     */
    public Bitmap getThumb() {
        Bitmap thumbBmp = null;
        for (int i = 0; i < frameTimes.size(); ++i) {
            final int cacheOffset = 100;
            final int frameIdx = alignToSecond(i * pixelsPerSecond) + cacheOffset;
            thumbBmp = getCachedBitmap(frameIdx);
            if (thumbBmp != null) return thumbBmp;
        }

        return placeholderBitmap;
    }

    /**
     * Accumulates the shift and wraps it at frameWidth because image tiles repeat; e.g. 50 plus 20
     * with frameWidth 60 gives 10. Java's % keeps the sign, so a negative shift stays between
     * -frameWidth and 0.
     */
    public void setImageTrimDistance(float trimOffset) {
        this.trimOffset += trimOffset;
        this.trimOffset %= frameWidth;
    }

    /**
     * Only read by load tasks that run after this call.
     */
    public void setExMode(boolean exMode) {
        this.exMode = exMode;
    }

}
