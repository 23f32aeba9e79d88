/*
 * Abstract binding for a series-article list item. It holds the card and title views and a
 * bindable Article, whose setter a subclass implements. The factories inflate the
 * vm_item_series_article layout or bind a view already inflated from it, using the default
 * component when none is given. Callers reach the views through the public final fields once a
 * factory returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Article;

public abstract class VmItemSeriesArticleBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final CardView cardRoot;

  @androidx.annotation.NonNull
  public final TextView tvArticleTitle;

  /**
   * getArticle returns this field directly, so it stays null until something assigns an article.
   */
  @androidx.databinding.Bindable
  public Article mArticle;

  public VmItemSeriesArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, TextView tvArticleTitle) {
    // The card and title references are stored once and never looked up in the tree again.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.tvArticleTitle = tvArticleTitle;
  }

  public abstract void setArticle(@androidx.annotation.Nullable Article article);

  @androidx.annotation.Nullable
  public Article getArticle() {
    return mArticle;
  }

  @androidx.annotation.NonNull
  public static VmItemSeriesArticleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static VmItemSeriesArticleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object component) {
    // Every inflating overload reaches this method or its parentless twin, so the layout id never
    // varies.
    return ViewDataBinding.<VmItemSeriesArticleBinding>inflateInternal(inflater, R.layout.vm_item_series_article, parent, attachToParent, component);
  }

  @androidx.annotation.NonNull
  public static VmItemSeriesArticleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static VmItemSeriesArticleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates a detached item view, with no parent to supply layout params.
    return ViewDataBinding.<VmItemSeriesArticleBinding>inflateInternal(inflater, R.layout.vm_item_series_article, null, false, component);
  }

  public static VmItemSeriesArticleBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VmItemSeriesArticleBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    // The cast assumes the view came from vm_item_series_article.
    return (VmItemSeriesArticleBinding) bind(component, view, R.layout.vm_item_series_article);
  }
}
