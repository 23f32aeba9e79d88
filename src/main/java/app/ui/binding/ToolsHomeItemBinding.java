/*
 * Base type for the tool-item layout binding: it holds the badge icon and spacer views and a
 * bindable tool item. The inflate and bind overloads without a component fetch the default binding
 * component and forward to the deprecated overloads. Those overloads inflate or bind the
 * vm_tools_home_item layout with the given component. setItem is abstract, so how the item reaches
 * the views is left to the concrete binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.home.HomeItem;

/**
 * Views of the vm_tools_home_item layout: the "new" badge icon and a spacer, with the tool item.
 */
public abstract class ToolsHomeItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final Space space;

    @Bindable
    public HomeItem mItem;

    public ToolsHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, Space space) {
        // The local field count tells the base class how many observable fields the concrete
        // binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.space = space;
    }

    public abstract void setItem(@Nullable HomeItem item);

    @NonNull
    public static ToolsHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolsHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ToolsHomeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolsHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ToolsHomeItemBinding>inflateInternal(inflater, R.layout.vm_tools_home_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ToolsHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the view gets no parent layout
        // parameters until it is added somewhere.
        return ViewDataBinding.<ToolsHomeItemBinding>inflateInternal(inflater, R.layout.vm_tools_home_item, null, false, component);
    }

    @Deprecated
    public static ToolsHomeItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the base bind to this type.
        return (ToolsHomeItemBinding)bind(component, view, R.layout.vm_tools_home_item);
    }
}
