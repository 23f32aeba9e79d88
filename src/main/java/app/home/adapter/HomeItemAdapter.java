/*
 * Binds each HomeItem into a vm_home_item cell by handing it to the data binding, which fills the
 * view, and reports a span count of 4 to the base adapter.
 */
package app.home.adapter;

import com.solnero.videoedit.R;
import com.solnero.videoedit.home.HomeItem;

import app.ui.binding.VmHomeItemBinding;
import widget.adapter.BindingAdapter;

public class HomeItemAdapter extends BindingAdapter<HomeItem, VmHomeItemBinding> {

    @Override
    public int getSpanCount() {
        return 4;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.vm_home_item;
    }

    @Override
    public void bindItem(VmHomeItemBinding binding, HomeItem item, int position, int viewType) {
        binding.setItem(item);
    }
}
