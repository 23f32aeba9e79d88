package app.home.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.R;
import com.solnero.videoedit.home.HomeItem;

import app.recycler.MultiTypeAdapter;
import app.ui.binding.VmShopTypeBinding;
import widget.adapter.BindingAdapter;

import java.util.List;

/**
 * 首页素材商店类型列表
 */
public class ShopTypeListVm extends BindingAdapter<List<HomeItem>, VmShopTypeBinding> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_shop_type;
    }

    @Override
    public void bindItem(VmShopTypeBinding m, List<HomeItem> item, int position, int viewType) {
        // The inner adapter is taken from the RecyclerView tag. When the tag is empty, a new
        // horizontal list and adapter are set up and stored in the tag. A tag of another type throws ClassCastException.
        ShopTypeItemVm adapter = (ShopTypeItemVm) m.recyclerView.getTag();
        if (adapter == null) {
            adapter = new ShopTypeItemVm();
            m.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            m.recyclerView.setAdapter(new MultiTypeAdapter(adapter));
            m.recyclerView.setTag(adapter);
        }
        // The row's whole list becomes the horizontal list's items.
        adapter.setItems(item);
    }
}
