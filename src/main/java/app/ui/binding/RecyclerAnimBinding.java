/*
 * Binding for a layout whose FrameLayout root holds a RelativeLayout, an ImageButton, a
 * RecyclerView and a LottieAnimationView; no variables are bound. The four children are found by
 * resource ID and passed to the superclass, and the root is kept as mboundView0. The dirty flag
 * only records whether the first executeBindings has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.solnero.videoedit.R;

public class RecyclerAnimBinding extends ArticleDetailBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps IDs to array slots. Slot 0 is the root, so the four children take slots 1 to 4, and the
   * constructor casts slot 3 to RelativeLayout and slot 4 to LottieAnimationView to match.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.anim_parent, 3);
    sViewsWithIds.put(com.dordavia.R.id.btn_back, 2);
    sViewsWithIds.put(R.id.recyclerView, 1);
    sViewsWithIds.put(R.id.view, 4);
  }

  @NonNull
  public final FrameLayout mboundView0;

  public long mDirtyFlags = -1;

  public RecyclerAnimBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root plus the four ID-mapped children.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public RecyclerAnimBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout) bindings[3], (ImageButton) bindings[2], (RecyclerView) bindings[1], (LottieAnimationView) bindings[4]);
    this.mboundView0 = (FrameLayout) bindings[0];
    // The root is found by its tag, so that tag is cleared once it has been mapped.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit covers a full rebind because no variables are declared.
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
    // Clearing the flags is the whole binding pass; after it, hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
