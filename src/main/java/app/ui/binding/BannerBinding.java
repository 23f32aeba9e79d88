/*
 * Abstract data-binding base for vm_bannber whose only view, the WenldBanner, is also the layout
 * root. The entry points without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those inflate R.layout.vm_bannber through inflateInternal or bind an
 * existing view to it, and return the implementation class chosen for that layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.wenld.wenldbanner.WenldBanner;

/**
 * Views of the vm_bannber layout: the banner is the root.
 */
public abstract class BannerBinding extends ViewDataBinding {

    @NonNull
    public final WenldBanner banner;

    /**
     * The banner is assigned once and stays final. _localFieldCount is the number of observable
     * fields tracked.
     */
    public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount, WenldBanner banner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument inflate with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BannerBinding bind(@NonNull View view) {
        // Binds a view already inflated from vm_bannber.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true, the banner is added to root.
        return ViewDataBinding.<BannerBinding>inflateInternal(inflater, R.layout.vm_bannber, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the banner's layout params are not resolved against a container.
        return ViewDataBinding.<BannerBinding>inflateInternal(inflater, R.layout.vm_bannber, null, false, component);
    }

    @Deprecated
    public static BannerBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding.bind returns for vm_bannber.
        return (BannerBinding)bind(component, view, R.layout.vm_bannber);
    }
}
