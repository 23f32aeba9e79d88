/*
 * Concrete binding, built on FragmentToutiaoSetmealBinding, that routes two click listeners to
 * four containers of a layout rooted in a ConstraintLayout. mapBindings fills an 18-slot array:
 * slot 0 is the root, slots 1 to 4 hold views not listed in sViewsWithIds, and slots 5 to 17 come
 * from the ids listed there. Each setter stores its listener, sets one dirty bit and requests a
 * rebind; executeBindings then reads and clears the bits under the lock and reapplies only the
 * listeners whose bit, or the full-refresh bit 0x4 from invalidateAll, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public class VipPayBinding3 extends FragmentToutiaoSetmealBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a fixed slot, and the constructor casts slots by these positions, so a
    // changed number here needs the matching cast changed too.
    sViewsWithIds.put(R.id.title_vip_month, 5);
    sViewsWithIds.put(R.id.tv1, 6);
    sViewsWithIds.put(R.id.tv2, 7);
    sViewsWithIds.put(R.id.tv3, 8);
    sViewsWithIds.put(R.id.title_vip_forever, 9);
    sViewsWithIds.put(R.id.tv11, 10);
    sViewsWithIds.put(R.id.tv12, 11);
    sViewsWithIds.put(R.id.tv13, 12);
    sViewsWithIds.put(R.id.tv14, 13);
    sViewsWithIds.put(R.id.tv15, 14);
    sViewsWithIds.put(R.id.layout_pay_way, 15);
    sViewsWithIds.put(R.id.pay_way_wechet_dot, 16);
    sViewsWithIds.put(R.id.pay_way_ali_dot, 17);
  }
  @NonNull
  public final ConstraintLayout rootLayout;

  // long field used to track what ui elements need to update with a new binding
  public long mDirtyFlags = -1L;

  public VipPayBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  public VipPayBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[3]
        , (ImageView) bindings[17]
        , (ImageView) bindings[16]
        , (TextView) bindings[9]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        );
    this.planContainer.setTag(null);
    this.monthlyContainer.setTag(null);
    this.yearlyContainer.setTag(null);
    this.footerLayout.setTag(null);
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
    // Id 3 selects the first listener and id 13 the second; any other id returns false so the
    // caller knows the variable was not accepted.
    if (3 == variableId) {
    setFirstClickListener((View.OnClickListener) variable);
    }
    else if (13 == variableId) {
    setSecondClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setFirstClickListener(@Nullable View.OnClickListener FirstClickListener) {
    this.mFirstClickListener = FirstClickListener;
    synchronized(this) {
        // Bit 0x1 marks only the first listener as changed, so the next executeBindings leaves the
        // other pair of views alone.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setSecondClickListener(@Nullable View.OnClickListener SecondClickListener) {
    this.mSecondClickListener = SecondClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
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
    View.OnClickListener firstClickListener = this.mFirstClickListener;
    View.OnClickListener secondClickListener = this.mSecondClickListener;
    // Mask 0x6 tests the second-listener bit or the full-refresh bit. After only
    // setSecondClickListener the flags are 0x2: 0x2 & 0x6 is nonzero so these two views are
    // updated, while 0x2 & 0x5 is zero so the first pair is skipped; after invalidateAll the flags
    // are 0x4 and both branches run.
    if ((dirtyFlags & 0x6L) != 0) {
      this.yearlyContainer.setOnClickListener(secondClickListener);
      this.footerLayout.setOnClickListener(secondClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.planContainer.setOnClickListener(firstClickListener);
      this.monthlyContainer.setOnClickListener(firstClickListener);
    }
  }
}
