/*
 * Binds the fragment_work_guide layout and exposes two image views from it, with no variables to
 * set. A caller either inflates the layout through an inflate overload or wraps an existing view
 * with bind. The short forms pass DataBindingUtil's default component to deprecated overloads
 * built on ViewDataBinding's helpers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class FragmentWorkGuideBinding extends ViewDataBinding {
  /**
   * Both image fields are final and assigned once in the constructor, so they keep referring to
   * the same views.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  public FragmentWorkGuideBinding(Object bindingComponent, View root, int localFieldId,
      ImageView firstImage, ImageView secondImage) {
    super(bindingComponent, root, localFieldId);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  public static FragmentWorkGuideBinding bind(@NonNull View view) {
    // Uses the default component, null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWorkGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWorkGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkGuideBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Narrows the general binding from ViewDataBinding.bind to this class for this layout.
    return (FragmentWorkGuideBinding)bind(bindingComponent, view, R.layout.fragment_work_guide);
  }

  @Deprecated
  @NonNull
  public static FragmentWorkGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentWorkGuideBinding)inflateInternal(inflater, R.layout.fragment_work_guide, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentWorkGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The inflated view is not attached to any parent, so the caller has to place it in a
    // hierarchy.
    return (FragmentWorkGuideBinding)inflateInternal(inflater, R.layout.fragment_work_guide, null, false, bindingComponent);
  }
}
