/*
 * Declares the view handles and static factories for the intercept screen layout. The fields cover
 * a player with its play button, a tab view, a thumbnail strip, start, end and result time labels,
 * and a row of adjust buttons. Each factory passes R.layout.sdk_fragment_intercept to the base
 * helpers, which build the concrete binding and return it cast to this type.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.lansongfunc.view.TabView;
import com.solnero.lansongfunc.view.ThumbnailView;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;

public abstract class SdkFragmentInterceptBinding extends ViewDataBinding {
  /**
   * Container for the two step buttons btnBackS and btnForwardS.
   */
  @NonNull
  public final LinearLayout adjustView;

  @NonNull
  public final Button btnBackS;

  @NonNull
  public final Button btnForwardS;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final NewLSOEditPlayer playerView;

  @NonNull
  public final TabView tabView;

  /**
   * Thumbnail strip that sits between the time labels and the adjust buttons in slot order.
   */
  @NonNull
  public final ThumbnailView thumbnailView;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvResultTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Views must arrive in this exact order; the subclass casts each array slot to match.
   */
  public SdkFragmentInterceptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adjustView, Button btnBackS, Button btnForwardS, ImageButton btnPlay,
      NewLSOEditPlayer playerView, TabView tabView, ThumbnailView thumbnailView, TextView tvEndTime,
      TextView tvResultTime, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adjustView = adjustView;
    this.btnBackS = btnBackS;
    this.btnForwardS = btnForwardS;
    this.btnPlay = btnPlay;
    this.playerView = playerView;
    this.tabView = tabView;
    this.thumbnailView = thumbnailView;
    this.tvEndTime = tvEndTime;
    this.tvResultTime = tvResultTime;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Binds an existing tree using the default binding component.
   */
  public static SdkFragmentInterceptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdkFragmentInterceptBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind checks the view against this layout id, and the cast assumes that layout's
    // binding class.
    return (SdkFragmentInterceptBinding)bind(component, view, R.layout.sdk_fragment_intercept);
  }

  /**
   * Inflates under an optional parent; attaching happens only when attachToRoot is true and root
   * is non-null.
   */
  @NonNull
  public static SdkFragmentInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdkFragmentInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SdkFragmentInterceptBinding)inflateInternal(inflater, R.layout.sdk_fragment_intercept, root, attachToRoot, component);
  }

  @NonNull
  public static SdkFragmentInterceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdkFragmentInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root itself.
    return (SdkFragmentInterceptBinding)inflateInternal(inflater, R.layout.sdk_fragment_intercept, null, false, component);
  }
}
