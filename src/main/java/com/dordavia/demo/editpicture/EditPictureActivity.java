/*
 * Edits one picture, loaded from a file path passed in the launching intent, and exports the
 * result to the gallery. Every edit parameter (transform, crop rect, colour values, effects,
 * doodles, subtitles, stickers, filter) lives in the shared EditDataModel. Menu callbacks change
 * that model and then reset the crop view or re-render through refreshPreview. renderPreview
 * builds the image from cached bitmaps (transformed, adjusted, doodle layer, sticker layer);
 * recycling and nulling a cache field forces it to be rebuilt on the next render. The menu
 * fragment's checked id decides what the confirm and cancel buttons do, with -1 meaning no edit
 * mode is open.
 */
package com.dordavia.demo.editpicture;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.gallery.PhotoProcessing;
import com.alvaza.base.lib.ui.ExtButton;
import com.alvaza.models.VisualFilterConfig;
import com.dordavia.BaseActivity;
import com.dordavia.R;
import com.dordavia.api.SdkEntry;
import com.dordavia.demo.editpicture.model.SubtitleInfo;
import com.dordavia.demo.editpicture.photoview.PhotoView;
import com.dordavia.demo.editpicture.view.CropView;
import com.dordavia.manager.UIConfiguration;
import com.dordavia.ui.ColorDragView;
import com.dordavia.ui.ColorPicker;

import editor.fragment.BaseFragment2;
import editor.fragment.LookupFragment;
import app.caption.FilterListener;
import lib.editor.picture.edit.BitmapLoader;
import lib.editor.picture.edit.EditDataModel;
import lib.editor.picture.edit.MenuFragment;
import lib.editor.picture.edit.gesture.TapListener;
import lib.editor.picture.edit.model.DoodlePath;
import lib.editor.picture.edit.model.StickerItem;
import app.editor.adjust.AdjustPanel;
import app.editor.adjust.SubtitleEditPanel;
import e.y.editor.DialogUtils;
import app.util3.FileUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 图片编辑、相框剪裁界面
 */
public class EditPictureActivity extends BaseActivity implements MenuFragment.MenuListener, FilterListener {
    /**
     * The same extra key carries the source path into the activity and the saved path back in the
     * result intent.
     */
    public static final String PICTURE_PATH_KEY = "picture_path";

    /**
     * These bounds are passed to BitmapLoader.loadBitmap for the working copy used while editing;
     * export decodes the file with no limit.
     */
    public static int MAX_WIDTH = 540;//最大宽度
    public static int MAX_HEIGHT = 960;//最大高度

    public String picturePath;
    public PhotoView photoView;
    public EditDataModel dataModel;
    /**
     * Created lazily by getExecutor and used only for the export render.
     */
    public ThreadPoolExecutor executor;


    /**
     * The working source image; its size becomes the model size in init, and export replaces it
     * with a full-resolution decode.
     */
    public Bitmap originalBitmap;//原图
    public MenuFragment menuFragment;
    public TextView titleView;
    public ExtButton leftButton;
    public ExtButton rightButton;
    public CropView cropView;
    public SubtitleEditPanel subtitlePanel;
    public AdjustPanel adjustPanel;
    public LinearLayout rootLayout;


