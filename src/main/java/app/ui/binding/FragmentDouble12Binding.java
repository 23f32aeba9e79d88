/*
 * Exposes the WebView of the fragment_double12 layout and offers static factories that build the
 * binding. The inflate and bind overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those counterparts call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_double12, so every path ends in
 * the same layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentDouble12Binding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so callers reach the WebView through this binding
   * instead of searching by id.
   */
  @NonNull
  public final WebView webView;

  public FragmentDouble12Binding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static FragmentDouble12Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the DataBindingUtil.getDefaultComponent() component and inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDouble12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached; the caller has to add
    // getRoot() to a container itself.
    return ViewDataBinding.<FragmentDouble12Binding>inflateInternal(inflater, R.layout.fragment_double12, null, false, component);
  }

  @NonNull
  public static FragmentDouble12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDouble12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, LayoutInflater adds the inflated views to root, which must then be
    // non-null; with false, root only supplies layout params.
    return ViewDataBinding.<FragmentDouble12Binding>inflateInternal(inflater, R.layout.fragment_double12, root, attachToRoot, component);
  }

  public static FragmentDouble12Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDouble12Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an R.layout.fragment_double12 inflation, since
    // the layout id picks the binding class.
    return (FragmentDouble12Binding)bind(component, view, R.layout.fragment_double12);
  }
}
