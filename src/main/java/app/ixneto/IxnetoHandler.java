/*
 * Connects a recorder's preview and texture callbacks to the faceunity engine, so camera frames
 * come back with beauty and sticker effects drawn on them. onPreviewFrame keeps the latest preview
 * bytes. onDrawFrame hands those bytes, the camera texture and the itemHandles array to
 * fuDualInputToTexture, and returns the texture that comes back. Bundles are read and turned into
 * items on a worker HandlerThread. The worker then queues Runnables that flushPendingParams runs
 * on the render thread, so the worker itself never writes itemHandles. The expected order is:
 * constructor, initEngine (only does work once BeautyPanel is ready), bindCallbacks, then
 * pauseEngine or release, which tear the engine down.
 */
package app.ixneto;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.faceunity.wrapper.faceunity;
import com.alvaza.recorder.api.IRecorderPreivewCallBack;
import com.alvaza.recorder.api.IRecorderTextureCallBack;
import com.alvaza.recorder.api.RecorderCore;
import com.dordavia.manager.IxnetoConfig;
import com.dordavia.manager.IxnetoInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 人脸资源加载管理
 */
public class IxnetoHandler implements IRecorderTextureCallBack, IRecorderPreivewCallBack {

    /**
     * 无
     */
    public static final int ITEM_SLOT_NONE = -1;
    /**
     * 美颜
     */
    public static final int ITEM_SLOT_BEAUTY = 0;
    /**
     * 道具包
     */
    public static final int ITEM_SLOT_STYLE = 1;
    public static final int ITEM_SLOT_2 = 2;
    /**
     * animoji 3D
     */
    public static final int ITEM_SLOT_ANIMOJI = 3;
    public static final int ITEM_SLOT_4 = 4;
    public static final int ITEM_SLOT_5 = 5;
    public static final int ITEM_SLOT_6 = 6;
    public static final int ITEM_SLOT_7 = 7;
    public static final int ITEM_SLOT_10 = 10;
    public static final int ITEM_SLOT_11 = 11;
    public static final String V3_BUNDLE_PATH = "ixneto/v3.bundle";
    /**
     * assets资源的前缀
     */
    public static final String ASSETS_PREFIX = "assets:///";

    /**
     * 基础资源根目录
     */
    public static final String GRAPHICS_DIR = "ixneto/graphics/";

    /**
     * 3D绘制抗锯齿
     */
    public static final String FXAA_BUNDLE_PATH = GRAPHICS_DIR + "fxaa.bundle";

    /**
     * 美颜道具
     */
    public static final String FACE_BEAUTIFICATION_BUNDLE_PATH = GRAPHICS_DIR + "face_beautification.bundle";
    public static final String HAIR_NORMAL_BUNDLE_PATH =  "effect/hair_seg/hair_normal.bundle";
    /**
     * 美发
     */
    public static final String HAIR_GRADIENT_BUNDLE_PATH = "effect/hair_seg/hair_gradient.bundle";

    /**
     * 变脸道具
     */
    public static final String CHANGE_FACE_BUNDLE_PATH = "change_face/change_face.bundle";

    public static final String FUZZY_TOON_FILTER_BUNDLE_PATH = GRAPHICS_DIR + "fuzzytoonfilter.bundle";

    /**
     * 美妆道具
     */
    public static final String LIGHT_MAKEUP_BUNDLE_PATH = "light_makeup/light_makeup.bundle";


    /**
     * 美妆道具
     */
    public static final String FACE_MAKEUP_BUNDLE_PATH = GRAPHICS_DIR + "face_makeup.bundle";
    /**
     * 美体道具
     */
    public static final String BODY_SLIM_BUNDLE_PATH = GRAPHICS_DIR + "body_slim.bundle";


    /**
     * AI道具根目录
     */
    public static final String MODEL_DIR = "ixneto/model/";
    /**
     * 人脸检测
     */
    public static final String AI_FACE_PROCESSOR_BUNDLE_PATH = MODEL_DIR + "ai_face_processor.bundle";
    /**
     * 舌头捕捉
     */
    public static final String TONGUE_BUNDLE_PATH = GRAPHICS_DIR + "tongue.bundle";

    /**
     * Declared but not used by the logging calls below, which repeat the literal instead.
     */
    public final String TAG = "IxnetoHandler";

