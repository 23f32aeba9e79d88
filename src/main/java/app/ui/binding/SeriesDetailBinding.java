package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.solnero.videoedit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Base class for fragment_series_detail that holds ten view references for the app bar, header,
 * tabs, refresh layout and list.
 */
public abstract class SeriesDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageButton moreButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final MagicIndicator tabIndicator;
    @NonNull
    public final TextView titleView;

    /**
     * Four of these parameters are layout types that sit next to differently typed ones. Callers
     * must keep this exact order, or views land in the wrong fields.
     */
    public SeriesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ImageView backImage
        , ImageButton moreButton
        , LinearLayout contentLayout
        , CoordinatorLayout coordinatorLayout
        , RecyclerView listView
        , RelativeLayout headerLayout
        , SwipeRefreshLayout refreshLayout
        , MagicIndicator tabIndicator
        , TextView titleView
        ) {
        // The parent constructor must run before the fields are assigned. All ten are final, so
        // each is set exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backImage = backImage;
        this.moreButton = moreButton;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.listView = listView;
        this.headerLayout = headerLayout;
        this.refreshLayout = refreshLayout;
        this.tabIndicator = tabIndicator;
        this.titleView = titleView;
    }
    @Deprecated
    public static SeriesDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_series_detail.
        return (SeriesDetailBinding)bind(bindingComponent, view, R.layout.fragment_series_detail);
    }
    /**
     * @param view The root View to bind to.
     * @return A new Binding instance.
     */
    public static SeriesDetailBinding bind(@NonNull View view) {
        // The component is the one set with DataBindingUtil.setDefaultComponent, or null if none
        // was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SeriesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot go straight to LayoutInflater. When attachToRoot is true, the view
        // is already added to root when this returns.
        return (SeriesDetailBinding)inflateInternal(inflater, R.layout.fragment_series_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates a View and DataBindingUtil.binds it to a Binding instance.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root An optional parent for the new View.
     * @param attachToRoot If true, the inflated View is attached to the parent View.
     * @return A new Binding instance.
     */
    @NonNull
    public static SeriesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SeriesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so layout params on the root element are dropped and the caller
        // must add the view.
        return (SeriesDetailBinding)inflateInternal(inflater, R.layout.fragment_series_detail, null, false, bindingComponent);
    }
    /**
     * Inflates a View and DataBindingUtil.binds it to a Binding instance.
     * @param inflater The LayoutInflater used to inflate the View.
     * @return A new Binding instance.
     */
    @NonNull
    public static SeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortest form: default component, no parent, not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}
