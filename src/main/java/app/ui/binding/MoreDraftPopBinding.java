package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

/**
 * Base class for pop_more_draft, with six option rows and a bindable "click" listener that the
 * subclass applies.
 */
public abstract class MoreDraftPopBinding extends ViewDataBinding {
    @Bindable
    public View.OnClickListener clickListener;
    @NonNull
    public final LinearLayout optionOneLayout;
    @NonNull
    public final LinearLayout optionTwoLayout;
    @NonNull
    public final LinearLayout optionThreeLayout;
    @NonNull
    public final LinearLayout optionFourLayout;
    @NonNull
    public final LinearLayout optionFiveLayout;
    @NonNull
    public final LinearLayout optionSixLayout;

    /**
     * All six parameters are LinearLayouts, so the compiler cannot catch a swapped argument. The
     * order here decides which row each field refers to.
     */
    public MoreDraftPopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout optionOneLayout
        , LinearLayout optionTwoLayout
        , LinearLayout optionThreeLayout
        , LinearLayout optionFourLayout
        , LinearLayout optionFiveLayout
        , LinearLayout optionSixLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionOneLayout = optionOneLayout;
        this.optionTwoLayout = optionTwoLayout;
        this.optionThreeLayout = optionThreeLayout;
        this.optionFourLayout = optionFourLayout;
        this.optionFiveLayout = optionFiveLayout;
        this.optionSixLayout = optionSixLayout;
    }
    @Nullable
    public View.OnClickListener getClick() {
        return clickListener;
    }
    /**
     * Implementations store the listener and request a rebind.
     */
    public abstract void setClick(@Nullable View.OnClickListener click);
    @Deprecated
    public static MoreDraftPopBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from pop_more_draft.
        return (MoreDraftPopBinding)bind(bindingComponent, view, R.layout.pop_more_draft);
    }
    /**
     * @param view The root View to bind to.
     * @return A new Binding instance.
     */
    public static MoreDraftPopBinding bind(@NonNull View view) {
        // The component is the one set with DataBindingUtil.setDefaultComponent, or null if none
        // was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreDraftPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot go to LayoutInflater unchanged.
        return (MoreDraftPopBinding)inflateInternal(inflater, R.layout.pop_more_draft, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates a View and DataBindingUtil.binds it to a Binding instance.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root An optional parent for the new View.
     * @param attachToRoot If true, the inflated View is attached to the parent View.
     * @return A new Binding instance.
     */
    @NonNull
    public static MoreDraftPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreDraftPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so layout params on the root element are ignored.
        return (MoreDraftPopBinding)inflateInternal(inflater, R.layout.pop_more_draft, null, false, bindingComponent);
    }
    /**
     * Inflates a View and DataBindingUtil.binds it to a Binding instance.
     * @param inflater The LayoutInflater used to inflate the View.
     * @return A new Binding instance.
     */
    @NonNull
    public static MoreDraftPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}
