/*
 * Shows a magnifier ring at a touched point of a video frame, which may be rotated, and reports
 * the color of the frame pixel under it. setOriginalDrawable supplies the frame bitmap, the video
 * rectangle and the rotation, which fix the pivot, the offsets and the angle used to map touches.
 * Until it is called, touches go to View and nothing is drawn. Each touch event maps the finger
 * back into bitmap pixels, samples the color, moves the ring onto the sampled point and redraws. A
 * message on handler hides the ring one second after the finger lifts.
 */
package com.dordavia.ui;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;


import java.util.List;

/**
 * 视频界面旋转后，根据旋转角度，矩形区域，颜色
 */

public class ColorpickerView extends View {
    /**
     * Outer ring radius in raw pixels; the inner cut-out uses a fixed 120, which leaves a colored
     * band 30 px wide.
     */
    public static final int RING_RADIUS = 150;
    /**
     * Crosshair ticks start this many pixels from the center and run TICK_LENGTH pixels outward.
     */
    public static final int TICK_OFFSET = 10;
    public static final int TICK_LENGTH = 30;
    public static final int MSG_HIDE_MAGNIFIER = 45;
    public Bitmap bitmap;
    public float offsetX;
    public float offsetY;
    public Paint ringPaint;
    public Paint crossPaint;
    public Paint fillPaint;
    /**
     * Rotation center in view pixels, set to the center of the video rectangle.
     */
    public float[] pivot;
    /**
     * Angle in degrees that maps bitmap coordinates to the screen; it is stored as 360 minus the
     * caller's normalized angle.
     */
    public float rotation = 0;
    public Matrix rotateMatrix;
    public int pickedColor = Color.WHITE;
    public ColorPickListener colorListener;
    public boolean showMagnifier = true;
    public Point touchPoint;
    /**
     * Runs on the looper of the thread that creates the view; hiding goes through it so that a new
     * ACTION_DOWN can cancel a pending hide.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_HIDE_MAGNIFIER) {
                showMagnifier = false;
                invalidate();
            }
            return false;
        }
    });

    public ColorpickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ColorpickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Initialize paint tools.
     */
    private void initPaints() {
        crossPaint = new Paint();
        crossPaint.setAntiAlias(true);
        crossPaint.setStrokeWidth(2);
        crossPaint.setColor(Color.BLACK);

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2);
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.WHITE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        pivot = new float[2];
        touchPoint = new Point();
        rotateMatrix = new Matrix();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && showMagnifier) {
            // 先画大圈
            fillPaint.setColor(pickedColor);
            canvas.drawCircle(touchPoint.x, touchPoint.y, RING_RADIUS, fillPaint);
            // 再挖空中心
            fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawCircle(touchPoint.x, touchPoint.y, 120, fillPaint);
            fillPaint.setXfermode(null);
            // 画边框
            canvas.drawCircle(touchPoint.x, touchPoint.y, RING_RADIUS, ringPaint);
            canvas.drawCircle(touchPoint.x, touchPoint.y, 120, ringPaint);
            // 画准星
            canvas.drawLine(touchPoint.x, touchPoint.y - TICK_OFFSET, touchPoint.x, touchPoint.y - TICK_OFFSET - TICK_LENGTH, crossPaint);
            canvas.drawLine(touchPoint.x, touchPoint.y + TICK_OFFSET, touchPoint.x, touchPoint.y + TICK_OFFSET + TICK_LENGTH, crossPaint);
            canvas.drawLine(touchPoint.x + TICK_OFFSET, touchPoint.y, touchPoint.x + TICK_OFFSET + TICK_LENGTH, touchPoint.y, crossPaint);
            canvas.drawLine(touchPoint.x - TICK_OFFSET, touchPoint.y, touchPoint.x - TICK_OFFSET - TICK_LENGTH, touchPoint.y, crossPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null)
            return super.onTouchEvent(event);
        int targetX = (int) event.getX();
        int targetY = (int) event.getY();

        // Rotating the touch by -rotation about the pivot undoes the display rotation and gives a
        // point in the unrotated frame.
        rotateMatrix.reset();
        rotateMatrix.setRotate(-rotation, pivot[0], pivot[1]);
        float[] originalTouchPoint = {targetX, targetY};
        float[] afterMapPoint = new float[2];
        rotateMatrix.mapPoints(afterMapPoint, originalTouchPoint);
        // Subtracting the video rectangle's top-left gives bitmap coordinates, and clamping keeps
        // getPixel in range; for a bitmap 640 wide, a mapped x of 700 samples column 639.
        int pick_x = (int) Math.max(0, Math.min(bitmap.getWidth() - 1, afterMapPoint[0] - offsetX));
        int pick_y = (int) Math.max(0, Math.min(bitmap.getHeight() - 1, afterMapPoint[1] - offsetY));
        pickedColor = getPixelAt(pick_x, pick_y);

        // The clamped point is mapped forward again, so the ring sits on the pixel actually
        // sampled; a finger dragged past the frame edge leaves the ring pinned to that edge.
        int move_x = (int) (pick_x + offsetX);
        int move_y = (int) (pick_y + offsetY);
        originalTouchPoint[0] = move_x;
        originalTouchPoint[1] = move_y;
        rotateMatrix.reset();
        rotateMatrix.setRotate(rotation, pivot[0], pivot[1]);
        rotateMatrix.mapPoints(afterMapPoint, originalTouchPoint);
        touchPoint.set((int) afterMapPoint[0], (int) afterMapPoint[1]);

        // The listener hears every touch event, moves included, not only the final one.
        if (colorListener != null)
            colorListener.onColorPicked(pickedColor);

        // Lifting the finger schedules the hide after 1000 ms and replaces any pending one; a new
        // press cancels it and shows the ring again.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handler.removeMessages(MSG_HIDE_MAGNIFIER);
            handler.sendEmptyMessageDelayed(MSG_HIDE_MAGNIFIER, 1000);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handler.removeMessages(MSG_HIDE_MAGNIFIER);
            showMagnifier = true;
        }
        invalidate();
        return true;
    }

    private int getPixelAt(int x, int y) {
        if (null != bitmap)
            return bitmap.getPixel(x, y);
        return Color.TRANSPARENT;
    }

    public void setListener(ColorPickListener listener) {
        showMagnifier = true;
        this.colorListener = listener;
    }

    /**
     * videoRectf is given as fractions of the view size, so width and height scale it to pixels;
     * with width 1080 and a rect from 0.1 to 0.9, pivot x is 540 and offsetX is 108. The angle is
     * first folded into 0 up to 360; for -90 that is (-90 + 360) % 360 = 270, stored as 360 - 270
     * = 90. An input of 0 is stored as 360, which is the same turn.
     */
    public void setOriginalDrawable(Bitmap resource, float rotation, RectF videoRectf, int width, int height) {
        // A null or recycled bitmap is ignored, and the earlier state stays in place.
        if (resource != null && !resource.isRecycled()) {
            bitmap = Bitmap.createBitmap(resource);
            pivot[0] = videoRectf.centerX() * width;
            pivot[1] = videoRectf.centerY() * height;
            touchPoint.set((int) pivot[0], (int) pivot[1]);// 中心位置显示放大镜
            offsetX = videoRectf.left * width;
            offsetY = videoRectf.top * height;
            rotation = (rotation % 360 + 360) % 360;
            this.rotation = 360 - rotation;
            invalidate();
        }
    }

    public interface ColorPickListener {
        void onColorPicked(int color);
    }

    /**
     * Drops every pending hide message, so none fires after release.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.isRecycled();
        }
    }

    public boolean isPointInPolygon(Point targetP, List<Point> polygon_points) {
        double X = targetP.x;
        double Y = targetP.y;
        boolean flag = false;
        double mX;
        double mY;
        double nX;
        double nY;

        if (polygon_points.size() < 3) {
            return false;
        }
        int posSize = polygon_points.size();

        // 射线法：统计点左侧与各边的交点个数
        for (int i = 0; i < posSize; i++) {
            if (i == posSize - 1) {
                mX = polygon_points.get(i).x;
                mY = polygon_points.get(i).y;
                nX = polygon_points.get(0).x;
                nY = polygon_points.get(0).y;
            } else {
                mX = polygon_points.get(i).x;
                mY = polygon_points.get(i).y;
                nX = polygon_points.get(i + 1).x;
                nY = polygon_points.get(i + 1).y;
            }
            // The half-open test (low end included, high end excluded) counts a vertex shared by
            // two edges only once and skips horizontal edges; the abs check also guards the
            // division. For the square (0,0),(10,0),(10,10),(0,10) and the point (5,5), only the
            // edge from (0,10) to (0,0) crosses left of it, at x = 0, giving one flip, so the
            // point is inside.
            if ((Y >= mY && Y < nY) || (Y >= nY && Y < mY)) {
                if (Math.abs(mY - nY) > 0) {
                    double tempX = mX - (mX - nX) * (mY - Y) / (mY - nY);
                    if (tempX < X) {
                        flag = !flag;
                    }
                }
            }
        }
        return flag;
    }
}