    /**
     * 美颜,美型
     */
    public BeautyPanel beautyPanel;
    /**
     * 美颜第一次加载
     */
    public boolean loadBeautyOnStart = true;
    /**
     * 记录滤镜特效第几次渲染
     */
    public int frameCount;
    /**
     * 绘制暂停
     */
    public boolean paused;
    public boolean renderStarted = false;
    /**
     * Written by onPreviewFrame and read by onDrawFrame; while previewData is null, onDrawFrame
     * returns the input texture unchanged.
     */
    public int previewWidth;
    public int previewHeight;
    public byte[] previewData;
    /**
     * 引擎初始化过没
     */
    public boolean initialized;
    public boolean autoStart = false;
    public boolean resumeOnFrame = false;
    public boolean beautyDirty = false;
    public boolean beautyEnabled;
    /**
     * Chooses between the two formula sets in calcRotationMode; 1 selects the plain deviceRotation
     * / 90 form when cameraAngle is 270.
     */
    public int frontCameraMode = 1;
    public boolean frontCamera = true;
    /**
     * Set by onCameraChanged to 90 for the front camera and 270 otherwise, then passed to the
     * style item as rotationAngle.
     */
    public int cameraRotation = 90;

    public Context context;
    public byte[] authData;
    public IxnetoConfig config;

    public final static int ROTATION_0 = 0;
    public final static int ROTATION_1 = 1;

    /**
     * calcRotationMode returns 0 for 0 and uses only cameraAngle for 1; any other value, including
     * the default -1, uses the deviceRotation tables.
     */
    public int orientation = -1;

    /**
     * 当前传感器方向
     */
    public int deviceRotation = 90;

    //录屏旋转角度,用来计算faceunity的旋转模式
    public int cameraAngle = 270;

    public volatile int inputAngle = 270;
    public volatile int outputAngle = 270;

    /**
     * 上一次设置的旋转模式
     */
    public int rotationMode = 1;

    /**
     * 最大人脸数
     */
    public int maxFaces = 1;

    /**
     * 最大人体数
     */
    public int maxHumans = 1;

    /**
     * 道具表
     */
    public final int[] itemHandles = new int[11];

    /**
     * 引擎准备好的开关
     */
    public boolean engineReady = false;

    /**
     * 道具加载线程的Handler
     */
    public Handler workerHandler;
    /**
     * Stays null until initWorker runs; until then queueTask drops every task. It is a
     * synchronized list because the worker thread adds to it while the render thread removes from
     * it.
     */
    public List<Runnable> pendingTasks;

    /**
     * Set by the panel listener and by a finished beauty load; cleared only after
     * flushPendingParams has pushed the four panel values to the beauty item.
     */
    public boolean paramsDirty;

    public IxnetoHandler(Context context, RadioGroup faceSwitch, View v1, View setting,
                        byte[] authData, IxnetoConfig config, LinearLayout beauty_view_ll,
                        LinearLayout shape_view_ll, LinearLayout cos_view_ll,
                        CameraFlipListener listener) {

        this.context = context;
        for (int i = 0; i < itemHandles.length; i++) {
            itemHandles[i] = 0;
        }

        this.config = config;
        this.authData = authData;
        // The panel's fourth argument is true only when authData is non-null and non-empty. A
        // chosen bundle path is only stored here; onDrawFrame notices the change on its next frame
        // and requests the load.
        beautyPanel = new BeautyPanel(faceSwitch, v1, setting, authData != null && authData.length > 0, this.config, new BundleListener() {
            @Override
            public void onBundleChanged(String bundlePath, int type) {
                IxnetoHandler.this.bundlePath = bundlePath;

            }
        }, beauty_view_ll, shape_view_ll, cos_view_ll, listener, new BeautyPanel.PanelListener() {
            @Override
            public void onParamsChanged() {
                // Only marks the values as changed; they reach the engine on the next drawn frame,
                // provided a beauty item exists.
                paramsDirty = true;
            }
        });

    }

    public boolean isBeautyReady() {
        return this.beautyPanel.isReady();
    }

    public void setFrontCamera(boolean isFrontCamera) {
        this.frontCamera = isFrontCamera;
    }

    /**
     * The panel is told only when the value actually changes and the panel is ready; otherwise
     * only the flag is kept.
     */
    public void setBeautyEnabled(boolean enable) {
        if (beautyEnabled != enable) {
            beautyEnabled = enable;
            if (isBeautyPanelReady()) {
                this.beautyPanel.setEnabled(beautyEnabled);
            }
        }
    }

