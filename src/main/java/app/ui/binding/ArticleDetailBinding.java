package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.solnero.videoedit.R;

/**
 * Base class for fragment_article_detail2 that holds its four view references. The subclass does
 * the binding.
 */
public abstract class ArticleDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout containerLayout;

    public ArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout containerLayout
        , ImageButton backButton
        , RecyclerView recyclerView
        , LottieAnimationView animationView
        ) {
        // The parent constructor runs first. The views are stored only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.animationView = animationView;
    }
    @Deprecated
    public static ArticleDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_article_detail2.
        return (ArticleDetailBinding)bind(bindingComponent, view, R.layout.fragment_article_detail2);
    }
    /**
     * @param view The root View to bind to.
     * @return A new Binding instance.
     */
    public static ArticleDetailBinding bind(@NonNull View view) {
        // Uses whatever component was set with DataBindingUtil.setDefaultComponent, or null if
        // none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot are handed to LayoutInflater without change.
        return (ArticleDetailBinding)inflateInternal(inflater, R.layout.fragment_article_detail2, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates a View and DataBindingUtil.binds it to a Binding instance.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root An optional parent for the new View.
     * @param attachToRoot If true, the inflated View is attached to the parent View.
     * @return A new Binding instance.
     */
    @NonNull
    public static ArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attach, layout params on the layout's root element are not
        // applied.
        return (ArticleDetailBinding)inflateInternal(inflater, R.layout.fragment_article_detail2, null, false, bindingComponent);
    }
    /**
     * Inflates a View and DataBindingUtil.binds it to a Binding instance.
     * @param inflater The LayoutInflater used to inflate the View.
     * @return A new Binding instance.
     */
    @NonNull
    public static ArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}
