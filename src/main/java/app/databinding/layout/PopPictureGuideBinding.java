/*
 * Typed binding for pop_picture_guide that exposes six child views: a confirm button, an image
 * card, a guide image, guide text, a content container and a line container. Each is a final field
 * set once in the constructor. Every inflate overload ends in inflateInternal on the
 * pop_picture_guide resource, and overloads without a component use DataBindingUtil's default.
 * bind goes through ViewDataBinding.bind and the app's mapper, which checks the root tag before it
 * builds the Impl.
 */
package app.databinding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.solnero.videoedit.rdapp.R;

public abstract class PopPictureGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button sureButton;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout lineView;

  /**
   * The argument order differs from the Impl's slot order: sureButton is slot 5, imageCard 3,
   * guideImage 4, guideText 2, contentView 1 and lineView 6.
   */
  public PopPictureGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button sureButton, CardView imageCard, ImageView guideImage, TextView guideText,
      LinearLayout contentView, LinearLayout lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sureButton = sureButton;
    this.imageCard = imageCard;
    this.guideImage = guideImage;
    this.guideText = guideText;
    this.contentView = contentView;
    this.lineView = lineView;
  }

  @NonNull
  public static PopPictureGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopPictureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopPictureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated hierarchy is added to root; otherwise root at most
    // supplies layout parameters.
    return ViewDataBinding.<PopPictureGuideBinding>inflateInternal(inflater, R.layout.pop_picture_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopPictureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopPictureGuideBinding>inflateInternal(inflater, R.layout.pop_picture_guide, null, false, component);
  }

  public static PopPictureGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopPictureGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds PopPictureGuideBindingImpl for
    // "layout/pop_picture_guide_0"; any other non-null tag throws IllegalArgumentException there.
    return (PopPictureGuideBinding)bind(component, view, R.layout.pop_picture_guide);
  }
}
