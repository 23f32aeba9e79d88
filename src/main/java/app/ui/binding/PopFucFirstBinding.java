/*
 * Base binding for the pop_fuc_first_160 layout. It holds an image button, a button, a
 * MagicIndicator and a ViewPager as final fields, plus a bindable click listener whose setter is
 * left to the subclass, while getClick only returns the stored field. The static bind and inflate
 * overloads go through the data binding library with the layout id, use the default component
 * where none is given, and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.solnero.videoedit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class PopFucFirstBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final Button button;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager pager;

  /**
   * Writing this field directly skips the dirty mark and the rebind that setClick performs, so the
   * buttons keep whatever listener they had before.
   */
  @Bindable
  public View.OnClickListener mClick;

  /**
   * The views arrive in parameter order, so the subclass has to cast its mapped slots to match
   * these four types.
   */
  public PopFucFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButton, Button button, MagicIndicator indicator, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.button = button;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  public static PopFucFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopFucFirstBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be inflated from pop_fuc_first_160. The layout id picks the binding
    // class, and the result is then cast to this type.
    return (PopFucFirstBinding) ViewDataBinding.bind(component, view, R.layout.pop_fuc_first_160);
  }

  @NonNull
  public static PopFucFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopFucFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If a parent is given and attachToRoot is false, the parent only supplies layout params. If
    // attachToRoot is true, the root is added to it.
    return (PopFucFirstBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.pop_fuc_first_160, root, attachToRoot, component);
  }

  @NonNull
  public static PopFucFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopFucFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent and does not attach, so the caller adds the returned root to a container.
    return (PopFucFirstBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.pop_fuc_first_160, null, false, component);
  }
}
