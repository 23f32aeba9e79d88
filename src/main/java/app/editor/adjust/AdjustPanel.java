/*
 * Drives an image-adjustment panel: it binds the sliders, color picker, radio buttons and preset
 * buttons inside rootView, and writes each user change into the shared EditDataModel. After each
 * write it sets `changed` and calls AdjustCallback.onAdjusted so the owner can re-render, but only
 * when a callback has been set. A clone taken in the constructor or in setState is the snapshot
 * that a cancel copies back into the model. handleBack decides whether leaving keeps the edits,
 * asks for confirmation, or restores that snapshot, and it reports the exit through onBack. The
 * five menu methods show at most one submenu at a time.
 */
package app.editor.adjust;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.ui.ExtTextView;
import com.dordavia.R;
import com.dordavia.demo.editpicture.view.CurveView;
import com.dordavia.ui.ColorPicker;
import com.dordavia.ui.ExtColorPicker;
import com.dordavia.ui.ExtFilterSeekBar;
import com.dordavia.ui.ExtSeekBar2;

import lib.editor.picture.edit.EditDataModel;
import e.y.editor.DialogUtils;

public class AdjustPanel implements SeekBar.OnSeekBarChangeListener {
    public View rootView;
    public AdjustCallback callback;
    /**
     * The live model shared with the owner; every handler in this panel mutates it in place rather
     * than replacing it.
     */
    public EditDataModel state;
    /**
     * Snapshot cloned from `state` when it is assigned; restoreOriginal copies it back and then
     * recycles it, and setState is what takes a new one.
     */
    public EditDataModel originalState;
    /**
     * Set by every handler that reports an edit through the callback, and cleared on back or
     * restore; handleBack uses it to choose between the confirmation dialog and an immediate
     * restore.
     */
    public boolean changed = false;
    public ExtFilterSeekBar lightEnhancementBar;
    public ExtFilterSeekBar brightBar;
    public ExtFilterSeekBar contrastBar;
    public ExtFilterSeekBar saturationBar;
    public ExtFilterSeekBar haloBar;
    public ExtFilterSeekBar granulesBar;
    public ExtFilterSeekBar sharpBar;
    public ExtSeekBar2 shadowSeekBar;
    public TextView valueText;
    public ExtTextView shutdownButton;
    public ExtTextView largeApertureButton;
    public ExtTextView linearButton;
    public CurveView curveView;
    public Context context;

