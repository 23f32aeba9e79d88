/*
 * Holds the cover image, tag layout and two text views of the vm_article2 layout, plus a bindable
 * Article set by a concrete subclass. The static bind and inflate helpers load or attach that one
 * layout through ViewDataBinding and cast the result to this type, using DataBindingUtil's default
 * component when none is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Article;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ArticleItemBinding extends ViewDataBinding {

  /**
   * Holds the Article last stored by setArticle. getArticle returns it as is, and it is null
   * before any call.
   */
  @Bindable public Article mArticle;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView titleText;

  /**
   * titleText comes before authorText here, and both are TextViews, so swapping the arguments
   * compiles yet attaches each field to the other view.
   */
  public ArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, TagFlowLayout tagLayout, TextView titleText, TextView authorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.authorText = authorText;
  }

  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  public static ArticleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast presumes the view was built from vm_article2; the default-component bind above also
    // ends here.
    return (ArticleItemBinding)bind(bindingComponent, view, R.layout.vm_article2);
  }

  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only lends layout parameters, and the returned binding's root
    // is not added to it.
    return (ArticleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vm_article2, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with false gives an inflated view with no parent and no parent-derived layout
    // parameters.
    return (ArticleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vm_article2, null, false, bindingComponent);
  }
}
