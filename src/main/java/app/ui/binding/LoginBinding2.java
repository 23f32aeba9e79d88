/*
 * Binds the login screen and puts one shared click listener on eight of its views. The constructor
 * maps 17 slots from the root and passes sixteen of them to the parent's typed fields. setClick or
 * setVariable stores the listener and sets dirty bit 0x1, while invalidateAll sets bit 0x2. When
 * executeBindings runs, it takes and clears those bits, and if either was set it applies the
 * current listener to all eight views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public class LoginBinding2 extends LoginBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids here take slots 9 to 16. Slots 1 to 8 hold the views that get the listener, and slot 0
    // holds the root.
    sViewsWithIds.put(R.id.phoneEditor, 9);
    sViewsWithIds.put(R.id.image_code_line, 10);
    sViewsWithIds.put(R.id.ll_image_code, 11);
    sViewsWithIds.put(R.id.picVerCode, 12);
    sViewsWithIds.put(R.id.msgVerCode, 13);
    sViewsWithIds.put(R.id.ll_wechat_root, 14);
    sViewsWithIds.put(R.id.ll_hw_login, 15);
    sViewsWithIds.put(R.id.ll_one_key, 16);
  }

  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public LoginBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  public LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.Button) bindings[4]
        , (android.widget.ImageButton) bindings[7]
        , (com.telrolin.frame.widget.title.ImageTextView) bindings[8]
        , (android.widget.ImageButton) bindings[5]
        , (android.view.View) bindings[10]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.EditText) bindings[13]
        , (com.telrolin.frame.widget.ClearEditTextView) bindings[9]
        , (android.widget.EditText) bindings[12]
        , (android.widget.TextView) bindings[3]
        );
    // The views in slots 1 to 8 and the root are the ones absent from sViewsWithIds, and their
    // tags are reset to null once they are mapped.
    this.backButton.setTag(null);
    this.clearPhoneButton.setTag(null);
    this.logoImage.setTag(null);
    this.loginButton.setTag(null);
    this.passwordToggleButton.setTag(null);
    this.titleView.setTag(null);
    this.agreementButton.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.forgotPasswordText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 stands for a full rebind and is kept apart from setClick's bit 0x1. Either one
        // passes the 0x3 mask in executeBindings.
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
    // The listener is stored before the flag is raised, so a rebind that sees bit 0x1 reads the
    // new value. A null listener clears the click listeners on the next rebind.
    this.mClick = Click;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of the click property hear the change first, then a rebind is requested so
    // executeBindings applies it.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // The snapshot and the clear happen under one lock. A setClick that races with this call
    // either lands in this snapshot or leaves a fresh bit for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener click = mClick;
    // Example: construction leaves 0x2, and setClick ORs in 0x1 to make 0x3. This pass reads 0x3
    // and leaves the field at 0, and because 0x3 & 0x3 is nonzero all eight views get the
    // listener. A pass with nothing dirty reads 0 and skips this block.
    if ((dirtyFlags & 0x3L) != 0) {
      this.backButton.setOnClickListener(click);
      this.clearPhoneButton.setOnClickListener(click);
      this.logoImage.setOnClickListener(click);
      this.loginButton.setOnClickListener(click);
      this.passwordToggleButton.setOnClickListener(click);
      this.titleView.setOnClickListener(click);
      this.agreementButton.setOnClickListener(click);
      this.forgotPasswordText.setOnClickListener(click);
    }
  }
}
