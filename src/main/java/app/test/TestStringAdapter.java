/*
 * Adapter for a test list that binds each String item to one vm_test_string row through
 * TestStringBinding.
 */
package app.test;

import com.solnero.videoedit.R;

import app.ui.binding.TestStringBinding;
import widget.adapter.BindingAdapter;

/**
 * 测试列表：每行一条文字
 */
public class TestStringAdapter extends BindingAdapter<String, TestStringBinding> {

    /**
     * Only the item text is bound, and both positions are ignored.
     */
    @Override
    public void bindItem(TestStringBinding binding, String item, int subPosition, int position) {
        binding.setText(item);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_test_string;
    }
}