    /**
     * Cached overlay of doodles and subtitles; a null or recycled value makes renderPreview
     * rebuild it from the model.
     */
    public Bitmap doodleLayer;
    public Bitmap stickerLayer;
    /**
     * originalBitmap after flip, rotation, scale and offset; reused until recycled, which is how
     * the crop confirm forces a rebuild.
     */
    public Bitmap transformedBitmap;
    /**
     * transformedBitmap with the colour pipeline and effects applied; reused outside adjust mode
     * while transformedBitmap is also alive.
     */
    public Bitmap adjustedBitmap;
    public BaseFragment2 filterFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window so a focused field stays visible when the keyboard opens,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_edit_picture);
        picturePath = getIntent().getStringExtra(PICTURE_PATH_KEY);
        // With no path the activity finishes before bindViews and init, so no view or model fields
        // are set; onDestroy null-checks for this case.
        if (TextUtils.isEmpty(picturePath)) {
            finish();
            return;
        }
        bindViews();
        init();
    }

    private void bindViews() {
        rootLayout = (LinearLayout) $(R.id.root);
        titleView = (TextView) $(R.id.tvTitle);
        leftButton = (ExtButton) $(R.id.btnLeft);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The left button goes through onBackPressed, so it behaves exactly like the
                // system back key, which routes to onCancel.
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        leftButton.setPadding(25, 0, 0, 0);
        rightButton = (ExtButton) $(R.id.btnRight);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // After the click handler runs, the analytics tracking call records the click.
                onSure();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        photoView = (PhotoView) $(R.id.show_image);
        //视图缩放限制
        photoView.setMinimumScale(0.5f);
        // The view-tap listener only hides the adjust menus when the adjust tab is checked; taps
        // in other modes have no effect here.
        photoView.setOnViewTapListener(new TapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                //点击空白隐藏界面
                if (menuFragment.getCheckedId() == R.id.rb_menu_adjust) {
                    adjustPanel.hideAllMenus();
                }
            }
        });
        cropView = (CropView) $(R.id.cv_crop);
        //背景颜色选择
        ColorDragView bgColorDragView = (ColorDragView) $(R.id.color_bg);
        // The picked colour goes straight into the model, and the crop view is reset with code 4.
        // The other handlers use 0 for a full reset, 1 for flips, 2 for rotation and 3 for a ratio
        // change.
        bgColorDragView.setColorChangedListener(new ColorPicker.ColorChangedListener() {
            @Override
            public void onColorChanged(int color, int pos) {
                dataModel.setBackgroundColor(color);
                cropView.reset(4);
            }
        });
    }


    private void init() {
        // The model must exist before its size is set from the loaded bitmap, and crop ratios and
        // layer scaling divide by that size.
        dataModel = new EditDataModel();
        originalBitmap = BitmapLoader.loadBitmap(picturePath, MAX_WIDTH, MAX_HEIGHT);
        dataModel.setSize(originalBitmap.getWidth(), originalBitmap.getHeight());
        // The menu fragment has to be set up before refreshPreview, because renderPreview reads
        // menuFragment.getCheckedId().
        setupMenuFragment();
        //展示素材
        refreshPreview();
        resetMenuState();
        cropView.setDataModel(dataModel);
        //初始化绘涂和字幕面板
        subtitlePanel = new SubtitleEditPanel(this, rootLayout, dataModel);
        // Saving and cancelling in the subtitle panel both return to the main state through
        // restoreEditing, which re-renders the preview.
        subtitlePanel.setListener(new SubtitleEditPanel.EditPanelListener() {
            @Override
            public void onSaved() {
                restoreEditing();
            }

            @Override
            public void onCancelled() {
                restoreEditing();
            }
        });
        //初始化滤镜效果调节面板
        adjustPanel = new AdjustPanel(this, rootLayout, dataModel);
        adjustPanel.setCallback(new AdjustPanel.AdjustCallback() {
            @Override
            public void onBack() {
                restoreEditing();
            }

            @Override
            public void onAdjusted() {
                // Each adjustment re-renders. While the adjust tab is checked, renderPreview
                // recomputes adjustedBitmap on every call, so slider changes show at once.
                refreshPreview();
            }
        });
    }

    private void setupMenuFragment() {
        // An existing fragment instance is reused; only the listener and the container placement
        // are applied again.
        if (menuFragment == null) {
            menuFragment = MenuFragment.newInstance();
        }
        menuFragment.setMenuListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.menu_fragment, menuFragment);
        transaction.commit();
    }

    private void resetMenuState() {
        // Puts the toolbar back to the main state (title, cancel icon, export text) and hides the
        // crop view and the three sub-menus. The model and cached bitmaps are left untouched.
        titleView.setText(R.string.edit_picture);
        leftButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_menu_cancel, 0, 0, 0);
        rightButton.setText(R.string.export);
        rightButton.setTextColor(ContextCompat.getColor(this, R.color.main_orange));
        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        photoView.setVisibility(View.VISIBLE);
        cropView.setVisibility(View.GONE);
        setViewVisibility(R.id.rl_menu_crop, false);
        setViewVisibility(R.id.rl_menu_doodle, false);
        setViewVisibility(R.id.rl_menu_adjust, false);
    }

    /**
     * 点击完成输出，保存
     */
    private void onSure() {
        // Confirming depends on the open mode. Crop, doodle and adjust each finish their own mode,
        // and -1 (no mode checked) exports the picture.
        int id = menuFragment.getCheckedId();
        if (id == R.id.rb_menu_crop) {//裁剪
            // Recycling only transformedBitmap is enough to rebuild both caches, because
            // renderPreview's reuse branch needs transformedBitmap alive too.
            if (transformedBitmap != null && !transformedBitmap.isRecycled()) {
                transformedBitmap.recycle();
                transformedBitmap = null;
            }
            restoreEditing();
        } else if (id == R.id.rb_menu_doodle) {
            // The doodle panel gets true here, while onCancel passes false for the same call.
            subtitlePanel.setEditorVisible(true);
        } else if (id == R.id.rb_menu_adjust) {
            // Adjust mode is confirmed with true; onCancel uses false for the same call.
            adjustPanel.handleBack(true);
        } else if (id == -1) {
            DialogUtils.showLoading(this, getString(R.string.loading));
            // Export re-decodes the file at full size with no bounds. Recycling the three cached
            // bitmaps makes renderPreview rebuild them at this size. Since no mode is checked, the
            // adjusted image is recomputed as well.
            originalBitmap = BitmapFactory.decodeFile(picturePath);
            if (doodleLayer != null && !doodleLayer.isRecycled()) {
                doodleLayer.recycle();
                doodleLayer = null;
            }
            if (stickerLayer != null && !stickerLayer.isRecycled()) {
                stickerLayer.recycle();
                stickerLayer = null;
            }
            if (transformedBitmap != null && !transformedBitmap.isRecycled()) {
                transformedBitmap.recycle();
                transformedBitmap = null;
            }
            // The render and file work run on the single export thread. renderPreview(false) does
            // not touch photoView, so no view is changed off the main thread.
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    String path = FileUtils2.generateOutputPath();
                    // The layers are scaled by the new width over the model width. A 1080-wide
                    // decode of a 540-wide working copy gives a factor of 2.
                    boolean result = BitmapLoader.saveBitmap(renderPreview(false), path);
                    if (result) {
                        File mFile = new File(path);
                        try {
                            // insertImage adds a gallery entry from the saved file. A
                            // FileNotFoundException is only printed, and the success path still
                            // runs.
                            MediaStore.Images.Media.insertImage(getContentResolver(), mFile.getAbsolutePath(), mFile.getName(), null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        //通知图库更新
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mFile)));
                        // The dialog, toast, result and finish must happen on the main thread, so
                        // they are posted back with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismissLoading();
                                onToast(path);
                                setResult(RESULT_OK, new Intent().putExtra(PICTURE_PATH_KEY, path));
                                finish();
                            }
                        });
                    } else {
                        // On a failed save the activity stays open and only the loading dialog is
                        // closed and a failure toast is shown.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismissLoading();
                                onToast(getString(R.string.photo_save_fail));
                            }
                        });
                    }
                }
            });
        }
    }

    private void restoreEditing() {
        // The chrome is reset first and the selection is cleared before rendering. With the
        // checked id cleared, renderPreview draws the doodle and sticker layers again. Zoom is
        // re-enabled last, after onAdjustSelected disabled it.
        resetMenuState();
        menuFragment.clearSelection();
        refreshPreview();
        photoView.setZoomable(true);
    }

    /**
     * Builds the crop-view image: the same colour pipeline as applyAdjustments, but on
     * originalBitmap without the flip, rotate, scale and offset transform.
     */
    private Bitmap createFilteredPreview() {
        Bitmap bitmap = Bitmap.createBitmap(originalBitmap);
        Bitmap finalBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Paint paint = new Paint();
        Canvas canvas = new Canvas(finalBitmap);
        ColorMatrix ma1 = new ColorMatrix();
        // The hue value times 360 gives degrees; the same rotation is applied about colour axes 0,
        // 1 and 2 in turn. A hue of 0.25 rotates 90° about each.
        ma1.setRotate(0, dataModel.getHue() * 360);
        ColorMatrix rotation = new ColorMatrix();
        rotation.setRotate(1, dataModel.getHue() * 360);
        ma1.postConcat(rotation);
        rotation.setRotate(2, dataModel.getHue() * 360);
        ma1.postConcat(rotation);
        //亮度调节
        float contrast = dataModel.getContrast();
        ColorMatrix ma2 = new ColorMatrix();
        // Scales R, G and B by the contrast value and keeps alpha. At 1.2 a channel of 100 becomes
        // 120.
        ma2.setScale(contrast, contrast, contrast, 1);
        ColorMatrix ma3 = new ColorMatrix();
        ma3.setSaturation(dataModel.getSaturation());
        ColorMatrix ma4 = new ColorMatrix();
        // postConcat applies each matrix after the ones already combined, so the order is hue,
        // then saturation, then channel scale, then tone.
        ma4.postConcat(ma1);
        ma4.postConcat(ma3);
        ma4.postConcat(ma2);
        ma4.postConcat(createToneMatrix());
        paint.setColorFilter(new ColorMatrixColorFilter(ma4));
        canvas.drawBitmap(bitmap, new Matrix(), paint);
        // The pixel effects work in place on finalBitmap, which createBitmap with a size made
        // mutable.
        applyEffects(finalBitmap);
        if (!TextUtils.isEmpty(dataModel.getFilterPath())) {
            // The lookup image is decoded from the filter path on every call. If the lookup
            // returns null, the unfiltered bitmap is returned.
            Bitmap photoProcessed = PhotoProcessing.filterPhotoLookup(finalBitmap, BitmapFactory.decodeFile(dataModel.getFilterPath()), dataModel.getFilterStrength());
            if (photoProcessed != null) {
                finalBitmap = Bitmap.createBitmap(photoProcessed);
            }
        }
        return finalBitmap;
    }

    /**
     * Same pipeline as createFilteredPreview, applied to the transformed input. The draw filter
     * adds anti-aliasing and bitmap filtering, and the identity matrix keeps the size.
     */
    private Bitmap applyAdjustments(Bitmap input) {
        Bitmap finalBitmap = Bitmap.createBitmap(input.getWidth(), input.getHeight(), input.getConfig());
        Paint paint = new Paint();
        Canvas canvas = new Canvas(finalBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        ColorMatrix ma1 = new ColorMatrix();
        ma1.setRotate(0, dataModel.getHue() * 360);
        ColorMatrix rotation = new ColorMatrix();
        rotation.setRotate(1, dataModel.getHue() * 360);
        ma1.postConcat(rotation);
        rotation.setRotate(2, dataModel.getHue() * 360);
        ma1.postConcat(rotation);
        //亮度调节
        float contrast = dataModel.getContrast();
        ColorMatrix ma2 = new ColorMatrix();
        ma2.setScale(contrast, contrast, contrast, 1);
        ColorMatrix ma3 = new ColorMatrix();
        ma3.setSaturation(dataModel.getSaturation());
        ColorMatrix ma4 = new ColorMatrix();
        ma4.postConcat(ma1);
        ma4.postConcat(ma3);
        ma4.postConcat(ma2);
        ma4.postConcat(createToneMatrix());
        paint.setColorFilter(new ColorMatrixColorFilter(ma4));
        canvas.drawBitmap(input, new Matrix(), paint);
        applyEffects(finalBitmap);
        if (!TextUtils.isEmpty(dataModel.getFilterPath())) {
            Bitmap photoProcessed = PhotoProcessing.filterPhotoLookup(finalBitmap, BitmapFactory.decodeFile(dataModel.getFilterPath()), dataModel.getFilterStrength());
            if (photoProcessed != null) {
                finalBitmap = Bitmap.createBitmap(photoProcessed);
            }
        }
        return finalBitmap;
    }

    /** Brightness scales the channels (1 keeps them); light enhancement lifts them. */
    private ColorMatrix createToneMatrix() {
        float bright = dataModel.getBrightness();
        // Light enhancement is scaled by 64 and added to each of R, G and B. With brightness 1.1
        // and light 0.5, a channel of 100 becomes 100 × 1.1 + 32 = 142.
        float light = dataModel.getLightEnhancement() * 64;
        return new ColorMatrix(new float[]{bright, 0, 0, 0, light, 0, bright, 0, 0, light,
                0, 0, bright, 0, light, 0, 0, 0, 1, 0});
    }

    /**
     * The adjustments that work on pixels, each only when set: sharpness, grain and the shadow /
     * highlight tint per pixel, then the aperture blur outside a sharp circle (1) or band (2), then
     * the halo, a white glow from the centre.
     */
    private void applyEffects(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float sharp = dataModel.getSharpness();
        // Scaling by 64 makes a granule value of 1 add noise in the range -32 to 32 to every
        // channel of a pixel.
        float grain = dataModel.getGranules() * 64;
        float shadow = dataModel.getShadowIntensity();
        float highlight = dataModel.getHighlightIntensity();
        // The per-pixel pass runs only when one of the four values is positive, which skips the
        // full-array copy for untouched pictures.
        if (sharp > 0 || grain > 0 || shadow > 0 || highlight > 0) {
            int[] px = new int[w * h];
            bitmap.getPixels(px, 0, w, 0, 0, w, h);
            int[] out = new int[px.length];
            // The seed comes from the size only, so a picture of given dimensions always gets the
            // same grain pattern on every render.
            Random random = new Random(w * 31L + h);
            for (int i = 0; i < px.length; i++) {
                int c = px[i];
                // Rec. 601 luma weights, divided by 255, give a brightness from 0 to 1 that
                // weights the shadow and highlight tints.
                float luma = (0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c)) / 255;
                float noise = grain > 0 ? (random.nextFloat() - 0.5f) * grain : 0;
                // Excludes the first and last column and row, so the neighbours i±1 and i±w used
                // for sharpening always exist.
                boolean inner = i % w > 0 && i % w < w - 1 && i >= w && i < px.length - w;
                int result = c & 0xff000000;
                // The shifts 16, 8 and 0 select red, green and blue; the alpha byte was copied
                // unchanged just above.
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int v = (c >> shift) & 0xff;
                    float f = v + noise;
                    if (sharp > 0 && inner) {
                        // Laplacian sharpening reads neighbours from px, not out, so it uses the
                        // unsharpened values; a flat area adds 0. With v = 120, four neighbours of
                        // 100 and sharp 0.5, f gains 0.5 × 80 = 40.
                        f += sharp * (4 * v - ((px[i - 1] >> shift) & 0xff) - ((px[i + 1] >> shift) & 0xff)
                                - ((px[i - w] >> shift) & 0xff) - ((px[i + w] >> shift) & 0xff));
                    }
                    // Pulls the channel toward the shadow colour by darkness (1 − luma) and toward
                    // the highlight colour by luma. With luma 0.2, shadow 0.5, a shadow channel of
                    // 200 and f = 100, f gains 0.5 × 0.8 × 100 = 40.
                    f += shadow * (1 - luma) * (((dataModel.getShadowColor() >> shift) & 0xff) - f)
                            + highlight * luma * (((dataModel.getHighlightColor() >> shift) & 0xff) - f);
                    // Rounded and clamped to 0–255, so noise, sharpening and tint can never carry
                    // into the neighbouring byte.
                    result |= Math.max(0, Math.min(255, Math.round(f))) << shift;
                }
                out[i] = result;
            }
            bitmap.setPixels(out, 0, w, 0, 0, w, h);
        }
        Canvas canvas = new Canvas(bitmap);
        if (dataModel.getApertureMode() != 0) {
            // The blur comes from shrinking to an eighth and scaling back with filtering. 540×960
            // shrinks to 67×120; Math.max keeps images under 8 px from getting a zero size.
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, w / 8), Math.max(1, h / 8), true);
            Paint blur = new Paint(Paint.ANTI_ALIAS_FLAG);
            blur.setShader(new BitmapShader(Bitmap.createScaledBitmap(small, w, h, true), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Path outside = new Path();
            // With even-odd filling, the area covered by both the full rect and the inner shape is
            // a hole, so the blurred shader paints only outside it.
            outside.setFillType(Path.FillType.EVEN_ODD);
            outside.addRect(0, 0, w, h, Path.Direction.CW);
            if (dataModel.getApertureMode() == 1) {
                // The circle radius is a third of the shorter side, 180 px on 540×960. Any mode
                // other than 0 or 1 uses the band branch.
                outside.addCircle(w / 2f, h / 2f, Math.min(w, h) / 3f, Path.Direction.CW);
            } else {
                // The sharp band is the middle third of the height, 320 to 640 on a 960-high
                // picture.
                outside.addRect(0, h / 3f, w, h * 2 / 3f, Path.Direction.CW);
            }
            canvas.drawPath(outside, blur);
        }
        if (dataModel.getHalo() > 0) {
            Paint glow = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Centre alpha is halo × 160, so 0.5 gives 80. It fades to transparent at half the
            // longer side, 480 px on 960.
            glow.setShader(new RadialGradient(w / 2f, h / 2f, Math.max(w, h) / 2f,
                    Color.argb((int) (dataModel.getHalo() * 160), 255, 255, 255), Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, glow);
        }
    }

    private ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            // One thread and a one-slot queue. A submit while one task runs and another waits
            // discards the waiting task. The idle thread ends after 10 seconds.
            executor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS,
                    new ArrayBlockingQueue<Runnable>(1), new ThreadPoolExecutor.DiscardOldestPolicy());
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    private void refreshPreview() {
        // renderPreview runs synchronously on the caller's thread, so the loading dialog is shown
        // and dismissed within this one call.
        DialogUtils.showLoading(this, getString(R.string.loading));
        renderPreview(true);
        DialogUtils.dismissLoading();
    }

    private Bitmap createStickerLayer(int width, int height) {
        ArrayList<StickerItem> stickerItems = dataModel.getStickerList();
        // Returns null with no stickers. renderPreview then retries on every render, since null
        // counts as not built.
        if (stickerItems.size() > 0) {
            Bitmap next = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(next);
            c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Paint photoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            photoPaint.setColor(Color.BLACK);
            photoPaint.setStrokeWidth(2);
            // Converts sticker positions from model size to the requested width. At preview size
            // this is 1; for a 1080-wide export of a 540-wide model it is 2.
            float oldScale = 1.0f * width / dataModel.getWidth();
            for (int i = 0; i < stickerItems.size(); i++) {
                StickerItem stickerItem = stickerItems.get(i);
                Matrix matrix = stickerItem.getMatrix(oldScale);
                Matrix newMatrix = new Matrix(matrix);
                c.drawBitmap(stickerItem.getBitmap(), newMatrix, photoPaint);
            }
            return next;
        }
        return null;
    }

    private Bitmap createDoodleLayer(int width, int height) {
        // Returns null only when there are neither doodles nor subtitles.
        if (dataModel.getDoodleInfos().size() > 0 || dataModel.getSubtitleInfos().size() > 0) {
            float oldScale = 1.0f * width / (dataModel.getWidth());
            Bitmap next = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(next);
            c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // Doodle paths are drawn at model size first and then scaled by oldScale into the
            // layer, so the same path data fits any output width.
            Bitmap showPath = Bitmap.createBitmap(dataModel.getWidth(), dataModel.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas pathCanvas = new Canvas(showPath);
            ArrayList<DoodlePath> doodlePaths = dataModel.getDoodleInfos();
            for (int i = 0; i < doodlePaths.size(); i++) {
                DoodlePath path = doodlePaths.get(i);
                pathCanvas.drawPath(path.getPath(), path.getPaint());
            }
            Matrix matrix = new Matrix();
            //根据缩放比例
            matrix.postScale(oldScale, oldScale);
            showPath = Bitmap.createBitmap(showPath, 0, 0, showPath.getWidth(), showPath.getHeight(), matrix, false);
            c.drawBitmap(showPath, 0, 0, null);
            // Subtitles go on their own full-size bitmap, which is drawn over the doodles
            // afterwards.
            Bitmap subtitleBitmap = Bitmap.createBitmap(next.getWidth(), next.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas subtitleCanvas = new Canvas(subtitleBitmap);
            ArrayList<String> contentList = new ArrayList<>();
            ArrayList<SubtitleInfo> subtitles = dataModel.getSubtitleInfos();
            for (int i = 0; i < subtitles.size(); i++) {
                //拆分多行
                String[] contents = subtitles.get(i).getText().split("\n");
                // contentList is reused for every subtitle, so it must be emptied before
                // each one.
                contentList.clear();
                for (String content : contents) {
                    //拆分过长单行
                    if (content.length() < 12) {
                        contentList.add(content);
                    } else {
                        // Lines of 12 or more characters are cut into 12-character chunks. 30
                        // characters give two chunks of 12 plus one of 6; exactly 24 gives two
                        // chunks and no remainder. An empty line stays as an empty entry.
                        int lineCount = (content.length() / 12);
                        for (int j = 0; j < lineCount; j++) {
                            contentList.add(content.substring(j * 12, (j + 1) * 12));
                        }
                        if (content.length() % 12 != 0) {
                            contentList.add(content.substring(lineCount * 12));
                        }
                    }
                }
                drawSubtitle(subtitleCanvas, subtitles.get(i), contentList, width, height, oldScale);
            }
            c.drawBitmap(subtitleBitmap, 0, 0, null);
            return next;
        } else {
            return null;
        }

    }

    /**
     * Lays out the split lines as one block centred on the subtitle's fractional centre, rotated
     * about its own centre.
     */
    private void drawSubtitle(Canvas canvas, SubtitleInfo info, ArrayList<String> contentList, int width, int height, float oldScale) {
        if (contentList != null && contentList.size() > 0) {
            Paint paint = new Paint();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAntiAlias(true);
            // The stored text size is in model pixels and is scaled with the layer like the
            // doodles and stickers.
            paint.setTextSize(info.getTextSize() * oldScale);
            paint.setColor(info.getColor());
            Typeface typeface;
            if (info.isBold() && info.isItalic()) {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
            } else if (info.isBold() && !info.isItalic()) {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
            } else if (!info.isBold() && info.isItalic()) {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
            } else {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            }
            paint.setTypeface(typeface);
            Rect rect = new Rect();
            Rect bounds = new Rect();
            bounds.set(0, 0, 0, 0);
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // One line's nominal height from the font metrics. expandRect adds at least this per
            // line, so every line gets the same slot.
            int sourceHeight = Math.abs(fontMetricsInt.top) + Math.abs(fontMetricsInt.bottom);
            for (int i = 0; i < contentList.size(); i++) {
                paint.getTextBounds(contentList.get(i), 0, contentList.get(i).length(), rect);
                int lineHeight = Math.max(sourceHeight, rect.height());
                // An empty line measures zero. The rect is given a full line height so the line
                // still adds its slot to the block.
                if (rect.height() <= 0) {
                    rect.set(0, 0, 0, lineHeight);
                }
                expandRect(bounds, rect, 0, sourceHeight);
            }
            //根据中心点得到左上角顶点
            int left = (int) (info.getCenterX() * width - bounds.width() / 2);
            int top = (int) (info.getCenterY() * height - bounds.height() / 2);
            bounds.offset(left, top);
            // save and restore keep this subtitle's rotation from affecting the next subtitle
            // drawn on the same canvas.
            canvas.save();
            //画板旋转角度
            canvas.rotate(info.getRotation(), bounds.centerX(), bounds.centerY());
            // Offset from a slot's middle to the baseline, so each line is vertically centred in
            // its slot.
            float baseLine = sourceHeight * 1.0f / 2 - fontMetricsInt.bottom;
            // Three lines in a 150-high block give slots of 50; the first baseline sits at top +
            // 25 + baseLine, and each later one is 50 lower.
            float eachHeight = 1.0f * bounds.height() / (contentList.size());
            float baseLine2 = eachHeight / 2 + bounds.top + baseLine;
            for (int i = 0; i < contentList.size(); i++) {
                canvas.drawText(contentList.get(i), bounds.centerX(), baseLine2, paint);
                baseLine2 += eachHeight;
            }
            canvas.restore();
        }
    }

    /**
     * Grows target to the widest source seen so far and adds one line's height (at least
     * lineHeight) plus padding to its bottom. Null inputs leave it unchanged.
     */
    private void expandRect(Rect target, Rect source, int padding, int lineHeight) {
        if (target == null || source == null) {
            return;
        }
        int left = target.left;
        int top = target.top;
        int right = target.right;
        int bottom = target.bottom;
        if (target.width() <= source.width()) {
            right = left + source.width();
        }
        bottom += (Math.max(source.height(), lineHeight) + padding);
        target.set(left, top, right, bottom);
    }

    private Bitmap transformBitmap(Bitmap source) {
        // The output keeps the source size, so anything moved outside by rotation or scale is cut
        // off and uncovered areas stay transparent.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Matrix matrix = new Matrix();
        boolean flipVertical = dataModel.isFlipVertical();
        if (dataModel.isFlipHorizontal()) {
            // Flips are taken about the centre of originalBitmap; the only caller passes
            // originalBitmap itself, so this is also the source centre.
            matrix.postScale(-1f, 1f, originalBitmap.getWidth() / 2f, originalBitmap.getHeight() / 2f);
        }
        if (flipVertical) {
            matrix.postScale(1f, -1f, originalBitmap.getWidth() / 2f, originalBitmap.getHeight() / 2f);
        }
        matrix.postRotate(dataModel.getRotation(), source.getWidth() / 2f, source.getHeight() / 2f);
        matrix.postScale(dataModel.getScale(), dataModel.getScale(), source.getWidth() / 2f, source.getHeight() / 2f);
        // An offset of 0.5 keeps the picture centred. 0.6 on a 540-wide picture moves it 54 px
        // right.
        matrix.postTranslate((dataModel.getOffsetX() - 0.5f) * source.getWidth(), (dataModel.getOffsetY() - 0.5f) * source.getHeight());
        canvas.drawBitmap(source, matrix, null);
        return result;
    }

    private Bitmap renderPreview(boolean updateView) {
        // If no working copy exists, it is reloaded at the bounded size before rendering.
        if (originalBitmap == null) {
            originalBitmap = BitmapLoader.loadBitmap(picturePath, MAX_WIDTH, MAX_HEIGHT);
        }
        Bitmap output = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // The background colour fills whatever the transformed picture does not cover.
        output.eraseColor(dataModel.getBackgroundColor());
        Canvas canvas = new Canvas(output);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Outside adjust mode, both caches are reused when alive. In adjust mode the else branch
        // always recomputes adjustedBitmap, so live slider changes show.
        if (menuFragment.getCheckedId() != R.id.rb_menu_adjust && adjustedBitmap != null && !adjustedBitmap.isRecycled() && transformedBitmap != null && !transformedBitmap.isRecycled()) {
            canvas.drawBitmap(adjustedBitmap, 0, 0, null);
        } else {
            if (transformedBitmap == null || transformedBitmap.isRecycled()) {
                transformedBitmap = transformBitmap(originalBitmap);
            }
            if (adjustedBitmap != null && !adjustedBitmap.isRecycled()) {
                adjustedBitmap.recycle();
                adjustedBitmap = null;
            }
            adjustedBitmap = applyAdjustments(transformedBitmap);
            canvas.drawBitmap(adjustedBitmap, 0, 0, null);
        }
        // The doodle and sticker layers are composed only outside crop and doodle modes.
        if (menuFragment.getCheckedId() != R.id.rb_menu_crop && menuFragment.getCheckedId() != R.id.rb_menu_doodle) {

            if (doodleLayer == null || doodleLayer.isRecycled()) {
                doodleLayer = createDoodleLayer(output.getWidth(), output.getHeight());
            }

            if (stickerLayer == null || stickerLayer.isRecycled()) {
                stickerLayer = createStickerLayer(output.getWidth(), output.getHeight());
            }
            if (doodleLayer != null) {
                canvas.drawBitmap(doodleLayer, 0, 0, null);
            }
            if (stickerLayer != null) {
                canvas.drawBitmap(stickerLayer, 0, 0, null);
            }
        }
        RectF cropRect = dataModel.getCropRect();
        // Keeps the top-left part given by the crop fractions. A 540×960 image with a crop rect of
        // 1 × 0.5625 gives a 540×540 preview.
        Bitmap preview = Bitmap.createBitmap(output, 0, 0, (int) (output.getWidth() * cropRect.width()), (int) (output.getHeight() * cropRect.height()));
        if (updateView) {
            photoView.setImageDrawable(new BitmapDrawable(getResources(), preview));
        }
        return preview;
    }

    private void showFilterFragment() {
        UIConfiguration uiConfig = SdkEntry.getSdkService().getUIConfig();
        // Only shown when the UI config has a filter URL. The fragment is created once and reused,
        // with prepare called each time it is shown.
        if (!TextUtils.isEmpty(uiConfig.filterUrl)) {
            if (filterFragment == null) {
                filterFragment = LookupFragment.create(uiConfig.filterUrl, false);
                filterFragment.setUrls(uiConfig.mResTypeUrl, uiConfig.filterUrl);
            }
            filterFragment.prepare();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_filter, filterFragment);
            transaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        // Each release is null-checked because onCreate can finish before init when the path is
        // empty.
        super.onDestroy();
        if (subtitlePanel != null) subtitlePanel.revoke();
        if (dataModel != null) dataModel.release();
        if (cropView != null) cropView.release();
    }

    @Override
    public void onBackPressed() {
        onCancel();
    }

    public static void start(Context context, String imagePath, int requestCode) {
        Intent intent = new Intent(context, EditPictureActivity.class);
        intent.putExtra(PICTURE_PATH_KEY, imagePath);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onFilter() {
        titleView.setText(getString(R.string.picture_filter));
        adjustPanel.showFilterMenu();
        showFilterFragment();
    }

    @Override
    public void onToningSelected() {
        titleView.setText(getString(R.string.toning));
        adjustPanel.showToningMenu();
    }

    @Override
    public void changeFilterType(int type, int pos) {

    }

    @Override
    public void onRotate() {
        setViewVisibility(R.id.menu_background, false);
        // Rotation accumulates in −90° steps: 0, −90, −180 and so on.
        dataModel.setRotation(dataModel.getRotation() - 90);
        cropView.reset(2);
    }

    @Override
    public void onCropReset() {
        // Puts every crop-mode value back to its starting state: black background, no rotation,
        // scale 1, centred offsets, no flips and a null crop rect.
        dataModel.setBackgroundColor(Color.BLACK);
        dataModel.setRotation(0);
        dataModel.setScale(1f);
        dataModel.setOffsetX(0.5f);
        dataModel.setOffsetY(0.5f);
        dataModel.setFlipVertical(false);
        dataModel.setFlipHorizontal(false);
        dataModel.setCropRect(null);
        cropView.reset(0);
    }

    @Override
    public void onColorGamutSelected() {
        titleView.setText(getString(R.string.picture_color_gamut));
        adjustPanel.showColorGamutMenu();
    }

    @Override
    public void onToggleMenuBackground() {
        if ($(R.id.menu_background).getVisibility() == View.GONE) {
            setViewVisibility(R.id.menu_background, true);
        } else {
            setViewVisibility(R.id.menu_background, false);
        }
    }

    @Override
    public void onFlipVertical() {
        setViewVisibility(R.id.menu_background, false);
        // Each press toggles the flag; transformBitmap applies it about the image centre.
        dataModel.setFlipVertical(!dataModel.isFlipVertical());
        cropView.reset(1);
    }

    @Override
    public void onFlipHorizontal() {
        setViewVisibility(R.id.menu_background, false);
        dataModel.setFlipHorizontal(!dataModel.isFlipHorizontal());
        cropView.reset(1);
    }

    @Override
    public void onCropRatioSelected() {
        setViewVisibility(R.id.menu_background, false);
        // The dialog index which picks a ratio: 0 square, 1 to 4 use the 16:9, 9:16, 4:3 and 3:4
        // factors below, 5 the full picture, and anything else leaves no crop rect.
        String[] menuArray = getResources().getStringArray(R.array.crop_scale);
        DialogUtils.showListDialog(this, getString(R.string.compress_size_constrain), menuArray, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                RectF cropRect = null;
                // Crop rects are fractions of width and height anchored at 0,0. The longer side is
                // shortened and the shorter side stays full, unless the ratio needs more than the
                // whole longer side, then the other side is shortened; a square on 960×540 gives a width of
                // 540/960 = 0.5625.
                boolean isH = dataModel.getWidth() > dataModel.getHeight();
                if (which == 0) {
                    if (isH) {
                        float scale = 1.0f * dataModel.getHeight() / dataModel.getWidth();
                        cropRect = new RectF(0, 0, scale, 1);
                    } else {
                        float scale = 1.0f * dataModel.getWidth() / dataModel.getHeight();
                        cropRect = new RectF(0, 0, 1, scale);
                    }

                } else if (which == 1) {
                    if (isH) {
                        // On a 960×540 landscape picture this gives 16 × 540 / (9 × 960) = 1.0,
                        // the full width.
                        float scale = 16.0f * dataModel.getHeight() / (9 * dataModel.getWidth());
                        cropRect = new RectF(0, 0, scale, 1);
                    } else {
                        float scale = 9.0f * dataModel.getWidth() / (16 * dataModel.getHeight());
                        cropRect = new RectF(0, 0, 1, scale);
                    }

                } else if (which == 2) {
                    if (isH) {
                        float scale = 9.0f * dataModel.getHeight() / (16 * dataModel.getWidth());
                        cropRect = new RectF(0, 0, scale, 1);
                    } else {
                        float scale = 16.0f * dataModel.getWidth() / (9 * dataModel.getHeight());
                        cropRect = new RectF(0, 0, 1, scale);
                    }
                } else if (which == 3) {
                    if (isH) {
                        float scale = 4.0f * dataModel.getHeight() / (3 * dataModel.getWidth());
                        cropRect = new RectF(0, 0, scale, 1);
                    } else {
                        float scale = 3.0f * dataModel.getWidth() / (4 * dataModel.getHeight());
                        cropRect = new RectF(0, 0, 1, scale);
                    }
                } else if (which == 4) {
                    if (isH) {
                        float scale = 3.0f * dataModel.getHeight() / (4 * dataModel.getWidth());
                        cropRect = new RectF(0, 0, scale, 1);
                    } else {
                        float scale = 4.0f * dataModel.getWidth() / (3 * dataModel.getHeight());
                        cropRect = new RectF(0, 0, 1, scale);
                    }
                } else if (which == 5) {
                    cropRect = new RectF(0, 0, 1, 1);
                }
                // A fraction above 1 would run past the picture, so the other side is shortened
                // instead. On 600×500 with index 1 the width becomes 1.48, which turns into full
                // width and a height of 1 / 1.48 ≈ 0.675.
                if (cropRect != null && cropRect.right > 1) {
                    cropRect = new RectF(0, 0, 1, 1 / cropRect.right);
                } else if (cropRect != null && cropRect.bottom > 1) {
                    cropRect = new RectF(0, 0, 1 / cropRect.bottom, 1);
                }
                dataModel.setCropRect(cropRect);
                // Code 3 tells the crop view the ratio changed.
                cropView.reset(3);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    @Override
    public void onCancel() {
        int checkedId = menuFragment.getCheckedId();
        // With no mode open, back asks to leave the whole editor. Inside a mode it leaves only
        // that mode.
        if (checkedId == -1) {
            confirmExit();
        } else if (checkedId == R.id.rb_menu_doodle) {
            subtitlePanel.setEditorVisible(false);
        } else if (checkedId == R.id.rb_menu_adjust) {
            adjustPanel.handleBack(false);
        } else if (checkedId == R.id.rb_menu_crop) {
            // In crop mode the discard dialog appears only if the crop view reports a change;
            // otherwise the mode is closed directly.
            if (cropView.isChanged())
                confirmDiscardChanges();
            else
                restoreEditing();
        } else {
            confirmDiscardChanges();
        }
    }

    @Override
    public void onTextSelected() {
        titleView.setText(getString(R.string.picture_text));
        subtitlePanel.startSubtitleInput();
    }

    @Override
    public void onStickerSelected() {
        titleView.setText(getString(R.string.sticker));
        subtitlePanel.toggleStickerMenu();
    }

    @Override
    public void onDoodleSelected() {
        titleView.setText(getString(R.string.picture_doodle));
        subtitlePanel.toggleDoodleMenu();
    }

    @Override
    public void onDoodleMode() {
        // Renders once with doodle mode checked, which leaves out the cached layers, before the
        // layers are recycled below.
        refreshPreview();
        photoView.setScale(1.0f, true);
        titleView.setText(getString(R.string.picture_doodle));
        rightButton.setText(null);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_menu_sure, 0, 0, 0);
        setViewVisibility(R.id.rl_menu_doodle, true);
        // The layers are recycled so the next render outside doodle mode rebuilds them from the
        // edited model.
        if (doodleLayer != null && !doodleLayer.isRecycled()) {
            doodleLayer.recycle();
            doodleLayer = null;
        }
        if (stickerLayer != null && !stickerLayer.isRecycled()) {
            stickerLayer.recycle();
            stickerLayer = null;
        }
        // The panel's edit frame is taken from where photoView currently shows the image, so edits
        // line up with the displayed picture.
        subtitlePanel.setEditFrame(photoView.getDisplayRect());
        onDoodleSelected();
    }

    @Override
    public void onCropSelected() {
        titleView.setText(getString(R.string.picture_crop));
        rightButton.setText(null);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_menu_sure, 0, 0, 0);
        setViewVisibility(R.id.rl_menu_crop, true);
        // photoView is hidden and onCropPreview shows the crop view in its place.
        photoView.setVisibility(View.GONE);
        onCropPreview();
    }

    @Override
    public void onAdjustSelected() {
        photoView.setScale(1.0f, true);
        // Zoom is disabled and the scale reset while adjusting; restoreEditing enables zoom again.
        photoView.setZoomable(false);
        titleView.setText(getString(R.string.picture_adjust));
        rightButton.setText(null);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_menu_sure, 0, 0, 0);
        setViewVisibility(R.id.rl_menu_adjust, true);
        // The panel reads its starting values from the model, and the toning menu opens by
        // default.
        adjustPanel.setState(dataModel);
        onToningSelected();
    }

    @Override
    public void onCropPreview() {
        setViewVisibility(R.id.menu_background, false);
        // The filtered bitmap is built only when the crop view is hidden, so repeated calls while
        // cropping do not rebuild it.
        if (cropView.getVisibility() == View.GONE) {
            cropView.setVisibility(View.VISIBLE);
            Bitmap bitmap = createFilteredPreview();
            cropView.setBitmap(bitmap);
        }
    }

    @Override
    public void onTiltSelected() {
        titleView.setText(getString(R.string.picture_tilt));
        adjustPanel.showTiltMenu();
    }

    @Override
    public void onShadowSelected() {
        titleView.setText(getString(R.string.picture_shadow));
        adjustPanel.showShadowMenu();
    }

    @Override
    public void changeFilterLookup(VisualFilterConfig visualFilterConfig, int pos) {
        String srcPath = visualFilterConfig.getFilterFilePath();
        // Position 0 clears the filter. Other positions set the path and the filter's default
        // strength, and the preview is re-rendered.
        if (pos == 0) {//无滤镜
            dataModel.setFilterPath((String) null);
        } else {
            dataModel.setFilterPath(srcPath);
            dataModel.setFilterStrength(visualFilterConfig.getDefaultValue());
        }
        refreshPreview();
    }

    @Override
    public int getCurrentLookupIndex() {
        // Always reports index 0.
        return 0;
    }

    public void confirmExit() {
        // Cancel only records the click; confirming finishes the activity without saving.
        DialogUtils.createAlertDialog(this, getString(R.string.dialog_tips),
                getString(R.string.cancel_all_changed),
                getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, false, null).show();
    }


    /**
     * 弹框确定，取消修改
     */
    public void confirmDiscardChanges() {
        DialogUtils.createAlertDialog(this, getString(R.string.dialog_tips),
                getString(R.string.cancel_all_changed),
                getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        //determine which edit mode
                        if (menuFragment.getCheckedId() == R.id.rb_menu_crop) {
                            cropView.commit();
                        } else if (menuFragment.getCheckedId() == R.id.rb_menu_adjust) {
                            if (adjustedBitmap != null && !adjustedBitmap.isRecycled()) {
                                adjustedBitmap.recycle();
                                adjustedBitmap = null;
                            }
                        }
                        restoreEditing();
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, false, null).show();
    }

}
