/*
 * Gives typed access to the views of the fragment_work_parent layout. These are a title, a Lottie
 * animation view, a radio group with two radio buttons, the root ConstraintLayout and a ViewPager.
 * It declares no bindable variables, so it only spares callers from looking views up by id. The
 * constructor stores all seven views. The static factories inflate or bind the layout with
 * DataBindingUtil's default component unless another is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.solnero.videoedit.R;

public abstract class WorkParentFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final RadioButton radioButtonFirst;

    /**
     * A RadioGroup lets only one of the buttons placed inside it be checked at a time. Holding the
     * two buttons as fields here does not by itself make them exclusive.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton radioButtonSecond;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Only stored here. A ViewPager shows no pages until an adapter is set on it.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Views must be passed in this parameter order. Swapping two of the same type, such as the two
     * radio buttons, would still compile but would bind the wrong views.
     */
    public WorkParentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, LottieAnimationView animationView, RadioButton radioButtonFirst, RadioGroup radioGroup, RadioButton radioButtonSecond, ConstraintLayout rootLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.animationView = animationView;
        this.radioButtonFirst = radioButtonFirst;
        this.radioGroup = radioGroup;
        this.radioButtonSecond = radioButtonSecond;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }

    @Deprecated
    public static WorkParentFragmentBinding bind(@NonNull View view, @Nullable Object dataBinding) {
        return (WorkParentFragmentBinding)(ViewDataBinding.bind(dataBinding, view, R.layout.fragment_work_parent));
    }

    @NonNull
    public static WorkParentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WorkParentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WorkParentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBinding) {
        // The cast relies on the binding that inflateInternal makes for fragment_work_parent being
        // of this class.
        return (WorkParentFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_work_parent, root, attachToRoot, dataBinding);
    }

    @Deprecated
    @NonNull
    public static WorkParentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBinding) {
        return (WorkParentFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_work_parent, null, false, dataBinding);
    }

    public static WorkParentFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
