/*
 * Binds the video guide screen: thirteen views go into the parent class's fields, and one click
 * listener goes onto the button in slot 1. The listener arrives through setClick or setVariable
 * and sets dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings takes and clears both
 * bits under the lock and applies the listener when either is set. The player, tab group,
 * RecyclerView and other views are only passed to the parent.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordavia.R;

public class VideoGuideBinding extends Vip280Binding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids come from both com.dordavia.R and com.solnero.videoedit.R. Each id maps to the bindings
    // index shown. Indices run from 0 to 13, hence the size 14 passed to mapBindings.
    sViewsWithIds.put(R.id.video, 2);
    sViewsWithIds.put(com.solnero.videoedit.R.id.space, 3);
    sViewsWithIds.put(com.solnero.videoedit.R.id.test, 4);
    sViewsWithIds.put(com.solnero.videoedit.R.id.view_space, 5);
    sViewsWithIds.put(com.solnero.videoedit.R.id.rg_tab, 6);
    sViewsWithIds.put(com.solnero.videoedit.R.id.rb_tq, 7);
    sViewsWithIds.put(com.solnero.videoedit.R.id.rb_pl, 8);
    sViewsWithIds.put(com.solnero.videoedit.R.id.recyclerView, 9);
    sViewsWithIds.put(com.solnero.videoedit.R.id.container_setmail, 10);
    sViewsWithIds.put(com.solnero.videoedit.R.id.view_top, 11);
    sViewsWithIds.put(R.id.btn_back, 12);
    sViewsWithIds.put(com.solnero.videoedit.R.id.ib_back, 13);
  }

  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  public VideoGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public VideoGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order rather than slot order. Slot 1 is the only
    // view other than the root that is absent from sViewsWithIds.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.Button) bindings[1]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.RadioButton) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.RadioGroup) bindings[6]
        , (android.view.View) bindings[3]
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (com.solnero.videoedit.player.GuideVideo) bindings[2]
        , (android.widget.Space) bindings[5]
        , (android.widget.RelativeLayout) bindings[11]
        );
    // Only vipButton and the root have their tags cleared, being the views outside the id map.
    this.vipButton.setTag(null);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full-rebind bit, kept apart from the click bit 0x1 so both pass the 0x3 mask.
        mDirtyFlags = 0x2L;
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
    // 4 is the variable id of "click"
    if (4 == variableId) {
      setClick((android.view.View.OnClickListener) variable);
    }
    else {
      // Any other id returns false, telling the caller this layout has no such variable.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setClick(@Nullable android.view.View.OnClickListener Click) {
    // The listener is stored before the bit is raised, so a rebind that sees 0x1 reads the new
    // value. A null listener clears the button's listener on the next pass.
    this.mClick = Click;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of the click property are told first, then a rebind is requested to apply it.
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
    // Reading and clearing under one lock means a concurrent setClick is either caught now or left
    // pending for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener click = mClick;
    // Example: setClick after construction leaves 0x2 | 0x1 = 0x3. This pass resets the field to
    // 0, and because 0x3 & 0x3 is nonzero the button gets the listener. A later pass that reads 0
    // does nothing.
    if ((dirtyFlags & 0x3L) != 0) {
      this.vipButton.setOnClickListener(click);
    }
  }
}