    // 菜单切换
    public void showColorGamutMenu() {
        // Each show* method toggles its own menu and forces the other four to GONE, so calling a
        // second one closes the first, and calling the same one twice closes it again.
        findView(R.id.menu_toning).setVisibility(View.GONE);
        findView(R.id.menu_filter).setVisibility(View.GONE);
        findView(R.id.menu_shadow).setVisibility(View.GONE);
        findView(R.id.menu_tilt).setVisibility(View.GONE);
        if (findView(R.id.menu_color_gamut).getVisibility() == View.GONE) {
            findView(R.id.menu_color_gamut).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.menu_color_gamut).setVisibility(View.GONE);
        }
    }

    public void showFilterMenu() {
        findView(R.id.menu_toning).setVisibility(View.GONE);
        // Unlike the other toggles, this one tests for VISIBLE, so a menu left INVISIBLE becomes
        // VISIBLE here, while the other methods would set theirs GONE in that case.
        if (findView(R.id.menu_filter).getVisibility() == View.VISIBLE) {
            findView(R.id.menu_filter).setVisibility(View.GONE);
        } else {
            findView(R.id.menu_filter).setVisibility(View.VISIBLE);
        }
        findView(R.id.menu_shadow).setVisibility(View.GONE);
        findView(R.id.menu_tilt).setVisibility(View.GONE);
        findView(R.id.menu_color_gamut).setVisibility(View.GONE);
    }

    public void showShadowMenu() {
        findView(R.id.menu_toning).setVisibility(View.GONE);
        findView(R.id.menu_filter).setVisibility(View.GONE);
        if (findView(R.id.menu_shadow).getVisibility() == View.GONE) {
            findView(R.id.menu_shadow).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.menu_shadow).setVisibility(View.GONE);
        }
        findView(R.id.menu_tilt).setVisibility(View.GONE);
        findView(R.id.menu_color_gamut).setVisibility(View.GONE);
    }

    public void showTiltMenu() {
        findView(R.id.menu_toning).setVisibility(View.GONE);
        findView(R.id.menu_filter).setVisibility(View.GONE);
        findView(R.id.menu_shadow).setVisibility(View.GONE);
        if (findView(R.id.menu_tilt).getVisibility() == View.GONE) {
            findView(R.id.menu_tilt).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.menu_tilt).setVisibility(View.GONE);
        }
        findView(R.id.menu_color_gamut).setVisibility(View.GONE);
    }

    public void showToningMenu() {
        if (findView(R.id.menu_toning).getVisibility() == View.GONE) {
            findView(R.id.menu_toning).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.menu_toning).setVisibility(View.GONE);
        }
        findView(R.id.menu_filter).setVisibility(View.GONE);
        findView(R.id.menu_shadow).setVisibility(View.GONE);
        findView(R.id.menu_tilt).setVisibility(View.GONE);
        findView(R.id.menu_color_gamut).setVisibility(View.GONE);
    }


    public void hideAllMenus() {
        findView(R.id.menu_toning).setVisibility(View.GONE);
        findView(R.id.menu_filter).setVisibility(View.GONE);
        findView(R.id.menu_shadow).setVisibility(View.GONE);
        findView(R.id.menu_tilt).setVisibility(View.GONE);
        findView(R.id.menu_color_gamut).setVisibility(View.GONE);
    }


    /**
     * Swaps in a new model and snapshots it, so a later cancel restores to this model's state at
     * the time of the call; curveView must already be bound, which the constructor guarantees.
     */
    public void setState(EditDataModel state) {
        this.state = state;
        originalState = state.clone();
        curveView.setType(0);
    }


    public AdjustPanel(Context context, View rootView, EditDataModel state) {
        this.rootView = rootView;
        this.context = context;
        this.state = state;
        // The snapshot is taken before any listener is attached, so it reflects the model exactly
        // as passed in.
        originalState = state.clone();

        findView(R.id.rl_menu_adjust).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false means the touch is not consumed here, so the view's own handling
                // still proceeds.
                return false;
            }
        });

        // curveView is bound before the init methods run so that setState can use it once
        // construction is done.
        curveView = findView(R.id.cv_color_gamut);


        // During construction the callback is still null, so any listener fired by this setup
        // updates the model or label but never reports an edit.
        initFilterSeekBars();
        initShadowControls();
        initAperturePresets();
    }

    private void initFilterSeekBars() {
        valueText = findView(R.id.tv_value);
        lightEnhancementBar = findView(R.id.sbar_light_enhancement);
        brightBar = findView(R.id.sbar_bright);
        contrastBar = findView(R.id.sbar_contrast);
        saturationBar = findView(R.id.sbar_saturation);
        haloBar = findView(R.id.sbar_halo);
        granulesBar = findView(R.id.sbar_granules);
        sharpBar = findView(R.id.sbar_sharp);

        // Progress is set before the listener is attached, so these initial values do not run
        // onProgressChanged.
        lightEnhancementBar.setProgress(0);
        lightEnhancementBar.setDefaultValue(0);
        lightEnhancementBar.setOnSeekBarChangeListener(this);
        // The bright, contrast and saturation bars get a default of 50 but no setProgress here, so
        // their starting progress comes from the layout.
        brightBar.setDefaultValue(50);
        brightBar.setOnSeekBarChangeListener(this);
        contrastBar.setDefaultValue(50);
        contrastBar.setOnSeekBarChangeListener(this);
        saturationBar.setDefaultValue(50);
        saturationBar.setOnSeekBarChangeListener(this);

        haloBar.setProgress(0);
        haloBar.setDefaultValue(0);
        haloBar.setOnSeekBarChangeListener(this);
        granulesBar.setProgress(0);
        granulesBar.setDefaultValue(0);
        granulesBar.setOnSeekBarChangeListener(this);
        sharpBar.setProgress(0);
        sharpBar.setDefaultValue(0);
        sharpBar.setOnSeekBarChangeListener(this);
    }

    private void initShadowControls() {
        // The picker's palette is fixed here; a picked color is routed by the listener below to
        // whichever tone range is selected.
        ExtColorPicker colorPicker = findView(R.id.shadown_color);
        colorPicker.setColorArr(
                new int[]{Color.parseColor("#484848"), Color.parseColor("#FFFFFF"),
                        Color.parseColor("#e8ce6b"), Color.parseColor("#f9b73c"), Color.parseColor("#e3573b"),
                        Color.parseColor("#be213b"), Color.parseColor("#e8ce6b"), Color.parseColor("#f9b73c")}
        );
        // 设置色彩选择的回调
        colorPicker.setColorListener(new ColorPicker.ColorChangedListener() {
            @Override
            public void onColorChanged(int color, int accent) {
                // The picked color goes to shadow or highlight depending on btn_shadow's checked
                // flag. Callbacks and `changed` are skipped when no callback is set.
                if (((RadioButton) findView(R.id.btn_shadow)).isChecked()) {
                    state.setShadowColor(color);
                } else {
                    state.setHighlightColor(color);
                }
                if (callback != null) {
                    changed = true;
                    callback.onAdjusted();
                }
            }
        });

        ((RadioButton) findView(R.id.btn_shadow)).setChecked(true);
        // Both radio buttons are set explicitly on each click so exactly one stays checked, and
        // the picker is given setCheckId(-1) on either switch.
        findView(R.id.btn_shadow).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                ((RadioButton) findView(R.id.btn_shadow)).setChecked(true);
                ((RadioButton) findView(R.id.btn_highlight)).setChecked(false);
                colorPicker.setCheckId(-1);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findView(R.id.btn_highlight).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                ((RadioButton) findView(R.id.btn_shadow)).setChecked(false);
                ((RadioButton) findView(R.id.btn_highlight)).setChecked(true);
                colorPicker.setCheckId(-1);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // This bar has its own listener rather than the panel's, so it neither shows nor updates
        // valueText.
        shadowSeekBar = findView(R.id.sb_shadow);
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags write to the model or report an edit, so setting this bar's
                // progress from code leaves `changed` untouched.
                if (fromUser) {
                    // Progress is normalized to 0..1; with a max of 100, progress 30 gives 0.3.
                    float value = progress * 1.0f / shadowSeekBar.getMax();
                    // The same bar drives either shadow or highlight intensity, chosen by
                    // btn_shadow's checked state at the moment of the change.
                    if (((RadioButton) findView(R.id.btn_shadow)).isChecked()) {
                        state.setShadowIntensity(value);
                    } else {
                        state.setHighlightIntensity(value);
                    }
                    if (callback != null) {
                        changed = true;
                        callback.onAdjusted();
                    }
                }
            }
        });
    }

    private void initAperturePresets() {
        shutdownButton = findView(R.id.btn_shutdown);
        largeApertureButton = findView(R.id.btn_largeaperture);
        linearButton = findView(R.id.btn_linear);

        // Shutdown starts selected without writing a mode to the model, so the highlight reflects
        // the layout default, not the model's current aperture mode.
        shutdownButton.setSelected(true);
        shutdownButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                shutdownButton.setSelected(true);
                largeApertureButton.setSelected(false);
                linearButton.setSelected(false);

                // The three preset handlers differ only in the mode written: 0 for shutdown, 1 for
                // large aperture, 2 for linear; each also makes its button the only selected one.
                state.setApertureMode(0);
                if (callback != null) {
                    changed = true;
                    callback.onAdjusted();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        largeApertureButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                shutdownButton.setSelected(false);
                largeApertureButton.setSelected(true);
                linearButton.setSelected(false);

                state.setApertureMode(1);
                if (callback != null) {
                    changed = true;
                    callback.onAdjusted();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        linearButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                shutdownButton.setSelected(false);
                largeApertureButton.setSelected(false);
                linearButton.setSelected(true);

                state.setApertureMode(2);
                if (callback != null) {
                    changed = true;
                    callback.onAdjusted();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Cancels the session: resets `changed`, hides the toning and filter menus, copies the
     * snapshot over the live model, recycles the snapshot, then tells the owner through onBack.
     */
    private void restoreOriginal() {
        changed = false;

        findView(R.id.menu_toning).setVisibility(View.GONE);
        findView(R.id.menu_filter).setVisibility(View.GONE);
        // The copy must come before recycle because recycle releases the snapshot that copyFrom
        // reads.
        state.copyFrom(originalState);
        originalState.recycle();
        if (callback != null) {
            callback.onBack();
        }
    }

    /**
     * With sys true the edits are kept and the panel just exits, but `changed`, the menus and
     * onBack are all skipped when no callback is set. With sys false, unsaved edits trigger the
     * confirmation dialog; otherwise the snapshot is restored at once.
     */
    public void handleBack(boolean sys) {
        if (sys) {
            if (callback != null) {
                changed = false;
                findView(R.id.menu_toning).setVisibility(View.GONE);
                findView(R.id.menu_filter).setVisibility(View.GONE);
                callback.onBack();
            }
        } else if (changed) {
            showCancelDialog();
        } else {
            restoreOriginal();
        }
    }

    /**
     * The cancel button only records the click and leaves the edits in place; the confirm button
     * restores the snapshot, which also calls onBack, and then dismisses the dialog.
     */
    public void showCancelDialog() {
        DialogUtils.createAlertDialog(context,
                context.getString(R.string.dialog_tips),
                context.getString(R.string.cancel_all_changed),
                context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                },
                context.getString(R.string.sure), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                restoreOriginal();
                dialog.dismiss();

                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, false, null).show();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Every branch divides by brightBar's maximum. The light-enhancement, halo, granules and
        // sharpness branches map progress to 0..1; with a max of 100, progress 40 gives 0.4 and
        // the label "40%".
        if (seekBar.getId() == R.id.sbar_light_enhancement) {
            float value = (float) progress * 1 / brightBar.getMax();
            // The label is refreshed on every change, but the model is written only for user
            // drags.
            if (fromUser) {
                state.setLightEnhancement(value);
            }
            valueText.setText(context.getString(R.string.picture_light_enhancement) + ": " + (int) (value * 100) + "%");
        } else if (seekBar.getId() == R.id.sbar_bright) {
            // Brightness, contrast and saturation use a factor of 2, giving 0..2; with a max of
            // 100, progress 75 stores 1.5 and the label reads "150%".
            float value = (float) progress * 2 / brightBar.getMax();
            if (fromUser) {
                state.setBrightness(value);
            }
            valueText.setText(context.getString(R.string.picture_bright) + ": " + (int) (value * 100) + "%");
        } else if (seekBar.getId() == R.id.sbar_contrast) {
            float value = (float) progress * 2 / brightBar.getMax();
            if (fromUser) {
                // Contrast is stored as shown on the label. If the max is 100, progress 50 stores
                // 1.0 and the label reads "100%".
                state.setContrast(value);
            }
            // The contrast, saturation, halo, granules and sharpness labels have no space after
            // the colon, while the light-enhancement and bright labels do.
            valueText.setText(context.getString(R.string.picture_contrast) + ":" + (int) (value * 100) + "%");
        } else if (seekBar.getId() == R.id.sbar_saturation) {
            float value = (float) progress * 2 / brightBar.getMax();
            if (fromUser) {
                state.setSaturation(value);
            }
            valueText.setText(context.getString(R.string.picture_saturation) + ":" + (int) (value * 100) + "%");
        } else if (seekBar.getId() == R.id.sbar_halo) {
            float value = (float) progress * 1 / brightBar.getMax();
            if (fromUser) {
                state.setHalo(value);
            }
            valueText.setText(context.getString(R.string.picture_halo) + ":" + (int) (value * 100) + "%");
        } else if (seekBar.getId() == R.id.sbar_granules) {
            float value = (float) progress * 1 / brightBar.getMax();
            if (fromUser) {
                state.setGranules(value);
            }
            valueText.setText(context.getString(R.string.picture_granules) + ":" + (int) (value * 100) + "%");
        } else if (seekBar.getId() == R.id.sbar_sharp) {
            float value = (float) progress * 1 / brightBar.getMax();
            if (fromUser) {
                state.setSharpness(value);
            }
            valueText.setText(context.getString(R.string.picture_sharp) + ":" + (int) (value * 100) + "%");
        }
        // This runs for any progress change, including ones set from code, so such changes also
        // mark the panel as changed and trigger onAdjusted once a callback is set.
        if (callback != null) {
            changed = true;
            callback.onAdjusted();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The shared label appears only while a finger is on a filter bar; INVISIBLE on release
        // keeps its layout space.
        valueText.setVisibility(View.VISIBLE);
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        valueText.setVisibility(View.INVISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    /**
     * The cast to T is unchecked, so a mismatched view type fails with ClassCastException at the
     * caller's assignment; an id missing from rootView yields null.
     */
    private <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public void setCallback(AdjustCallback callback) {
        this.callback = callback;
    }

    /**
     * The owner implements this: onAdjusted follows each model edit so it can redraw, and onBack
     * signals that the panel is being left, whether edits were kept or restored.
     */
    public interface AdjustCallback {
        void onBack();

        void onAdjusted();
    }
}
