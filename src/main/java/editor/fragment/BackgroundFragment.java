/*
 * Bottom panel that edits a scene's canvas background in three tabs (a solid colour, an image from
 * a style list or the album, or a blurred copy of the scene's own first media) and lets the user
 * move, scale and rotate that media with a drag overlay. Every control writes straight into the
 * shared Scene and its ExtSceneParam tag and asks the editor to redraw, so the preview is live.
 * confirmChanges hands the result to OnBackgroundChangeListener, while onCancelClicked compares
 * against the saved state and, after a dialog, rolls back through syncSceneFromParams. setScene
 * and setContainer must be called before the view is created, because onCreateView reads the
 * scene, its first media and the container size. The host context must implement EditorCallback,
 * which supplies the editor, the playback position and the back and sure navigation.
 */
package editor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.ui.ExtTextView;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.AnimationObject;
import com.alvaza.models.FlipType;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.alvaza.utils.MiscUtils;
import com.dordavia.R;
import com.dordavia.SelectMediaActivity;
import com.dordavia.model.ExtSceneParam;
import com.dordavia.model.MediaAnimParam;
import com.dordavia.model.VideoOb;
import com.dordavia.ui.ColorDragScrollView;
import com.dordavia.ui.ColorPicker;
import com.dordavia.ui.DragBorderLineView;
import com.dordavia.ui.DragMediaView;
import com.dordavia.ui.ExtSeekBar2;