    public boolean isBeautyEnabled() {
        return beautyEnabled;
    }

    //----------美颜部分/开始 ---------------

    private boolean isBeautyPanelReady() {
        return beautyPanel != null && beautyPanel.isPanelReady();

    }

    private boolean isLibraryInitialized() {
        // fuIsLibraryInit reports 1 once the native library has been set up.
        return faceunity.fuIsLibraryInit() == 1;
    }

    public void setBeautyLevel(int level) {

        this.beautyPanel.setLevel(level);


    }

    /**
     * 初始化引擎.
     */
    public void initEngine() {
        // Nothing is set up unless the panel is ready, but engineReady is still set to true at the
        // end.
        if (isBeautyPanelReady()) {
            // Clearing previewData and initialized makes onDrawFrame pass textures through until a
            // new preview frame arrives and setup has finished.
            engineReady = false;
            paused = true;
            frameCount = 0;
            previewData = null;
            initialized = false;
            faceunity.fuSetLogLevel(1);
            faceunity.fuSetup(new byte[0], authData);
            //滤镜人脸算法最大数量
            faceunity.fuSetMaxFaces(maxFaces);
            // Loads the face processor AI model with type 1024, the same type that releaseAiModels
            // frees.
            onBundleChanged(AI_FACE_PROCESSOR_BUNDLE_PATH, 1024);
            isLibraryInitialized();
            // Clears the handles before the worker starts loading, so slots only hold items
            // created by this engine instance.
            Arrays.fill(itemHandles, 0);
            initWorker();
            initialized = true;
        }
        engineReady = true;
    }

    /**
     * 绘制暂停。
     */
    public void pauseEngine() {
        // Unlike suspendRendering, this tears the whole engine down when the panel is ready, so
        // drawing with effects needs initEngine again.
        paused = true;
        if (isBeautyPanelReady()) {
            frameCount = 0;
            destroyEngine();
        }

    }

    /**
     * 暂停绘制。
     */
    public void suspendRendering() {
        paused = true;

    }

    /**
     * 销毁宿主对象。
     */
    public synchronized void destroyEngine() {
        // Cleared first: onDrawFrame synchronizes on the same object and returns the input texture
        // once this is false.
        initialized = false;
        if (workerHandler != null) {
            // quitSafely lets messages that are already due finish, then stops the worker looper;
            // a new worker is created only by initEngine.
            workerHandler.getLooper().quitSafely();
        }
        if (isBeautyPanelReady()) {
            releaseAiModels();
            // Frees each non-zero handle one by one before the bulk destroy and shutdown calls.
            for (int item : itemHandles) {
                if (item > 0) {
                    faceunity.fuDestroyItem(item);
                }
            }
            Arrays.fill(itemHandles, 0);
            faceunity.fuDestroyAllItems();
            faceunity.fuDone();
            faceunity.fuOnDeviceLost();
        }

    }

    /**
     * Frees five AI model types; each is released only if fuIsAIModelLoaded reports 1 for it.
     */
    private void releaseAiModels() {
        releaseAiModel(1024);
        releaseAiModel(2);
        releaseAiModel(4);
        releaseAiModel(8);
        releaseAiModel(32768);
    }

    private void releaseAiModel(int aitype) {
        if (faceunity.fuIsAIModelLoaded(aitype) == 1) {
            faceunity.fuReleaseAIModel(aitype);
        }
    }

    public void bindCallbacks() {
        // Registers for both callbacks only when the panel is ready; otherwise clears both, so the
        // recorder draws no effects.
        if (isBeautyPanelReady()) {
            RecorderCore.setPreviewCallBack(this);
            RecorderCore.setTextureCallBack(this);
        } else {
            unbindCallbacks();
        }

    }

    public void unbindCallbacks() {
        RecorderCore.setPreviewCallBack(null);
        RecorderCore.setTextureCallBack(null);
    }

