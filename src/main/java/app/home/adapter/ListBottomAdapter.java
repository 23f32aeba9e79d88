/*
 * Holds one empty-string item, added in the constructor, so it yields a single vm_list_bottom row
 * that bindItem leaves as inflated.
 */
package app.home.adapter;

import com.solnero.videoedit.R;

import app.ui.binding.ListBottomBinding;
import widget.adapter.BindingAdapter;

public class ListBottomAdapter extends BindingAdapter<String, ListBottomBinding> {

    public ListBottomAdapter() {
        addItem("");
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.vm_list_bottom;
    }

    @Override
    public void bindItem(ListBottomBinding binding, String item, int position, int viewType) {

    }
}