import app.editor.EditorCallback;
import app.effect.list.BackgroundStyleAdapter;
import e.y.editor.ui.IndexedCallback;
import e.y.editor.timeline.BackgroundItem;
import app.editor.utils.AngleUtils;
import e.y.editor.AnimGeometry;
import e.y.editor.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class BackgroundFragment extends BaseFragment {
    /**
     * Request code passed to the album picker when the style list's second entry is tapped; the
     * picked file comes back through onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT_MEDIA = 878;
    public TextView titleView;
    public LinearLayout colorLayout, styleLayout, blurLayout;
    public CheckBox applyAllCheckBox;
    public ColorDragScrollView colorScrollView;
    public RecyclerView styleList;
    public ExtSeekBar2 blurSeekBar;
    public FrameLayout container;
    public DragBorderLineView borderLineView;

    /**
     * Tab ids stored in mode and pendingMode; 0 in mode means no tab chosen yet, and -1 in
     * pendingMode means no control has been used.
     */
    public static final int TAB_COLOR = 1;
    public static final int TAB_STYLE = 2;
    public static final int TAB_BLUR = 3;

    public DragMediaView dragMediaView;

    public BackgroundStyleAdapter styleAdapter;

    // 默认模式为   颜色模式
    public int colorCheckIndex = -1, savedColor = -2;
    /**
     * styleCheckIndex is the list position shown as checked: 0 is the empty background, 1 opens
     * the album, 2 onward are images. colorCheckIndex -1 and savedColor -2 are the reset values
     * confirmChanges writes back when another tab is committed.
     */
    public int styleCheckIndex = -1;

    /**
     * mode is the visible tab and decides which listener method confirmChanges calls and which
     * rollback the cancel dialog runs; pendingMode is the tab whose control was last touched.
     */
    public int mode = 0, pendingMode = -1;
    public int viewWidth, viewHeight;
    /**
     * originalScene is a clone taken in setScene and supplies the background restored on cancel;
     * sceneParam is the ExtSceneParam kept in the scene's tag.
     */
    public Scene scene, originalScene;
    public ExtSceneParam sceneParam;
    /**
     * blur is the slider value as progress / 100, e.g. progress 35 gives 0.35; savedBlur is the
     * value the slider returns to when blur changes are cancelled.
     */
    public float blur, savedBlur;

    /**
     * Receives the committed choice from confirmChanges and also the rollback from the cancel
     * dialog, which passes Integer.MIN_VALUE as colour, 0 as blur or a null path, each with
     * applyAll false.
     */
    public static interface OnBackgroundChangeListener {
        void onBackgroundChanged(Scene scene, String path, boolean applyAll);

        void onColorChanged(Scene scene, int color, boolean applyAll);

        void onBlurChanged(Scene scene, float blur, boolean applyAll);
    }

    public OnBackgroundChangeListener listener;


    public String selectedPath;
    public EditorCallback callback;
    public int color; // 当前颜色
    /**
     * Pixel width of the current keyframe's unrotated rectangle, measured in createAnimDragView
     * and used as the scale base in updateAnimFrames.
     */
    public float animRectWidth = 0;
    /**
     * showRectF and angle hold the media placement from the last drag: a normalized rectangle and
     * the negated rotation of the drag view. showRectF stays null until the user drags.
     */
    public RectF showRectF;
    public float angle;       // 当前角度
    /**
     * media is the scene's first media, the one the overlay moves; blurMedia is a copy of it used
     * as the blurred background and is rebuilt whenever it is null.
     */
    public MediaObject media;
    public MediaObject blurMedia;
    /**
     * Index of the keyframe at or before the playback position, chosen in createAnimDragView and
     * read by updateAnimFrames.
     */
    public int frameIndex = 0;

    /**
     * Entries of the style list: 0 is empty, 1 opens the album, then a user-picked file if any,
     * then the bundled images.
     */
    public ArrayList<BackgroundItem> styleItems = new ArrayList<>();
    public int sceneIndex = 0;

    /**
     * Must run before onCreateView. The clone is the reference for cancel, and the scene needs at
     * least one media, since its first one becomes the dragged and blurred media.
     */
    public void setScene(Scene mediaScene, int sceneIndex) {
        this.scene = mediaScene;
        this.sceneIndex = sceneIndex;
        this.originalScene = mediaScene.clone();
        this.media = scene.getAllMedia().get(0);
        this.media.setClearImageDefaultAnimation(true);

    }

    public void setListener(OnBackgroundChangeListener listener) {
        this.listener = listener;
    }

    public static BackgroundFragment newInstance() {
        Bundle args = new Bundle();
        BackgroundFragment fragment = new BackgroundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (EditorCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: initView finds the views, setupControls creates sceneParam and
        // styleAdapter, and showTab then uses both. A mode kept from an earlier confirm reopens
        // that tab; otherwise the colour tab opens.
        mRoot = inflater.inflate(R.layout.fragment_background_new, container, false);
        initView();
        setupControls();
        if (mode == 0) {
            mode = TAB_COLOR;
        }
        showTab(mode);
        setupDragView();
        return mRoot;
    }

    private void setupControls() {
        setupColorControl();
        setupStyleControl();
        setupBlurControl();
    }

    /**
     * Binds the cancel and confirm buttons, the three tab buttons and the per-tab controls; each
     * click handler reports the click to the analytics helper after doing its work.
     */
    private void initView() {
        $(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onCancelClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        $(R.id.ivSure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                confirmChanges();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleView = $(R.id.tvBottomTitle);
        titleView.setText(getString(R.string.canvas));

        colorTab = $(R.id.btn_color);
        styleTab = $(R.id.btn_style);
        blurTab = $(R.id.btn_blur);

        $(R.id.btn_color).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showTab(TAB_COLOR);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        $(R.id.btn_style).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showTab(TAB_STYLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        $(R.id.btn_blur).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showTab(TAB_BLUR);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        colorLayout = $(R.id.ll_color);
        styleLayout = $(R.id.ll_style);
        blurLayout = $(R.id.ll_blur);
        applyAllCheckBox = $(R.id.cb_All);
        colorScrollView = $(R.id.cds_color);
        styleList = $(R.id.rv_style);
        blurSeekBar = $(R.id.sb_blur);
    }

    public ExtTextView colorTab, styleTab, blurTab;

    /**
     * Shows one tab's controls, highlights its button and immediately re-applies that tab's
     * current value to the scene, so switching tabs also switches the preview background. Playback
     * is paused afterwards.
     */
    private void showTab(int tab) {
        mode = tab;
        colorLayout.setVisibility(View.GONE);
        styleLayout.setVisibility(View.GONE);
        blurLayout.setVisibility(View.GONE);
        colorTab.setTextColor(ContextCompat.getColor(getContext(), R.color.transparent_white));
        styleTab.setTextColor(ContextCompat.getColor(getContext(), R.color.transparent_white));
        blurTab.setTextColor(ContextCompat.getColor(getContext(), R.color.transparent_white));

        if (mode == TAB_COLOR) {
            colorLayout.setVisibility(View.VISIBLE);
            // With nothing chosen yet the second colour swatch is checked; savedColor is applied
            // as it stands.
            if (colorCheckIndex < 0) {
                colorCheckIndex = 1;
            }
            colorScrollView.setCheckIndex(colorCheckIndex);
            applyColor(savedColor);
            colorTab.setTextColor(ContextCompat.getColor(getContext(), R.color.main_orange));
        } else if (mode == TAB_STYLE) {
            // Index 1 is the album entry, not a background, so the check moves to index 2.
            if (styleCheckIndex == 1) {
                styleCheckIndex = 2;
            }
            styleAdapter.setChecked(styleCheckIndex);
            styleLayout.setVisibility(View.VISIBLE);
            // An empty selectedPath applies no background image.
            applyBackgroundFile(selectedPath);
            styleTab.setTextColor(ContextCompat.getColor(getContext(), R.color.main_orange));
        } else if (mode == TAB_BLUR) {
            blurLayout.setVisibility(View.VISIBLE);
            // The preview is drawn first and blurMedia is cleared just after, so the next slider
            // move builds a fresh blurred copy of the media.
            applyBlurPreview(blur);
            blurTab.setTextColor(ContextCompat.getColor(getContext(), R.color.main_orange));
            // media用于加滤镜效果的媒体
            blurMedia = null;
        }
        callback.getEditor().pause();
    }

    /**
     * Also creates the ExtSceneParam when the scene has none and stores it as the scene tag, so
     * the other tabs and later sessions read and write the same object.
     */
    private void setupBlurControl() {

        Object tag = scene.getTag();
        if (tag instanceof ExtSceneParam) {
            sceneParam = (ExtSceneParam) tag;
        } else {
            sceneParam = new ExtSceneParam();
            scene.setTag(sceneParam);
        }
        savedBlur = blur = sceneParam.getBgBlur();


        blurSeekBar.setIsAlwayPrompt(false);
        blurSeekBar.setProgressColor(Color.WHITE);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also runs for the setProgress at the end of setup, which only syncs blur; the
                // preview is drawn only for user moves.
                blur = progress / 100f;
                if (fromUser) {
                    applyBlurPreview(blur);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only when the finger lifts is the value written to sceneParam and the blur tab
                // marked as last used; the colour is reset to white alongside.
                pendingMode = TAB_BLUR;
                blur = seekBar.getProgress() / 100f;
                sceneParam.setColor(Color.WHITE);
                sceneParam.setBgBlur(blur);
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        blurSeekBar.setProgress(Math.round(blur * 100));
    }

    /**
     * Picking a swatch previews it at once and remembers index and colour so showTab can restore
     * them on return to this tab.
     */
    private void setupColorControl() {
        colorScrollView.setColorChangedListener(new ColorPicker.ColorChangedListener() {
            @Override
            public void onColorChanged(int mColor, int index) {
                pendingMode = TAB_COLOR;
                colorCheckIndex = index;
                savedColor = mColor;
                applyColor(savedColor);

            }
        });
    }

    private BackgroundItem makeAssetItem(String assetName) {
        return new BackgroundItem(
                "asset:///" + assetName,
                "file:///android_asset/" + assetName);
    }

    /**
     * Fixed order that the click handler and onActivityResult depend on: index 0 is the empty
     * background, index 1 the album entry, then 21 bundled images. The list is shown with index 0
     * checked.
     */
    private void initStyleItems() {
        styleItems.clear();
        styleItems.add(new BackgroundItem("res://drawable-xhdpi/" + R.drawable.none, R.drawable.none));
        styleItems.add(new BackgroundItem("res://drawable-xhdpi/" + R.drawable.bg_style_local, R.drawable.bg_style_local));
        styleItems.add(makeAssetItem("background/bg_style_1.png"));
        styleItems.add(makeAssetItem("background/bg_style_2.png"));
        styleItems.add(makeAssetItem("background/bg_style_3.png"));
        styleItems.add(makeAssetItem("background/bg_style_4.png"));
        styleItems.add(makeAssetItem("background/bg_style_5.png"));
        styleItems.add(makeAssetItem("background/bg_style_6.png"));
        styleItems.add(makeAssetItem("background/bg_style_7.png"));
        styleItems.add(makeAssetItem("background/bg_style_8.png"));
        styleItems.add(makeAssetItem("background/bg_style_9.png"));
        styleItems.add(makeAssetItem("background/bg_style_10.png"));
        styleItems.add(makeAssetItem("background/bg_style_11.png"));
        styleItems.add(makeAssetItem("background/bg_style_12.png"));
        styleItems.add(makeAssetItem("background/bg_style_13.png"));
        styleItems.add(makeAssetItem("background/bg_style_14.png"));
        styleItems.add(makeAssetItem("background/bg_style_15.png"));
        styleItems.add(makeAssetItem("background/bg_style_16.png"));
        styleItems.add(makeAssetItem("background/bg_style_17.png"));
        styleItems.add(makeAssetItem("background/bg_style_18.png"));
        styleItems.add(makeAssetItem("background/bg_style_19.png"));
        styleItems.add(makeAssetItem("background/bg_style_20.png"));
        styleItems.add(makeAssetItem("background/bg_style_21.png"));
        styleAdapter.setData(styleItems, 0);
    }

    /**
     * Horizontal list. Tapping 0 clears the image, 1 opens the album for one item with the result
     * arriving in onActivityResult, and any other index applies that item's path.
     */
    private void setupStyleControl() {
        //列表
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        styleList.setLayoutManager(manager);
        styleAdapter = new BackgroundStyleAdapter(getContext());
        styleAdapter.setOnItemClickListener(new IndexedCallback<BackgroundItem>() {
            @Override
            public void onItemChanged(int index, BackgroundItem data) {
                pendingMode = TAB_STYLE;
                styleCheckIndex = index;
                if (index == 0) {
                    applyBackgroundPath(null);
                } else if (index == 1) {
                    SelectMediaActivity.gotoAlbum(getContext(), 2, 1, REQUEST_CODE_SELECT_MEDIA);
                } else {
                    applyBackgroundPath(data.getPath());
                }
            }
        });
        styleList.setAdapter(styleAdapter);
        initStyleItems();
    }

    /**
     * Same effect as applyBackgroundFile, which sets selectedPath itself too.
     */
    private void applyBackgroundPath(String path) {
        this.selectedPath = path;
        applyBackgroundFile(selectedPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is used. An absolute path at index 2 is an earlier pick, so
        // it is replaced; otherwise the pick is inserted at 2 and the bundled images shift right
        // by one. Index 2 is then checked and applied.
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("album_result");
            if (paths == null || paths.size() <= 0) {
                return;
            }
            // 添加到列表
            String userPath = paths.get(0);
            if (styleItems.get(2).getPath().startsWith("/")) {
                styleItems.set(2, new BackgroundItem(userPath, userPath));
            } else {
                styleItems.add(2, new BackgroundItem(userPath, userPath));
            }
            styleAdapter.setData(styleItems, 2);
            applyBackgroundFile(paths.get(0));
        }
    }

    /**
     * Sets or clears the scene's background image and mirrors it in sceneParam: colour back to
     * white, blur to -1 and bgPath to the media path. An empty or null path clears the image.
     */
    private void applyBackgroundFile(String path) {
        selectedPath = path;
        MediaObject mo;
        try {
            if (TextUtils.isEmpty(path)) {
                mo = null;
                scene.setBackground((MediaObject) null);
            } else {
                mo = new MediaObject(getContext(), path);
                scene.setBackground(mo);
            }
            sceneParam.setColor(Color.WHITE);
            sceneParam.setBgBlur(-1F);
            if (TextUtils.isEmpty(path)) {
                sceneParam.setBgPath(null);
            } else {
                sceneParam.setBgPath(mo.getMediaPath());
            }
            callback.getEditor().updateScene(scene);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
            // The file cannot be used, so the selection falls back to "none" and the scene matches it.
            styleCheckIndex = 0;
            styleAdapter.setChecked(0);
            // The recursive call takes the empty branch, which builds no MediaObject, so it
            // recurses at most once.
            if (!TextUtils.isEmpty(path)) {
                applyBackgroundFile(null);
            }
        }
    }

    /**
     * Solid colour background: clears the blur value and image path in sceneParam and sets the
     * colour on the scene before redrawing.
     */
    private void applyColor(int mColor) {
        this.color = mColor;
        sceneParam.setColor(color);
        sceneParam.setBgBlur(-1F);
        sceneParam.setBgPath(null);
        scene.setBackground(mColor);
        callback.getEditor().updateScene(scene);
    }

    /**
     * The first call after blurMedia is cleared copies the first media's path, trim range, clip
     * rectangle and angles into a new MediaObject, applies the filter with the given value and
     * sets it as background; later calls only change the filter value. A MediaObject that cannot
     * be built is logged and the background is left as it was.
     */
    private void applyBlurPreview(float value) {
        try {
            if (blurMedia == null) {
                blurMedia = new MediaObject(getContext(), media.getMediaPath());
                blurMedia.setTimeRange(media.getTrimStart(), media.getTrimEnd());
                blurMedia.setClipRectF(media.getClipRectF());
                blurMedia.setAngle(media.getAngle());
                blurMedia.setShowAngle(AngleUtils.normalize(media.getShowAngle()));
                blurMedia.changeFilter(65548, value);
                scene.setBackground(blurMedia);
                callback.getEditor().updateScene(scene);
            } else {
                blurMedia.changeFilter(65548, value);
                scene.setBackground(blurMedia);
                callback.getEditor().updateScene(scene);
            }
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    /** Back is the panel's ✗: it asks before a change is dropped. */
    @Override
    public int onBackPressed() {
        onCancelClicked();
        return -1;
    }

    /**
     * Looks for any change against sceneParam and originalScene: a background path that differs
     * from sceneParam's, a background object other than the original's, or an angle, colour or
     * placement rectangle that differs. With a change it asks first; otherwise it restores the
     * scene from sceneParam when nothing was dragged, drops the overlay and leaves.
     */
    public void onCancelClicked() {
        boolean modified = false;
        MediaObject background = scene.getBackground();
        String bgPath = null;
        if (background != null) {
            bgPath = background.getMediaPath();
        }
        // An empty or missing background path never counts as a change here.
        if (!(TextUtils.isEmpty(bgPath)
                ? true
                : TextUtils.equals(sceneParam.getBgPath(), bgPath))) {
            modified = true;
        }
        if (scene.getBackground() != originalScene.getBackground()) {
            modified = true;
        }
        if (!((sceneParam.getAngle() == angle))) {
            modified = true;
        }
        if (!((sceneParam.getColor() == color))) {
            modified = true;
        }
        // showRectF is null until a drag, so an untouched placement never counts.
        if (!(showRectF == null || showRectF.equals(sceneParam.getMediaShowRectF()))) {
            modified = true;
        }
        if (modified) {
            showCancelDialog();
        } else {
            if (showRectF == null) {
                syncSceneFromParams();
            }
            removeDragView();
            callback.onBack();
        }
    }

    /**
     * The cancel button only dismisses; confirming rolls back by the visible tab, removes the
     * overlay and closes the panel.
     */
    private void showCancelDialog() {
        DialogUtils.createAlertDialog(getActivity(),
                mContext.getString(R.string.dialog_tips),
                mContext.getString(R.string.cancel_all_changed),
                mContext.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, mContext.getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mode == TAB_COLOR) {
                            revertScene();
                        } else if (mode == TAB_STYLE) {
                            restoreBackground();
                        } else if (mode == TAB_BLUR) {
                            resetBlur();
                        }
                        removeDragView();
                        callback.onBack();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, false, null).show();
    }

    /**
     * Puts the media back at the placement stored in sceneParam and restores originalScene's
     * background (its image if it had one, otherwise its colour), then reloads color, blur and
     * angle from sceneParam so a later comparison starts from the saved state.
     */
    private void syncSceneFromParams() {
        RectF showRectF = sceneParam.getMediaShowRectF();
        int angle = sceneParam.getAngle();
        {
            media.setShowAngle(angle);
            media.setShowRectF(showRectF);
            media.refresh();
            MediaObject bg = originalScene.getBackground();
            if (bg != null) {
                scene.setBackground(bg);
            } else {
                scene.setBackground(originalScene.getBackgroundColor());
            }
            callback.getEditor().updateScene(scene);
        }
        this.color = sceneParam.getColor();
        this.blur = sceneParam.getBgBlur();
        this.angle = sceneParam.getAngle();

    }

    /**
     * Stores the dragged angle and rectangle in sceneParam, then reports the visible tab's value
     * with the apply-all checkbox. Afterwards the remembered values of the other tabs are reset
     * according to pendingMode, so reopening shows only the last used control's choice.
     */
    private void confirmChanges() {
        if (listener != null) {
            sceneParam.setAngle((int) angle);
            sceneParam.setMediaShowRectF(showRectF);
            if (mode == TAB_COLOR) {
                listener.onColorChanged(scene, color, applyAllCheckBox.isChecked());
            } else if (mode == TAB_STYLE) {
                // Indices 0 and 1 are the empty entry and the album entry, so they give a null
                // path; a checked index of 4 reports styleItems.get(4).getPath().
                String bgPath = (styleAdapter.getChecked() >= 2
                        ? styleItems.get(styleAdapter.getChecked()).getPath()
                        : null);
                sceneParam.setBgPath(bgPath);
                listener.onBackgroundChanged(scene, bgPath, applyAllCheckBox.isChecked());
            } else if (mode == TAB_BLUR) {
                listener.onBlurChanged(scene, blur, applyAllCheckBox.isChecked());
            }
        }
        if (pendingMode == TAB_COLOR) {
            styleCheckIndex = 0;
            savedBlur = 0;
            selectedPath = null;
        }
        if (pendingMode == TAB_STYLE) {
            savedColor = -2;
            colorCheckIndex = -1;
            savedBlur = 0;
        }
        if (pendingMode == TAB_BLUR) {
            styleCheckIndex = 0;
            savedColor = -2;
            colorCheckIndex = -1;
            selectedPath = null;
        }
        // pendingMode names the tab whose control was last used. The next onCreateView reopens it,
        // or the tab shown now when no control was used.
        if (pendingMode > 0) {
            mode = pendingMode;
        }
        removeDragView();
        callback.onSure();
    }

    /**
     * Colour-tab rollback: the scene and placement are restored from sceneParam and originalScene
     * before the listener hears of it.
     */
    private void revertScene() {
        syncSceneFromParams();
        if (listener != null) {
            listener.onColorChanged(scene, Integer.MIN_VALUE, false);
        }

    }

    /**
     * Blur-tab rollback: the slider also returns to savedBlur, and this setProgress draws no
     * preview because it is not a user change.
     */
    private void resetBlur() {
        syncSceneFromParams();
        blurSeekBar
                .setProgress(Math.round(savedBlur * 100));
        if (listener != null) {
            listener.onBlurChanged(scene, 0, false);
        }
    }

    /**
     * Style-tab rollback: the scene is restored first, then the listener gets a null path.
     */
    private void restoreBackground() {
        syncSceneFromParams();
        if (listener != null) {
            listener.onBackgroundChanged(scene, null, false);
        }
    }

    /**
     * Reads the container size, so setContainer must have been called and the container laid out.
     * Media with animation groups get a keyframe-based overlay, others a static one. The drag
     * listener keeps showRectF and angle up to date and applies each move to the media live.
     */
    private void setupDragView() {
        viewWidth = container.getWidth();
        viewHeight = container.getHeight();
        int[] size = new int[]{viewWidth, viewHeight};
        if (media.getAnimGroupList() != null && media.getAnimGroupList().size() > 0) {
            createAnimDragView(size);
        } else {
            createStaticDragView(size);
        }

        dragMediaView.setControl(true);
        dragMediaView.setDelListener(new DragMediaView.OnDeleteListener() {
            @Override
            public void onDelete(DragMediaView view) {
                removeDragView();
            }
        });
        dragMediaView.setTouchListener(new DragMediaView.OnDragListener() {

            // State for the snap vibration: time and centre of the last vibration.
            public int lastY;
            public long lastTime = 0;
            public int lastX = 0;
            // Snap distance of 20dp in pixels, e.g. 60px on a 3x-density screen.
            public final int touchSlop = CoreUtils.dpToPixel(20);

            @Override
            public void onDrag() {

                {
                    RectF dstRectF = dragMediaView.getSrcRectF();
                    if (borderLineView != null) {
                        int w = container.getWidth();
                        boolean isVertical;
                        boolean isHorizontal;
                        Point p = dragMediaView.getCenter();
                        // Guide lines show when the overlay centre is within touchSlop of the
                        // container centre. Example: width 1080 gives centre 540; a centre x of
                        // 560 is 20px away, under 60px, so the vertical line shows.
                        if (Math.abs(p.x - (w >> 1)) < touchSlop) {
                            isVertical = true;
                        } else {
                            isVertical = false;
                        }
                        borderLineView.setShowVertical(isVertical);
                        w = container.getHeight();
                        if (Math.abs(p.y - (w >> 1)) < touchSlop) {
                            isHorizontal = true;
                        } else {
                            isHorizontal = false;
                        }
                        borderLineView.setShowHorizontal(isHorizontal);

                        // Vibrates at most once a second, and only after the centre has moved more
                        // than touchSlop from where it last vibrated, so resting on a guide does
                        // not buzz repeatedly.
                        if ((isVertical || isHorizontal)
                                && System.currentTimeMillis() - lastTime > 1000 &&
                                (Math.abs(lastX - p.x) > touchSlop ||
                                        Math.abs(lastY - p.y) > touchSlop)) {
                            lastTime = System.currentTimeMillis();
                            lastX = p.x;
                            lastY = p.y;
                            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(50);// 震动50毫秒。
                        }
                    }

                    showRectF = dstRectF;
                    int dstAngle = dragMediaView.getRotateAngle();
                    // Stored negated: the overlay's rotation runs opposite to the media's show
                    // angle, matching the -getShowAngle() used when the static overlay is built.
                    angle = -dstAngle;


                    // Animated media get every keyframe transformed; static media take the
                    // rectangle and angle directly.
                    if (media.getAnimGroupList() != null && media.getAnimGroupList().size() > 0) {
                        updateAnimFrames(dstAngle, dstRectF);
                    } else {
                        media.setShowAngle((int) angle);
                        media.setShowRectF(dstRectF);
                        media.refresh();
                    }
                }
            }

            @Override
            public void onTouchUp() {
                if (borderLineView != null) {
                    borderLineView.setShowVertical(false);
                    borderLineView.setShowHorizontal(false);
                }
            }
        });
        // The scene's hash serves as the overlay's view id.
        dragMediaView.setId(scene.hashCode());
        container.addView(dragMediaView);
    }

    /**
     * Does nothing when there is no container or overlay, so cancel, confirm and the delete button
     * can each call it.
     */
    private void removeDragView() {
        if (container == null || dragMediaView == null) {
            return;
        }
        container.removeView(dragMediaView);
        dragMediaView = null;
    }

    /**
     * Placement is kept in normalized 0..1 coordinates. An empty rectangle or the full 1x1 frame
     * is replaced by the unit rectangle zoomed by 0.8 and written back to the media; otherwise the
     * media's own show rectangle is preferred when set. The result is converted to pixels for the
     * overlay.
     */
    private void createStaticDragView(int[] rect) {
        RectF d = AnimGeometry.getShowRectF(media, viewWidth, viewHeight);
        if (d.isEmpty() || d.width() == d.height() && d.width() == 1) {
            d = new RectF(0, 0, 1, 1);
            d = MiscUtils.zoomRectF(d, 0.8f, 0.8f);
            media.setShowRectF(d);
            media.refresh();
        } else {
            RectF showRect = media.getShowRectF();
            if (showRect != null && !showRect.isEmpty()) {
                d = showRect;
            }
        }
        Rect viewRect = toPixelRect(d, viewWidth, viewHeight);
        dragMediaView = new DragMediaView(container.getContext(), -media.getShowAngle(), rect, viewRect, FlipType.FLIP_TYPE_NONE);
    }

    /**
     * The playback position is converted to seconds and the last keyframe whose time is not after
     * it is chosen. Example: keyframe times 0, 1 and 2 with a position of 1.5s stop the loop at 2,
     * giving frameIndex 1; a position before the first keyframe gives -1, clamped to 0.
     */
    private void createAnimDragView(int[] rect) {
        float inpoint = MiscUtils.ms2s(callback.getCurrentPosition() - this.sceneIndex);
        MediaAnimParam param = ((VideoOb) media.getTag()).getAnimParam();
        int count = param.getList().size();
        frameIndex = 0;
        for (; frameIndex < count
                && param.getList().get(frameIndex)
                .getAnimationObject().getAtTime() <= inpoint;
             ++frameIndex) {
        }
        frameIndex = Math.max(0, Math.min(count - 1, frameIndex - 1));

        MediaAnimParam.IFrame frame = param.getList().get(frameIndex);
        float show = frame.getDstAngle();

        // Corners are scaled to pixels and rotated back by the frame's display angle around their
        // centre to get the axis-aligned rectangle the overlay starts from; the overlay itself is
        // then rotated by that angle.
        AnimationObject ao = media.getAnimGroupList().get(0).getAnimationObjectList().get(frameIndex);
        PointF lt = new PointF(ao.getLt().x * viewWidth, ao.getLt().y * viewHeight);
        PointF rb = new PointF(ao.getRb().x * viewWidth, ao.getRb().y * viewHeight);
        PointF p = new PointF((lt.x + rb.x) * 0.5f, (lt.y + rb.y) * 0.5f);
        Matrix m = new Matrix();
        m.setRotate(-show, p.x, p.y);
        float[] ltRotated = new float[2];
        float[] rbRotated = new float[2];
        m.mapPoints(ltRotated, new float[]{lt.x, lt.y});
        m.mapPoints(rbRotated, new float[]{rb.x, rb.y});
        Rect dragRect = new Rect((int) ltRotated[0], (int) ltRotated[1], (int) rbRotated[0], (int) rbRotated[1]);

        // The keyframe's own rectangle, unrotated by its angle, gives animRectWidth, the width
        // that updateAnimFrames measures scale against.
        AnimationObject frameObject = frame.getAnimationObject();
        lt.set(frameObject.getLt().x * viewWidth, frameObject.getLt().y * viewHeight);
        rb.set(frameObject.getRb().x * viewWidth, frameObject.getRb().y * viewHeight);
        PointF pc = new PointF((lt.x + rb.x) * 0.5f, (lt.y + rb.y) * 0.5f);
        m = new Matrix();
        m.setRotate(-frame.getAngle(), pc.x, pc.y);
        float[] frameLtRotated = new float[2];
        float[] frameRbRotated = new float[2];
        m.mapPoints(frameLtRotated, new float[]{lt.x, lt.y});
        m.mapPoints(frameRbRotated, new float[]{rb.x, rb.y});
        Rect frameRect = new Rect((int) frameLtRotated[0], (int) frameLtRotated[1], (int) frameRbRotated[0], (int) frameRbRotated[1]);

        animRectWidth = frameRect.width();
        dragMediaView = new DragMediaView(
                container.getContext(), show, rect, dragRect, FlipType.FLIP_TYPE_NONE);
    }


    /**
     * Scales normalized coordinates to pixels and truncates: (0.1, 0.2, 0.9, 0.8) in a 1000x500
     * view gives (100, 100, 900, 400).
     */
    private Rect toPixelRect(RectF rect, int w, int h) {
        return new Rect((int) (rect.left * w),
                (int) (rect.top * h),
                (int) (rect.right * w),
                (int) (rect.bottom * h));
    }

    /**
     * Host for the drag overlay; it must be set before onCreateView.
     */
    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    /**
     * Optional; without it no guide lines are shown and no snap vibration happens.
     */
    public void setBorderLineView(DragBorderLineView borderLineView) {
        this.borderLineView = borderLineView;
    }

    /**
     * Has no effect before the overlay exists or after removeDragView.
     */
    public void setDragControlEnabled(boolean enabled) {
        if (this.dragMediaView != null) {
            this.dragMediaView.setControl(enabled);
        }
    }


    /**
     * Turns one drag into a change applied to every keyframe: the rotation delta from the current
     * keyframe's angle, a scale from the new width against animRectWidth, and a translation
     * between the new centre and the current keyframe's unrotated centre. Each frame's transformed
     * object and angle come from AnimGeometry.transformFrame, and the rebuilt list replaces the
     * media's animation.
     */
    private void updateAnimFrames(int dstAngle, RectF dstRectF
    ) {


        MediaAnimParam param = ((VideoOb) media.getTag()).getAnimParam();
        List<MediaAnimParam.IFrame> list = param.getList();
        int count = list.size();
        MediaAnimParam.IFrame frame = list.get(frameIndex);
        AnimationObject out = frame.getAnimationObject().clone();
        Point lt = new Point((int) (out.getLt().x * viewWidth), (int) (out.getLt().y * viewHeight));
        Point rt = new Point((int) (out.getRt().x * viewWidth), (int) (out.getRt().y * viewHeight));
        Point rb = new Point((int) (out.getRb().x * viewWidth), (int) (out.getRb().y * viewHeight));
        Point lb = new Point((int) (out.getLb().x * viewWidth), (int) (out.getLb().y * viewHeight));


        float currentAngle = frame.getAngle(); // 当前显示角度

        PointF p = new PointF((lt.x + rb.x) * 0.5f, (lt.y + rb.y) * 0.5f);
        Matrix m = new Matrix();
        m.setRotate(-currentAngle, p.x, p.y);

        float[] ltRotated = new float[2];
        float[] rbRotated = new float[2];
        m.mapPoints(ltRotated, new float[]{lt.x, lt.y});
        m.mapPoints(rbRotated, new float[]{rb.x, rb.y});
        Rect r = new Rect((int) ltRotated[0], (int) ltRotated[1], (int) rbRotated[0], (int) rbRotated[1]);

        float angle = dstAngle - currentAngle;
        // Example: a dragged width of 0.5 in a 1080px view is 540px; with animRectWidth 270 the
        // scale is 2.
        float scale = dstRectF.width() * viewWidth / animRectWidth;
        //位置
        int translateX = (int) (dstRectF.centerX() * viewWidth - r.centerX());
        int translateY = (int) (dstRectF.centerY() * viewHeight - r.centerY());
        List<AnimationObject> animationList = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
            MediaAnimParam.IFrame animFrame = param.getList().get(i);
            AnimationObject inpoint = animFrame.getAnimationObject().clone();
            float dstAngleTmp = AnimGeometry.transformFrame(i,
                    inpoint, translateX, translateY,
                    viewWidth, viewHeight,
                    angle, animFrame.getAngle(), scale);
            animFrame.setDstAngle(dstAngleTmp);
            animationList.add(inpoint);
        }
        media.setAnimationList(animationList);
        media.refresh();
    }
}