    @Override
    public synchronized int onDrawFrame(int textureId, float[] matrix, int cameraId) {
        // Three gates, each returning the camera texture unchanged: engine not set up, drawing
        // paused, or no preview frame yet.
        if (!initialized) {
            return textureId;
        }
        if (paused) {
            return textureId;
        }

        if (previewData == null) {
            return textureId;
        }
        int styleHandle = itemHandles[ITEM_SLOT_STYLE];
        // When the chosen path differs from the last one, the old style item is destroyed here on
        // the render thread and the slot cleared. Updating lastBundlePath makes this happen once
        // for each change.
        if (!lastBundlePath.equals(bundlePath)) {
            if (styleHandle != 0) {
                faceunity.fuDestroyItem(styleHandle);
                itemHandles[ITEM_SLOT_STYLE] = 0;
                styleHandle = 0;
            }
            lastBundlePath = bundlePath;
        }
        // With a non-empty path and an empty slot, a load is requested. removeMessages keeps only
        // the newest unprocessed request, because the slot stays 0 until the worker's queued task
        // runs. Until then, each frame sends a fresh request.
        if (!TextUtils.isEmpty(bundlePath) && itemHandles[ITEM_SLOT_STYLE] == 0 && engineReady) {
            workerHandler.removeMessages(ITEM_SLOT_STYLE);
            workerHandler.sendMessage(Message.obtain(workerHandler, ITEM_SLOT_STYLE, bundlePath));
        }
        // Runs every frame, even while the style handle is 0.
        faceunity.fuItemSetParam(styleHandle, "isAndroid", 1.0);
        // Runs before rendering so that handle swaps and parameter changes queued since the last
        // frame apply to this frame.
        flushPendingParams();
        // The third argument is 1 only for cameraId 1. frameCount goes up once per drawn frame,
        // and the whole itemHandles array is passed, empty slots included.
        textureId = faceunity.fuDualInputToTexture(previewData, textureId, cameraId == 1 ? 1 : 0, previewWidth, previewHeight, frameCount++, itemHandles);
        return textureId;
    }

    @Override
    public void onPreviewFrame(byte[] bytes, int width, int height) {
        previewWidth = width;
        previewHeight = height;
        previewData = bytes;
    }

    public void setPaused(final boolean paused) {
        this.paused = paused;
        // Resuming restarts the frame count at 0; pausing leaves it as it is.
        if (!paused) {
            frameCount = 0;
        }
    }

    private void loadTongueModel(Context context, String bundle) {
        byte[] tongueModel = readBundleBytes(bundle);
        if (tongueModel != null) {
            int ret = faceunity.fuLoadTongueModel(tongueModel);
            Log.d("IxnetoHandler", "loadTongueModel. isLoaded: " + ((ret == 0) ? "no" : "yes"));
        }
    }

    /**
     * Tries the path as an asset first and falls back to a file-system path. Each failure is
     * logged, and null is returned when neither opens or the read throws. The buffer is sized from
     * available().
     */
    private byte[] readBundleBytes(final String bundle) {
        InputStream is = null;
        try {
            is = context.getAssets().open(bundle);
        } catch (final IOException e) {
            Log.w("IxnetoHandler", "readFile: e1", e);
            try {
                is = new FileInputStream(bundle);
            } catch (final IOException e1) {
                Log.w("IxnetoHandler", "readFile: e2", e1);
            }
        }

        if (is != null) {
            try {
                final int size = is.available();
                final byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                return buffer;
            } catch (final IOException e) {
                Log.e("IxnetoHandler", "readFile: e3", e);
            }
        }
        return null;
    }

    /**
     * 加载AI模型
     */
    private void onBundleChanged(String bundle, int type) {
        // A file that can't be read is skipped without an error; a result of 1 from the engine is
        // logged as loaded.
        byte[] model = readBundleBytes(bundle);
        if (model != null) {
            int ret = faceunity.fuLoadAIModelFromPackage(model, type);
            com.alvaza.utils.Log.d("IxnetoHandler", "loadAiModel. type: " + type + ", isLoaded: " + ((ret == 1) ? "yes" : "no"));
        }
    }


    /**
     * The context argument is not used. Returns 0 for an empty path or unreadable data; otherwise
     * returns the handle created from the bytes.
     */
    private int loadItem(Context context, String path) {
        int item = 0;
        if (!TextUtils.isEmpty(path)) {
            byte[] data = readBundleBytes(path);
            if (data != null) {
                item = faceunity.fuCreateItemFromPackage(data);
            }
        }
        Log.d("IxnetoHandler", "loadItem. bundlePath: " + path + ", itemHandle: " + item);
        return item;
    }

