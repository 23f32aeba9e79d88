package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

/**
 * Abstract base for the fragment_audio_lib layout. It exposes no views or variables, only the
 * factory methods.
 */
public abstract class FragmentAudioLibBinding extends ViewDataBinding {
    public FragmentAudioLibBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        // _localFieldCount is the number of observable fields the concrete class tracks.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static FragmentAudioLibBinding bind(@NonNull View view) {
        // Uses the application-wide default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and obtains the bound version of it.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The bound view
     */
    @NonNull
    public static FragmentAudioLibBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and obtains the bound version of it, only inflating it with a parent
     * if attachToParent is true.
     *
     * @param inflater       The LayoutInflater used to inflate the View.
     * @param parent         The local View's parent if attachToParent is true, otherwise
     *                       a detached parent.
     * @param attachToParent Whether the View's parent is the parent param. If false, then
     *                       the View is in a detached state and parent is a detached parent.
     * @return The bound view
     */
    @NonNull
    public static FragmentAudioLibBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAudioLibBinding bind(@NonNull View view,
                                               @Nullable Object component) {
        // The cast assumes the view is the root of fragment_audio_lib.
        return (FragmentAudioLibBinding) bind(component, view, R.layout.fragment_audio_lib);
    }

    /**
     * Inflates the view and obtains the bound version of it.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The bound view
     */
    @Deprecated
    @NonNull
    public static FragmentAudioLibBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // With a null parent and attachToParent false, the view is inflated detached, and the
        // root's XML layout params are not applied.
        return (FragmentAudioLibBinding) inflateInternal(inflater, R.layout.fragment_audio_lib, null, false, component);
    }

    /**
     * Inflates the view and obtains the bound version of it, only inflating it with a parent
     * if attachToParent is true.
     *
     * @param inflater       The LayoutInflater used to inflate the View.
     * @param parent         The local View's parent if attachToParent is true, otherwise
     *                       a detached parent.
     * @param attachToParent Whether the View's parent is the parent param. If false, then
     *                       the View is in a detached state and parent is a detached parent.
     * @return The bound view
     */
    @Deprecated
    @NonNull
    public static FragmentAudioLibBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Even when attachToParent is false, parent still supplies the layout params for the root
        // view.
        return (FragmentAudioLibBinding) inflateInternal(inflater, R.layout.fragment_audio_lib, parent, attachToParent, component);
    }
}
