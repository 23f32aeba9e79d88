/*
 * State fragment whose inflated content is bound with data binding. The binding is set and passed
 * to onBindingReady only when StateFragment adds the content view.
 */
package app.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

public abstract class BindingStateFragment<T extends ViewDataBinding> extends StateFragment {
    public T binding;
    
    @Override
    public final View createContentView(ViewGroup container) {
        // Made final so the content always comes from inflating getLayoutId, the layout that gets
        // bound.
        return super.createContentView(container);
    }
    
    @Override
    public final void onContentCreated(View view) {
        binding = DataBindingUtil.bind(view);
        onBindingReady(binding);
    }
    
    public abstract void onBindingReady(T binding);
}
