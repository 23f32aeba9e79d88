/*
 * Ties the vm_home_draft layout to one IShortVideoInfo value and exposes its cover image, title
 * text and item layout as typed fields. A caller creates the binding with an inflate overload or
 * wraps an existing view with bind, and the default binding component is used unless one is
 * supplied. The draft info is handed over through the abstract setShortVideoInfo, so the
 * implementing class decides how it reaches the views. getShortVideoInfo returns the stored field,
 * which is null until something assigns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.dordavia.api.IShortVideoInfo;

public abstract class HomeDraftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * Bindable, so property-change notifications can name it. Assigning this public field directly
   * bypasses setShortVideoInfo, and nothing is then scheduled to update the views.
   */
  @Bindable
  public IShortVideoInfo mShortVideoInfo;

  /**
   * The views must come in this order; they are stored as given, without checks.
   */
  public HomeDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, TextView titleText, ConstraintLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.titleText = titleText;
    this.itemLayout = itemLayout;
  }

  /**
   * Null is allowed, so an implementation must cope with a row that has no draft info.
   */
  public abstract void setShortVideoInfo(@Nullable IShortVideoInfo shortVideoInfo);

  @Nullable
  public IShortVideoInfo getShortVideoInfo() {
    return mShortVideoInfo;
  }

  @NonNull
  public static HomeDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates vm_home_draft; for list rows, pass the parent as root with attachToRoot false so
    // the row gets the parent's layout parameters without being added.
    return ViewDataBinding.<HomeDraftBinding>inflateInternal(inflater, R.layout.vm_home_draft, root, attachToRoot, component);
  }

  @NonNull
  public static HomeDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the row is returned detached.
    return ViewDataBinding.<HomeDraftBinding>inflateInternal(inflater, R.layout.vm_home_draft, null, false, component);
  }

  public static HomeDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDraftBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from vm_home_draft.
    return (HomeDraftBinding)bind(component, view, R.layout.vm_home_draft);
  }
}
