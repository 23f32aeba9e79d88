/*
 * Holds the title and answer TextViews of the vm_question layout. It declares no bindable
 * variables, so any text must be set on the views directly. The constructor stores both views. The
 * static factories inflate vm_question or bind an existing view, using DataBindingUtil's default
 * component unless one is passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class QuestionItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView answerText;

    /**
     * Both TextViews are final and non-null, fixed for the life of the binding.
     */
    public QuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView answerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.answerText = answerText;
    }

    @Deprecated
    public static QuestionItemBinding bind(@NonNull View view, @Nullable Object dataBinding) {
        return (QuestionItemBinding)(ViewDataBinding.bind(dataBinding, view, R.layout.vm_question));
    }

    @NonNull
    public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent with attachToRoot false gives the item its layout params from the
        // parent without attaching it. This is the form RecyclerView adapters require.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBinding) {
        return (QuestionItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vm_question, root, attachToRoot, dataBinding);
    }

    @Deprecated
    @NonNull
    public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBinding) {
        return (QuestionItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vm_question, null, false, dataBinding);
    }

    public static QuestionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