    public void release() {
        // The first destroyEngine runs the full native teardown while the panel is still ready.
        // After beautyPanel is set to null, the second call only clears initialized and quits the
        // worker looper.
        if (isBeautyPanelReady()) {
            paused = true;
            destroyEngine();

        }

        if (beautyPanel != null) {
            beautyPanel.release();
            beautyPanel = null;
        }
        previewData = null;
        destroyEngine();
    }

    /**
     * 把当前美颜参数写入intent
     */
    public void writeIxnetoInfo(Intent intent) {
        // Nothing is added to the intent once release has set beautyPanel to null.
        IxnetoInfo info = new IxnetoInfo();
        if (beautyPanel != null) {
            info.setBlur_level(beautyPanel.getBlurLevel());
            info.setColor_level(beautyPanel.getColorLevel());
            info.setEye_enlarging(beautyPanel.getEyeEnlarging());
            info.setCheek_thinning(beautyPanel.getCheekThinning());
            intent.putExtra("intent_key_ixneto", info);
        }
    }
    //----------美颜部分/结束 ---------------


    //---------- 滤镜贴纸手势等道具部分 ---------------

    /**
     * create new item with path
     */
    private int createItemFromPath(String bundlePath) {

        // Same as loadItem without the log line: 0 for an empty path or unreadable bytes.
        if (TextUtils.isEmpty(bundlePath)) {
            return 0;
        }
        byte[] data = readBundleBytes(bundlePath);
        int item = 0;
        if (data != null) {
            item = faceunity.fuCreateItemFromPackage(data);
        }
        return item;
    }

    /**
     * Example with the defaults (orientation -1, cameraAngle 270, frontCameraMode 1,
     * deviceRotation 90): 90 / 90 = 1, which matches rotationMode's initial value. With
     * frontCameraMode 0 and cameraAngle 270, deviceRotation 180 gives 0, 0 gives 2, and 270 gives
     * 3. Angles other than 90 and 270 give 0.
     */
    private int calcRotationMode() {

        if (orientation == 0) {
            return 0;
        }

        if (orientation == 1) {
            // cameraAngle 90 gives 3, 270 gives 1, and anything else gives 0.
            return cameraAngle == 90 ? 3 : cameraAngle == 270 ? 1 : 0;
        }

        if (cameraAngle == 270) {
            int rotation;
            if (frontCameraMode == 1) {
                rotation = deviceRotation / 90;
            } else {
                rotation = deviceRotation == 180 ? 0 : deviceRotation != 0 ? deviceRotation / 90 : 2;
            }
            return rotation;
        } else if (cameraAngle == 90) {
            int rotation;
            if (frontCameraMode == 0) {
                // With frontCameraMode 0: 90 gives 3, 270 gives 1, 0 gives 0, and 180 gives 2.
                rotation = deviceRotation == 90 ? 3 : deviceRotation != 270 ? deviceRotation / 90 : 1;
            } else {
                // 0 gives 2, 90 gives 3, 180 gives 0, and any other deviceRotation gives 1.
                rotation = deviceRotation == 0 ? 2 : deviceRotation == 90 ? 3 : deviceRotation == 180 ? 0 : 1;
            }
            return rotation;
        }

        return 0;
    }

    /**
     * 切换相机回调，
     *
     * @param ortation 相机方向
     */
    public void onCameraChanged(boolean ortation) {
        // The engine is told about the switch only once it is set up. The other steps run on the
        // caller's thread right away, not through queueTask.
        if (initialized) {
            faceunity.fuOnCameraChange();
        }
        setFrontCamera(ortation);
        frameCount = 0;
        paused = false;
        faceunity.fuItemSetParam(itemHandles[ITEM_SLOT_STYLE], "isAndroid", 1.0);
        // true gives 90 and false gives 270; the value is then sent to the current style item as
        // rotationAngle.
        cameraRotation = ortation ? 90 : 270;
        faceunity.fuItemSetParam(itemHandles[ITEM_SLOT_STYLE], "rotationAngle", cameraRotation);

    }

    /**
     * 旋转预览矫正外部通知
     *
     * @param angle
     * @param isFrontCamera
     */
    public void setRotation(int angle, boolean isFrontCamera) {
        // cameraAngle is stored at once, and isFrontCamera is not used. The mode is computed
        // inside the task on the render thread, from the values current when it runs. Before
        // initEngine the task is dropped.
        this.cameraAngle = angle;
        queueTask(new Runnable() {
            @Override
            public void run() {
                final int rotationModePre = calcRotationMode();
                faceunity.fuSetDefaultRotationMode(rotationModePre);
                setRotationModeStatic(IxnetoHandler.this, rotationModePre);
            }
        });

    }

