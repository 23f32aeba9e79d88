/*
 * Binding base for the vm_last_ae layout; it keeps two views and one bindable AETemplateInfo. The
 * static inflate and bind overloads without a component use DataBindingUtil's default component
 * and forward to the deprecated overloads. Those pass R.layout.vm_last_ae to inflateInternal or to
 * bind and return the concrete subclass. setTemplateInfo is abstract, so the subclass can mark the
 * binding dirty and schedule a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.dordavia.ae.model.AETemplateInfo;

public abstract class VmLastAeBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final ImageView coverImage;

    /**
     * Read back by getTemplateInfo; write it through setTemplateInfo so the views are updated.
     */
    @Bindable
    public AETemplateInfo templateInfo;

    /**
     * The image comes first and the card second, the reverse of the field declarations; subclasses
     * must pass the views in this parameter order.
     */
    public VmLastAeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage,
            CardView cardContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.cardContainer = cardContainer;
    }

    public abstract void setTemplateInfo(@Nullable AETemplateInfo templateInfo);

    @Nullable
    public AETemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    @NonNull
    public static VmLastAeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmLastAeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VmLastAeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VmLastAeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot chooses whether the inflated view is added to root.
        return ViewDataBinding.<VmLastAeBinding>inflateInternal(inflater, R.layout.vm_last_ae, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static VmLastAeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the view is returned unattached and without parent layout
        // parameters.
        return ViewDataBinding.<VmLastAeBinding>inflateInternal(inflater, R.layout.vm_last_ae, null, false, component);
    }

    @Deprecated
    public static VmLastAeBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that was already inflated from vm_last_ae.
        return (VmLastAeBinding)bind(component, view, R.layout.vm_last_ae);
    }
}
