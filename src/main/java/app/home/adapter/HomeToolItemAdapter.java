/*
 * Binds each HomeItem into a vm_home_tool_item cell by passing it straight to the data binding,
 * and reports a span count of 4 to the base adapter.
 */
package app.home.adapter;

import com.solnero.videoedit.R;
import com.solnero.videoedit.home.HomeItem;

import app.ui.binding.HomeToolItemBinding;
import widget.adapter.BindingAdapter;

public class HomeToolItemAdapter extends BindingAdapter<HomeItem, HomeToolItemBinding> {

    @Override
    public int getSpanCount() {
        return 4;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.vm_home_tool_item;
    }

    @Override
    public void bindItem(HomeToolItemBinding binding, HomeItem item, int position, int viewType) {
        binding.setItem(item);
    }
}
