/*
 * Connects a GL view's render callbacks to a native renderer and carries the native side's events
 * back into Java. On the GL thread, onDrawFrame runs a small state machine. After surface creation
 * it does one-time native setup. It then waits for a positive view size and aspect ratio, fits the
 * viewport, and sizes the renderer before drawing frames. Setters and native events move the state
 * back under the viewport lock and switch to render mode 1 so a step reruns. postEventFromNative
 * handles native callbacks: it builds textures and bitmaps, queues GL work and forwards messages
 * to a looper handler and listeners.
 */
package com.alvaza.internal.editor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alvaza.graphics.Canvas;
import com.alvaza.internal.editor.modal.ViewportCalculator;
import com.alvaza.internal.editor.utils.EditorLog;
import com.alvaza.internal.view.GL2ViewBase;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 与OpenGL双向沟通的主要类。
 * <p>
 * 通过 {@link #native_setup native_setup}绑定Native层的VECore。
 */
public final class SurfaceRenderer implements GL2ViewBase.RenderCallback {

    /**
     * State values are ordered by setup step; scheduleRender and the native reset events compare
     * them with > to decide whether to move back to an earlier step, so the numbers must keep this
     * order.
     */
    private static final int RENDER_STATE_ONCREATE = 0;

    private static final int RENDER_STATE_CREATED = 1;

    private static final int RENDER_STATE_SIZECHANGED = 2;

    private static final int RENDER_STATE_ONRESET = 3;

    private static final int RENDER_STATE_ONRESETED = 4;

    private static final int RENDER_STATE_ONDRAWFRAME = 5;

    public int state = RENDER_STATE_ONCREATE;

    /**
     * Event codes from the native side, matched in postEventFromNative; codes 3, 4 and 5 are
     * handled there as bare literals.
     */
    private static final int MEDIA_SET_TEXTURE = 0x02;
    private static final int MEDIA_REQUEST_ONCE_RENDER = 0x01;

    private static final int MEDIA_SET_MESSAGE = 0x06;

    private static final int MEDIA_SET_EVENT = 0x07;

    private static final int MEDIA_SET_BITMAP = 0x08;

    public GL2ViewBase glView;

    /**
     * postEventFromNative drops every event except texture and bitmap requests while this is zero.
     */
    public long m_lNativeContext; // accessed by native methods

    public static void initLibraries() {
        Canvas.nativeInit();
        native_init();
        ExSurfaceTexture.native_init();
    }

    /**
     * -1 marks the size as unknown, so the next onSurfaceChanged always counts as a change;
     * onDrawFrame waits while either side is not positive.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    /**
     * Cap on the longer side of the size given to the native renderer by applySize type 1; see
     * setMaxDimension.
     */
    public int maxDimension;
    public float aspectRatio = 0.0f;

    /**
     * Holds the fitted GL viewport and also serves as the lock for state changes made by the GL
     * thread, the setters and native events.
     */
    public final Rect viewport = new Rect();
    /**
     * 1 fits with computeFromSize, 2 with computeFromRatio, and any other value fills the whole
     * view.
     */
    public int fitMode = 1;

    public int backgroundColor = 0xFF000000;
    public int borderColor = 0xFF000000;
    public RenderListener renderListener;
    public BitmapListener bitmapListener;

    public TextureConsumer consumer;
    public RenderHandler handler;
    /**
     * Built lazily on native texture requests; released and set to null when the surface is
     * destroyed.
     */
    public ArrayList<ExSurfaceTexture> textures;
    /**
     * Carries a pending renderer reset across a viewport recompute, so applySize type 2 runs right
     * after the next type 1 init.
     */
    public boolean needsReset;

    /**
     * Requires EnhanceVideoEditor to be initialized; initHandler binds the native side before
     * setMaxDimension(0) applies the screen-based default cap.
     */
    public SurfaceRenderer(GL2ViewBase view) {
        if (view == null) {
            throw  new  NullPointerException("GL2View is null");
        }
        if (!EnhanceVideoEditor.isInitialized()) {
            throw  new IllegalStateException("AlvaZa not initialized!");
        }
        glView = view;
        initHandler();

        setMaxDimension(0);
    }

    /**
     * Only type 1 is scaled and wrapped in listener callbacks; other types pass width and height
     * straight to native_initRenderer, as in the colour calls where width carries 3 or 4 and
     * height the colour.
     */
    private void applySize(int type, int width, int height) {
        // Scales down only when the longer side exceeds maxDimension, keeping the ratio and
        // rounding the shorter side up to even because + binds tighter than &: with 1920x1080 and
        // cap 960, height is (540 + 1) & ~1 = 540 and width 960, while 541 would give 542.
        if (type == 1 && width > 0 && height > 0 && Math.max(width, height) > maxDimension) {
            float ar = width / (float) height;
            if (ar != 1.0f) {
                if (width >= height) {
                    height = (int) (maxDimension * (float) height / width) + 1 & ~1;
                    width = maxDimension;
                } else {
                    width = (int) (maxDimension * (float) width / height) + 1 & ~1;
                    height = maxDimension;
                }
            } else {
                // 正方形时取与 16:9 画面面积相同的边长
                width = (int) Math.floor(Math.pow(maxDimension * ((int) (maxDimension / 1.7777778f) + 1 & ~1), 0.5)) + 1 & ~1;
                height = width;
            }
        }
        // The listener sees the final scaled size before native init and is notified after it,
        // only for type 1.
        if (type == 1 && renderListener != null) {
            renderListener.onBeforeRenderInit(this, width, height);
        }
        native_initRenderer(type, width, height);
        if (type == 1 && renderListener != null) {
            renderListener.onRenderInit(this);
        }
    }

    /**
     * Releases every texture and drops the list, so the next native texture request starts a new
     * one.
     */
    private void releaseTextures() {
        if (textures != null) {
            for (ExSurfaceTexture texture : textures) {
                texture.release();
            }
            textures.clear();
            textures = null;
        }
    }

    /**
     * Any state past SIZECHANGED falls back to it so onDrawFrame recomputes the viewport; an
     * unfinished ONRESET is kept as needsReset rather than lost. Earlier states are left alone so
     * the create step still runs first.
     */
    private void scheduleRender() {
        if (state > RENDER_STATE_SIZECHANGED) {
            if (state == RENDER_STATE_ONRESET) {
                needsReset = true;
            }
            state = RENDER_STATE_SIZECHANGED;
        }
        if (glView == null) {
            throw new IllegalStateException("GL2View is null.");
        }
        // Mode 1 stays set until onDrawFrame reaches ONDRAWFRAME and switches back to mode 0.
        glView.setRenderMode(1);
    }

    private void requestRender() {
        glView.requestRender();
    }

    /**
     * Called for native texture requests; the list keeps each texture so onSurfaceDestroyed can
     * release it.
     */
    private RenderTexture createTexture(int target) {
        ExSurfaceTexture texture = new ExSurfaceTexture(target);
        if (textures == null) {
            textures = new ArrayList<>();
        }
        textures.add(texture);
        return texture;
    }

    public SurfaceRenderer setConsumer(TextureConsumer consumer) {
        this.consumer = consumer;
        return this;
    }

    /**
     * Makes the next onSurfaceChanged reschedule even if the size is unchanged.
     */
    public void invalidateSize() {
        viewWidth = viewHeight = -1;
    }

    /**
     * 设定图像的比例，根据 {@link #setFitMode}的值缩放渲染
     *
     */
    public void setAspectRatio(float aspectRatio) {
        synchronized (viewport) {
            if (this.aspectRatio != aspectRatio) {
                this.aspectRatio = aspectRatio;
                scheduleRender();
            }
        }
    }

    /**
     * Takes a default of 960 when the screen is wider than 720 pixels on Lollipop or later, else
     * 720, then the larger of that and the request, capped by the screen's longer side: on
     * 1080x2340 a request of 0 gives min(2340, 960) = 960, and 4000 gives 2340.
     */
    public SurfaceRenderer setMaxDimension(int maxDimension) {
        if (Resources.getSystem().getDisplayMetrics().widthPixels > 720 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.maxDimension = 960;
        } else {
            this.maxDimension = 720;
        }
        this.maxDimension = Math.min(Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels), Math.max(maxDimension, this.maxDimension));
        return this;
    }

    /**
     * 根据适配模式调整输出画面比例
     */
    public void setFitMode(int fitMode) {
        synchronized (viewport) {
            if (this.fitMode != fitMode) {
                this.fitMode = fitMode;
                scheduleRender();
            }
        }

    }

    public void setEventHandler(EventHandler handler) {
        eventHandler = handler;
    }

    public EventHandler eventHandler;


    public void setRenderListener(RenderListener l) {
        renderListener = l;
    }

    public void setBitmapListener(BitmapListener l) {
        bitmapListener = l;
    }

    /**
     * Only a real size change reschedules; invalidateSize makes the next call count as one.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (viewWidth != width || viewHeight != height) {
            viewWidth = width;
            viewHeight = height;
            scheduleRender();
        }
    }

    /**
     * A new surface restarts the state machine at CREATED and forgets the old size, so one-time
     * setup and viewport fitting run again.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        state = RENDER_STATE_CREATED;
        glView.setRenderMode(1);
        viewWidth = viewHeight = -1;
    }

    /**
     * Each call advances at most one setup step and returns false; only the ONDRAWFRAME step
     * draws, returning true when native_renderFrame gives a frame number of zero or more.
     */
    @Override
    public boolean onDrawFrame(GL10 gl) {
        synchronized (viewport) {
            switch (state) {
                // One-time setup for a new surface: type 0 init, then the background colour under
                // 3 and the border colour under 4.
                case RENDER_STATE_CREATED:
                    state = RENDER_STATE_SIZECHANGED;
                    applySize(0, 0, 0);
                    applySize(3, 3, backgroundColor);
                    applySize(3, 4, borderColor);
                    return false;
                case RENDER_STATE_SIZECHANGED:
                    // Stays here, still in mode 1, until both sides are positive and an aspect
                    // ratio is set; !(x > 0) also rejects NaN.
                    if (viewWidth <= 0 || viewHeight <= 0 || !(aspectRatio > 0)) {
                        return false;
                    }
                    switch (fitMode) {
                        case 1:
                            ViewportCalculator.computeFromSize(viewWidth, viewHeight, aspectRatio, viewport);
                            break;
                        case 2:
                            ViewportCalculator.computeFromRatio(aspectRatio, viewWidth, viewHeight, viewport);
                            break;
                        default:
                            viewport.set(0, 0, viewWidth, viewHeight);
                            break;
                    }
                    GLES20.glViewport(viewport.left, viewport.top, viewport.width(), viewport.height());
                    // The viewport size, not the view size, becomes the renderer size, which
                    // applySize may still cap by maxDimension.
                    applySize(1, viewport.width(), viewport.height());

                    // A reset requested before setup finished is applied now, after the size init.
                    if (needsReset) {
                        applySize(2, viewport.width(), viewport.height());
                        needsReset = false;
                    }
                    state = RENDER_STATE_ONDRAWFRAME;
                    glView.setRenderMode(0);
                    return false;
                // Reached through native event 3; type 2 reuses the current viewport, then normal
                // drawing resumes.
                case RENDER_STATE_ONRESET:
                    applySize(2, viewport.width(), viewport.height());
                    needsReset = false;
                    state = RENDER_STATE_ONDRAWFRAME;
                    glView.setRenderMode(0);
                    return false;
                // Reached through native event 4; the mode 1 that event set stays until the next
                // frame here sets mode 0.
                case RENDER_STATE_ONRESETED:
                    native_reset();
                    state = RENDER_STATE_ONDRAWFRAME;
                    return false;
                case RENDER_STATE_ONDRAWFRAME:
                    GLES20.glViewport(viewport.left, viewport.top, viewport.width(), viewport.height());
                    glView.setRenderMode(0);
                    // The listener can return -1 to skip the frame; 1 is passed on as flag 1 and
                    // any other value as 0.
                    int mode = 0;
                    if (renderListener != null) {
                        mode = renderListener.getRenderMode(this);
                        if (mode == -1) {
                            return false;
                        }
                    }
                    long frameNum = native_renderFrame(mode == 1 ? 1 : 0);
                    boolean flag = frameNum >= 0;
                    if (renderListener != null) {
                        renderListener.onFrameRendered(this, frameNum);
                    }
                    return flag;
            }
            return false;
        }
    }

    @Override
    public void onSurfaceDestroyed(GL10 gl) {
        // Textures are released before the native side learns the view is gone, and the listener
        // is told last.
        releaseTextures();
        native_viewDestroyed();
        if (renderListener != null) {
            renderListener.onDestroyed(this);
        }
    }

    /**
     * Native code calls this with the weak reference given to native_setup, so a collected
     * renderer yields null. Texture requests return the new RenderTexture and event 7 returns the
     * EventHandler's long boxed; every other path returns null.
     */
    public static Object postEventFromNative(Object object,
                                             int what, int arg1, int arg2, Object data) {

        SurfaceRenderer mp = (SurfaceRenderer) ((WeakReference) object).get();
        if (mp == null) {
            return null;
        }
        switch (what) {
            case MEDIA_SET_TEXTURE:
                return mp.createTexture(arg1);
            case MEDIA_SET_BITMAP:
                // arg1 and arg2 are the bitmap width and height; the buffer is rewound so copying
                // starts at its first byte and must hold 4 bytes per pixel for ARGB_8888.
                if (mp.bitmapListener != null && data instanceof ByteBuffer) {
                    final ByteBuffer buf = (ByteBuffer) data;
                    ((Buffer) buf).rewind();
                    Bitmap bitmap = Bitmap.createBitmap(arg1, arg2, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(buf);
                    mp.bitmapListener.onBitmap(mp, bitmap);
                }
                break;
            default:
                // Once the native context is zero, remaining events are only logged.
                if (mp.m_lNativeContext == 0) {
                    EditorLog.w("AlvaZa(EditorRenderer)", "Surface renderer went away with unhandled events");
                    return null;
                }
                switch (what) {
                    // Renders at once when already drawing; otherwise the check is repeated on the
                    // GL thread, where a state not yet at ONDRAWFRAME drops the request.
                    case MEDIA_REQUEST_ONCE_RENDER:
                        if (mp.state == RENDER_STATE_ONDRAWFRAME) {
                            mp.requestRender();
                        } else {
                            mp.glView.queueEvent(new Runnable() {
                                @Override
                                public void run() {
                                    if (mp.state == RENDER_STATE_ONDRAWFRAME) {
                                        mp.requestRender();
                                    }
                                }
                            });
                        }
                        break;
                    // From ONRESETED or ONDRAWFRAME the reset runs on the next frame in mode 1; in
                    // earlier states it waits in needsReset for the next viewport apply.
                    case 3:
                        synchronized (mp.viewport) {
                            if (mp.state > RENDER_STATE_ONRESET) {
                                mp.state = RENDER_STATE_ONRESET;
                                mp.glView.setRenderMode(1);
                            } else {
                                mp.needsReset = true;
                            }
                        }
                        break;
                    // Only ONDRAWFRAME moves back to ONRESETED, but mode 1 is set in every state
                    // so any pending step runs.
                    case 4:
                        synchronized (mp.viewport) {
                            if (mp.state > RENDER_STATE_ONRESETED) {
                                mp.state = RENDER_STATE_ONRESETED;
                            }
                            mp.glView.setRenderMode(1);
                        }
                        break;
                    // Passes arg1 and arg2 to applySize type 3 on the GL thread, the same path the
                    // colour setters use.
                    case 5: {
                        mp.glView.queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                mp.applySize(3, arg1, arg2);
                            }
                        });
                    }
                    break;
                    // Moves to the handler's looper, where RenderHandler hands arg1 and arg2 to
                    // the consumer.
                    case MEDIA_SET_MESSAGE:
                        if (mp.handler != null) {
                            mp.handler.obtainMessage(MEDIA_SET_MESSAGE, arg1, arg2).sendToTarget();
                        }
                        break;
                    case MEDIA_SET_EVENT:
                        if (mp.eventHandler != null) {
                            return mp.eventHandler.handleEvent(mp, arg1, arg2, data);
                        }
                        break;
                    default:
                        EditorLog.e("AlvaZa(EditorRenderer)", "Unknown message type " + what);
                        break;
                }


                return null;
        }
        return null;
    }


    /**
     * Uses the calling thread's looper or else the main looper, so consumer messages arrive there;
     * native code gets only a weak reference, which postEventFromNative unwraps.
     */
    private void initHandler() {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            handler = new RenderHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            handler = new RenderHandler(this, looper);
        } else {
            handler = null;
        }
        native_setup(new WeakReference<>(this));
    }

    /**
     * 设置背影色
     *
     */
    public void setBackgroundColor(final int value) {
        // The field is set at once so the next surface setup uses it; the queued run reads it when
        // it executes, so the latest value wins.
        backgroundColor = value;
        glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                applySize(3, 3, backgroundColor);
            }
        });
    }

    /**
     * 图像渲染的边距颜色
     * <p>
     * {@link #setFitMode}参数会影响边距的大小
     *
     * @param value ARGB 颜色值
     */
    public void setBorderColor(final int value) {
        // Same pattern as setBackgroundColor, applied under 4.
        borderColor = value;
        glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                applySize(3, 4, borderColor);
            }
        });
    }

    /**
     * Frees the native side only while a context exists, drops pending handler messages and clears
     * the view and listener references.
     */
    public void release() {
        if (m_lNativeContext != 0) {
            native_release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        glView = null;
        consumer = null;
        renderListener = null;
        bitmapListener = null;
        eventHandler = null;
    }

    @Override
    public void finalize() throws Throwable {
        // Runs when the object is collected and repeats release's cleanup, using native_finalize
        // for the native side.
        try {
            if (m_lNativeContext != 0) {
                native_finalize();
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            glView = null;
            consumer = null;
            renderListener = null;
            bitmapListener = null;
            eventHandler = null;
        } finally {

            super.finalize();
        }
    }

    /**
     * Holds the renderer weakly so queued messages don't keep it alive; only MEDIA_SET_MESSAGE is
     * handled, and the consumer gets null data.
     */
    public static class RenderHandler extends Handler {

        public RenderHandler(SurfaceRenderer renderer, Looper looper) {
            super(looper);
            mWeakRender = new WeakReference<>(renderer);
        }

        public WeakReference<SurfaceRenderer> mWeakRender;

        @Override
        public void handleMessage(Message msg) {
            if (mWeakRender == null || mWeakRender.get() == null) {
                EditorLog.w("AlvaZa(EditorRenderer)",
                        "Renderer went away with unhandled events");
                return;
            }
            SurfaceRenderer renderer = mWeakRender.get();
            if (renderer == null) {
                return;
            }
            switch (msg.what) {
                case MEDIA_SET_MESSAGE:
                    if (renderer.consumer != null) {
                        renderer.consumer.onMessage(renderer, msg.arg1, msg.arg2, null);
                    }
                    break;
            }


        }
    }

    public interface EventHandler {
        /**
         * The returned long goes back to native code as the result of event 7.
         */
        long handleEvent(SurfaceRenderer renderer, int i, int j, Object obj);
    }

    /**
     * getRenderMode is asked before every drawn frame; onFrameRendered gets the native frame
     * number, negative when onDrawFrame returns false.
     */
    public interface RenderListener {
        void onBeforeRenderInit(SurfaceRenderer renderer, int i, int j);

        void onRenderInit(SurfaceRenderer renderer);

        int getRenderMode(SurfaceRenderer renderer);

        void onFrameRendered(SurfaceRenderer renderer, long l);

        void onDestroyed(SurfaceRenderer renderer);
    }

    /**
     * The WeakReference passed here comes back as the first argument of postEventFromNative.
     */
    private native void native_setup(Object object);

    private native void native_release();

    private native void native_finalize();

    public static native void native_init();

    private native void native_initRenderer(int type, int width, int height);

    private native long native_renderFrame(int flag);

    private native void native_viewDestroyed();

    private native void native_reset();

    public interface TextureConsumer {
        void onMessage(SurfaceRenderer renderer, int what, int arg1, Object data);
    }

    public interface BitmapListener {
        void onBitmap(SurfaceRenderer renderer, Bitmap bitmap);
    }
}
