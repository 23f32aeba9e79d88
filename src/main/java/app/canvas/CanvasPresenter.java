/*
 * Drives a canvas-adjust screen. prepare builds the background list on a pool thread and posts it
 * to the view. Each new layer gets a BackgroundApplier and a CanvasLayoutHelper pass that works
 * out the canvas and layer rects. Crop presets resize the composition asynchronously, recompute
 * the rects, re-apply the chosen background, and animate the layer to its fitted size. A
 * background chosen before any layer exists is held in pendingBackground and applied by the next
 * preset switch. Export starts the player directly, and finishExport reports which kind of
 * background was used.
 */
package app.canvas;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.solnero.lansongfunc.ls.base.SdkException;
import com.solnero.lansongfunc.ls.data.CanvasBackground;
import com.solnero.lansongfunc.ls.func.ExportResult;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.LSOLayerPosition;
import com.lansosdk.box.LSORect;
import com.lansosdk.box.LSOSize;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;

import app.crop.setup.AnalyticsUtil;
import app.export.presenter.CanvasLayoutHelper;
import app.export.presenter.ExportPresenter;
import app.media.util.AssetPathResolver;
import app.media.util.EditorEnv;
import app.media.util.ResourceStrings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CanvasPresenter extends ExportPresenter {

    public final CanvasView view;
    /**
     * Replaced on every onLayerChanged, which also quits the previous applier's thread. It is null
     * until the first layer arrives.
     */
    public BackgroundApplier backgroundApplier;
    public CanvasLayoutHelper cropCalculator;

    /**
     * Holds a background picked while backgroundApplier was null. The next crop preset pass
     * applies it and then clears it.
     */
    public CanvasBackground pendingBackground;

    public CanvasPresenter(CanvasView view, MediaItem item) {
        super(view, item);
        this.cropCalculator=new CanvasLayoutHelper();
        this.view = view;
    }

    private List<String> startPreparing() {
        // The list has 24 entries in this order: the localized "none" label, the custom-style
        // asset URL, a null entry, and then bg_style_1 to bg_style_21 as resolved by
        // AssetPathResolver.
        List<String> backgrounds = new ArrayList<>();
        backgrounds.add(ResourceStrings.getString(view.getActivity(), R.string.sdk_none));
        backgrounds.add("file:///android_asset/bg_style_custom.png");
        backgrounds.add(null);
        for (int i = 1; i <= 21; i++) {
            String filename = "bg_style_" + i + ".png";
            String path = AssetPathResolver.resolve(view.getActivity(), filename);
            backgrounds.add(path);
        }
        return backgrounds;
    }

    private void loadBackgrounds() {

        // Builds the list on the editor thread pool, then posts the result through handler so that
        // showBackgrounds runs on that handler's thread.
        EditorEnv.getThreadPool().execute(() -> {
            List<String> backgrounds = startPreparing();
           handler.post(() -> {
                view.showBackgrounds(backgrounds);
            });
        });
    }


    @Override
    public void onDurationChanged(long durationUs) {
        super.onDurationChanged(durationUs);
        view.showDuration(formatTime(0), formatTime(durationUs));
    }

    @Override
    public void resetExportState() {

    }

    @Override
    public void onLanSongSDKPlayCompleted() {
        super.onLanSongSDKPlayCompleted();
        seekTo(0);
        view.showProgress(formatTime(0), 0);
    }

    @Override
    public void onLanSongSDKPlayProgress(long currentTimeUs, int frameIndex) {
        super.onLanSongSDKPlayProgress(currentTimeUs, frameIndex);
        float p = currentTimeUs * 100f / player.getDurationUs();
        view.showProgress(formatTime(currentTimeUs), p);
    }


    @Override
    public void onLayerTouchUp() {
        super.onLayerTouchUp();
        // touchFlags is a bitmask. Bit 0x01 reports a drag-the-video event and bit 0x02 a
        // two-finger zoom event; both are reported when both bits are set.
        if ((touchFlags & 0X01) == 0X01) {
            AnalyticsUtil.trackPageClickEvent("拖动视频画面", "调整画布", CanvasPresenter.class.getName());
        }
        if ((touchFlags & 0X02) == 0X02) {
            AnalyticsUtil.trackPageClickEvent("双指缩放", "调整画布", CanvasPresenter.class.getName());
        }

    }



    /**
     * 缩放因子
     *
     * @param scaleFactor
     */
    public void applyScaleFactor(float scaleFactor) {
        if (layer != null) {
            layer.setScaleFactor(scaleFactor);
        }
    }


    /**
     * 将图层居中并按全高或全宽缩放
     *
     * @param isFilHeightButNotNeedBackground true时按全高缩放，false时按全宽缩放
     */

    public void fitCanvas(boolean isFilHeightButNotNeedBackground) {

        // Clears any rotation that is not a whole turn and centers the layer before the layer rect
        // is read, so the helper works from an unrotated, centered rect. layer must be set: unlike
        // applyScaleFactor, this method does not check for null.
        if (layer.getRotation() % 360 != 0) {
            layer.setRotation(0);
        }
        layer.setPosition(LSOLayerPosition.CENTER);
        float roLaMaxW = player.getCompWidth();
        float roLaMaxH = player.getCompHeight();


        LSORect lsoRect = layer.getCurrentRectInView();

        float layerW = lsoRect.width;
        float layerH = lsoRect.height;

        cropCalculator.calculate(roLaMaxW, roLaMaxH, layerW, layerH);

        RectF rectF = cropCalculator.getCanvasRect();

        RectF fitRect = isFilHeightButNotNeedBackground ? cropCalculator.getFullHeightRect() : cropCalculator.getFullWidthRect();
        layer.setScaledValue(fitRect.width(), fitRect.height());

        // Crop is enabled only in the full-width mode. The layer rect is read again after
        // setScaledValue, so the view shows the new size.
        view.setCropEnabled(!isFilHeightButNotNeedBackground);
        view.showRects(rectF, cropCalculator.toRectF(layer.getCurrentRectInView()));
    }


    @Override
    public boolean prepare() {
        // Backgrounds load only when the base prepare succeeds.
        if (!super.prepare()) {
            return false;
        }
        loadBackgrounds();
        return true;
    }

    @Override
    public void finishExport(String path, ExportResult result) {
        super.finishExport(path, result);

        // file stays null unless the export succeeded. Without an applier, the background is
        // reported with the color-background label.
        File file = null;
        if (result == ExportResult.SUCCESS) {
            file = new File(path);
        }

        AnalyticsUtil.reportExportResult("调整画布导出", backgroundApplier != null ? backgroundApplier.describeBackground() : "颜色背景导出", file, result);

    }


    @Override
    public void doExport(LSOExportType type) throws SdkException {
        if (layer == null) {
            throw new SdkException();
        }
        exportDialog.show();
        // Starts the player's export with no type, so the type argument plays no part here.
        player.startExport();
    }

    public void seekToPercent(int progress) {
        long seekUs = (long) (player.getDurationUs() * progress / 1000f);
        seekTo(seekUs);
        view.showProgress(formatTime(seekUs), -1);
    }


    public void applyCropPreset(int id) {
        LSOSize cropSize = cropSizeFor(id);
        // First rebuilds the composition at the preset size. After it is created, the rest runs 70
        // ms later on the player. It recomputes the rects from the layer's new rect, centers and
        // unrotates the layer, applies the pending background or re-applies the stored one, and
        // then animates the scale to the fitted rect.
        player.onCreateAsync(cropSize, () -> player.postDelayed(() -> {

            LSORect lsoRect = layer.getCurrentRectInView();


            float roLaMaxW = player.getCompWidth();
            float roLaMaxH = player.getCompHeight();


            float layerW = lsoRect.width;
            float layerH = lsoRect.height;

            cropCalculator.calculate(roLaMaxW, roLaMaxH, layerW, layerH);

            boolean isFilHeightButNotNeedBackground = cropCalculator.isFitHeight();


            view.setCropEnabled(!isFilHeightButNotNeedBackground);
            view.showRects(cropCalculator.getCanvasRect(), cropCalculator.toRectF(layer.getCurrentRectInView()));
            layer.setPosition(LSOLayerPosition.CENTER);
            layer.setRotation(0);
            if (pendingBackground != null) {
                backgroundApplier.apply(pendingBackground);

                pendingBackground = null;
            } else {
                backgroundApplier.applyPending();
            }
            logScaleState(layer.getScaleWidth(), layer.getScaleHeight(), player.getCompWidth(), player.getCompHeight());

            RectF fittedRect = cropCalculator.getFittedRect();
            Log.d("LS_Presenter", "animScale() called with: targetW = [" + fittedRect.width() + "], targetH = [" + fittedRect.height() + "]");
            animateScale(layer.getScaleWidth(), fittedRect.width(), fittedRect.height());
        }, 70));

    }


    private void logScaleState(float scaleWidth, float scaleHeight, float comWidth, float comHeight) {
        Log.d("LS_Presenter", "log() called with: ScaleWidth = [" + scaleWidth + "], ScaleHeight = [" + scaleHeight + "], comWidth = [" + comWidth + "], comHeight = [" + comHeight + "]");
    }

    private void animateScale(float scaleWidth, float targetW, float targetH) {

        // Animates a factor from current/target width to 1 over 100 ms. Each frame scales the
        // target size by the factor. With a current width of 540 and a target of 1080, the factor
        // goes from 0.5 to 1, so the width grows from 540 to 1080 while keeping the target's
        // aspect ratio.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(scaleWidth / targetW, 1f).setDuration(100);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                getLayer(CanvasPresenter.this).setScaledValue(targetW * v, targetH * v);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the animation ends, the background is applied once more, 20 ms later, on
                // the presenter's handler, using the same pending-or-stored rule as
                // applyCropPreset.
                getHandler(CanvasPresenter.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (getPendingBackground(CanvasPresenter.this) != null) {
                           getBackgroundApplier(CanvasPresenter.this).apply(getPendingBackground(CanvasPresenter.this));
                            setPendingBackground(CanvasPresenter.this,null);
                        }else{
                           getBackgroundApplier(CanvasPresenter.this).applyPending();
                        }
                        // 背景应用在画幅切换之后


                    }
                }, 20);


            }
        });

        valueAnimator.start();


    }


    public void applyBackground(CanvasBackground background) {
        // 背景处理器尚未创建时先暂存背景
        if (backgroundApplier != null) {
            // Applying directly makes any held background out of date, so pendingBackground is
            // cleared.
            backgroundApplier.apply(background);
            pendingBackground = null;
        } else {
            pendingBackground = background;
        }


    }

    private LSOSize cropSizeFor(int id) {

        // Maps preset buttons to composition sizes. Ids that are not listed fall back to the
        // player's original size.
        if (id == R.id.btn_crop_1_1) {

            return new LSOSize(1088f,1088f);
        } else if (id == R.id.btn_crop_9_16) {

            return new LSOSize(720f,1280f);
        } else if (id == R.id.btn_crop_16_9) {

            return new LSOSize(1280f,720f);
        }else if (id == R.id.btn_crop_6_7) {
            return new LSOSize(1080f,1260f);
        } else if (id == R.id.btn_crop_4_5) {
            return new LSOSize(1024f,1280f);
        } else if (id == R.id.btn_crop_4_3) {
            return new LSOSize(1280f,960f);
        } else if (id == R.id.btn_crop_3_4) {
            return new LSOSize(960f,1280f);
        } else {
            return player.getOriginalSize();
        }
    }

    @Override
    public void onLayerChanged(LSOLayer layer) {
        if (backgroundApplier != null) {
            // quitSafely stops the old applier's looper once the messages already due have run, so
            // blur posts already queued still reach the old layer.
            backgroundApplier.thread.quitSafely();
        }
        backgroundApplier = new BackgroundApplier(layer);
        // Takes the player's view size and the composition size; the posted pass below computes
        // the rects from the layer's rect.
        cropCalculator.setSourceSize(player.getWidth(), player.getHeight(), player.getCompWidth(), player.getCompHeight());
        // Posted to handler, so the rects are computed on a later pass of its looper and not
        // inside this callback. It reads the composition size and the layer rect at that point.
        handler.post(new Runnable() {
            @Override
            public void run() {
                float roLaMaxW = getPlayer(CanvasPresenter.this).getCompWidth();
                float roLaMaxH =getPlayerRef(CanvasPresenter.this).getCompHeight();

                LSORect lsoRect = getLayerRef(CanvasPresenter.this).getCurrentRectInView();

                float layerW = lsoRect.width;
                float layerH = lsoRect.height;

                getCropCalculator(CanvasPresenter.this).calculate(roLaMaxW, roLaMaxH, layerW, layerH);
               getView(CanvasPresenter.this).showRects(getCropCalculator(CanvasPresenter.this).getCanvasRect(), getCropCalculator(CanvasPresenter.this).toRectF(lsoRect));
            }
        });
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    /**
     * These static accessors let the anonymous classes above read and write the presenter's fields
     * through CanvasPresenter.this. setPendingBackground returns the value it stores.
     */
    public static CanvasLayoutHelper getCropCalculator(CanvasPresenter canvasPresenter) {
        return canvasPresenter.cropCalculator;
    }

    public static NewLSOEditPlayer getPlayerRef(CanvasPresenter canvasPresenter) {
        return canvasPresenter.player;
    }

    public static LSOLayer getLayerRef(CanvasPresenter canvasPresenter) {
        return canvasPresenter.layer;
    }

    public static CanvasView getView(CanvasPresenter presenter) {
        return presenter.view;
    }

    public static BackgroundApplier getBackgroundApplier(CanvasPresenter presenter) {
        return presenter.backgroundApplier;
    }

    public static NewLSOEditPlayer getPlayer(CanvasPresenter presenter) {
        return presenter.player;
    }

    public static Handler getHandler(CanvasPresenter presenter) {
        return presenter.handler;
    }

    public static CanvasBackground getPendingBackground(CanvasPresenter presenter) {
        return presenter.pendingBackground;
    }

    public static CanvasBackground setPendingBackground(CanvasPresenter presenter, CanvasBackground background) {
         presenter.pendingBackground=background;
         return background;
    }

    public static LSOLayer getLayer(CanvasPresenter presenter) {
        return presenter.layer;
    }

    /**
     * One instance per layer. It owns a HandlerThread, started in the constructor, on which blur
     * changes run. It remembers the last applied background for applyPending and
     * describeBackground.
     */
    public static class BackgroundApplier {
        public HandlerThread thread;
        public Handler handler;
        public final LSOLayer layer;
        public CanvasBackground background;

        public BackgroundApplier(final LSOLayer layer) {
            thread = new HandlerThread("test");
            this.layer = layer;
            thread.start();
            this.handler = new Handler(thread.getLooper());
        }


        public void apply(CanvasBackground background) {
            this.background = background;
            // 将背景效果应用到Layer上。
            if (background.getColor() != 0) {
                layer.setBackGroundColor(this.background.getColor());
            } else if (this.background.getImagePath() != null) {
                try {
                    LSOAsset lsoAsset = new LSOAsset(this.background.getImagePath());
                    layer.setBackGroundBitmap(lsoAsset);
                } catch (Exception e) {
                    e.printStackTrace();
                    layer.setBackGroundColor(Color.BLACK);
                }
            } else {
                // 是模糊算法，在后台线程中设置。
                handler.post(() -> {
                    // The blur level is taken from the background's alpha value.
                    layer.setBackGroundBlurLevel(background.getAlpha());
                });
            }
        }

        public void applyPending() {
            // Does nothing when no background has been applied yet.
            if (background == null) {
                return;
            }
            apply(background);
        }

        public String describeBackground() {
            // Gives the color-background label when nothing has been applied, for a non-zero
            // color, and for a blur with alpha 0 or less. It gives the style-background label for
            // an image path and the blur-background label for a positive blur alpha.
            if (background == null) {

                return "颜色背景导出";
            }
            String backgroundType;
            if (background.getColor() != 0) {
                 backgroundType = "颜色背景导出";
            } else if (this.background.getImagePath() != null) {

                backgroundType = "样式背景导出";
            } else {
                //模糊算法
                if (background.getAlpha() > 0f) {
                    backgroundType = "模糊背景导出";
                } else {
                    backgroundType = "颜色背景导出";
                }
            }
            return backgroundType;
        }
    }
}
