/*
 * Binding for a LinearLayout root that holds five views found by tag, an ImageView and four
 * LinearLayouts, plus an ImageView, a LinearLayout and a TextView found by resource ID. One click
 * listener is spread over the five tag-found views. setClick stores the listener, marks bit 0x1
 * and schedules a rebind. executeBindings takes and clears the flags under the lock, then applies
 * the listener.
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

public class ShareBottomBinding extends GifPlayBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The IDs take slots 6 to 8. Slots 0 to 5 are the root and the five views found by tag, which
   * are the views whose tags the constructor clears.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.bottom_share, 7);
    sViewsWithIds.put(R.id.btn_back_home, 8);
    sViewsWithIds.put(R.id.xjplayer, 6);
  }

  @NonNull
  public final LinearLayout mboundView0;

  /**
   * Bit 0x1 marks a new click listener and 0x2 a full rebind. -1 keeps bindings pending until the
   * first pass.
   */
  public long mDirtyFlags = -1;

  public ShareBottomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots in total: six found by tag and three by ID.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ShareBottomBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[7], (TextView) bindings[8], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[2], (ImageView) bindings[1], (ImageView) bindings[6]);
    this.coverImage.setTag(null);
    this.fourthLayout.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.secondLayout.setTag(null);
    this.thirdLayout.setTag(null);
    this.firstLayout.setTag(null);
    // Tagging the root lets bind or getBinding on it return this instance.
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
    // Only id 4, the property setClick notifies, is accepted; other ids return false and store
    // nothing.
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
    // Observers of property 4 are told of the change before the rebind is queued.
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
    android.view.View.OnClickListener Click = this.clickListener;

    // Mask 0x3 means either a new listener or invalidateAll reapplies it. The five views share one
    // listener, which receives the clicked view as its argument and can tell them apart by it. The
    // three ID-found views get no listener here.
    if ((dirtyFlags & 0x3L) != 0) {
      this.coverImage.setOnClickListener(Click);
      this.fourthLayout.setOnClickListener(Click);
      this.secondLayout.setOnClickListener(Click);
      this.thirdLayout.setOnClickListener(Click);
      this.firstLayout.setOnClickListener(Click);
    }
  }
}
