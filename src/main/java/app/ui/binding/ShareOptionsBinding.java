/*
 * Binding for a LinearLayout root with six LinearLayout options that share one click listener.
 * There is no ID map, so every view is found by tag. setClick stores the listener, sets dirty bit
 * 0x1, notifies property 4 and schedules a rebind. executeBindings takes and clears the flags
 * under the lock, then sets the listener on all six options.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ShareOptionsBinding extends MoreDraftPopBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because no view is looked up by ID.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final LinearLayout mboundView0;

  /**
   * 0x1 marks a new listener and 0x2 a full rebind from invalidateAll; -1 means pending from
   * construction.
   */
  public long mDirtyFlags = -1;

  public ShareOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root at 0 and the six options at 1 to 6, which the constructor casts in the
    // superclass's parameter order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ShareOptionsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[6], (LinearLayout) bindings[3], (LinearLayout) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[4], (LinearLayout) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Each option's binding tag is cleared after mapping, the same as the root's.
    this.mboundView0.setTag(null);
    this.optionFiveLayout.setTag(null);
    this.optionFourLayout.setTag(null);
    this.optionOneLayout.setTag(null);
    this.optionSixLayout.setTag(null);
    this.optionThreeLayout.setTag(null);
    this.optionTwoLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass applies the listener, even when it is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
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
    // Any id other than 4 returns false.
    if (4 == variableId) {
      setClick((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setClick(@Nullable View.OnClickListener Click) {
    this.clickListener = Click;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags in one locked step means a setClick during the pass sets the
    // bit again for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener Click = this.clickListener;

    // Example: after setClick the flags are 0x1, and after invalidateAll they are 0x2; both
    // intersect 0x3. A null listener is passed through and replaces any earlier one on all six
    // views.
    if ((dirtyFlags & 0x3L) != 0) {
      this.optionFiveLayout.setOnClickListener(Click);
      this.optionFourLayout.setOnClickListener(Click);
      this.optionOneLayout.setOnClickListener(Click);
      this.optionSixLayout.setOnClickListener(Click);
      this.optionThreeLayout.setOnClickListener(Click);
      this.optionTwoLayout.setOnClickListener(Click);
    }
  }
}
