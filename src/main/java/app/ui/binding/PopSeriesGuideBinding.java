/*
 * Declares the binding type for the pop_series_guide layout, which exposes a LottieAnimationView
 * and offers static ways to inflate or bind that layout. The plain inflate overloads and the plain
 * bind supply the default binding component and call the versions that take a component. Those
 * versions pass the layout id to the data binding library.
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

public abstract class PopSeriesGuideBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Stores the animation view once. Subclasses pass it in after they map the view tree.
   */
  public PopSeriesGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
  }

  @NonNull
  public static PopSeriesGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopSeriesGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopSeriesGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only uses it for layout
    // parameters.
    return ViewDataBinding.<PopSeriesGuideBinding>inflateInternal(inflater, R.layout.pop_series_guide, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopSeriesGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and the caller must add
    // it to a parent.
    return ViewDataBinding.<PopSeriesGuideBinding>inflateInternal(inflater, R.layout.pop_series_guide, null, false, component);
  }

  public static PopSeriesGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopSeriesGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from pop_series_guide.
    return (PopSeriesGuideBinding)bind(component, view, R.layout.pop_series_guide);
  }
}
