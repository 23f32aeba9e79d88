/*
 * Recycler fragment that binds the inflated stub layout with data binding and hands the typed
 * binding to the subclass. getLayoutId is final, so the layout is supplied through getLayoutId2.
 */
package app.ui.fragment;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

public abstract class BindingRecyclerFragment<DB extends ViewDataBinding> extends RecyclerFragment {
    public DB binding;
    
    @Override
    public final void onRecyclerReady(RecyclerView rv, View container) {
        // The container is the root of the stub layout, so that layout must be a data-binding
        // layout for the binding to be created.
        binding = DataBindingUtil.bind(container);
        onRecyclerReady(rv, binding);
    }
    
    @Override
    public final int getLayoutId() {
        return getLayoutId2();
    }
    
    public abstract void onRecyclerReady(RecyclerView rv, DB binding);
    
    public abstract int getLayoutId2();
}
