/*
 * Gives typed access to the close button, export container, confirm button and card of the
 * pop_export_video layout, together with a single click listener variable. The static inflate and
 * bind methods create or wrap the view hierarchy, and they fall back to DataBindingUtil's default
 * component when the caller passes none. The listener is stored in mClick and set through the
 * abstract setClick, so which of the views receive it is decided by the implementing class.
 * getClick returns the field unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class PopExportVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RelativeLayout exportContainer;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CardView cardView;

  /**
   * Null until a listener is set. Writing it directly instead of calling setClick does not reach
   * the setter, so the views are not updated.
   */
  @Bindable
  public View.OnClickListener mClick;

  /**
   * The four views are stored exactly as passed and must be the matching widgets of
   * pop_export_video, in this order.
   */
  public PopExportVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, RelativeLayout exportContainer, Button confirmButton,
      CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.exportContainer = exportContainer;
    this.confirmButton = confirmButton;
    this.cardView = cardView;
  }

  /**
   * Abstract; the implementation chooses how the listener is stored and when it is applied to the
   * buttons.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static PopExportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopExportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the popup content is added to root at once; with false it is only
    // measured against root's layout parameters.
    return ViewDataBinding.<PopExportVideoBinding>inflateInternal(inflater, R.layout.pop_export_video, root, attachToRoot, component);
  }

  @NonNull
  public static PopExportVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopExportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached hierarchy, which the caller must place in a window or container itself.
    return ViewDataBinding.<PopExportVideoBinding>inflateInternal(inflater, R.layout.pop_export_video, null, false, component);
  }

  public static PopExportVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopExportVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from pop_export_video; any other layout leaves the fields
    // referring to unrelated widgets.
    return (PopExportVideoBinding)bind(component, view, R.layout.pop_export_video);
  }
}
