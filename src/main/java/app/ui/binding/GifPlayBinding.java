package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

/**
 * Base class for fragment_gif_play. clickListener is the bindable "click" variable, and the
 * subclass sets it and pushes it to the views.
 */
public abstract class GifPlayBinding extends ViewDataBinding {
    @Bindable
    public View.OnClickListener clickListener;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final LinearLayout fourthLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView playImage;

    public GifPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerLayout
        , TextView titleView
        , LinearLayout firstLayout
        , LinearLayout secondLayout
        , LinearLayout thirdLayout
        , LinearLayout fourthLayout
        , ImageView coverImage
        , ImageView playImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.titleView = titleView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.coverImage = coverImage;
        this.playImage = playImage;
    }
    @Nullable
    public View.OnClickListener getClick() {
        return clickListener;
    }
    /**
     * Implementations store the listener and request a rebind, so the six views pick it up.
     */
    public abstract void setClick(@Nullable View.OnClickListener click);
    @Deprecated
    public static GifPlayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_gif_play.
        return (GifPlayBinding)bind(bindingComponent, view, R.layout.fragment_gif_play);
    }
    /**
     * @param view The root View to bind to.
     * @return A new Binding instance.
     */
    public static GifPlayBinding bind(@NonNull View view) {
        // The component is the one set with DataBindingUtil.setDefaultComponent, or null if none
        // was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GifPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot are passed to LayoutInflater as given.
        return (GifPlayBinding)inflateInternal(inflater, R.layout.fragment_gif_play, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates a View and DataBindingUtil.binds it to a Binding instance.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root An optional parent for the new View.
     * @param attachToRoot If true, the inflated View is attached to the parent View.
     * @return A new Binding instance.
     */
    @NonNull
    public static GifPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GifPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the root element's layout params are not applied.
        return (GifPlayBinding)inflateInternal(inflater, R.layout.fragment_gif_play, null, false, bindingComponent);
    }
    /**
     * Inflates a View and DataBindingUtil.binds it to a Binding instance.
     * @param inflater The LayoutInflater used to inflate the View.
     * @return A new Binding instance.
     */
    @NonNull
    public static GifPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}
