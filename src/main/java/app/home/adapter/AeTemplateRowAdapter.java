package app.home.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnero.videoedit.R;
import com.dordavia.ae.model.AETemplateInfo;

import app.recycler.MultiTypeAdapter;
import app.ui.binding.HeadBinding;
import widget.adapter.BindingAdapter;

import java.util.List;

public class AeTemplateRowAdapter extends BindingAdapter<List<AETemplateInfo>, HeadBinding> {

    public AeTemplateAdapter templateAdapter;

    @Override
    public int getLayoutId(int position) {
        return R.layout.vm_head2;
    }

    @Override
    public void bindItem(HeadBinding binding, List<AETemplateInfo> item, int position, int viewType) {
        // The inner adapter and horizontal layout are set up on the first bind of each row view.
        // Later binds of that view just pass in the new list to its own adapter.
        if (!(binding.recyclerView.getTag() instanceof AeTemplateAdapter)) {
            AeTemplateAdapter rowAdapter = new AeTemplateAdapter();
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            binding.recyclerView.setAdapter(new MultiTypeAdapter(rowAdapter));
            binding.recyclerView.setTag(rowAdapter);
        }
        templateAdapter = (AeTemplateAdapter) binding.recyclerView.getTag();

        templateAdapter.setData(item);
    }

}
