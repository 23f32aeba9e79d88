/*
 * Adapter holding one title string, shown in the divider title layout.
 */
package app.home.adapter;

import com.solnero.videoedit.R;

import app.ui.binding.DividerTitleBinding;
import widget.adapter.BindingAdapter;

/**
 * 带分隔线的标题
 */
public class TitleDividerVm extends BindingAdapter<String, DividerTitleBinding> {

    /**
     * The title is added as the only item at construction, so the adapter holds exactly one row
     * until its items change.
     */
    public TitleDividerVm(String title) {
        addItem(title);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_divider_title;
    }

    @Override
    public void bindItem(DividerTitleBinding binding, String item, int position, int viewType) {
        binding.setText(item);
    }
}