    /**
     * Runs on the FUItemWorker thread and does the slow bundle reads and item creation there.
     * msg.what is the slot index. New handles are installed through queueTask, so the old item is
     * freed and the slot written during flushPendingParams on the render thread.
     */
    public class WorkerHandler extends Handler {

        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ITEM_SLOT_BEAUTY:
                    // 美颜道具
                    final int beautyHandle = loadItem(context, FACE_BEAUTIFICATION_BUNDLE_PATH);
                    // A failed load leaves the existing beauty item in place. On success,
                    // paramsDirty is set inside the task, but the task runs after
                    // flushPendingParams' parameter block. The panel values therefore reach the
                    // new item on the following frame.
                    if (beautyHandle <= 0) {
                        Log.w("IxnetoHandler", "create face beauty item failed: " + beautyHandle);
                    } else {
                        queueTask(new Runnable() {
                            @Override
                            public void run() {
                                // 释放旧道具
                                if (itemHandles[ITEM_SLOT_BEAUTY] > 0) {
                                    faceunity.fuDestroyItem(itemHandles[ITEM_SLOT_BEAUTY]);
                                    itemHandles[ITEM_SLOT_BEAUTY] = 0;
                                }
                                // 更新句柄
                                itemHandles[ITEM_SLOT_BEAUTY] = beautyHandle;
                                paramsDirty = true;

                            }
                        });
                    }
                    break;

                case ITEM_SLOT_STYLE:
                    // 道具包
                    final String bundlePath = (String) msg.obj;
                    // Unlike the other cases, the result is stored even when it is 0. A 0 slot
                    // makes onDrawFrame send another load request while the path is non-empty.
                    final int styleHandle = loadItem(context, bundlePath);
                    queueTask(new Runnable() {
                        @Override
                        public void run() {
                            // 释放旧道具
                            if (itemHandles[ITEM_SLOT_STYLE] > 0) {
                                faceunity.fuDestroyItem(itemHandles[ITEM_SLOT_STYLE]);
                                itemHandles[ITEM_SLOT_STYLE] = 0;
                            }
                            // 更新句柄
                            itemHandles[ITEM_SLOT_STYLE] = styleHandle;
                        }
                    });
                    break;

                case ITEM_SLOT_ANIMOJI:
                    // This slot is filled with the FXAA bundle, and only when item creation
                    // returns a positive handle.
                    final int fxaaHandle = createItemFromPath(FXAA_BUNDLE_PATH);
                    if (fxaaHandle <= 0) {
                        com.alvaza.utils.Log.w("IxnetoHandler", "create Animoji3D item failed: " + fxaaHandle);
                    } else {
                        queueTask(new Runnable() {
                            @Override
                            public void run() {
                                // 释放旧道具
                                if (itemHandles[ITEM_SLOT_ANIMOJI] > 0) {
                                    faceunity.fuDestroyItem(itemHandles[ITEM_SLOT_ANIMOJI]);
                                    itemHandles[ITEM_SLOT_ANIMOJI] = 0;
                                }
                                // 更新句柄
                                itemHandles[ITEM_SLOT_ANIMOJI] = fxaaHandle;
                            }
                        });
                    }
                    break;

