/*
 * Hosts a draggable round bubble that can be flung to either side edge and offers a cancel zone in
 * the bottom-right corner. Touches on the bubble move it within the layout; holding past the
 * long-press timeout grows a red quarter disc plus icon and label from the corner, and releasing
 * snaps the bubble to the nearer edge. A release inside that disc reports onCancel, while a
 * near-stationary tap reaches onClick. The touch listener, the animators and dispatchDraw share
 * ringRect, bubbleRect, outsideCancelZone and expanded, which the animators update before
 * invalidating the layout.
 */
package com.solnero.videoedit.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Vibrator;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnero.videoedit.rdapp.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.kit.ResourceHelper;
import de.hdodenhof.circleimageview.CircleImageView;

public class FloatingWindowLayout extends FrameLayout {

    public interface FloatingWindowListener {
        void onClick();

        void onCancel();
    }

    /**
     * Receives onClick when the bubble is tapped and onCancel when a drag ends inside the cancel
     * disc. Both call sites check for null, so leaving it unset is allowed.
     */
    public FloatingWindowListener listener;

    public void setOnFloatingWindowLayoutListener(FloatingWindowListener listener) {
        this.listener = listener;
    }

    /**
     * Guards expand and collapse so each runs only on a state change. It flips as soon as the
     * animation starts, not when it ends.
     */
    public boolean expanded = false;

    public CircleImageView bubbleView;

    public Vibrator vibrator;
    /**
     * True while the last point checked by updateCancelState was outside ringRect. It picks the
     * enlarged or normal drawing in dispatchDraw and gates onCancel on release.
     */
    public boolean outsideCancelZone = true;
    public Paint fillPaint;
    public TextPaint textPaint;
    /**
     * Destination rect for the corner icon. It starts at -1000 on every side, so the icon is drawn
     * off-screen until expand first sets it.
     */
    public RectF bubbleRect;
    /**
     * Bounds of the circle centred on the layout's bottom-right corner. Its radius is the animated
     * value, so it is empty before the first expand.
     */
    public RectF ringRect;
    /**
     * Scratch rect for ringRect grown by q20 on each side, rebuilt each frame while inside the
     * cancel zone.
     */
    public RectF outerRingRect;
    /**
     * Scratch rect for bubbleRect grown by q10 on each side, rebuilt each frame while inside the
     * cancel zone.
     */
    public RectF expandedBubbleRect;
    public Bitmap iconBitmap;
    public Paint bitmapPaint;
    public Rect iconSrcRect;

