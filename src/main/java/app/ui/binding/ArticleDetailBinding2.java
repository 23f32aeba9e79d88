/*
 * Holds typed references to the views of the fragment_article_detail layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * public factory adds DataBindingUtil's default component and forwards to one of two deprecated
 * overloads. Inflation ends in ViewDataBinding.inflateInternal with the layout id, and attaching
 * ends in ViewDataBinding.bind. The class is abstract and declares no variables, so a concrete
 * subclass supplies the binding logic, while this type fixes the set of views callers see.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.view.CircularProgressView;

public abstract class ArticleDetailBinding2 extends ViewDataBinding {

  /**
   * Each view field is final and non-null, assigned once by the constructor from the argument of
   * the same name, so callers reach views through these fields instead of looking them up by id.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WebView webView;

  public ArticleDetailBinding2(Object bindingComponent, View root, int localFieldCount,
      FrameLayout containerLayout, ImageButton backButton, ImageButton shareButton,
      ImageButton closeButton, ImageButton moreButton, CircularProgressView progressView,
      ImageView coverImage, LinearLayout contentLayout, ProgressBar loadingBar, TextView titleText,
      TextView authorText, TextView dateText, CardView cardView,
      ConstraintLayout headerLayout, ImageView imageView, WebView webView) {
    // The base class must be initialised before any field is assigned; localFieldCount tells it
    // how many observable fields the concrete subclass tracks.
    super(bindingComponent, root, localFieldCount);
    this.containerLayout = containerLayout;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.closeButton = closeButton;
    this.moreButton = moreButton;
    this.progressView = progressView;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.titleText = titleText;
    this.authorText = authorText;
    this.dateText = dateText;
    this.cardView = cardView;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.webView = webView;
  }

  @NonNull
  public static ArticleDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; with attachToRoot false, root
    // is used only to build the layout params of the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArticleDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view comes back detached and layout params declared on it in
    // XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArticleDetailBinding2>inflateInternal(inflater, R.layout.fragment_article_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ArticleDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArticleDetailBinding2>inflateInternal(inflater, R.layout.fragment_article_detail, null, false, component);
  }

  public static ArticleDetailBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleDetailBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_article_detail; a binding of any other
    // class fails here with ClassCastException.
    return (ArticleDetailBinding2)bind(component, view, R.layout.fragment_article_detail);
  }
}
