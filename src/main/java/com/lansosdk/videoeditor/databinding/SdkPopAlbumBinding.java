/*
 * Data-binding base class for the sdk_pop_album layout. Its one exposed view is the RecyclerView
 * holding the album list, which the constructor assigns once. The inflate and bind overloads
 * without a component pass DataBindingUtil's default component on to the deprecated overloads.
 * Those inflate the layout id or bind an existing view and return the generated subclass
 * registered for this layout.
 */
package com.lansosdk.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lansosdk.videoeditor.R;

/**
 * Views of the album popup: the album list.
 */
public abstract class SdkPopAlbumBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The RecyclerView arrives already mapped from the layout. _localFieldCount is the number of
     * observed fields and is passed through unchanged.
     */
    public SdkPopAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static SdkPopAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated popup view is added to root under LayoutInflater
        // rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SdkPopAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, which suits content that is handed to a
        // popup afterwards.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SdkPopAlbumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SdkPopAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout id through DataBindingUtil, which creates the
        // binding for the new root.
        return ViewDataBinding.<SdkPopAlbumBinding>inflateInternal(inflater, R.layout.sdk_pop_album, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SdkPopAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SdkPopAlbumBinding>inflateInternal(inflater, R.layout.sdk_pop_album, null, false, component);
    }

    @Deprecated
    public static SdkPopAlbumBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the mapper returns the class registered for sdk_pop_album.
        return (SdkPopAlbumBinding)bind(component, view, R.layout.sdk_pop_album);
    }
}
