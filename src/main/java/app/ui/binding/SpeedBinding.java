/*
 * Binds a nullable Boolean and a nullable Integer to a LinearLayout that holds a TextView and a
 * plain View. The count becomes the title text with a " Mbps" suffix, and the negated flag goes to
 * BindingAdapters.setVisibilityFlag for the plain View. Each setter stores its value, sets its own
 * dirty bit and schedules a rebind. executeBindings then recomputes only the parts whose own bit,
 * or the full-rebind bit, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util3.BindingAdapters;

public class SpeedBinding extends BitViewModelBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because all three views are found by tag.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final LinearLayout mboundView0;

  @NonNull
  public final View mboundView2;

  /**
   * Bit 0x4, set by invalidateAll, forces both parts to rebind. -1 keeps bindings pending until
   * the first pass.
   */
  public long mDirtyFlags = -1;

  public SpeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public SpeedBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (View) bindings[2];
    // The plain View in slot 2 also carried a binding tag, and it is cleared here like the others.
    this.mboundView2.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Id 10 sets enabled and id 5 sets count. A value of the wrong type throws ClassCastException
    // from the cast.
    if (10 == variableId) {
      setEnabled((Boolean) variable);
    }
    else if (5 == variableId) {
      setCount((Integer) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setEnabled(@Nullable Boolean Enabled) {
    this.enabled = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setCount(@Nullable Integer Count) {
    this.count = Count;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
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
    java.lang.Boolean Enabled = this.enabled;
    java.lang.Integer Count = this.count;
    boolean EnabledArg = false;
    java.lang.String StringValueOfCount = null;

    if ((dirtyFlags & 0x5L) != 0) {
      // safeUnbox turns a null Boolean into false, so both null and false pass true to
      // setVisibilityFlag below.
      EnabledArg = androidx.databinding.ViewDataBinding.safeUnbox(Enabled);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // String concatenation writes a null count as "null": 12 gives "12 Mbps" and null gives
      // "null Mbps".
      StringValueOfCount = ""+Count+" Mbps";
    }
    // Example: after setCount alone the flags are 0x2, which misses mask 0x5, so only the text
    // updates. After invalidateAll, 0x4 hits both masks.
    if ((dirtyFlags & 0x5L) != 0) {
      BindingAdapters.setVisibilityFlag(this.mboundView2, !EnabledArg);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, StringValueOfCount);
    }
  }
  /* flag mapping
      flag 0 (0x1L): Enabled
      flag 1 (0x2L): Count
    flag mapping end*/
}
