/*
 * Binds the fragment_double_dan layout, exposing an image button and a WebView from the
 * com.tencent.smtt.sdk package. The binding has no variables, so it only carries fixed view
 * references. Instances come from inflating the layout or from wrapping an inflated view, and each
 * public shortcut delegates to a deprecated overload that takes an explicit binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.tencent.smtt.sdk.WebView;

public abstract class FragmentDoubleDanBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;

  /**
   * This WebView type comes from com.tencent.smtt.sdk rather than android.webkit, so calls on it
   * go through that package's API.
   */
  @NonNull
  public final WebView webView;

  public FragmentDoubleDanBinding(Object bindingComponent, View root, int localFieldId,
      ImageButton imageButton, WebView webView) {
    super(bindingComponent, root, localFieldId);
    this.imageButton = imageButton;
    this.webView = webView;
  }

  public static FragmentDoubleDanBinding bind(@NonNull View view) {
    // Passes the default component, which is null unless DataBindingUtil.setDefaultComponent
    // installed one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDoubleDanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDoubleDanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDoubleDanBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Narrows the general binding returned by ViewDataBinding.bind to this class for the
    // fragment_double_dan layout.
    return (FragmentDoubleDanBinding)bind(bindingComponent, view, R.layout.fragment_double_dan);
  }

  @Deprecated
  @NonNull
  public static FragmentDoubleDanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentDoubleDanBinding)inflateInternal(inflater, R.layout.fragment_double_dan, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentDoubleDanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the inflated view stays detached until the caller
    // adds it somewhere.
    return (FragmentDoubleDanBinding)inflateInternal(inflater, R.layout.fragment_double_dan, null, false, bindingComponent);
  }
}
