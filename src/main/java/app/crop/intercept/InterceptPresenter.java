/*
 * Drives the crop screen's preview layer: mirroring, quarter-turn rotation with a 100 ms
 * animation, seeking and the time slider, and export of the chosen crop. Each rotation, reset and
 * export goes through a player rebuild callback, and the layer is changed only inside that
 * callback. RectMapper is recomputed whenever the layer changes. It supplies the frame the crop
 * view uses: displayRect when the layer is upright and scaledRect when it is turned a quarter.
 * doExport captures rotation, mirroring and output size first and applies them again after the
 * rebuild.
 */
package app.crop.intercept;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.util.Log;

import com.solnero.lansongfunc.ls.base.SdkException;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.solnero.lansongfunc.view.CropView;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.LSORect;
import com.lansosdk.box.LSOSize;
import com.lansosdk.box.OnCreateListener;

import app.export.presenter.ExportPresenter;

@Deprecated
public class InterceptPresenter extends ExportPresenter {
    public static final String TAG2 = "InterceptPresenter";

    public CropViewHost cropHost;
    /**
     * Recomputed in onLayerChanged; rotateCounterClockwise and cancelExport read its frames
     * afterwards.
     */
    public RectMapper rectMapper = new RectMapper();


    private boolean isRotated90() {
        // Integer division: 90, 270, -90 and -270 count as sideways, while 0, ±180, ±360 and
        // angles under 90 do not.
        return isSidewaysRotation((int) layer.getRotation());
    }

    public void toggleHorizontalMirror() {
        // When the layer is turned a quarter, the screen's horizontal axis is the layer's Y axis,
        // so Y is mirrored instead of X.
        if (isRotated90()) {
            //旋转90°或270°,需要将水平翻转和竖直翻张的状态互转
            layer.setLayerMirror(layer.isMirrorX(), !layer.isMirrorY());
        } else {
            layer.setLayerMirror(!layer.isMirrorX(), layer.isMirrorY());
        }
    }

    public void toggleVerticalMirror() {
        // Same swap as toggleHorizontalMirror: when sideways, X is flipped.
        if (isRotated90()) {
            layer.setLayerMirror(!layer.isMirrorX(), layer.isMirrorY());
        } else {
            layer.setLayerMirror(layer.isMirrorX(), !layer.isMirrorY());
        }
    }


    public void rotateCounterClockwise() {
        if (layer == null) return;
        final int rotation = (int) layer.getRotation();
        // Multiples of 360 restart at 0, so repeated presses cycle through -90, -180, -270 and
        // -360, then return to -90 instead of growing without bound.
        int newRotation = rotation % 360 != 0 ? rotation : 0;
        newRotation -= 90;
        final int finalNewRotation = newRotation;
        // The crop frame and the animation are updated only after the player has rebuilt for the
        // new angle.
        player.onCreateAsyncFor90(new OnCreateListener() {
            @Override
            public void onCreate() {
                // True for -180 and -360, where the crop view gets displayRect; -90 and -270 use
                // scaledRect, the frame with width and height swapped.
                boolean isSideway = finalNewRotation / 90 % 2 == 0;
                if (isSideway) {
                    cropHost.getCropView().setOriginalRect(rectMapper.displayRect);
                } else {
                    cropHost.getCropView().setOriginalRect(rectMapper.scaledRect);
                }
                animateRotation(finalNewRotation);
            }
        });
    }

    @Override
    public void onDurationChanged(long newDuration) {
        super.onDurationChanged(newDuration);
        // The crop text covers the whole clip, from time 0 to the new duration.
        String startTime = ExportPresenter.formatTime(0L);
        String endTime = ExportPresenter.formatTime(newDuration);
        cropHost.setCropText(startTime, endTime);
    }

    @Override
    public void onLanSongSDKPlayCompleted() {
        super.onLanSongSDKPlayCompleted();
        // Rewinds and moves the slider to 0, so the next play starts from the beginning.
        seekTo(0);
        cropHost.setCropValue(ExportPresenter.formatTime(0L), 0);
    }

