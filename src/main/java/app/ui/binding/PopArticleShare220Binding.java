/*
 * Gives typed access to a button and six linear layouts of the pop_article_share220 layout, plus
 * one bindable click listener. Instances come from inflating R.layout.pop_article_share220 through
 * inflateInternal or from wrapping an already inflated view through bind. The overloads that omit
 * them supply the default binding component, a null parent and attachToRoot false. The listener is
 * written only through the abstract setClick, so a concrete subclass decides how storing it
 * affects the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class PopArticleShare220Binding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final LinearLayout layoutFour;

  @NonNull
  public final LinearLayout layoutFive;

  @NonNull
  public final LinearLayout layoutSix;

  /**
   * One listener for the whole layout; it is held here and read back by getClick, but this class
   * attaches it to no view itself.
   */
  @Bindable
  public View.OnClickListener click;

  /**
   * The six LinearLayout parameters share a type, so the caller must pass them in the declared
   * order; a swap compiles and assigns the wrong layout.
   */
  public PopArticleShare220Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree,
      LinearLayout layoutFour, LinearLayout layoutFive, LinearLayout layoutSix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
  }

  @Deprecated
  @NonNull
  public static PopArticleShare220Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path uses this layout id, so all of them yield the same hierarchy.
    return ViewDataBinding.<PopArticleShare220Binding>inflateInternal(inflater, R.layout.pop_article_share220, root, attachToRoot, component);
  }

  @NonNull
  public static PopArticleShare220Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopArticleShare220Binding inflate(@NonNull LayoutInflater inflater) {
    // Ends with a null parent and attachToRoot false, so the caller must place the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopArticleShare220Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopArticleShare220Binding>inflateInternal(inflater, R.layout.pop_article_share220, null, false, component);
  }

  public static PopArticleShare220Binding bind(@NonNull View v) {
    return bind(v, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopArticleShare220Binding bind(@NonNull View v, @Nullable Object component) {
    // The cast holds only when the binding for R.layout.pop_article_share220 is an instance of
    // this class.
    return (PopArticleShare220Binding)bind(component, v, R.layout.pop_article_share220);
  }

  /**
   * Implemented by a concrete subclass; the value stored there is what getClick returns.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  /**
   * Null until setClick has stored a listener, since the field starts out null.
   */
  @Nullable
  public View.OnClickListener getClick() {
    return click;
  }
}
