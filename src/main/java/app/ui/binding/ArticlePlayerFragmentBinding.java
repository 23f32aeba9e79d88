/*
 * Abstract data-binding base for fragment_article_player that exposes the close button and the
 * ArticlePlayer as final fields. The entry points without a component pass DataBindingUtil's
 * default component to the deprecated overloads. Those either inflate
 * R.layout.fragment_article_player through inflateInternal or bind an existing view to it, and the
 * returned object is an implementation class chosen for that layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.player.ArticlePlayer;

/**
 * Views of the fragment_article_player layout: the player and its close button.
 */
public abstract class ArticlePlayerFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ArticlePlayer player;

    /**
     * The fields are assigned once and are final. _localFieldCount is the number of observable
     * fields that the implementation tracks.
     */
    public ArticlePlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeButton, ArticlePlayer player) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.player = player;
    }

    @NonNull
    public static ArticlePlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument inflate with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ArticlePlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ArticlePlayerFragmentBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from fragment_article_player.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ArticlePlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root.
        return ViewDataBinding.<ArticlePlayerFragmentBinding>inflateInternal(inflater, R.layout.fragment_article_player, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ArticlePlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the layout root's layout params are not resolved against any
        // container.
        return ViewDataBinding.<ArticlePlayerFragmentBinding>inflateInternal(inflater, R.layout.fragment_article_player, null, false, component);
    }

    @Deprecated
    public static ArticlePlayerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the binding for this layout id, and the cast narrows it to
        // this type.
        return (ArticlePlayerFragmentBinding)bind(component, view, R.layout.fragment_article_player);
    }
}
