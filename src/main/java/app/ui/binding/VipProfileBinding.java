/*
 * Concrete binding, built on FragmentChinaVipBinding, that routes two click listeners to six views
 * of a layout rooted in a ConstraintLayout. mapBindings fills a 12-slot array: slot 0 is the root,
 * slots 1 to 6 hold the views not listed in sViewsWithIds, and slots 7 to 11 come from the ids
 * listed there. setClick and setSecondaryClickListener each store a listener, set one dirty bit
 * and request a rebind; executeBindings copies and clears the bits under the lock and reapplies
 * only the listeners whose bit, or the full-refresh bit 0x4 from invalidateAll, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipProfileBinding extends FragmentChinaVipBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id fixes the slot that the constructor later casts, so a changed number here needs the
    // matching cast changed too.
    sViewsWithIds.put(R.id.avatar, 7);
    sViewsWithIds.put(R.id.tv_nickname, 8);
    sViewsWithIds.put(R.id.tv_vip_date, 9);
    sViewsWithIds.put(R.id.icon_vip, 10);
    sViewsWithIds.put(R.id.recyclerView, 11);
  }
  @NonNull
  public final ConstraintLayout rootLayout;

  // long field used to track what ui elements need to update with a new binding
  public long mDirtyFlags = -1L;

  public VipProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots cover indices 0 to 11, the highest being the RecyclerView at 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public VipProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[7]
        , (ImageButton) bindings[6]
        , (Button) bindings[1]
        , (Button) bindings[5]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[3]
        , (ImageView) bindings[10]
        , (RecyclerView) bindings[11]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        );
    this.closeButton.setTag(null);
    this.subscribeButton.setTag(null);
    this.restoreButton.setTag(null);
    this.vipLayout.setTag(null);
    this.priceLayout.setTag(null);
    this.bannerLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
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
    // Id 3 selects the secondary listener and id 4 the main click listener; other ids return
    // false.
    if (3 == variableId) {
    setSecondaryClickListener((View.OnClickListener) variable);
    }
    else if (4 == variableId) {
    setClick((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setSecondaryClickListener(@Nullable View.OnClickListener SecondaryClickListener) {
    this.mSecondaryClickListener = SecondaryClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setClick(@Nullable View.OnClickListener Click) {
    this.mClick = Click;
    synchronized(this) {
        // Bit 0x2 flags the click listener alone, so the next pass rebinds only the three buttons.
        mDirtyFlags |= 0x2L;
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
    // Copying and zeroing the flags inside the lock means a setter that runs meanwhile sets its
    // bit for the following pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener secondaryClickListener = this.mSecondaryClickListener;
    View.OnClickListener clickListener = this.mClick;
    // Mask 0x6 is the click bit or the full-refresh bit 0x4. After setClick alone the flags are
    // 0x2, so the three buttons get the new listener and the 0x5 branch is skipped; after the
    // constructor's invalidateAll the flags are 0x4 and both branches run.
    if ((dirtyFlags & 0x6L) != 0) {
      this.closeButton.setOnClickListener(clickListener);
      this.subscribeButton.setOnClickListener(clickListener);
      this.restoreButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.vipLayout.setOnClickListener(secondaryClickListener);
      this.priceLayout.setOnClickListener(secondaryClickListener);
      this.bannerLayout.setOnClickListener(secondaryClickListener);
    }
  }
}
