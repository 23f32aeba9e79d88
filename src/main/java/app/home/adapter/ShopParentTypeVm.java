/*
 * Shows a two-column grid of category tiles for items that provide an image and text. Each tile
 * loads its image center-cropped and shows the item's text below it.
 */
package app.home.adapter;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.IProviderImage;

import widget.adapter.BindingAdapter;
import app.ui.binding.VmShopParentTypeBinding;
import app.ui.kit.ImageUtils;

public class ShopParentTypeVm<T extends IProviderImage> extends BindingAdapter<T, VmShopParentTypeBinding> {
    @Override
    public int getSpanCount() {
        // Returns 2 so each row holds two tiles.
        return 2;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_shop_parent_type;
    }

    @Override
    public void bindItem(VmShopParentTypeBinding binding, T item, int position, int viewType) {
        // ae_zhwei is the drawable shown until the image loads.
        ImageUtils.loadCenterCropped(binding.squareImageView, item.getImage(), R.drawable.ae_zhwei);
        binding.textView.setText(item.getText());
    }
}
