/*
 * Fills the intercept screen binding from a view tree. Ten id-bearing views take slots 1 to 10 and
 * the root LinearLayout takes slot 0. The constructor casts the slots into the parent's fields and
 * marks the binding dirty. The binding pass then only clears that mark, since nothing here is
 * bound to data.
 */
package com.lansosdk.videoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.R;

public class SdkFragmentInterceptBindingImpl extends SdkFragmentInterceptBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers follow layout order; the constructor reads these same indices when it casts.
    sViewsWithIds.put(R.id.player_view, 1);
    sViewsWithIds.put(R.id.btn_play, 2);
    sViewsWithIds.put(R.id.tabView, 3);
    sViewsWithIds.put(R.id.tv_start_time, 4);
    sViewsWithIds.put(R.id.tv_result_time, 5);
    sViewsWithIds.put(R.id.tv_end_time, 6);
    sViewsWithIds.put(R.id.thumbnail_view, 7);
    sViewsWithIds.put(R.id.adjust_view, 8);
    sViewsWithIds.put(R.id.btn_back_s, 9);
    sViewsWithIds.put(R.id.btn_forward_s, 10);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public SdkFragmentInterceptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the root plus ten id views, indices 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public SdkFragmentInterceptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, adjust_view maps to slot 8, so bindings[8] becomes adjustView, the first view
    // parameter.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.Button) bindings[9]
      , (android.widget.Button) bindings[10]
      , (android.widget.ImageButton) bindings[2]
      , (com.lansosdk.videoeditor.NewLSOEditPlayer) bindings[1]
      , (com.solnero.lansongfunc.view.TabView) bindings[3]
      , (com.solnero.lansongfunc.view.ThumbnailView) bindings[7]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapping, and the last two steps then set the root tag and mark
    // the binding dirty.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses a single bit 0x1; any non-zero value makes hasPendingBindings report true until a
        // pass runs.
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
    boolean variableSet = true;
      // Holds no variables; every id is accepted and nothing is stored.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing under the lock is the whole pass, because no view depends on bound data.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
