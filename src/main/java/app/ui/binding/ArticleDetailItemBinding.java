/*
 * Declares the typed view holder for the vm_item_article_detail layout. It exposes the layout's
 * back button, send button, ArticlePlayer, tag flow layout and title as final fields. Callers get
 * an instance in one of two ways: by inflating the layout through one of the four static inflate
 * overloads, or by attaching to an already inflated view through bind. The short overloads forward
 * to the deprecated ones with DataBindingUtil's default component, so every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.player.ArticlePlayer;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ArticleDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ArticlePlayer player;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView title;

  /**
   * The view arguments are stored exactly as given, and the three leading arguments go unchanged
   * to ViewDataBinding.
   */
  public ArticleDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, Button btnSend, ArticlePlayer player, TagFlowLayout tagLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.player = player;
    this.tagLayout = tagLayout;
    this.title = title;
  }

  @NonNull
  public static ArticleDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the inflated view is added
    // to root or root only lends its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArticleDetailItemBinding>inflateInternal(inflater, R.layout.vm_item_article_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root view gets no layout
    // parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArticleDetailItemBinding>inflateInternal(inflater, R.layout.vm_item_article_detail, null, false, component);
  }

  public static ArticleDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from vm_item_article_detail.
    return (ArticleDetailItemBinding)bind(component, view, R.layout.vm_item_article_detail);
  }
}
