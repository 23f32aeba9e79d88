/*
 * Shows a single banner row in the material shop and, on tap, records analytics and opens a page
 * through AppRouter. The banner image is drawn by an outside BannerListener. The constructor adds
 * one empty-string item so the adapter has exactly one row to show.
 */
package app.home.adapter;

import android.widget.ImageView;

import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.videoedit.R;

import widget.adapter.BindingAdapter;
import app.permission.model.AppRouter;
import app.ui.binding.VmShopBannerBinding;
import app.util3.SensorsTracker;

public class ShopBannerVm extends BindingAdapter<String, VmShopBannerBinding> {
    /**
     * Must be set with setListener before the row binds, because bindItem calls it without a null
     * check.
     */
    public BannerListener listener;

    public ShopBannerVm() {
        setItem("");
        setOnItemClickListener(this);
    }

    @Override
    public void bindItem(VmShopBannerBinding binding, String item, int position, int viewType) {
        listener.bindImage(binding.ivBanner);
    }

    @Override
    public void onItemClick(String item, int position, int viewType) {
        super.onItemClick(item, position, viewType);
        // Each tap makes two analytics calls, a task count and a click event, both before
        // navigation.
        SensorsTracker.trackTask("素材商店-Banner1点击量");

        HdClick hdClick = new HdClick();
        hdClick.setHd_aname("素材商店_Banner");
        hdClick.setHd_name("Banner");
        hdClick.setHd_click_type(HdClickType.Banner);
        hdClick.setHd_title("素材商店");
        SensorsTracker.trackClick(hdClick);

        AppRouter.openPageType(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_shop_banner;
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public interface BannerListener {
        void bindImage(ImageView imageView);
    }
}
