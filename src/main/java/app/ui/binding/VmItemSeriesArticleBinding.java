package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Article;

/**
 * Binding for vm_item_series_article: a card root, a title text and an Article variable that a
 * concrete subclass sets.
 */
public abstract class VmItemSeriesArticleBinding extends ViewDataBinding {
  @c.b.g0
  public final CardView cardRoot;

  @c.b.g0
  public final TextView tvArticleTitle;

  /**
   * getArticle returns this field, so setArticle in a subclass must store the value here for the
   * getter to see it.
   */
  @c.m.c_2
  public Article mArticle;

  public VmItemSeriesArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, TextView tvArticleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both views are assigned once in constructor order and never change afterwards.
    this.cardRoot = cardRoot;
    this.tvArticleTitle = tvArticleTitle;
  }

  public abstract void setArticle(@c.b.h0 Article article);

  @c.b.h0
  public Article getArticle() {
    return mArticle;
  }

  @c.b.g0
  public static VmItemSeriesArticleBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 ViewGroup parent, boolean attachToParent) {
    // The non-deprecated overloads share one inflation path through the deprecated ones.
    return inflate(inflater, parent, attachToParent, c.m.m.a());
  }

  @c.b.g0
  @Deprecated
  public static VmItemSeriesArticleBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 ViewGroup parent, boolean attachToParent, @c.b.h0 Object component) {
    return ViewDataBinding.<VmItemSeriesArticleBinding>inflateInternal(inflater, R.layout.vm_item_series_article, parent, attachToParent, component);
  }

  @c.b.g0
  public static VmItemSeriesArticleBinding inflate(@c.b.g0 LayoutInflater inflater) {
    return inflate(inflater, c.m.m.a());
  }

  @c.b.g0
  @Deprecated
  public static VmItemSeriesArticleBinding inflate(@c.b.g0 LayoutInflater inflater,
      @c.b.h0 Object component) {
    // With a null parent, the root is not attached and gets no parent LayoutParams.
    return ViewDataBinding.<VmItemSeriesArticleBinding>inflateInternal(inflater, R.layout.vm_item_series_article, null, false, component);
  }

  public static VmItemSeriesArticleBinding bind(@c.b.g0 View view) {
    return bind(view, c.m.m.a());
  }

  @Deprecated
  public static VmItemSeriesArticleBinding bind(@c.b.g0 View view, @c.b.h0 Object component) {
    // This works only on a view whose layout is vm_item_series_article.
    return (VmItemSeriesArticleBinding) bind(component, view, R.layout.vm_item_series_article);
  }
}
