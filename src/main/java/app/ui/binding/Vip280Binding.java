/*
 * Gives typed access to the thirteen views of the fragment_vip_280 layout and to one bindable
 * click listener, mClick. The constructor stores each view it is handed, and a subclass's setClick
 * decides how the listener reaches those views, while getClick reads the field back. The static
 * inflate and bind overloads fill in DataBindingUtil's default component when none is given and
 * create the binding for fragment_vip_280.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.solnero.videoedit.R;
import com.solnero.videoedit.player.GuideVideo;

public abstract class Vip280Binding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final AppBarLayout appBar;

  @androidx.annotation.NonNull
  public final FrameLayout bannerContainer;

  @androidx.annotation.NonNull
  public final ImageView closeImage;

  @androidx.annotation.NonNull
  public final View divider;

  @androidx.annotation.NonNull
  public final RelativeLayout headerLayout;

  @androidx.annotation.NonNull
  public final FrameLayout fragmentContainer;

  @androidx.annotation.NonNull
  public final GuideVideo guideVideo;

  @androidx.annotation.NonNull
  public final RadioButton monthlyRadio;

  @androidx.annotation.NonNull
  public final RecyclerView priceList;

  @androidx.annotation.NonNull
  public final RadioGroup payGroup;

  @androidx.annotation.NonNull
  public final RadioButton yearlyRadio;

  @androidx.annotation.NonNull
  public final Space spacer;

  @androidx.annotation.NonNull
  public final Button vipButton;

  @androidx.databinding.Bindable
  public View.OnClickListener mClick;

  /**
   * The parameter order differs from the order the fields are declared in. For example,
   * fragmentContainer comes first here but appBar is declared first, so a subclass must pass the
   * views in this order.
   */
  public Vip280Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, Button vipButton, FrameLayout bannerContainer,
      ImageView closeImage, RadioButton monthlyRadio, RadioButton yearlyRadio,
      RecyclerView priceList, RadioGroup payGroup, View divider, AppBarLayout appBar,
      GuideVideo guideVideo, Space spacer, RelativeLayout headerLayout) {
    // The local field count is forwarded to ViewDataBinding as is.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.vipButton = vipButton;
    this.bannerContainer = bannerContainer;
    this.closeImage = closeImage;
    this.monthlyRadio = monthlyRadio;
    this.yearlyRadio = yearlyRadio;
    this.priceList = priceList;
    this.payGroup = payGroup;
    this.divider = divider;
    this.appBar = appBar;
    this.guideVideo = guideVideo;
    this.spacer = spacer;
    this.headerLayout = headerLayout;
  }

  /**
   * Abstract: the subclass chooses which of these views receive the listener.
   */
  public abstract void setClick(@androidx.annotation.Nullable View.OnClickListener click);

  @androidx.annotation.Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @androidx.annotation.NonNull
  public static Vip280Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses the default component so callers only need an inflater.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static Vip280Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    // No parent and attach false: the caller must place the returned root view itself.
    return ViewDataBinding.<Vip280Binding>inflateInternal(inflater, R.layout.fragment_vip_280, null, false, bindingComponent);
  }

  @androidx.annotation.NonNull
  public static Vip280Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with the default component, keeping the parent and attach choice.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static Vip280Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object bindingComponent) {
    // When attachToParent is true, the inflated root is added to parent.
    return ViewDataBinding.<Vip280Binding>inflateInternal(inflater, R.layout.fragment_vip_280, parent, attachToParent, bindingComponent);
  }

  public static Vip280Binding bind(@androidx.annotation.NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Vip280Binding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
    // The cast relies on the view having been inflated from fragment_vip_280.
    return (Vip280Binding)bind(bindingComponent, view, R.layout.fragment_vip_280);
  }
}
