/*
 * Renders a single divider row: the constructor adds one placeholder item, and bindItem has
 * nothing to fill in.
 */
package app.series;

import com.solnero.videoedit.R;

import widget.adapter.BindingAdapter;
import app.ui.binding.VmDividerBinding;

public class DividerAdapter extends BindingAdapter<Object, VmDividerBinding> {

  public DividerAdapter() {
    // This placeholder is the adapter's only item, so exactly one vm_divider row appears.
    addItem(new Object());
  }

  @Override
  public void bindItem(VmDividerBinding binding, Object item, int position, int layoutPosition) {

  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.vm_divider;
  }
}
