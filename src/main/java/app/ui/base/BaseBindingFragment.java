/*
 * Adds a data binding for the fragment's placeholderView. It is created in initView2 after the
 * base setup, so binding stays null before that.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.permission.model.RouteConstants;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends BaseFragment
        implements RouteConstants {
    public T binding;

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        binding = DataBindingUtil.bind(placeholderView);
    }
}
