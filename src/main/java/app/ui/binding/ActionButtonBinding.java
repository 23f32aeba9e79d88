/*
 * Binds a layout with a FrameLayout root, a Button and a TextView, and sends one click listener to
 * both child views. setClick stores the listener, marks a dirty bit and asks for a rebind.
 * executeBindings then reads and clears the dirty bits under the lock before it applies the
 * listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActionButtonBinding extends VipPopBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final FrameLayout mboundView0;

  /**
   * Bit 0x1 marks a changed click listener and bit 0x2 marks everything as stale. Starting at -1
   * keeps hasPendingBindings true until the first executeBindings.
   */
  public long mDirtyFlags = -1;

  public ActionButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the number of view slots. With no ID map, mapBindings finds each view by its
    // binding tag, which puts the root at 0, the Button at 1 and the TextView at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ActionButtonBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[2]);
    this.confirmButton.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clearing the tags that mapBindings used keeps these views from being matched again.
    this.mboundView0.setTag(null);
    this.messageView.setTag(null);
    // Tags the root with this binding, so a later bind or getBinding on the same view returns this
    // instance.
    setRootTag(root);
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
    // Only id 4, the property that setClick notifies, is accepted; any other id returns false and
    // stores nothing.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener Click = clickListener;

    // Mask 0x3 covers both bits, so either setClick (flags 0x1) or invalidateAll (flags 0x2)
    // reapplies the listener to both views. A null listener is passed through as is.
    if ((dirtyFlags & 0x3L) != 0) {
      this.confirmButton.setOnClickListener(Click);
      this.messageView.setOnClickListener(Click);
    }
  }
}
