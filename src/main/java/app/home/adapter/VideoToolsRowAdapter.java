package app.home.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dordavia.R;

import app.recycler.DataHolder;
import app.recycler.MultiTypeAdapter;
import app.ui.binding.VmVideoToolsBinding;
import app.ui.kit.ResourceHelper;
import widget.adapter.BindingAdapter;

/**
 * Renders each HomeState as a titled card holding a nested four-column grid of its tool items. The
 * nested adapter is created once per card view and reused through the RecyclerView tag. The card's
 * margins depend on whether it is first, last or in between.
 */
public class VideoToolsRowAdapter extends BindingAdapter<HomeState, VmVideoToolsBinding> {
    @Override
    public int getLayoutId(int position) {
        // Fully qualified because com.dordavia.R is the imported R, used for the dimens below.
        return com.solnero.videoedit.R.layout.vm_video_tools;
    }

    @Override
    public void bindItem(VmVideoToolsBinding binding, HomeState item, int position, int viewType) {
        binding.titleText.setText(item.getIndex());
        DataHolder vm;
        // The first bind of a card view builds the grid and stores its adapter in the tag, and
        // later binds only pass in new data.
        if (binding.toolList.getTag() == null) {
            vm = new ToolsHomeItemVm();
            binding.toolList.setLayoutManager(new GridLayoutManager(context, 4));
            binding.toolList.setAdapter(new MultiTypeAdapter(vm));
            binding.toolList.setTag(vm);
        } else {
            vm = (ToolsHomeItemVm) binding.toolList.getTag();
        }
        vm.setData(item.getItems());

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.toolCard.getLayoutParams();
        // With a single row, the first-row branch wins, so that row gets the q50 top margin but no
        // q100 bottom margin.
        if (position == 0) {
            params.topMargin = ResourceHelper.getDimensionPixelSize(R.dimen.q50);
            params.bottomMargin = 0;
        } else if (position == getItemCount() - 1) {
            params.topMargin = ResourceHelper.getDimensionPixelSize(R.dimen.q28);
            params.bottomMargin = ResourceHelper.getDimensionPixelSize(R.dimen.q100);
        } else {
            params.topMargin = ResourceHelper.getDimensionPixelSize(R.dimen.q28);
            params.bottomMargin = 0;
        }
    }
}
