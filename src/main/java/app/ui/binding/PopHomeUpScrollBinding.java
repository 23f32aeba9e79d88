/*
 * Wraps the pop_home_up_scroll layout and exposes its single LottieAnimationView. The binding is
 * built by inflating R.layout.pop_home_up_scroll through inflateInternal or by wrapping an
 * existing view through bind. The overloads that omit them fall back to the default binding
 * component, a null parent and attachToRoot false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.solnero.videoedit.R;

public abstract class PopHomeUpScrollBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  /**
   * A concrete subclass locates the animation view and passes it in; this class only keeps the
   * reference.
   */
  public PopHomeUpScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
  }

  @Deprecated
  @NonNull
  public static PopHomeUpScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopHomeUpScrollBinding>inflateInternal(inflater, R.layout.pop_home_up_scroll, root, attachToRoot, component);
  }

  @NonNull
  public static PopHomeUpScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopHomeUpScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to place the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopHomeUpScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopHomeUpScrollBinding>inflateInternal(inflater, R.layout.pop_home_up_scroll, null, false, component);
  }

  public static PopHomeUpScrollBinding bind(@NonNull View v) {
    return bind(v, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopHomeUpScrollBinding bind(@NonNull View v, @Nullable Object component) {
    // Relies on the binding for R.layout.pop_home_up_scroll being an instance of this class for
    // the cast to succeed.
    return (PopHomeUpScrollBinding)bind(component, v, R.layout.pop_home_up_scroll);
  }
}
