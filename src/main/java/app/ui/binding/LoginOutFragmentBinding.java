/*
 * Exposes the WebView of the fragment_loginout layout as a typed final field and has no bindable
 * variables. The static factories inflate that layout or bind an already inflated view of it. The
 * one-, two- and three-argument overloads supply DataBindingUtil's default component before
 * delegating.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public abstract class LoginOutFragmentBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;

    /**
     * Stores the WebView once. Loading pages and setting options are left to whoever holds the
     * binding.
     */
    public LoginOutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    @Deprecated
    public static LoginOutFragmentBinding bind(@NonNull View view, @Nullable Object dataBinding) {
        return (LoginOutFragmentBinding)(ViewDataBinding.bind(dataBinding, view, R.layout.fragment_loginout));
    }

    @NonNull
    public static LoginOutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginOutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginOutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBinding) {
        // When root is non-null and attachToRoot is true, the inflated tree is added to root. When
        // attachToRoot is false, root only supplies layout params.
        return (LoginOutFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loginout, root, attachToRoot, dataBinding);
    }

    @Deprecated
    @NonNull
    public static LoginOutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBinding) {
        return (LoginOutFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loginout, null, false, dataBinding);
    }

    public static LoginOutFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
