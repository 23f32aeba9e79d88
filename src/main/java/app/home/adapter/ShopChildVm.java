/*
 * Shows a grid of square images for items that provide one, four to a row, loaded with Glide into
 * each cell.
 */
package app.home.adapter;

import com.bumptech.glide.Glide;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.IProviderImage;

import widget.adapter.BindingAdapter;
import app.ui.binding.VmShopChildBinding;

public class ShopChildVm<T extends IProviderImage> extends BindingAdapter<T, VmShopChildBinding> {
    @Override
    public int getSpanCount() {
        // Returns 4 so each row holds four cells.
        return 4;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_shop_child;
    }

    @Override
    public void bindItem(VmShopChildBinding binding, T item, int position, int viewType) {
        Glide.with(context).load(item.getImage()).into(binding.squareImageView);
    }
}