    /**
     * The corner decoration is drawn before super.dispatchDraw, so the bubble child always paints
     * on top of it.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {

        if (!outsideCancelZone) {

            // Inside the zone the disc, icon and label are drawn larger as feedback. The text size
            // is set on every frame because the two branches share one paint.
            outerRingRect.set(ringRect.left - ResourceHelper.getDimensionPixelSize(R.dimen.q20),
                    ringRect.top - ResourceHelper.getDimensionPixelSize(R.dimen.q20),
                    ringRect.right + ResourceHelper.getDimensionPixelSize(R.dimen.q20),
                    ringRect.bottom + ResourceHelper.getDimensionPixelSize(R.dimen.q20));

            expandedBubbleRect.set(bubbleRect.left - ResourceHelper.getDimensionPixelSize(R.dimen.q10),
                    bubbleRect.top - ResourceHelper.getDimensionPixelSize(R.dimen.q10),
                    bubbleRect.right + ResourceHelper.getDimensionPixelSize(R.dimen.q10),
                    bubbleRect.bottom + ResourceHelper.getDimensionPixelSize(R.dimen.q10));

            textPaint.setTextSize(ResourceHelper.getDimensionPixelSize(R.dimen.q46));
            // Start 180 and sweep 90 give the upper-left quarter of a circle whose centre is the
            // bottom-right corner, which is the only quarter inside the view.
            canvas.drawArc(outerRingRect, 180, 90, true, fillPaint);
            canvas.drawBitmap(iconBitmap, iconSrcRect, expandedBubbleRect, bitmapPaint);

            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // (bottom - top) / 2 - bottom is the offset from a line's vertical centre to its
            // baseline. Adding it places the label's centre q36 below the icon's bottom edge.
            float baseLine = expandedBubbleRect.bottom + ((fm.bottom - fm.top) / 2 - fm.bottom) + ResourceHelper.getDimensionPixelSize(R.dimen.q36);
            canvas.drawText("取消悬浮", expandedBubbleRect.centerX(), baseLine, textPaint);

            super.dispatchDraw(canvas);
        } else {
            textPaint.setTextSize(ResourceHelper.getDimensionPixelSize(R.dimen.q36));
            canvas.drawArc(ringRect, 180, 90, true, fillPaint);
            canvas.drawBitmap(iconBitmap, iconSrcRect, bubbleRect, bitmapPaint);

            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseLine = bubbleRect.bottom + ((fm.bottom - fm.top) / 2 - fm.bottom) + ResourceHelper.getDimensionPixelSize(R.dimen.q36);
            canvas.drawText("取消悬浮", bubbleRect.centerX(), baseLine, textPaint);

            super.dispatchDraw(canvas);
        }
    }

    public FloatingWindowLayout(@NonNull Context context) {
        this(context, null);
    }

    public FloatingWindowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingWindowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bubble is added as a child sized q185 square and anchored at the vertical centre of
        // the end edge; later moves go through layout() calls, not these params.
        bubbleView = new CircleImageView(context);
        bubbleView.setBorderColor(Color.parseColor("#FF000000"));
        bubbleView.setBorderWidth(ResourceHelper.getDimensionPixelSize(R.dimen.q12));
        bubbleView.setBorderColor(Color.argb(100, 0, 0, 0));
        LayoutParams params = new LayoutParams(ResourceHelper.getDimensionPixelSize(R.dimen.q185), ResourceHelper.getDimensionPixelSize(R.dimen.q185));
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        addView(bubbleView, params);
        // The touch listener runs before the click listener. Returning false from it lets the
        // view's own touch handling run, which is what fires this click.
        bubbleView.setOnTouchListener(touchListener);
        bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#E0FF3D3D"));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        // Only a starting value, because dispatchDraw resets the size on every frame.
        textPaint.setTextSize(36);
        textPaint.setColor(Color.parseColor("#A3FFFFFF"));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        bubbleRect = new RectF(-1000, -1000, -1000, -1000);

        ringRect = new RectF();
        outerRingRect = new RectF();
        expandedBubbleRect = new RectF();

        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);

        // The source rect covers the whole bitmap, so drawBitmap scales the full icon into
        // bubbleRect or expandedBubbleRect.
        iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_80_jiaochengend_dark160);
        iconSrcRect = new Rect(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
    }

    private void expand() {
        if (expanded) return;
        // The radius runs from 0 to 420 raw pixels in 300 ms, centred on (width, height). The
        // icon's top-left moves to width - 0.49 * radius and height - 0.6 * radius. At radius 420
        // that is (width - 205.8, height - 252).
        ValueAnimator animator = ValueAnimator.ofFloat(0, 420);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float radius = (float) animator.getAnimatedValue();
                ringRect.set(getWidth() - radius, getHeight() - radius, getWidth() + radius, getHeight() + radius);
                float x = (float) getWidth() - radius * 0.49f;
                float y = (float) getHeight() - radius * 0.6f;
                bubbleRect.set(x, y,  x + ResourceHelper.getDimensionPixelSize(R.dimen.q120),  y + ResourceHelper.getDimensionPixelSize(R.dimen.q120));
                invalidate();
            }
        });
        animator.setDuration(300);
        animator.start();
        expanded = true;
    }

    private void collapse() {
        if (!expanded) return;
        // Always starts from the full radius 420, regardless of how far the expand animation had
        // got.
        ValueAnimator animator = ValueAnimator.ofFloat(420, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float radius = (float) animator.getAnimatedValue();
                ringRect.set(getWidth() - radius, getHeight() - radius, getWidth() + radius, getHeight() + radius);
                float x = (float) getWidth() - radius * 0.49f;
                float y = (float) getHeight() - radius * 0.6f;
                bubbleRect.set(x, y, x +  ResourceHelper.getDimensionPixelSize(R.dimen.q120),  y + ResourceHelper.getDimensionPixelSize(R.dimen.q120));
                invalidate();
            }
        });
        animator.setDuration(300);
        animator.start();
        expanded = false;
    }

    /**
     * Moves only the horizontal position, keeping the bubble's current top and width, by calling
     * layout() on each frame for 300 ms.
     */
    private void animateBubbleTo(float x) {
        ValueAnimator animator = ValueAnimator.ofFloat(bubbleView.getLeft(), x);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float left = (float) animator.getAnimatedValue();
                bubbleView.layout((int) left, bubbleView.getTop(), (int) (left + bubbleView.getWidth()), bubbleView.getBottom());
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Vibrates only on the transition from outside to inside, so staying in the zone during a drag
     * does not buzz repeatedly.
     */
    private void updateCancelState(float x, float y) {

        if (ringRect.contains(x, y)) {
            //在取消区域
            if (outsideCancelZone) {
                //进入取消区域
                vibrator.vibrate(50);
                outsideCancelZone = false;
            }
        } else {
            //在取消区域外
            outsideCancelZone = true;
        }
    }

    /**
     * Posted on ACTION_DOWN to open the cancel zone once the press has lasted the system
     * long-press timeout.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            expand();
        }
    };

    public View.OnTouchListener touchListener = new OnTouchListener() {

        // Last raw position, used to turn each ACTION_MOVE into a delta from the previous event.
        public float lastRawX = 0;
        public float lastRawY = 0;

        // Raw position at ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
        public float downRawX = 0;
        public float downRawY = 0;

        // Scratch edges of the bubble's next position, clamped before layout().
        public float bubbleLeft = 0;
        public float bubbleTop = 0;
        public float bubbleRight = 0;
        public float bubbleBottom = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Stays false on ACTION_DOWN and ACTION_CANCEL, and on a short ACTION_UP, so the
            // bubble's own touch handling still sees the gesture.
            boolean consumed = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    // Only ACTION_UP or ACTION_CANCEL removes this. A drag that starts right after the press still
                    // expands once the long-press timeout passes.
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = event.getRawX() - lastRawX;
                    float deltaY = event.getRawY() - lastRawY;

                    bubbleLeft = bubbleView.getX() + deltaX;
                    bubbleTop = bubbleView.getY() + deltaY;
                    bubbleRight = bubbleLeft + bubbleView.getWidth();
                    bubbleBottom = bubbleTop + bubbleView.getHeight();

                    // Each edge is clamped to the layout while keeping the width and height. For a
                    // 185-px bubble in a 1080-px layout, a left of 1000 gives a right of 1185,
                    // which becomes left 895 and right 1080.
                    if (bubbleLeft < 0) {
                        bubbleLeft = 0;
                        bubbleRight = bubbleView.getWidth();
                    }
                    if (bubbleTop < 0) {
                        bubbleTop = 0;
                        bubbleBottom = bubbleView.getHeight();
                    }
                    if (bubbleRight > getWidth()) {
                        bubbleLeft = getWidth() - bubbleView.getWidth();
                        bubbleRight = getWidth();
                    }
                    if (bubbleBottom > getHeight()) {
                        bubbleTop = getHeight() - bubbleView.getHeight();
                        bubbleBottom = getHeight();
                    }

                    bubbleView.layout((int) bubbleLeft, (int) bubbleTop, (int) bubbleRight, (int) bubbleBottom);
                    // The raw screen position is tested against ringRect.
                    updateCancelState(event.getRawX(), event.getRawY());
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    consumed = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    collapse();
                    removeCallbacks(longPressRunnable);
                    updateCancelState(-1, -1);
                    break;
                case MotionEvent.ACTION_UP:
                    collapse();
                    removeCallbacks(longPressRunnable);
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    float x;

                    // The side is chosen from the release point's raw X against half the layout
                    // width. With width 1080, a release at X 500 snaps the bubble to the left
                    // edge, and one at 600 snaps it to the right.
                    if (rawX < getWidth() / 2.0f) {
                        x = 0;
                    } else {
                        x = getWidth() - bubbleView.getWidth();
                    }
                    bubbleLeft = x;
                    animateBubbleTo(x);
                    if (listener != null) {
                        // Requires both the tracked state and a fresh containment test at the
                        // release point before reporting a cancel.
                        if (!outsideCancelZone && ringRect.contains(rawX, rawY)) {
                            listener.onCancel();
                        }
                    }
                    // Resets the zone state after the gesture, because the point (-1, -1) lies
                    // above and left of the layout.
                    updateCancelState(-1, -1);
                    // The event is swallowed when the horizontal or the vertical travel
                    // differs by more than 6 px from the down point. Otherwise the click
                    // listener can still fire.
                    if (Math.abs(rawX - downRawX) > 6 || Math.abs(rawY - downRawY) > 6) {
                        consumed = true;
                    }
                    break;
            }
            return consumed;
        }
    };
}
