/*
 * Typed binding for pop_gif_guide that exposes the GIF ImageView, the container LinearLayout and a
 * bindable click listener. Every inflate overload ends in inflateInternal on the pop_gif_guide
 * resource. bind goes through ViewDataBinding.bind and the app's mapper, whose tag check must
 * pass. The listener is held in mClick: the Impl implements setClick, and getClick returns
 * whatever was last stored, which is null until something is set.
 */
package app.databinding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.solnero.videoedit.rdapp.R;

public abstract class PopGifGuideBinding extends ViewDataBinding {
  /**
   * Written by the Impl's setClick, which is also reached through setVariable with BR.click.
   */
  @Bindable
  public View.OnClickListener mClick;

  @NonNull
  public final ImageView gifImage;

  /**
   * In the Impl this is the layout's root view (slot 0), not a child of it.
   */
  @NonNull
  public final LinearLayout guideContainer;

  public PopGifGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gifImage, LinearLayout guideContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifImage = gifImage;
    this.guideContainer = guideContainer;
  }

  @NonNull
  public static PopGifGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopGifGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopGifGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopGifGuideBinding>inflateInternal(inflater, R.layout.pop_gif_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopGifGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopGifGuideBinding>inflateInternal(inflater, R.layout.pop_gif_guide, null, false, component);
  }

  public static PopGifGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopGifGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning PopGifGuideBindingImpl for the tag
    // "layout/pop_gif_guide_0".
    return (PopGifGuideBinding)bind(component, view, R.layout.pop_gif_guide);
  }

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);
}
