/*
 * Keeps the avatar and two text views of vm_head_mine as final fields and declares no bindable
 * variables, so callers set those views directly. Static bind and inflate helpers load or attach
 * the layout through ViewDataBinding and cast the result to this type, passing DataBindingUtil's
 * default component when none is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MineHeadBinding extends ViewDataBinding {

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  /**
   * nameText comes before subtitleText, and both are TextViews, so swapping the arguments compiles
   * yet attaches each field to the other view.
   */
  public MineHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, TextView nameText, TextView subtitleText) {
    // super runs first, and then each final field is assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  public static MineHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineHeadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast presumes the view was built from vm_head_mine; the default-component bind above
    // also ends here.
    return (MineHeadBinding)bind(bindingComponent, view, R.layout.vm_head_mine);
  }

  @NonNull
  public static MineHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root supplies only layout parameters, and the view is not added to
    // it.
    return (MineHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vm_head_mine, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MineHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no root, the inflated view has no parent and no parent-derived layout parameters.
    return (MineHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vm_head_mine, null, false, bindingComponent);
  }
}
