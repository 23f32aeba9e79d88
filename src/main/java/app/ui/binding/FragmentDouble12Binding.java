package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

import c.b.g0;
import c.b.h0;
import c.m.m;

/**
 * Binding for the fragment_double12 layout, exposing its single WebView.
 */
public abstract class FragmentDouble12Binding extends ViewDataBinding {
  @g0
  public final WebView webView;

  public FragmentDouble12Binding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here and final, so it always points to this layout's WebView.
    this.webView = webView;
  }

  @g0
  public static FragmentDouble12Binding inflate(@g0 LayoutInflater inflater) {
    // Uses the m.a() component and inflates with no parent and no attachment.
    return inflate(inflater, m.a());
  }

  @Deprecated
  @g0
  public static FragmentDouble12Binding inflate(@g0 LayoutInflater inflater,
      @h0 Object component) {
    return ViewDataBinding.<FragmentDouble12Binding>inflateInternal(inflater, R.layout.fragment_double12, null, false, component);
  }

  @g0
  public static FragmentDouble12Binding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m.a());
  }

  @Deprecated
  @g0
  public static FragmentDouble12Binding inflate(@g0 LayoutInflater inflater,
      @h0 ViewGroup root, boolean attachToRoot, @h0 Object component) {
    return ViewDataBinding.<FragmentDouble12Binding>inflateInternal(inflater, R.layout.fragment_double12, root, attachToRoot, component);
  }

  public static FragmentDouble12Binding bind(@g0 View view) {
    return bind(view, m.a());
  }

  @Deprecated
  public static FragmentDouble12Binding bind(@g0 View view, @h0 Object component) {
    // The cast holds only if the view was inflated from fragment_double12.
    return (FragmentDouble12Binding)bind(component, view, R.layout.fragment_double12);
  }
}
