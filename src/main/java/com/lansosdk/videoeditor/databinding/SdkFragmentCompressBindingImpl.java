/*
 * Fills the compress screen binding from a view tree and runs a binding pass that has nothing to
 * set. A static id table gives each id-bearing view a slot in an array that the base class fills
 * by walking the root. The constructor casts those slots into the parent's fields and then marks
 * the binding dirty. Later, executeBindings only clears that mark, because no variables or
 * observable fields exist here.
 */
package com.lansosdk.videoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.R;

public class SdkFragmentCompressBindingImpl extends SdkFragmentCompressBinding {

  /**
   * No included layouts, so the base walk needs no include table.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root LinearLayout.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 16 cover sixteen views, which together with the root gives the 17 slots requested
    // below.
    sViewsWithIds.put(R.id.player_view, 1);
    sViewsWithIds.put(R.id.view_player_bottom, 2);
    sViewsWithIds.put(R.id.btn_play, 3);
    sViewsWithIds.put(R.id.tv_start_time, 4);
    sViewsWithIds.put(R.id.bottom_seek_progress, 5);
    sViewsWithIds.put(R.id.tv_total_time, 6);
    sViewsWithIds.put(R.id.tv_video_original_size, 7);
    sViewsWithIds.put(R.id.tv_resolution, 8);
    sViewsWithIds.put(R.id.tv_frame_rate, 9);
    sViewsWithIds.put(R.id.tv_bit_rate, 10);
    sViewsWithIds.put(R.id.bit_seek_progress, 11);
    sViewsWithIds.put(R.id.tv_result_bit, 12);
    sViewsWithIds.put(R.id.tab_resolution, 13);
    sViewsWithIds.put(R.id.tab_frame, 14);
    sViewsWithIds.put(R.id.tv_result_size, 15);
    sViewsWithIds.put(R.id.tv_percent, 16);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public SdkFragmentCompressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for an array of 17 slots, one more than the highest index in sViewsWithIds, so index 16
    // (tv_percent) still fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  public SdkFragmentCompressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads the slot that sViewsWithIds gave that id. For example, bit_seek_progress
    // maps to 11, so bindings[11] becomes bitSeekProgress, the first view parameter.
    super(bindingComponent, root, 0
      , (android.widget.SeekBar) bindings[11]
      , (android.widget.SeekBar) bindings[5]
      , (android.widget.ImageButton) bindings[3]
      , (com.lansosdk.videoeditor.NewLSOEditPlayer) bindings[1]
      , (com.solnero.lansongfunc.view.MultipleTabView) bindings[14]
      , (com.solnero.lansongfunc.view.MultipleTabView) bindings[13]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.LinearLayout) bindings[2]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag so it does not keep the layout tag used while mapping views.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, after every field is set, because the pass it schedules may read any of them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag in use; any non-zero value makes hasPendingBindings report
        // true.
        mDirtyFlags = 1;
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
    // No variables are held; the call stores nothing and reports true for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so no change ever asks for
    // a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flags under the lock, which keeps hasPendingBindings consistent with the
      // pass that just ran.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
