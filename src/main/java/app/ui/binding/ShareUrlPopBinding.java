/*
 * Declares the typed holder for the v161_share_url_pop layout. It exposes four ImageTextView share
 * buttons and a bindable click listener in mClick. A concrete subclass must implement setClick,
 * and getClick only returns the stored listener. Instances come from the inflate overloads or from
 * bind on an inflated view, with the short overloads passing DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.telrolin.frame.widget.title.ImageTextView;

public abstract class ShareUrlPopBinding extends ViewDataBinding {
  @NonNull
  public final ImageTextView shareCopy;

  @NonNull
  public final ImageTextView shareMoments;

  @NonNull
  public final ImageTextView shareQq;

  @NonNull
  public final ImageTextView shareWechat;

  @Bindable
  public View.OnClickListener mClick;

  /**
   * Views are stored as given, and nothing here attaches the listener to them.
   */
  public ShareUrlPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageTextView shareCopy, ImageTextView shareMoments, ImageTextView shareQq,
      ImageTextView shareWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareCopy = shareCopy;
    this.shareMoments = shareMoments;
    this.shareQq = shareQq;
    this.shareWechat = shareWechat;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ShareUrlPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareUrlPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters; with true, the inflated view
    // is added to it.
    return ViewDataBinding.<ShareUrlPopBinding>inflateInternal(inflater, R.layout.v161_share_url_pop, root, attachToRoot, component);
  }

  @NonNull
  public static ShareUrlPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareUrlPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareUrlPopBinding>inflateInternal(inflater, R.layout.v161_share_url_pop, null, false, component);
  }

  public static ShareUrlPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareUrlPopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from v161_share_url_pop.
    return (ShareUrlPopBinding)bind(component, view, R.layout.v161_share_url_pop);
  }
}
