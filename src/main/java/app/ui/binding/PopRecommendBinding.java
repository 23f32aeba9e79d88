/*
 * Base for the pop_ae_recommend layout: it holds three text views and an icon passed in by a
 * subclass constructor, plus a bindable click listener whose setter a subclass supplies. Each
 * static inflate and bind overload without a component fills in the default binding component.
 * They then route through ViewDataBinding with this layout id, which returns the concrete
 * subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class PopRecommendBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView thirdText;
    /**
     * getClick returns this field; no code here writes it, so it changes only through subclass
     * code.
     */
    @Bindable
    public View.OnClickListener mClick;
    /**
     * The views are final and assigned once here, so a binding instance always refers to the same
     * four views.
     */
    public PopRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView firstText, TextView secondText, ImageView icon, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.icon = icon;
        this.thirdText = thirdText;
    }
    /**
     * Implemented by a subclass; getClick reads mClick, so it reflects a new listener only if that
     * implementation writes the field.
     */
    public abstract void setClick(@Nullable View.OnClickListener click);
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }
    @NonNull
    public static PopRecommendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopRecommendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopRecommendBinding>inflateInternal(inflater, R.layout.pop_ae_recommend, root, attachToRoot, component);
    }
    @NonNull
    public static PopRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopRecommendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root view.
        return ViewDataBinding.<PopRecommendBinding>inflateInternal(inflater, R.layout.pop_ae_recommend, null, false, component);
    }
    public static PopRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from pop_ae_recommend.
        return (PopRecommendBinding)bind(component, view, R.layout.pop_ae_recommend);
    }
}
