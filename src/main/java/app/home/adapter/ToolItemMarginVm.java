/*
 * Binds tool items in a five-column grid and sets each cell's horizontal margins from its column.
 */
package app.home.adapter;

import android.view.ViewGroup;

import com.solnero.videoedit.home.HomeItem;
import com.dordavia.R;

import app.ui.binding.VmToolItemBinding;
import app.ui.kit.ResourceHelper;
import widget.adapter.BindingAdapter;

public class ToolItemMarginVm extends BindingAdapter<HomeItem, VmToolItemBinding> {
    public int itemMargin = ResourceHelper.getDimensionPixelSize(R.dimen.q36);

    @Override
    public int getLayoutId(int viewType) {
        return com.solnero.videoedit.R.layout.vm_tool_item;
    }

    @Override
    public int getSpanCount() {
        return 5;
    }

    @Override
    public void bindItem(VmToolItemBinding binding, HomeItem item, int position, int viewType) {
        binding.setItem(item);
        // The root's layout params must be MarginLayoutParams, otherwise this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.root.getLayoutParams();
        // Column 0 gets the full margin on the left, column 4 gets it on the right, and columns 1
        // to 3 get half of it on the left. With a margin of 36 px, position 7 is column 2 and gets
        // 18 px.
        int col = position % 5;
        if (col == 0) {
            lp.leftMargin = itemMargin;
            lp.rightMargin = 0;
        } else if (col == 4) {
            lp.leftMargin = 0;
            lp.rightMargin = itemMargin;
        } else {
            lp.leftMargin = itemMargin / 2;
            lp.rightMargin = 0;
        }
    }
}
