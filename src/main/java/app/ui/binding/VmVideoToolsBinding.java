/*
 * Binding base for the vm_video_tools layout; it holds a card view, a RecyclerView and a title
 * text, and declares no bindable variables. The static inflate and bind overloads without a
 * component use DataBindingUtil's default component and forward to the deprecated overloads. Those
 * pass R.layout.vm_video_tools to inflateInternal or to bind and return the concrete subclass. The
 * views are final, so they cannot be replaced after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.R;

public abstract class VmVideoToolsBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView toolList;

    @NonNull
    public final CardView toolCard;

    /**
     * The views arrive in the order card, list, title, which is the reverse of the field
     * declarations; subclasses must pass them in this parameter order.
     */
    public VmVideoToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView toolCard, RecyclerView toolList, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolCard = toolCard;
        this.toolList = toolList;
        this.titleText = titleText;
    }

    @NonNull
    public static VmVideoToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmVideoToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VmVideoToolsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VmVideoToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; a non-null root also
        // supplies layout parameters.
        return ViewDataBinding.<VmVideoToolsBinding>inflateInternal(inflater, R.layout.vm_video_tools, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static VmVideoToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is returned unattached and without parent layout
        // parameters.
        return ViewDataBinding.<VmVideoToolsBinding>inflateInternal(inflater, R.layout.vm_video_tools, null, false, component);
    }

    @Deprecated
    public static VmVideoToolsBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that was already inflated from vm_video_tools.
        return (VmVideoToolsBinding)bind(component, view, R.layout.vm_video_tools);
    }
}
