/*
 * Puts one click listener on both buttons of the pop_fuc_first_160 layout after mapping its views
 * into five slots. setClick and invalidateAll set bits in dirtyFlags under this object's lock and
 * ask for a rebind. executeBindings copies and clears those bits under the same lock, then applies
 * the listener when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.solnero.videoedit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PopFucFirstBindingImpl extends PopFucFirstBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The ViewPager id goes to slot 3, which must stay paired with the ViewPager cast in the
   * constructor.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // This id comes from com.dordavia.R rather than the app's R. The slot must still be 4 to match
    // the MagicIndicator cast.
    sViewsWithIds.put(R.id.viewPager, 3);
    sViewsWithIds.put(com.dordavia.R.id.magic_indicator, 4);
  }

  // bit 0: click listener changed, bit 1: full rebind
  public long dirtyFlags = -1L;

  @NonNull
  public final LinearLayout rootLayout;

  public PopFucFirstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: slot 0 is the root, slots 3 and 4 come from the id table, and the buttons in
    // slots 1 and 2 come from binding tags.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public PopFucFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageButton) bindings[2]
        , (Button) bindings[1]
        , (MagicIndicator) bindings[4]
        , (ViewPager) bindings[3]
        );
    // The tag clearing runs after super, because the button fields are only assigned inside the
    // base constructor.
    this.imageButton.setTag(null);
    this.button.setTag(null);
    this.rootLayout = ((LinearLayout) bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 4, the click listener, is taken; any other id returns false.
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
    // Reports the same id 4 that setVariable accepts, so observers of this binding hear about the
    // new listener.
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
    // Copying and clearing under the lock means that if setClick runs while bindings are being
    // applied, it sets bit 0 again and causes a later pass, rather than being lost.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    android.view.View.OnClickListener click = mClick;

    // After construction the flags are 0x2, and after setClick they are 0x1. Either way 0x3 masks
    // to a non-zero value, and both buttons receive mClick as read above.
    if ((dirtyFlags & 0x3L) != 0) {
        this.imageButton.setOnClickListener(click);
        this.button.setOnClickListener(click);
    }
  }
}
