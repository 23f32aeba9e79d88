/*
 * Concrete binding for sdk_fragment_adjust_canvas. The first constructor walks the root with
 * mapBindings into 33 slots: slot 0 holds the root LinearLayout and slots 1 to 32 hold the views
 * listed in sViewsWithIds. The second constructor casts each slot and passes the views to the
 * parent in its field order. setVariable routes the BR.click and BR.modeClick ids to setters that
 * only store the listeners. The dirty flag is set by invalidateAll and cleared by executeBindings,
 * and no view is updated along the way.
 */
package com.lansosdk.videoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.BR;
import com.lansosdk.videoeditor.R;

public class SdkFragmentAdjustCanvasBindingImpl extends SdkFragmentAdjustCanvasBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // Maps view ids to their positions in the bindings array
    static {
        sIncludes = null;
        // Each layout id maps to its slot, numbered 1 to 32 in the order of this table rather than
        // the parent's field order. Adding a view therefore needs a new entry here, a larger count
        // in mapBindings and a new argument in the right place below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.canvasLayout, 2);
        sViewsWithIds.put(R.id.zoom_view, 3);
        sViewsWithIds.put(R.id.view_player_bottom, 4);
        sViewsWithIds.put(R.id.btn_play, 5);
        sViewsWithIds.put(R.id.tv_start_time, 6);
        sViewsWithIds.put(R.id.bottom_seek_progress, 7);
        sViewsWithIds.put(R.id.tv_total_time, 8);
        sViewsWithIds.put(R.id.btn_match, 9);
        sViewsWithIds.put(R.id.rg_change_mode, 10);
        sViewsWithIds.put(R.id.rb_proportion, 11);
        sViewsWithIds.put(R.id.rb_background, 12);
        sViewsWithIds.put(R.id.view_proportion, 13);
        sViewsWithIds.put(R.id.view_mode_parent, 14);
        sViewsWithIds.put(R.id.btn_crop_original, 15);
        sViewsWithIds.put(R.id.btn_crop_9_16, 16);
        sViewsWithIds.put(R.id.btn_crop_16_9, 17);
        sViewsWithIds.put(R.id.btn_crop_1_1, 18);
        sViewsWithIds.put(R.id.btn_crop_6_7, 19);
        sViewsWithIds.put(R.id.btn_crop_4_5, 20);
        sViewsWithIds.put(R.id.btn_crop_4_3, 21);
        sViewsWithIds.put(R.id.btn_crop_3_4, 22);
        sViewsWithIds.put(R.id.view_background, 23);
        sViewsWithIds.put(R.id.rg_background, 24);
        sViewsWithIds.put(R.id.rb_color, 25);
        sViewsWithIds.put(R.id.rb_style, 26);
        sViewsWithIds.put(R.id.rb_dim, 27);
        sViewsWithIds.put(R.id.color_view, 28);
        sViewsWithIds.put(R.id.style_view, 29);
        sViewsWithIds.put(R.id.dim_view, 30);
        sViewsWithIds.put(R.id.seekbar, 31);
        sViewsWithIds.put(R.id.tv_dim_percent, 32);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public SdkFragmentAdjustCanvasBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the slot count: the root plus the 32 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public SdkFragmentAdjustCanvasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical field order, so the slots jump around: the
        // first argument is slot 7 for bottom_seek_progress, then btnCrop11 takes slot 18 for
        // btn_crop_1_1 and btnCrop169 takes slot 17 for btn_crop_16_9.
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[5]
            , (com.solnero.lansongfunc.view.CanvasFrameLayout) bindings[2]
            , (com.solnero.lansongfunc.view.ColorView) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (com.lansosdk.videoeditor.NewLSOEditPlayer) bindings[1]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioGroup) bindings[24]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.SeekBar) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[13]
            , (com.solnero.lansongfunc.view.ZoomView) bindings[3]
            );
        // Slot 0 is the root LinearLayout, kept here because the parent has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, and nothing in this class sets any other bit; any nonzero
                // value keeps hasPendingBindings true.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable is cast without a check, so a value that is not a View.OnClickListener
        // throws ClassCastException, while null passes through and clears the stored listener.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (BR.modeClick == variableId) {
            setModeClick((View.OnClickListener) variable);
        }
        else {
            // Unknown ids return false, so a caller can tell that this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClick(@Nullable View.OnClickListener Click) {
        // Only stores the listener for getClick; no dirty bit is raised and no view receives the
        // listener here.
        this.mClick = Click;
    }
    @Override
    public void setModeClick(@Nullable View.OnClickListener ModeClick) {
        // Works the same as setClick: the listener is stored, and no rebind is requested.
        this.mModeClick = ModeClick;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, and neither listener is applied to a
            // view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
