/*
 * Holds typed references to the container, card, cover image and title text of the
 * vm_article_series layout, together with the ArticleSeries value the layout shows. Instances come
 * from the static inflate or bind methods, which forward to the library with the default binding
 * component unless the caller passes one. Data enters through the abstract setArticleSeries, whose
 * implementation decides when the views update. getArticleSeries only reads back mArticleSeries,
 * which is null until something assigns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.ArticleSeries;

public abstract class ArticleSeriesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView titleText;

  /**
   * Marked bindable so that property-change notifications can name it. It is public, and assigning
   * it directly does not call setArticleSeries, so views would not be told about the new value.
   */
  @Bindable
  public ArticleSeries mArticleSeries;

  /**
   * The view arguments must be passed in this exact order; swapping two of the same type, such as
   * cover and titleText, would compile but bind the wrong widgets.
   */
  public ArticleSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, CardView card, ImageView cover, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.card = card;
    this.cover = cover;
    this.titleText = titleText;
  }

  /**
   * Abstract, so the implementing class chooses how the value is stored and when the views
   * refresh; the annotation allows null.
   */
  public abstract void setArticleSeries(@Nullable ArticleSeries articleSeries);

  @Nullable
  public ArticleSeries getArticleSeries() {
    return mArticleSeries;
  }

  @NonNull
  public static ArticleSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing a list's parent as root with attachToRoot false sizes the item from the parent's
    // layout parameters without adding it, which is what an adapter needs.
    return ViewDataBinding.<ArticleSeriesBinding>inflateInternal(inflater, R.layout.vm_article_series, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so any layout parameters on the item's root are not resolved against a
    // container.
    return ViewDataBinding.<ArticleSeriesBinding>inflateInternal(inflater, R.layout.vm_article_series, null, false, component);
  }

  public static ArticleSeriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleSeriesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from vm_article_series; the fields are only meaningful for
    // that layout.
    return (ArticleSeriesBinding)bind(component, view, R.layout.vm_article_series);
  }
}