    @Override
    public void onLanSongSDKPlayProgress(long time, int per) {
        super.onLanSongSDKPlayProgress(time, per);
        // Converts microseconds to a percent from 0 to 100: 2,500,000 of 10,000,000 gives 25. This
        // is float division, so a zero duration yields Infinity or NaN instead of throwing.
        float progress = time * 100f / player.getDurationUs();
        cropHost.setCropValue(formatTime(time), progress);
    }

    private void animateRotation(int value) {
        float currentRotation = layer.getRotation();
        // Normalising -360 to 0 makes the step from -360 to -90 animate from 0 to -90 instead of
        // turning back 270 degrees.
        currentRotation = currentRotation % 360 != 0 ? currentRotation : 0;
        if (value == currentRotation) return;
        //动画旋转到指定角度
        ValueAnimator animator = ValueAnimator.ofFloat(currentRotation, value).setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                layer.setRotation(value);
            }
        });
        animator.start();
    }

    private boolean isSidewaysRotation(int rotation) {
        //false:提示为竖直旋转 true:提示为水平旋转
        return rotation / 90 % 2 != 0;
    }

    @Override
    public void resetExportState() {
        // Returns the layer to its uncropped rect.
        layer.setCropRectToOriginal();
    }

    public void cancelExport() {
        // Undoes the crop, rotation and mirroring; the crop view falls back to displayRect because
        // the rotation returns to 0.
        layer.setCropRectToOriginal();
        player.onCreateAsyncForReset(new OnCreateListener() {
            @Override
            public void onCreate() {
                animateRotation(0);
                layer.setLayerMirror(false, false);
                //角度恢复为0时
                cropHost.getCropView().setOriginalRect(rectMapper.displayRect);
                // Waits the same 100 ms as the rotation animation before the layer is rescaled to
                // the composition size.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        layer.setScaledValue(player.getCompWidth(), player.getCompHeight());
                    }
                }, 100);
            }
        });
    }

    public void seekToProgress(int progress) {
        // progress is on a 0–1000 scale: 500 on a 10,000,000 µs clip seeks to 5,000,000 µs. The
        // slider value passed here is -1 rather than a percent.
        long duration = (long) (player.getDurationUs() * progress / 1000.0F);
        seekTo(duration);
        cropHost.setCropValue(formatTime(duration), -1);
    }

    private void animateScale(float endValue) {
        Log.d(TAG2, "animScale() called with: scale = [" + endValue + "]");
        ValueAnimator animator = ValueAnimator.ofFloat(1f, endValue).setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                float value = (float) anim.getAnimatedValue();
                layer.setScaleFactor(value);
            }
        });
        animator.start();
    }


    @Override
    public void onLayerChanged(LSOLayer layer) {
        // The rect is read from the layer field together with the player's view size, and the crop
        // view is reset to the upright frame.
        rectMapper.updateSize(this.layer.getCurrentRectInView(), player.getWidth(), player.getHeight());
        cropHost.getCropView().setOriginalRect(rectMapper.displayRect);
        layer.setScaledValue(player.getCompWidth(), player.getCompHeight());
    }

    @Override
    public void doExport(LSOExportType exportType) throws SdkException {
        if (layer == null) return;

        // Rotation, mirroring and output size are read before the async rebuild, so the callback
        // applies exactly these values again.
        final int rotation = (int) layer.getRotation();
        final boolean mirrorX = layer.isMirrorX();
        final boolean mirrorY = layer.isMirrorY();
        final LSOSize size = cropHost.getCropView().getLsoSize();
        Log.d(TAG2, "export() called" + size.width +"   " + size.height);
        //根据选中的视频裁剪比例，设置裁剪区域


        CropView.CropInfo cropInfo = cropHost.getCropView().getRotatedCropInfo(rotation, mirrorX, mirrorY);
        Log.d(TAG2, "export() called" +  cropInfo );

        layer.setCropRectPercent(cropInfo.startX, cropInfo.startY, cropInfo.widthPercent, cropInfo.heightPercent);
        player.onCreateAsync(size, new OnCreateListener() {
            @Override
            public void onCreate() {
                layer.setRotation(rotation);
                layer.setLayerMirror(mirrorX, mirrorY);
                boolean isSidewaysRotation = isSidewaysRotation(rotation);
                // For a sideways layer the target is swapped: a 1080x1920 output with rotation 90
                // scales the layer to 1920x1080.
                if (isSidewaysRotation) {
                    layer.setScaledValue(size.height, size.width);
                } else {
                    layer.setScaledValue(size.width, size.height);
                }
            }
        });
    }

    public InterceptPresenter(CropViewHost host, MediaItem mediaItem) {
        super(host, mediaItem);
        // Kept with its CropViewHost type so crop-specific calls are possible; the parent receives
        // the same object.
        this.cropHost = host;
    }


    /**
     * Derives three frames from the layer rect and the view size. All of them are anchored at 0,0,
     * because only right and bottom are ever set.
     */
    public static class RectMapper {
        public RectF displayRect = new RectF();
        public RectF scaledRect = new RectF();
        public RectF fitRect = new RectF();
        public float viewWidth, viewHeight;
        public LSORect lsoRect;
        public float scaleRatio = 1f;


        /**
         * The order matters: scaledRect is built from displayRect, and fitRect from scaledRect.
         * Example: a 2000x1000 layer in a 1000x1500 view gives displayRect 1000x500, scaledRect
         * 750x1500, fitRect 375x750 and scaleRatio 2.
         */
        public void updateSize(LSORect lsoRect, int width, int height) {
            this.lsoRect = lsoRect;
            this.viewWidth = width;
            this.viewHeight = height;
            computeDisplayRect();
            computeScaledRect();
            computeFitRect();
            scaleRatio = scaledRect.width() / fitRect.width();
            Log.d(TAG2,"count() called with: lsoRect = [" + lsoRect + "], width = [" + width + "], height = [" + height + "]");
            Log.d(TAG2,"count() called with: lsoRect = [" + scaleRatio + "], width = [" + scaledRect + "], height = [" + fitRect + "]");
        }

        /**
         * Only shrinks, and keeps the aspect: the width is capped first, then the height. A rect
         * smaller than the view keeps its size.
         */
        private void computeDisplayRect() {
            float viewWidth = lsoRect.width;
            float viewHeight = lsoRect.height;

            if (viewWidth > this.viewWidth) {
                viewHeight = this.viewWidth * viewHeight / viewWidth;
                viewWidth = this.viewWidth;
            }
            if (viewHeight > this.viewHeight) {
                viewWidth = this.viewHeight * viewWidth / viewHeight;
                viewHeight = this.viewHeight;
            }
            displayRect.right = viewWidth;
            displayRect.bottom = viewHeight;
        }

        private void computeScaledRect() {
            // Swaps width and height to get the displayed frame turned a quarter, then fits it to
            // the whole view, limited by whichever side is tighter.
            float viewWidth = displayRect.height();
            float viewHeight = displayRect.width();
            float containerWidth = this.viewWidth;
            float containerHeight = this.viewHeight;

            if (viewWidth / viewHeight > containerWidth / containerHeight) {
                containerHeight = viewHeight * containerWidth / viewWidth;
            } else {
                containerWidth = viewWidth * containerHeight / viewHeight;
            }
            scaledRect.right = containerWidth;
            scaledRect.bottom = containerHeight;
        }

        private void computeFitRect() {
            float videoWidth = scaledRect.width();
            float videoHeight = scaledRect.height();
            // ratio is the short side over the long side, so fitRect is scaledRect shrunk until
            // its long side equals the old short side; scaleRatio is therefore long over short.
            float ratio = Math.min(videoWidth, videoHeight) / Math.max(videoWidth, videoHeight);
            fitRect.right = videoWidth * ratio;
            fitRect.bottom = videoHeight * ratio;
        }


    }
}
