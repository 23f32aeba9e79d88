/*
 * Holds the RecyclerView of the fragment_common_recycler_view layout and provides static factories
 * that inflate or bind that layout. The overloads without a component argument get
 * DataBindingUtil's default component and forward to the overloads that take one. Those overloads
 * call ViewDataBinding with the layout id, so each factory produces a binding for the same layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.R;

public abstract class CommonRecyclerViewBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  /**
   * The local field count goes unchanged to ViewDataBinding; the recycler view is handed over by
   * the concrete subclass that mapped the layout.
   */
  public CommonRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @androidx.annotation.NonNull
  public static CommonRecyclerViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static CommonRecyclerViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    // No parent is given and attach is false, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<CommonRecyclerViewBinding>inflateInternal(inflater, R.layout.fragment_common_recycler_view, null, false, bindingComponent);
  }

  @androidx.annotation.NonNull
  public static CommonRecyclerViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static CommonRecyclerViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object bindingComponent) {
    // When attachToParent is true, the inflated root is added to parent; when false, parent is
    // only used while inflating.
    return ViewDataBinding.<CommonRecyclerViewBinding>inflateInternal(inflater, R.layout.fragment_common_recycler_view, parent, attachToParent, bindingComponent);
  }

  public static CommonRecyclerViewBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonRecyclerViewBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object bindingComponent) {
    // The cast assumes the view's layout is fragment_common_recycler_view, the layout id passed to
    // bind.
    return (CommonRecyclerViewBinding)bind(bindingComponent, view, R.layout.fragment_common_recycler_view);
  }
}
