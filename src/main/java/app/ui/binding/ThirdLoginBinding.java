/*
 * Exposes the four option rows of the layout_thrid_login layout as LinearLayout fields so callers
 * can attach handlers or change visibility. The layout declares no bound variables, so the binding
 * only locates views. Creation goes through the static inflate or bind methods, which use the
 * default binding component unless one is passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class ThirdLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstOption;

  @NonNull
  public final LinearLayout secondOption;

  @NonNull
  public final LinearLayout thirdOption;

  @NonNull
  public final LinearLayout fourthOption;

  /**
   * The four rows share one type, so the compiler cannot catch a wrong order; each argument must
   * be the row its field name refers to.
   */
  public ThirdLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstOption, LinearLayout secondOption, LinearLayout thirdOption,
      LinearLayout fourthOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
  }

  @NonNull
  public static ThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates layout_thrid_login; with attachToRoot true the rows are added to root immediately.
    return ViewDataBinding.<ThirdLoginBinding>inflateInternal(inflater, R.layout.layout_thrid_login, root, attachToRoot, component);
  }

  @NonNull
  public static ThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned view to a container.
    return ViewDataBinding.<ThirdLoginBinding>inflateInternal(inflater, R.layout.layout_thrid_login, null, false, component);
  }

  public static ThirdLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThirdLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing layout_thrid_login view; the fields refer to its rows, not to copies.
    return (ThirdLoginBinding)bind(component, view, R.layout.layout_thrid_login);
  }
}
