/*
 * An ImageView that draws a decoded bitmap scaled to fit and centred, with a white frame the user
 * drags with one finger. The frame is stored in bitmap pixels and converted to view pixels only
 * for drawing. Loading decodes a content URI, publishes the bitmap and centres a frame sized by
 * the crop mode and initial scale. Cropping cuts the frame out of the bitmap and rescales it by
 * the output settings, and saving compresses it with the chosen format and quality. Work runs on
 * one single-thread executor or inside Rx callables, and UI updates and callbacks return through a
 * main-looper handler.
 */
package com.bravezo.simplecropivew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import crop.CropRegionBuilder;
import crop.FileCropBuilder;
import ext.crop.core.callback.BitmapCropCallback;
import ext.crop.core.callback.Callback;
import ext.crop.core.callback.CropFileCallback;
import ext.crop.core.callback.CropRegionCallback;
import ext.crop.core.callback.CropUriCallback;
import ext.crop.core.callback.ImageSaveCallback;
import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Shows an image with a crop frame the finger drags; loads, crops and saves off the main thread.
 * The frame is kept in image pixels.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        FIT_IMAGE, CUSTOM
    }

    public interface OnTouchUpListener {
        void onTouchUp();
    }

    /**
     * Flags shared with the task classes through the static accessors. Within this class, only
     * resetting is ever set, in resetCropRect.
     */
    private final AtomicBoolean busy = new AtomicBoolean();
    private final AtomicBoolean saving = new AtomicBoolean();
    private final AtomicBoolean resetting = new AtomicBoolean();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so submitted tasks run one at a time in submission order. The Rx methods
     * do not use it and run on whatever scheduler the subscriber chooses.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Paint framePaint = new Paint();
    private final Matrix matrix = new Matrix();

    /**
     * bitmap and frame are volatile because the worker thread writes them and the UI thread reads
     * them. frame is always replaced by a new RectF and never changed in place.
     */
    private volatile Bitmap bitmap;
    private volatile RectF frame = new RectF();
    private CropMode cropMode = CropMode.FIT_IMAGE;
    private int ratioX = 1;
    private int ratioY = 1;
    /**
     * Fraction of the largest fitting frame used when a frame is centred. It is read only when a
     * frame is next centred, not applied to the current one.
     */
    private float initialFrameScale = 1f;
    /**
     * Output size rules for getCroppedBitmap: a fixed width or a fixed height, or otherwise a max
     * box. Width and height are set one at a time because each setter clears the other.
     */
    private int outputWidth;
    private int outputHeight;
    private int outputMaxWidth;
    private int outputMaxHeight;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int compressQuality = 100;
    private boolean debug;
    private OnTouchUpListener touchUpListener;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setOnTouchUpListener(OnTouchUpListener listener) {
        this.touchUpListener = listener;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        cropMode = CropMode.CUSTOM;
        resetFrame();
    }

    public void setInitialFrameScale(float scale) {
        // Values outside (0, 1], including 0, negatives and NaN, fall back to 1.
        initialFrameScale = scale > 0 && scale <= 1 ? scale : 1f;
    }

    public void setOutputWidth(int width) {
        outputWidth = width;
        // Clearing the height leaves width as the only fixed dimension, and the height then
        // follows the crop's aspect.
        outputHeight = 0;
    }

    public void setOutputHeight(int height) {
        outputHeight = height;
        outputWidth = 0;
    }

    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    public void setCompressQuality(int quality) {
        compressQuality = quality;
    }

    /**
     * The frame in image pixels.
     */
    public RectF getActualCropRect() {
        // Returns a copy, so editing the result does not move the frame.
        return new RectF(frame);
    }

    public FileCropBuilder crop(Uri sourceUri, String outputPath) {
        return new FileCropBuilder(this, sourceUri, outputPath);
    }

    public CropRegionBuilder load(Uri sourceUri) {
        return new CropRegionBuilder(this, sourceUri);
    }

    public void resetCropRect(RectF rect) {
        resetting.set(true);
        // The flag is set on the caller's thread before submission, so it is already true while
        // the task waits in the queue.
        executor.submit(new ResetRectTask(this, rect));
    }

    public void cropAsync(Uri sourceUri, BitmapCropCallback callback) {
        executor.submit(new LoadUriTask(this, sourceUri, callback));
    }

    public void cropAsync(Uri sourceUri, File file, CropFileCallback callback) {
        executor.submit(new SaveToFileTask(this, sourceUri, file, callback));
    }

    public Single<Bitmap> cropAsSingle(Uri sourceUri) {
        // With a null URI, the bitmap already loaded is cropped without decoding again.
        return Single.fromCallable(() -> {
            if (sourceUri != null) {
                loadUri(this, sourceUri);
            }
            return getCroppedBitmap(this);
        });
    }

    public void loadAsync(Uri sourceUri, boolean fixedAspect, RectF cropRect, CropRegionCallback callback) {
        executor.submit(() -> {
            try {
                loadUri(this, sourceUri);
                // loadUri posts setImageBitmap and resetFrame to the same main looper before this
                // runnable, so the given rect is applied after that reset and replaces the centred
                // default.
                handler.post(() -> {
                    if (cropRect != null) {
                        applyCropRect(this, cropRect);
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            } catch (Exception e) {
                // Failures from opening or decoding the URI reach the callback on the main thread;
                // a null callback drops them.
                notifyError(this, callback, e);
            }
        });
    }

    public Completable loadAsCompletable(Uri sourceUri, boolean fixedAspect, RectF cropRect) {
        return Completable.fromAction(() -> {
            loadUri(this, sourceUri);
            if (cropRect != null) {
                // The same looper order applies here: the posted reset runs first, then this rect
                // replaces it.
                handler.post(() -> applyCropRect(this, cropRect));
            }
        });
    }

    public void saveAsync(Uri outputUri, Bitmap image, CropUriCallback callback) {
        executor.submit(new SetBitmapTask(this, image, outputUri, callback));
    }

    public void saveAsync(File file, Bitmap image, ImageSaveCallback callback) {
        executor.submit(new SaveBitmapTask(this, image, file, callback));
    }

    public Single<Uri> saveAsSingle(Bitmap image, Uri outputUri) {
        return Single.fromCallable(() -> {
            saveToUri(this, image, outputUri);
            return outputUri;
        });
    }

    private void resetFrame() {
        Bitmap b = bitmap;
        if (b == null) {
            return;
        }
        float w = b.getWidth();
        float h = b.getHeight();
        if (cropMode == CropMode.CUSTOM) {
            // Shrinks the longer side to fit ratioX:ratioY. For example, a 1000x500 image with 1:1
            // has 2.0 > 1.0, so w becomes 500. A 0.8 scale then gives a 400x400 frame at left 300,
            // top 50.
            if (w / h > (float) ratioX / ratioY) {
                w = h * ratioX / ratioY;
            } else {
                h = w * ratioY / ratioX;
            }
        }
        w *= initialFrameScale;
        h *= initialFrameScale;
        float left = (b.getWidth() - w) / 2f;
        float top = (b.getHeight() - h) / 2f;
        frame = new RectF(left, top, left + w, top + h);
        invalidate();
    }

    /**
     * Fit-centre factor from image pixels to view pixels, or 1 before layout or without a bitmap.
     * For example, a 1000x500 image in a 500x500 view gives min(0.5, 1.0) = 0.5.
     */
    private float scale() {
        Bitmap b = bitmap;
        if (b == null || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        return Math.min((float) getWidth() / b.getWidth(), (float) getHeight() / b.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap b = bitmap;
        if (b == null) {
            return;
        }
        float s = scale();
        // Offsets that centre the scaled image. In the example above, dx = 0 and dy = (500 - 250)
        // / 2 = 125.
        float dx = (getWidth() - b.getWidth() * s) / 2f;
        float dy = (getHeight() - b.getHeight() * s) / 2f;
        matrix.setScale(s, s);
        matrix.postTranslate(dx, dy);
        canvas.drawBitmap(b, matrix, null);
        // The frame is mapped from image pixels to view pixels with the same scale and offsets as
        // the bitmap.
        canvas.drawRect(dx + frame.left * s, dy + frame.top * s, dx + frame.right * s, dy + frame.bottom * s, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Bitmap b = bitmap;
        if (b == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float s = scale();
                RectF moved = new RectF(frame);
                // Converts the finger move to image pixels and clamps it so the frame moves whole
                // and stays inside the image. At scale 0.5 a 20px drag right is 40 image pixels,
                // but with only 10 pixels left to the right edge, dx becomes 10.
                float dx = Math.max(-moved.left, Math.min(b.getWidth() - moved.right, (event.getX() - lastX) / s));
                float dy = Math.max(-moved.top, Math.min(b.getHeight() - moved.bottom, (event.getY() - lastY) / s));
                moved.offset(dx, dy);
                frame = moved;
                // The last position is updated on every move, so each delta counts only the step
                // since the previous event.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (touchUpListener != null) {
                    touchUpListener.onTouchUp();
                }
                return true;
        }
        // Other actions, such as ACTION_CANCEL, go to ImageView's own handling.
        return super.onTouchEvent(event);
    }

    public static AtomicBoolean getBusyFlag(CropImageView view) {
        return view.busy;
    }

    public static AtomicBoolean getSavingFlag(CropImageView view) {
        return view.saving;
    }

    public static AtomicBoolean getResetFlag(CropImageView view) {
        return view.resetting;
    }

    public static Handler getHandler(CropImageView view) {
        return view.handler;
    }

    public static boolean shouldInvalidate(CropImageView view) {
        return view.bitmap != null;
    }

    public static RectF getCropRect(CropImageView view) {
        return view.getActualCropRect();
    }

    /**
     * Takes the rect (image pixels) as the frame, kept inside the image.
     */
    public static void applyCropRect(CropImageView view, RectF rect) {
        Bitmap b = view.bitmap;
        if (b == null || rect == null) {
            return;
        }
        // Each edge is clamped to the image on its own, so a rect lying partly outside is cut, not
        // moved. For example, (-50, 0, 300, 600) on a 1000x500 image becomes (0, 0, 300, 500).
        view.frame = new RectF(Math.max(0, rect.left), Math.max(0, rect.top),
                Math.min(b.getWidth(), rect.right), Math.min(b.getHeight(), rect.bottom));
        view.invalidate();
    }

    public static void loadUri(CropImageView view, Uri uri) throws Exception {
        Bitmap loaded;
        try (InputStream in = view.getContext().getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it cannot decode, and the check below turns that
            // into an exception.
            loaded = BitmapFactory.decodeStream(in);
        }
        if (loaded == null) {
            throw new IllegalArgumentException("cannot decode " + uri);
        }
        // The bitmap field is set on the calling thread, while view calls (setImageBitmap,
        // resetFrame) are posted to the main thread.
        view.bitmap = loaded;
        view.handler.post(() -> {
            view.setImageBitmap(loaded);
            view.resetFrame();
        });
        // Computes the same centred frame as resetFrame, but on the calling thread. This way
        // getCroppedBitmap right after loadUri, as in cropAsSingle, already has a frame for the
        // new bitmap before the posted reset runs.
        float w = loaded.getWidth();
        float h = loaded.getHeight();
        if (view.cropMode == CropMode.CUSTOM) {
            if (w / h > (float) view.ratioX / view.ratioY) {
                w = h * view.ratioX / view.ratioY;
            } else {
                h = w * view.ratioY / view.ratioX;
            }
        }
        w *= view.initialFrameScale;
        h *= view.initialFrameScale;
        float left = (loaded.getWidth() - w) / 2f;
        float top = (loaded.getHeight() - h) / 2f;
        view.frame = new RectF(left, top, left + w, top + h);
    }

    /**
     * The frame cut from the image, scaled to the output width or height, or down into the max
     * size.
     */
    public static Bitmap getCroppedBitmap(CropImageView view) {
        Bitmap b = view.bitmap;
        if (b == null) {
            return null;
        }
        RectF f = view.frame;
        // Rounds the frame to whole pixels, at least 1 each. Width and height are clipped so the
        // region ends inside the bitmap, as createBitmap requires.
        int w = Math.max(1, Math.round(f.width()));
        int h = Math.max(1, Math.round(f.height()));
        Bitmap cropped = Bitmap.createBitmap(b, Math.round(f.left), Math.round(f.top),
                Math.min(w, b.getWidth() - Math.round(f.left)), Math.min(h, b.getHeight() - Math.round(f.top)));
        float scale = 1f;
        // Order of rules: a fixed width, then a fixed height, then a max box that only shrinks
        // because it is capped at 1. For example, a 400x400 crop with a 200x300 max gives min(0.5,
        // 0.75) = 0.5, which yields 200x200.
        if (view.outputWidth > 0) {
            scale = (float) view.outputWidth / cropped.getWidth();
        } else if (view.outputHeight > 0) {
            scale = (float) view.outputHeight / cropped.getHeight();
        } else if (view.outputMaxWidth > 0 && view.outputMaxHeight > 0) {
            scale = Math.min(1f, Math.min((float) view.outputMaxWidth / cropped.getWidth(),
                    (float) view.outputMaxHeight / cropped.getHeight()));
        }
        // No scaled copy is made when the scale is exactly 1, and filter=true smooths the resized
        // image.
        if (scale != 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                    Math.max(1, Math.round(cropped.getHeight() * scale)), true);
        }
        return cropped;
    }

    public static void saveToUri(CropImageView view, Bitmap bitmap, Uri uri) throws Exception {
        try (OutputStream out = view.getContext().getContentResolver().openOutputStream(uri)) {
            // Format and quality are read at save time; PNG ignores the quality value.
            bitmap.compress(view.compressFormat, view.compressQuality, out);
        }
    }

    public static void saveToFile(CropImageView view, Bitmap bitmap, File file) throws Exception {
        // FileOutputStream creates or truncates the file, and the parent directory must already
        // exist.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(view.compressFormat, view.compressQuality, out);
        }
    }

    public static void notifyError(CropImageView view, Callback callback, Throwable e) {
        if (callback != null) {
            // The error is delivered on the main thread, whichever thread hit it.
            view.handler.post(() -> callback.onError(e));
        }
    }
}
