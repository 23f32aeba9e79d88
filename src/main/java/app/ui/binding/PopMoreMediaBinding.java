/*
 * Wraps the pop_more_media layout, giving five option rows as LinearLayout fields and two bindable
 * properties: a Boolean and a click listener. The factories chain the same way as the other
 * binding classes. Public overloads add DataBindingUtil's default component and forward to
 * deprecated overloads that inflate or bind with the layout id. Both setters are abstract, so the
 * concrete subclass stores values and updates views, while the getters read the fields back.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class PopMoreMediaBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout firstOption;

  @NonNull
  public final LinearLayout secondOption;

  @NonNull
  public final LinearLayout thirdOption;

  @NonNull
  public final LinearLayout fourthOption;

  @NonNull
  public final LinearLayout fifthOption;

  /**
   * A boxed Boolean with three possible states; it may be null, and unboxing it without a check
   * throws NullPointerException.
   */
  @Bindable
  public Boolean mChecked;

  @Bindable
  public View.OnClickListener mClick;

  public PopMoreMediaBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout firstOption, LinearLayout secondOption, LinearLayout thirdOption, LinearLayout fourthOption,
      LinearLayout fifthOption) {
    super(bindingComponent, root, localFieldCount);
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
    this.fifthOption = fifthOption;
  }

  /**
   * Implementations store into mChecked; getChecked returns that value unchanged, including null.
   */
  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static PopMoreMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopMoreMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopMoreMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopMoreMediaBinding>inflateInternal(inflater, R.layout.pop_more_media, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopMoreMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root view.
    return ViewDataBinding.<PopMoreMediaBinding>inflateInternal(inflater, R.layout.pop_more_media, null, false, component);
  }

  public static PopMoreMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopMoreMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view's binding is not a PopMoreMediaBinding.
    return (PopMoreMediaBinding)bind(component, view, R.layout.pop_more_media);
  }
}
