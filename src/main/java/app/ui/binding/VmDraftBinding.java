/*
 * Declares the binding type for the vm_draft layout, which holds five views and three bindable
 * variables: short video info, a selected flag and a click listener. Static inflate and bind
 * methods build the binding or attach it, and the plain overloads supply the default component.
 * Each variable has an abstract setter for the subclass and a getter that returns the stored field
 * as it is.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.dordavia.api.IShortVideoInfo;

public abstract class VmDraftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Public like the other two variables. Writing it directly bypasses setShortVideoInfo, so
   * nothing is rebound from that write.
   */
  @Bindable
  public IShortVideoInfo mShortVideoInfo;

  /**
   * A boxed Boolean, so it can be null as well as true or false. Unboxing it without a null check
   * would throw NullPointerException.
   */
  @Bindable
  public Boolean mSelected;

  @Bindable
  public View.OnClickListener mClick;

  /**
   * The subclass passes the five views in after mapping the tree, and they stay fixed from then
   * on.
   */
  public VmDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnailView, CardView cardView, ImageView iconView, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailView = thumbnailView;
    this.cardView = cardView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public static VmDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VmDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VmDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root or only takes layout parameters
    // from it.
    return ViewDataBinding.<VmDraftBinding>inflateInternal(inflater, R.layout.vm_draft, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VmDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the detached root itself.
    return ViewDataBinding.<VmDraftBinding>inflateInternal(inflater, R.layout.vm_draft, null, false, component);
  }

  public static VmDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmDraftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from vm_draft.
    return (VmDraftBinding)bind(component, view, R.layout.vm_draft);
  }

  /**
   * Each abstract setter accepts null. The matching getter reads only its field, so an
   * implementation that does not write the field leaves the getter returning the old value.
   */
  public abstract void setShortVideoInfo(@Nullable IShortVideoInfo shortVideoInfo);

  @Nullable
  public IShortVideoInfo getShortVideoInfo() {
    return mShortVideoInfo;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }
}
