/*
 * Binds the pop_export_160 layout. It exposes the title, content container and price views, plus
 * two bindable variables: a nullable Boolean selection flag and a click listener. Subclasses
 * implement the two setters, which fill mSelected and mClick. The getters only read those fields
 * back. The inflate and bind factories create or attach the binding, using DataBindingUtil's
 * default component unless one is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class ExportPopupBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView priceText;

    public ExportPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, LinearLayout contentLayout, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.priceText = priceText;
    }


    /**
     * This is a boxed Boolean, so it has three states, and null is distinct from false. A caller
     * that unboxes getSelected() without a null check throws NullPointerException.
     */
    @Bindable
    public Boolean mSelected;
    /**
     * Stored by the subclass's setClick. getClick returns whatever was last stored, including
     * null.
     */
    @Bindable
    public View.OnClickListener mClick;

    public abstract void setSelected(@Nullable Boolean selected);

    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }
    public abstract void setClick(@Nullable View.OnClickListener click);

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Deprecated
    public static ExportPopupBinding bind(@NonNull View view, @Nullable Object dataBinding) {
        return (ExportPopupBinding)(ViewDataBinding.bind(dataBinding, view, R.layout.pop_export_160));
    }

    @NonNull
    public static ExportPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExportPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExportPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBinding) {
        // With a non-null root and attachToRoot false, root is used only to build layout params
        // for the popup's top view. The cast relies on the binding for pop_export_160 being of
        // this class.
        return (ExportPopupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_export_160, root, attachToRoot, dataBinding);
    }

    @Deprecated
    @NonNull
    public static ExportPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBinding) {
        return (ExportPopupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_export_160, null, false, dataBinding);
    }

    public static ExportPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