                default:
                    break;
            }

        }
    }

    // 存储异步处理的资源参数
    /**
     * 上一次使用的道具包路径
     */
    public String lastBundlePath = "";
    /**
     * 当前道具包路径
     */
    public String bundlePath = "";


    //设置旋转模式
    public static int setRotationModeStatic(IxnetoHandler handler, int rotationMode) {
        // Only stores the mode; the engine is not called, and the same value is returned.
        handler.rotationMode = rotationMode;
        return rotationMode;
    }

    //获取道具角度
    public static int getRotationMode(IxnetoHandler handler) {
        // Computes the mode fresh from the current fields instead of reading the stored
        // rotationMode.
        return handler.calcRotationMode();
    }


    /**
     * 设置最大能识别的人脸个数
     */
    public void setMaxFaces(int maxFaces) {
        // Non-positive values are ignored. The field is used by the next initEngine, while the
        // engine call waits for the render thread and is dropped before initWorker.
        if (maxFaces > 0) {
            this.maxFaces = maxFaces;
            queueTask(new Runnable() {
                @Override
                public void run() {
                    Log.d("IxnetoHandler", "setMaxFaces() called with: maxFaces = [" + maxFaces + "]");
                    faceunity.fuSetMaxFaces(maxFaces);
                }
            });
        }
    }

    /**
     * 设置最大能识别的人体个数
     */
    public void setMaxHumans(final int maxHumans) {
        // Non-positive values are ignored; the engine call runs on the render thread through
        // queueTask.
        if (maxHumans > 0) {
            this.maxHumans = maxHumans;
            queueTask(new Runnable() {
                @Override
                public void run() {
                    Log.d("IxnetoHandler", "setMaxHumans() called with: maxHumans = [" + maxHumans + "]");
                    faceunity.fuHumanProcessorSetMaxHumans(maxHumans);
                }
            });
        }
    }


    private void initWorker() {
        // The task list is created before anything below calls queueTask, so the setMaxHumans task
        // is kept.
        pendingTasks = Collections.synchronizedList(new ArrayList<Runnable>(16));
        HandlerThread worker = new HandlerThread("FUItemWorker");
        worker.start();
        workerHandler = new WorkerHandler(worker.getLooper());
        int currentRotation = calcRotationMode();
        // Applied at once on the calling thread, not queued, so the first frame already uses this
        // mode.
        faceunity.fuSetDefaultRotationMode(currentRotation);
        rotationMode = currentRotation;
        setMaxHumans(maxHumans);
        // Requests the beauty item load on the worker only when loadBeautyOnStart is set; it stays
        // true unless changed outside this class.
        if (loadBeautyOnStart) {
            workerHandler.sendEmptyMessage(ITEM_SLOT_BEAUTY);
        }
    }

    /**
     * 参数实时效果
     */
    private void flushPendingParams() {
        int beautyHandle = itemHandles[ITEM_SLOT_BEAUTY];
        // Parameters are pushed only when something changed and a beauty item exists; otherwise
        // paramsDirty stays set for a later frame.
        if (paramsDirty && beautyHandle > 0) {
            //美白
            faceunity.fuItemSetParam(beautyHandle, "color_level", beautyPanel.getColorLevel());
            //磨皮
            faceunity.fuItemSetParam(beautyHandle, "blur_level", beautyPanel.getBlurLevel());

            //美型 面部收缩
            faceunity.fuItemSetParam(beautyHandle, "cheek_thinning", beautyPanel.getCheekThinning());
            //大眼
            faceunity.fuItemSetParam(beautyHandle, "eye_enlarging", beautyPanel.getEyeEnlarging());
            paramsDirty = false;
        }
        // Runs tasks in the order they were added; a task added while this loop runs is also run
        // before the frame is drawn.
        while (!pendingTasks.isEmpty()) {
            pendingTasks.remove(0).run();
        }
    }

    /**
     * 添加在渲染线程中执行的任务
     */
    public void queueTask(Runnable task) {
        // Before initWorker, and so before initEngine has set up the engine, tasks are dropped
        // without notice.
        if (pendingTasks == null) {
            return;
        }
        pendingTasks.add(task);
    }

    public static String setBundlePath(IxnetoHandler handler, String bundlePath) {
        // Same effect as the panel's BundleListener: the next onDrawFrame sees the change.
        handler.bundlePath = bundlePath;
        return bundlePath;
    }

    public static boolean setParamsDirty(IxnetoHandler handler, boolean change) {
        handler.paramsDirty = change;
        return handler.paramsDirty;
    }

    public static int[] getItemHandles(IxnetoHandler handler) {
        // Returns the live array that onDrawFrame renders with, not a copy.
        return handler.itemHandles;
    }

    public static Context getContext(IxnetoHandler handler) {
        return handler.context;
    }

    public static int createItemStatic(IxnetoHandler handler, String bundlePath) {
        // Runs on the caller's thread; the returned handle is not stored in itemHandles.
        return handler.createItemFromPath(bundlePath);
    }

    public static int loadItemFor(IxnetoHandler handler, Context context, String path) {
        // Like createItemStatic, but with logging; the handle belongs to the caller.
        return handler.loadItem(context, path);
    }
}
