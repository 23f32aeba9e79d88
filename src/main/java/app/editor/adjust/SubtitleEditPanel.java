/*
 * Runs the overlay editor for subtitles, doodles and stickers on a picture held in an
 * EditDataModel, with a SubtitleView for text and doodles and a StickerView for stickers, both
 * sized to one display frame. Each menu (text, doodle, sticker, top bar) is a child of rootView
 * that the toggle methods show or hide. Text editing runs through one session: a start call adds a
 * keyboard layout listener, the EditText mirrors into a preview, and closing the keyboard or
 * pressing a save button writes the text back, then resetEditState ends the session.
 * setEditorVisible either stores the views' lists into the data model or discards them, then
 * reports through EditPanelListener.
 */
package app.editor.adjust;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.InputUtls;
import com.dordavia.R;
import com.dordavia.demo.editpicture.model.SubtitleInfo;
import com.dordavia.demo.editpicture.view.StickerView;
import com.dordavia.demo.editpicture.view.SubtitleView;
import com.dordavia.ui.ColorDragScrollView;
import com.dordavia.ui.ColorDragView;
import com.dordavia.ui.ColorPicker;

import e.y.editor.DialogUtils;
import app.effect.list.BackgroundStyleAdapter;
import lib.editor.picture.edit.EditDataModel;
import lib.editor.picture.edit.model.StickerItem;
import e.y.editor.timeline.BackgroundItem;
import e.y.editor.ui.IndexedCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SubtitleEditPanel {
    /**
     * Callbacks that tell the host how the editor closed: onSaved comes after
     * setEditorVisible(true) has stored all lists, and onCancelled comes after the lists are
     * discarded, either directly or from the confirm dialog.
     */
    public interface EditPanelListener {
        void onCancelled();

        void onSaved();
    }

    private Context context;
    private View rootView;
    private EditDataModel dataModel;
    private EditText subtitleInput;
    /**
     * Index of the subtitle being edited inside SubtitleView, or -1 when the text menu is creating
     * a new subtitle; saveSubtitle and cancelSubtitleEdit branch on this value.
     */
    private int editIndex = -1;
    private SubtitleView subtitleView;
    private StickerView stickerView;
    private TextView subtitlePreview;
    private LinearLayout editFrameLayout;
    private RectF editFrame;
    private RecyclerView stickerRecyclerView;
    private BackgroundStyleAdapter stickerAdapter;
    private TextView alphaText;
    private SeekBar alphaBar;
    /**
     * Set only by toggleDoodleMenu, so doodle strokes hide and re-show the doodle menu only while
     * the user has it open.
     */
    private boolean doodleMenuShown = false;
    private ColorDragScrollView doodleColorView;
    private ImageView eraserButton;
    private SeekBar widthBar;
    private EditPanelListener listener;
    private SubtitleInfo subtitleInfo;
    private android.view.ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Starts true and returns to true on every reset, so the first layout pass with a keyboard
     * present moves the edit frame once, and a later pass without one saves the text once.
     */
    private boolean keyboardHidden = true;
    /**
     * Filled once in the constructor and refreshed each time the keyboard shows; its bottom edge
     * is the reference for placing the edit frame above the keyboard.
     */
    private Rect contentRect = new Rect();
    private View contentView;
    /**
     * Backing list for the sticker adapter, rebuilt from scratch by loadStickers.
     */
    private ArrayList<BackgroundItem> stickers = new ArrayList<>();

    /**
     * The context is cast to Activity to reach the content view, so only an Activity may be
     * passed. rootView must be set before initViews, because every findView call looks inside it.
     */
    public SubtitleEditPanel(Context context, View view, EditDataModel editDataModel) {
        rootView = view;
        this.context = context;
        dataModel = editDataModel;
        contentView = ((Activity) context).findViewById(android.R.id.content);
        contentView.getGlobalVisibleRect(contentRect);
        initViews();
    }

    /**
     * Ends any earlier session first through resetEditState, which also removes the old layout
     * listener, so at most one listener is attached at a time. Nothing is attached when the
     * content view or the edit frame layout is missing.
     */
    private void addKeyboardListener() {
        resetEditState();
        if (contentView != null && editFrameLayout != null) {

            layoutListener = new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    onContentLayoutChanged();
                }
            };
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Shared teardown for save, cancel and close. It clears the selection (editIndex -1,
     * subtitleInfo null) and detaches the layout listener, so later layout passes no longer
     * trigger a save.
     */
    private void resetEditState() {
        subtitleView.setEditing(false);
        keyboardHidden = true;
        editIndex = -1;
        subtitleInfo = null;
        if (contentView != null && layoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    /**
     * Called on every global layout pass while a text session is open. It treats a large gap
     * between the root view height and the visible window frame as an open keyboard, and reacts
     * only when that state flips.
     */
    private void onContentLayoutChanged() {
        Rect localRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(localRect);
        final int screenHeight = contentView.getRootView().getHeight();
        // Example: a root height of 2000 and a visible frame of 1200 give a difference of 800,
        // which is above 200, so the keyboard counts as shown. A difference of 200 or less counts
        // as hidden.
        final int heightDifference = screenHeight - (localRect.height());
        final int distanceToCancel = 200;

        if (heightDifference > distanceToCancel) {
            if (keyboardHidden) {
                keyboardHidden = false;
                contentView.getGlobalVisibleRect(contentRect);
                // With contentRect.bottom 2000 and a difference of 800, j is 1200, the top of the
                // keyboard. The frame's top is then set to j minus the value CoreUtils.dip2px
                // returns for 100, so the frame sits just above the keyboard.
                int j = contentRect.bottom - heightDifference;
                int i = CoreUtils.dip2px(context, 100);
                editFrameLayout.setY(j - i);
            }
        } else {
            // Closing the keyboard commits the text. saveSubtitle calls resetEditState, which
            // removes this listener, so the save happens once per session.
            if (!keyboardHidden) {
                keyboardHidden = true;//重置
                saveSubtitle();//文字编辑完
            }
        }
        contentView.requestLayout();
    }

    /**
     * Opens the text menu for a subtitle picked in SubtitleView. It runs only after
     * onSubtitleSelected has set both subtitleInfo and a non-negative editIndex. It copies the
     * subtitle's text, color and style into the preview and input, then shows the keyboard.
     */
    private void editSubtitle() {
        if (subtitleInfo != null && editIndex >= 0) {
            findView(R.id.menu_top).setVisibility(View.INVISIBLE);
            findView(R.id.menu_doodle).setVisibility(View.GONE);
            findView(R.id.menu_text).setVisibility(View.VISIBLE);
            findView(R.id.menu_sticker).setVisibility(View.GONE);
            subtitlePreview.setText(subtitleInfo.getText());
            subtitlePreview.setTextColor(subtitleInfo.getColor());
            Typeface typeface;
            // The two flags pick one of four style constants. For example, bold true with italic
            // false selects Typeface.BOLD. The bold and italic buttons then toggle from that
            // state.
            if (subtitleInfo.isBold() && subtitleInfo.isItalic()) {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
            } else if (subtitleInfo.isBold() && !subtitleInfo.isItalic()) {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
            } else if (!subtitleInfo.isBold() && subtitleInfo.isItalic()) {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
            } else {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            }
            subtitlePreview.setTypeface(typeface);
            // Setting the input text fires the TextWatcher, which writes the same text into the
            // preview. The cursor is placed at the end of the text, so typing appends to it.
            subtitleInput.setText(subtitleInfo.getText());
            subtitleInput.setSelection(subtitleInfo.getText().length());
            InputUtls.showInput(subtitleInput);
        }
    }

    /**
     * subtitleView is looked up first, because the sticker, subtitle and doodle panel listeners
     * all call into it.
     */
    private void initViews() {
        subtitleView = (SubtitleView) findView(R.id.sv_subtitle);
        if (editFrame != null) {
            RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) subtitleView.getLayoutParams());
            layoutParams.width = (int) editFrame.width();
            layoutParams.height = (int) editFrame.height();
            subtitleView.setLayoutParams(layoutParams);
        }
        subtitleView.setListener(new SubtitleView.SubtitleListener() {
            @Override
            public void onDeselected() {

            }

            @Override
            public void onSubtitleSelected(SubtitleInfo info, int index) {
                // The listener's resetEditState clears the selection, so it is added before it.
                addKeyboardListener();
                subtitleInfo = info;
                editIndex = index;
                editSubtitle();
            }

            // Brings the doodle menu back once a stroke ends, but only if the user opened it
            // through toggleDoodleMenu.
            @Override
            public void onDoodleEnd() {
                if (doodleMenuShown) {
                    findView(R.id.menu_doodle).setVisibility(View.VISIBLE);
                }
            }

            // Hides the doodle menu while a stroke is drawn, so the menu does not cover the
            // canvas.
            @Override
            public void onDoodleStart() {
                if (doodleMenuShown) {
                    findView(R.id.menu_doodle).setVisibility(View.GONE);
                }
            }

            // The view asks for text input; startSubtitleInput decides from the view's type
            // whether to open the text menu or to leave editing.
            @Override
            public void onRequestInput() {
                startSubtitleInput();
            }
        });
        stickerView = (StickerView) findView(R.id.sv_sticker);
        initStickerPanel();
        initSubtitlePanel();
        initDoodlePanel();
    }

    /**
     * Shows both overlay views and sizes them to the frame. Width and height are truncated to int,
     * so a 720.6 wide frame gives 720. The rect is copied, so later changes by the caller do not
     * reach editFrame.
     */
    public void setEditFrame(RectF rectF) {
        subtitleView.setVisibility(View.VISIBLE);
        stickerView.setVisibility(View.VISIBLE);
        editFrame = new RectF(rectF);
        {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subtitleView.getLayoutParams();
            layoutParams.width = (int) editFrame.width();
            layoutParams.height = (int) editFrame.height();
            subtitleView.setLayoutParams(layoutParams);
        }
        {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
            layoutParams.width = (int) editFrame.width();
            layoutParams.height = (int) editFrame.height();
            stickerView.setLayoutParams(layoutParams);
        }
        // Data is loaded only after sizing, so both views start from the data model's current
        // subtitles, doodles and stickers.
        subtitleView.setInfos(dataModel);
        stickerView.setInfos(dataModel, dataModel.getStickerList());
    }

    /**
     * Builds the horizontal sticker strip. A tap decodes the sticker image from assets and adds it
     * to StickerView, placed inside the display rect.
     */
    private void initStickerPanel() {
        stickerRecyclerView = (RecyclerView) findView(R.id.rv_sticker);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerRecyclerView.setLayoutManager(layoutManager);
        stickerAdapter = new BackgroundStyleAdapter(context);

        stickerAdapter.setOnItemClickListener(new IndexedCallback<BackgroundItem>() {
            @Override
            public void onItemChanged(int index, BackgroundItem item) {
                // The checked state is cleared on every tap, so no tile in the strip stays
                // highlighted after a sticker is added.
                stickerAdapter.clearChecked();

                // At most 9 stickers can be on the picture; once the list holds 9, the toast is
                // shown and nothing is added.
                if (item != null && stickerView.getStickerList().size() < 9) {
                    Bitmap bitmap = null;
                    try {
                        // 去掉 "asset:///" 前缀得到 assets 内的路径
                        InputStream in = context.getAssets().open(item.getPath().substring(9));
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If opening or decoding fails, bitmap stays null and the tap adds nothing.
                    if (null != bitmap && !bitmap.isRecycled()) {
                        StickerItem stickerItem = new StickerItem(bitmap, dataModel.getWidth(), dataModel.getHeight());
                        RectF r = dataModel.getDisplayRect();
                        // A coordinate on or outside an edge of the display rect is moved to the
                        // rect's center on that axis. For example, x equal to r.left becomes
                        // r.centerX(), while an x strictly inside keeps its value.
                        if (stickerItem.getX() <= r.left
                                || stickerItem.getX() >= r.right)
                            stickerItem.setX(r.centerX());
                        if (stickerItem.getY() <= r.top
                                || stickerItem.getY() >= r.bottom)
                            stickerItem.setY(r.centerY());
                        stickerView.addSticker(stickerItem);
                    }
                } else {
                    Toast.makeText(context, "Sticker max 9", Toast.LENGTH_SHORT).show();
                }
            }
        });
        stickerRecyclerView.setAdapter(stickerAdapter);
        // Runs after the adapter is attached, so the data set here fills the strip right away.
        loadStickers();
    }


    /**
     * Wires the text menu. The EditText is the source of the text, the preview TextView holds the
     * chosen color and style, and saveSubtitle later reads all three from these views.
     */
    private void initSubtitlePanel() {
        subtitlePreview = (TextView) findView(R.id.edit_subtitle);
        subtitleInput = (EditText) findView(R.id.subtitle_et);
        editFrameLayout = (LinearLayout) findView(R.id.rl_edit_frame);
        subtitleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Keeps the preview equal to the input on every change, including setText calls
                // made by this class.
                subtitlePreview.setText(charSequence);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        findView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                cancelSubtitleEdit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Both save controls run the same commit as closing the keyboard. saveSubtitle resets the
        // session, so a later layout pass does not save a second time.
        findView(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                saveSubtitle();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findView(R.id.subtitle_save).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                saveSubtitle();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Clearing the input also empties the preview through the TextWatcher.
        findView(R.id.ivClear).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                subtitleInput.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Flips the bold bit and keeps the italic bit. Bold italic becomes italic, bold becomes
        // normal, italic becomes bold italic, and normal becomes bold. A null typeface is treated
        // as normal.
        findView(R.id.btn_bold).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Typeface typeface = subtitlePreview.getTypeface();
                if (null == typeface) {
                    subtitlePreview.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                } else {
                    if (typeface.isBold()) {
                        if (typeface.isItalic()) {
                            subtitlePreview.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
                        } else {
                            subtitlePreview.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                        }
                    } else {
                        if (typeface.isItalic()) {
                            subtitlePreview.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC));
                        } else {
                            subtitlePreview.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Flips the italic bit and keeps the bold bit, mirroring the bold button. For example,
        // bold becomes bold italic.
        findView(R.id.btn_italic).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Typeface typeface = subtitlePreview.getTypeface();
                if (null == typeface) {
                    subtitlePreview.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
                } else {
                    if (typeface.isBold()) {
                        if (typeface.isItalic()) {
                            subtitlePreview.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        } else {
                            subtitlePreview.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC));
                        }
                    } else {
                        if (typeface.isItalic()) {
                            subtitlePreview.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                        } else {
                            subtitlePreview.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        final ColorDragView colorDragView = (ColorDragView) findView(R.id.color);
        // Only the preview changes color; saveSubtitle later copies the preview's current color
        // into the subtitle.
        colorDragView.setColorChangedListener(new ColorPicker.ColorChangedListener() {
            @Override
            public void onColorChanged(int color, int position) {
                subtitlePreview.setTextColor(color);
            }
        });
    }

    /**
     * Wires the doodle controls. Each control pushes its value into SubtitleView when it changes,
     * and toggleDoodleMenu pushes all of them again when the menu opens.
     */
    private void initDoodlePanel() {
        alphaText = (TextView) findView(R.id.tv_alpha);
        alphaBar = (SeekBar) findView(R.id.sb_alpha);
        widthBar = (SeekBar) findView(R.id.sb_width);
        doodleColorView = (ColorDragScrollView) findView(R.id.color_doodle);
        eraserButton = (ImageView) findView(R.id.btn_eraser);
        eraserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Each tap flips the button's selected state and hands the new state to the view.
                eraserButton.setSelected(!eraserButton.isSelected());
                subtitleView.setEraser(eraserButton.isSelected());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        alphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is turned into a fraction of the bar's maximum. For example, 50 of 100
                // gives 0.5 and the label "50%".
                float per = i / (alphaBar.getMax() + 0.0f);
                alphaText.setText((int) (per * 100) + "%");
                // Only changes made by the user reach the view; changes from code update the label
                // alone.
                if (b) {
                    subtitleView.setDoodleAlpha(per);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        widthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (b) {
                    // The width is passed as a fraction of the bar's range, e.g. progress 30 of
                    // 100 gives 0.3.
                    float per = i / (widthBar.getMax() + 0.0f);
                    subtitleView.setDoodleWidth(per);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        // Picking a color sets the doodle color and unselects the eraser button.
        doodleColorView.setColorChangedListener(new ColorPicker.ColorChangedListener() {
            @Override
            public void onColorChanged(int color, int position) {
                subtitleView.setDoodleColor(color);
                eraserButton.setSelected(false);//颜色优先，橡皮取消
            }
        });
        findView(R.id.btn_revoke).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Undo and restore on the doodle strokes are both handled inside SubtitleView.
                subtitleView.undoDoodle();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findView(R.id.btn_reduction).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                subtitleView.restoreDoodle();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 设置监听事件
     *
     * @param listener
     */
    public void setListener(EditPanelListener listener) {
        this.listener = listener;
    }

    /**
     * Leaves the text menu without applying the input. For an existing subtitle, the selected
     * info, which has not been changed, is set back at its index. A new subtitle is simply
     * dropped.
     */
    private void cancelSubtitleEdit() {
        findView(R.id.menu_text).setVisibility(View.GONE);
        findView(R.id.menu_doodle).setVisibility(View.GONE);
        findView(R.id.menu_top).setVisibility(View.VISIBLE);
        // Must run before resetEditState, which sets editIndex to -1 and subtitleInfo to null.
        if (editIndex != -1) {
            subtitleView.setSubInfos(subtitleInfo, editIndex);
        }
        resetEditState();
        InputUtls.hideKeyboard(subtitleInput);
    }

    /**
     * Commits the input and the preview's color and style. A new subtitle is created when
     * editIndex is -1; otherwise the selected one is updated at its index.
     */
    private void saveSubtitle() {
        findView(R.id.menu_text).setVisibility(View.GONE);
        findView(R.id.menu_top).setVisibility(View.VISIBLE);
        String content = subtitleInput.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty. Then nothing is
        // added or changed, but the session still ends below.
        if (!TextUtils.isEmpty(content)) {
            // Bold and italic are copied only when the preview has a typeface; otherwise the new
            // subtitle keeps its own values.
            if (editIndex == -1) {
                SubtitleInfo subtitleMaker = new SubtitleInfo(content);
                subtitleMaker.setColor(subtitlePreview.getCurrentTextColor());
                Typeface typeface = subtitlePreview.getTypeface();
                if (null != typeface) {
                    subtitleMaker.setBold(typeface.isBold());
                    subtitleMaker.setItalic(typeface.isItalic());
                }
                RectF r = dataModel.getDisplayRect();
                // Same placement rule as for stickers: a new subtitle whose x or y lies on or
                // outside the display rect is centered on that axis.
                if (subtitleMaker.getX() <= r.left
                        || subtitleMaker.getX() >= r.right)
                    subtitleMaker.setX(r.centerX());
                if (subtitleMaker.getY() <= r.top
                        || subtitleMaker.getY() >= r.bottom)
                    subtitleMaker.setY(r.centerY());
                subtitleView.addSubtitle(subtitleMaker);
            } else {
                subtitleInfo.setText(content);
                subtitleInfo.setColor(subtitlePreview.getCurrentTextColor());
                Typeface typeface = subtitlePreview.getTypeface();
                if (null != typeface) {
                    subtitleInfo.setBold(typeface.isBold());
                    subtitleInfo.setItalic(typeface.isItalic());
                }
                subtitleView.setSubInfos(subtitleInfo, editIndex);
            }
        }
        // Runs on every path, including empty text, so the selection and the layout listener never
        // outlive a save.
        resetEditState();
        InputUtls.hideKeyboard(subtitleInput);
    }

    /**
     * Type 2 opens a fresh text session with an empty input and a placeholder in the preview and
     * hint. Any other type closes the text menu and turns editing off. In both cases the doodle
     * and sticker menus close and the sticker selection is cleared.
     */
    public void startSubtitleInput() {

        if (subtitleView.getType() != 2) {
            findView(R.id.menu_text).setVisibility(View.GONE);
            subtitleView.setEditing(false);
        } else {
            findView(R.id.menu_top).setVisibility(View.INVISIBLE);
            findView(R.id.menu_text).setVisibility(View.VISIBLE);
            subtitlePreview.setText("字幕");
            // Added before the input is cleared and the keyboard requested, so the layout pass
            // that shows the keyboard is already observed.
            addKeyboardListener();
            subtitleInput.setText(null);
            subtitleInput.setHint("字幕");
            InputUtls.showInput(subtitleInput);
            subtitleView.setEditing(true);
        }
        findView(R.id.menu_doodle).setVisibility(View.GONE);
        findView(R.id.menu_sticker).setVisibility(View.GONE);
        stickerView.cancelSelection();

    }

    /**
     * Fills the strip with the four bundled stickers twice, eight tiles in total, then hands the
     * list to the adapter.
     */
    private void loadStickers() {
        stickers.clear();
        stickers.add(createBestSticker("sticker/sticker_01.png"));
        stickers.add(createBestSticker("sticker/sticker_02.png"));
        stickers.add(createBestSticker("sticker/sticker_03.png"));
        stickers.add(createBestSticker("sticker/sticker_04.png"));
        stickers.add(createBestSticker("sticker/sticker_01.png"));
        stickers.add(createBestSticker("sticker/sticker_02.png"));
        stickers.add(createBestSticker("sticker/sticker_03.png"));
        stickers.add(createBestSticker("sticker/sticker_04.png"));
        stickerAdapter.setData(stickers, -1);
    }


    /**
     * Builds one item with two forms of the same asset path. Only the first form is read in this
     * class, and the tap handler removes its 9-character prefix.
     */
    private BackgroundItem createBestSticker(String path) {
        return new BackgroundItem("asset:///" + path, "file:///android_asset/" + path);
    }


    // 取消全部修改
    public void confirmCancelAll() {
        // Asks before discarding every change. The first button only records the click. The second
        // hides and clears both views, ends the session, reports onCancelled and dismisses the
        // dialog.
        DialogUtils.createAlertDialog(context, context.getString(R.string.dialog_tips), context.getString(R.string.cancel_all_changed), context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }

        }, context.getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final DialogInterface dialog, int which) {
                // Clearing happens before onCancelled, so the host gets control back only after
                // both views are empty.
                findView(R.id.menu_doodle).setVisibility(View.GONE);
                findView(R.id.menu_text).setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
                subtitleView.reset();
                stickerView.setVisibility(View.GONE);
                stickerView.clear();
                resetEditState();
                if (null != listener) {
                    listener.onCancelled();
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }


        }, false, null).show();
    }

    /**
     * Reverts the subtitle view and removes every sticker from the sticker view.
     */
    public void revoke() {
        subtitleView.revert();
        stickerView.clear();
    }

    // 贴图 状态修改
    public void toggleStickerMenu() {
        // Opening stickers closes the text and doodle menus. A second call closes the sticker menu
        // again.
        findView(R.id.menu_text).setVisibility(View.GONE);
        findView(R.id.menu_doodle).setVisibility(View.GONE);
        if (findView(R.id.menu_sticker).getVisibility() == View.GONE) {
            findView(R.id.menu_sticker).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.menu_sticker).setVisibility(View.GONE);
        }
        // The subtitle view is set to type 0 whether the sticker menu opens or closes.
        subtitleView.setType(0);
        stickerView.cancelSelection();
    }

    // 涂鸦 状态修改
    public void toggleDoodleMenu() {
        findView(R.id.menu_text).setVisibility(View.GONE);
        // The menu and doodleMenuShown change together, so the stroke callbacks follow what the
        // user opened.
        if (findView(R.id.menu_doodle).getVisibility() == View.GONE) {
            findView(R.id.menu_doodle).setVisibility(View.VISIBLE);
            doodleMenuShown = true;
        } else {
            findView(R.id.menu_doodle).setVisibility(View.GONE);
            doodleMenuShown = false;
        }
        findView(R.id.menu_sticker).setVisibility(View.GONE);
        stickerView.cancelSelection();
        // After switching the view to type 1, the current color, alpha fraction and width fraction
        // are pushed in, so the view matches the controls even if they changed while another mode
        // was active.
        subtitleView.setType(1);
        subtitleView.setDoodleColor(doodleColorView.getColor());
        subtitleView.setDoodleAlpha(alphaBar.getProgress() / (alphaBar.getMax() + 0.0f));
        subtitleView.setDoodleWidth(widthBar.getProgress() / (widthBar.getMax() + 0.0f));
        eraserButton.setSelected(false);
    }

    /**
     * With save true, the views' subtitle, doodle and sticker lists are stored in the data model
     * and onSaved follows. With save false, any change asks for confirmation, and an unchanged
     * editor closes at once with onCancelled.
     */
    public void setEditorVisible(boolean save) {
        if (save) {
            findView(R.id.menu_doodle).setVisibility(View.GONE);
            findView(R.id.menu_text).setVisibility(View.GONE);
            // The lists are read and stored before reset and clear run on the views below;
            // reversed, the stored data would be the emptied state.
            dataModel.setSubtitleInfos(subtitleView.getSubtitleInfos());// 记录
            dataModel.setDoodleInfos(subtitleView.getDoodleInfos());// 记录
            dataModel.setStickerList(stickerView.getStickerList());// 记录
            subtitleView.setVisibility(View.GONE);
            subtitleView.reset();
            stickerView.setVisibility(View.GONE);
            stickerView.clear();
            resetEditState();
            if (null != listener) {
                listener.onSaved();
            }
        } else {
            // If either view reports a change, everything is left to the confirm dialog, which
            // does its own teardown.
            if (subtitleView.hasChanged() || stickerView.hasChanged()) {
                confirmCancelAll();
            } else {
                // Same teardown as the dialog's confirm button, run without asking because there
                // is nothing to lose.
                findView(R.id.menu_doodle).setVisibility(View.GONE);
                findView(R.id.menu_text).setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
                subtitleView.reset();
                stickerView.setVisibility(View.GONE);
                stickerView.clear();
                resetEditState();
                if (null != listener) {
                    listener.onCancelled();
                }
            }
        }
    }

    /**
     * The cast is unchecked, so an id whose view does not match the expected type fails with
     * ClassCastException where the result is used as that type.
     */
    private <T extends View> T findView(int resId) {
        return (T) rootView.findViewById(resId);
    }
}
