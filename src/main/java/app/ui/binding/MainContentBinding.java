/*
 * Binding for a screen whose RelativeLayout root holds nine views: an AppBarLayout, an ImageView,
 * an ImageButton, a LinearLayout, a CoordinatorLayout, a RecyclerView, a SwipeRefreshLayout, a
 * MagicIndicator and a TextView. The nine are found by resource ID and passed with the root to the
 * superclass. No variables are bound, so the dirty flag only records whether the first
 * executeBindings has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dordavia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainContentBinding extends SeriesDetailBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the array returned by mapBindings. For example, the appbar ID
   * goes to slot 4, which the constructor casts to AppBarLayout. Slot 0 is left for the root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btn_back, 7);
    sViewsWithIds.put(com.solnero.videoedit.R.id.appbar, 4);
    sViewsWithIds.put(com.solnero.videoedit.R.id.backImage, 2);
    sViewsWithIds.put(com.solnero.videoedit.R.id.btn_to_vip, 9);
    sViewsWithIds.put(com.solnero.videoedit.R.id.main_content, 3);
    sViewsWithIds.put(com.solnero.videoedit.R.id.recyclerView, 6);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
    sViewsWithIds.put(com.solnero.videoedit.R.id.tablayout, 5);
    sViewsWithIds.put(com.solnero.videoedit.R.id.tv_title, 8);
  }

  /**
   * A single bit 0x1 is set by invalidateAll. The starting value of -1 means bindings are pending
   * from construction.
   */
  public long mDirtyFlags = -1;

  public MainContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root at 0 plus the nine IDs above at 1 through 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public MainContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (AppBarLayout) bindings[4], (ImageView) bindings[2], (ImageButton) bindings[7], (LinearLayout) bindings[9], (CoordinatorLayout) bindings[3], (RecyclerView) bindings[6], (RelativeLayout) bindings[0], (SwipeRefreshLayout) bindings[1], (MagicIndicator) bindings[5], (TextView) bindings[8]);
    // headerLayout is slot 0, the root. It is the only view here found by tag rather than ID, so
    // its tag is the one to clear.
    this.headerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // With no variables, one bit is enough to mark a full rebind.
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // There are no expressions to evaluate, so this pass only clears the flags and
    // hasPendingBindings turns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
