/*
 * Connects one row layout to one click listener: the layout has a linear root, an image view and
 * three text views, and the listener given through setClick or setVariable is put on two of the
 * text views. Setters and invalidateAll set bits in dirtyFlags under this object's lock and ask
 * for a rebind. executeBindings later takes and clears those bits under the same lock, and applies
 * the listener when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public class AeItemBindingImpl extends PopRecommendBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cover_image, 3);
    sViewsWithIds.put(R.id.ae_title, 4);
  }

  // bit 0: click listener changed, bit 1: full rebind
  public long dirtyFlags = -1L;

  @NonNull
  public final LinearLayout rootLayout;

  public AeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of five views: slot 0 is the root, slots 3 and 4 come from the id
    // table, and the rest come from binding tags in the layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public AeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        );
    this.rootLayout = ((LinearLayout) bindings[0]);
    // Clears the binding tags left on the mapped views once the base class holds them.
    this.rootLayout.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value with 0x2, so the first executeBindings sets the listener
    // even if setClick is never called.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 4 is taken; any other id returns false, which tells the caller that this variable
    // does not belong to this layout.
    if (4 == variableId) {
      setClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable android.view.View.OnClickListener Click) {
    this.mClick = Click;
    synchronized(this) {
        // The OR keeps bit 1 if a full rebind is still pending.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    android.view.View.OnClickListener click = mClick;

    // With mask 0x3, flags of 0x2 after construction or 0x1 after setClick both give a non-zero
    // result, so both text views get the current listener, whether it is null or not.
    if ((dirtyFlags & 0x3L) != 0) {
        this.secondText.setOnClickListener(click);
        this.thirdText.setOnClickListener(click);
    }
  }
}
