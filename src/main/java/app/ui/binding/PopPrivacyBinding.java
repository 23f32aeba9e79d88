/*
 * Holds the title and content texts and the cancel and confirm buttons of the pop_privacy layout,
 * plus a bindable click listener, and offers static inflate and bind entry points. The overloads
 * without a component supply DataBindingUtil's default component and forward to the deprecated
 * overloads. Those pass R.layout.pop_privacy to inflateInternal or to bind, which produce the
 * concrete subclass. The views are fixed at construction; only the listener changes afterwards,
 * through the subclass's setClick.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class PopPrivacyBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final Button confirmButton;

    /**
     * Meant to be set through setClick, which the subclass implements to flag the binding dirty; a
     * direct write is not applied until some other rebind happens.
     */
    @Bindable
    public View.OnClickListener click;

    @NonNull
    public final TextView titleText;

    /**
     * Views arrive in the order title, cancel, confirm, content, which differs from the field
     * declaration order; a subclass must pass them in this parameter order.
     */
    public PopPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
            Button cancelButton, Button confirmButton, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.contentText = contentText;
    }

    public abstract void setClick(@Nullable View.OnClickListener click);

    @Nullable
    public View.OnClickListener getClick() {
        return click;
    }

    @NonNull
    public static PopPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PopPrivacyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the inflated view is returned unattached, but a non-null
        // root still supplies its layout parameters.
        return ViewDataBinding.<PopPrivacyBinding>inflateInternal(inflater, R.layout.pop_privacy, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PopPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the view is returned unattached and without layout parameters from a
        // parent.
        return ViewDataBinding.<PopPrivacyBinding>inflateInternal(inflater, R.layout.pop_privacy, null, false, component);
    }

    @Deprecated
    public static PopPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that was already inflated from pop_privacy.
        return (PopPrivacyBinding)bind(component, view, R.layout.pop_privacy);
    }
}
