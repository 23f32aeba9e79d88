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
        // The inner adapter and horizontal layout are set up on the first bind only. Later binds
        // just pass in the new list, and every row shares this one templateAdapter.
        if (templateAdapter == null) {
            templateAdapter = new AeTemplateAdapter();
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            binding.recyclerView.setAdapter(new MultiTypeAdapter(templateAdapter));
        }

        templateAdapter.setData(item);
    }

}
