/*
 * Wraps the fragment_setting layout, exposing eight views and three bindable properties: two
 * strings and a click listener. Among the views is a radio group together with two radio buttons.
 * The public inflate and bind overloads supply DataBindingUtil's default component and forward to
 * deprecated ones that pass the layout id to inflateInternal or bind. Each property has an
 * abstract setter for the concrete subclass and a getter that returns its field, which is null
 * until set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class SettingFragmentBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @Bindable
  public String mSubHint;

  @Bindable
  public String mMenuName;

  @Bindable
  public View.OnClickListener mClick;

  public SettingFragmentBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout rootLayout, TextView titleText, TextView valueText,
      LinearLayout optionLayout, TextView hintText, RadioButton firstRadio,
      RadioButton secondRadio, RadioGroup radioGroup) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.valueText = valueText;
    this.optionLayout = optionLayout;
    this.hintText = hintText;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.radioGroup = radioGroup;
  }

  /**
   * Abstract, like setMenuName and setClick: the subclass decides where the value is shown and
   * when to rebind.
   */
  public abstract void setSubHint(@Nullable String subHint);

  @Nullable
  public String getSubHint() {
    return mSubHint;
  }

  public abstract void setMenuName(@Nullable String menuName);

  @Nullable
  public String getMenuName() {
    return mMenuName;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot true adds the view to root, while false
    // only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingFragmentBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingFragmentBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static SettingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes a fragment_setting binding; a view bound by another binding class throws
    // ClassCastException.
    return (SettingFragmentBinding)bind(component, view, R.layout.fragment_setting);
  }
}
