/*
 * Holds final references to an ImageButton and three LinearLayouts from fragment_login_guide, plus
 * a bindable click listener. A caller first obtains the binding through inflate or bind, then
 * supplies the listener through setClick; getClick reads it back. The component-less overloads
 * forward DataBindingUtil.getDefaultComponent() to the deprecated ones, which reach
 * ViewDataBinding with R.layout.fragment_login_guide.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentLoginGuideBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only by the constructor, so it keeps pointing at the view
   * from the inflated layout for the binding's lifetime.
   */
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  /**
   * Stays null until setClick runs; getClick returns whatever is stored here, null included.
   */
  @Bindable
  public View.OnClickListener click;

  public FragmentLoginGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButton, LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return click;
  }

  @NonNull
  public static FragmentLoginGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root that the caller must place into
    // a container.
    return ViewDataBinding.<FragmentLoginGuideBinding>inflateInternal(inflater, R.layout.fragment_login_guide, null, false, component);
  }

  @NonNull
  public static FragmentLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the DataBindingUtil.getDefaultComponent() component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater attaches the views to root, so root must be
    // non-null; when it is false, root only provides layout params.
    return ViewDataBinding.<FragmentLoginGuideBinding>inflateInternal(inflater, R.layout.fragment_login_guide, root, attachToRoot, component);
  }

  public static FragmentLoginGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only if view came from R.layout.fragment_login_guide, because the layout
    // id decides which binding class is created.
    return (FragmentLoginGuideBinding)bind(component, view, R.layout.fragment_login_guide);
  }
}
