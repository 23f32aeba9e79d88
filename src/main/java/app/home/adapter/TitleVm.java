/*
 * Single-row adapter showing one title string in the plain title layout.
 */
package app.home.adapter;

import com.solnero.videoedit.R;

import app.ui.binding.TitleBinding;
import widget.adapter.BindingAdapter;

/**
 * 标题
 */
public class TitleVm extends BindingAdapter<String, TitleBinding> {
    /**
     * Adding the title here means every new TitleVm starts with one row.
     */
    public TitleVm(String title) {
        addItem(title);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_title;
    }

    @Override
    public void bindItem(TitleBinding m, String item, int position, int viewType) {
        m.setTitle(item);
    }
}
