/*
 * Lays out templates in a two-column grid. Even positions get the wide padding on their outer left
 * edge and odd positions on their outer right edge, and the frameLayout is hidden on the last row.
 */
package app.home.adapter;

import android.view.View;

import com.dordavia.R;
import com.dordavia.ae.model.AETemplateInfo;

import app.ui.binding.VmAeBinding;
import app.ui.kit.ResourceHelper;
import widget.adapter.BindingAdapter;

/**
 * 模板
 */
public class AeTemplateGridVm extends BindingAdapter<AETemplateInfo, VmAeBinding> {

    public int edgePadding = ResourceHelper.getDimensionPixelSize(R.dimen.q60);
    public int innerPadding = ResourceHelper.getDimensionPixelSize(R.dimen.q16);

    @Override
    public int getLayoutId(int viewType) {
        return com.solnero.videoedit.R.layout.vm_ae;
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    public void bindItem(VmAeBinding binding, AETemplateInfo item, int position, int viewType) {
        if (position % 2 == 0) {
            binding.constraintLayout.setPadding(edgePadding, edgePadding, 0, edgePadding);
            binding.frameLayout.setPadding(edgePadding, 0,0, 0);
        } else {
            binding.constraintLayout.setPadding(innerPadding, edgePadding, 0, edgePadding);
            binding.frameLayout.setPadding(0, 0, edgePadding, 0);
        }
        // This is the index of the first cell of the last row. With 5 items, (4 / 2) * 2 = 4, so
        // only position 4 hides the frameLayout; with 6 items it is also 4, so positions 4 and 5
        // do.
        int lastRowFirst = ((getItemCount() - 1) / 2) * 2;
        if (position >= lastRowFirst) {
            binding.frameLayout.setVisibility(View.GONE);
        } else {
            binding.frameLayout.setVisibility(View.VISIBLE);
        }
        binding.setTemplateInfo(item);
    }
}
