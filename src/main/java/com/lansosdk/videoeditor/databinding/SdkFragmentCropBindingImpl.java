/*
 * Builds the crop screen binding and applies one shared click listener to the reset and rotate
 * buttons. Views are found in two ways: fifteen by id through sViewsWithIds (slots 5 to 20), and
 * four by layout tag (slots 1 to 4), followed by the root in slot 0. A long of dirty bits records
 * what changed: setClick sets 0x1 and invalidateAll sets 0x4. executeBindings takes a snapshot of
 * the bits under a lock, clears them, and reapplies the listener when either bit is set.
 * setVariable sends BR ids to the two setters.
 */
package com.lansosdk.videoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.BR;
import com.lansosdk.videoeditor.R;

public class SdkFragmentCropBindingImpl extends SdkFragmentCropBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Id slots start at 5 because slots 1 to 4 belong to the tagged reset and rotate TextViews,
    // which are not in this table.
    sViewsWithIds.put(R.id.player_view, 5);
    sViewsWithIds.put(R.id.crop_view, 6);
    sViewsWithIds.put(R.id.btn_play, 7);
    sViewsWithIds.put(R.id.tv_start_time, 8);
    sViewsWithIds.put(R.id.bottom_seek_progress, 9);
    sViewsWithIds.put(R.id.tv_total_time, 10);
    sViewsWithIds.put(R.id.view_mode_parent, 11);
    sViewsWithIds.put(R.id.btn_crop_free, 12);
    sViewsWithIds.put(R.id.btn_crop_original, 13);
    sViewsWithIds.put(R.id.btn_crop_9_16, 14);
    sViewsWithIds.put(R.id.btn_crop_16_9, 15);
    sViewsWithIds.put(R.id.btn_crop_1_1, 16);
    sViewsWithIds.put(R.id.btn_crop_6_7, 17);
    sViewsWithIds.put(R.id.btn_crop_4_5, 18);
    sViewsWithIds.put(R.id.btn_crop_4_3, 19);
    sViewsWithIds.put(R.id.btn_crop_3_4, 20);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public SdkFragmentCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 21 slots: the root, four tagged views and fifteen id views, indices 0 to 20.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  public SdkFragmentCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameter order follows the parent constructor, not slot order. For example, btnCrop11 takes
    // bindings[16] because btn_crop_1_1 maps to 16, and btnReset takes tagged slot 1.
    super(bindingComponent, root, 0
      , (android.widget.SeekBar) bindings[9]
      , (android.widget.FrameLayout) bindings[16]
      , (android.widget.FrameLayout) bindings[15]
      , (android.widget.FrameLayout) bindings[20]
      , (android.widget.FrameLayout) bindings[19]
      , (android.widget.FrameLayout) bindings[18]
      , (android.widget.FrameLayout) bindings[17]
      , (android.widget.FrameLayout) bindings[14]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.FrameLayout) bindings[13]
      , (android.widget.ImageButton) bindings[7]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (com.solnero.lansongfunc.view.CropView) bindings[6]
      , (com.lansosdk.videoeditor.NewLSOEditPlayer) bindings[5]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[10]
      , (android.widget.LinearLayout) bindings[11]
      );
    // Clears the tags on the four tagged views once they are found, so the layout tags are not
    // left on them.
    this.btnReset.setTag(null);
    this.btnRotate.setTag(null);
    this.btnRotateHorizontal.setTag(null);
    this.btnRotateVertical.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty only after all fields exist, since the scheduled pass reads btnReset
    // and the other buttons.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 is the "everything" flag; it falls inside the 0x5 mask, so the first pass
        // applies the listener even if setClick was never called.
        mDirtyFlags = 4;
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
    // Sends the variable by its BR id; the cast fails at runtime if the object is not an
    // OnClickListener.
    if (BR.click == variableId) {
      setClick((android.view.View.OnClickListener) variable);
    }
    else if (BR.modeClick == variableId) {
      setModeClick((android.view.View.OnClickListener) variable);
    }
    else {
      // Unknown ids are reported back as not set, so the caller can tell this layout does not
      // declare them.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable android.view.View.OnClickListener Click) {
    // The field is written before the bit is set, so a pass that sees 0x1 also sees the new
    // listener.
    this.mClick = Click;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that the click property changed, then schedules a pass to
    // apply it.
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }
  @Override
  public void setModeClick(@Nullable android.view.View.OnClickListener ModeClick) {
    // Stores the listener only; it changes no dirty bit and does not request a rebind.
    this.mModeClick = ModeClick;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Copies and clears the bits in one locked step, so a setClick that runs during the pass sets
    // 0x1 again and gets its own later pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener click = mClick;

    // 0x5 is 0x1 (click set) plus 0x4 (invalidateAll). With only 0x4 set, 4 & 5 = 4, which is
    // non-zero, so the listener, even a null one, goes to all four buttons.
    if ((dirtyFlags & 0x5L) != 0) {
      this.btnReset.setOnClickListener(click);
      this.btnRotate.setOnClickListener(click);
      this.btnRotateHorizontal.setOnClickListener(click);
      this.btnRotateVertical.setOnClickListener(click);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
