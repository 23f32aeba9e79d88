/*
 * Lays out material-store category cards, sizing each card's image from its ShopBean and binding
 * the bean to the view. A card's swipe-layout action waits for NewRdSdk's init check. It then
 * picks a store page by the card's list position, opens it, and reports a click event named after
 * that category.
 */
package app.home.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.ShopBean;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.solnero.videoedit.view.SwipeLayout1;

import app.permission.model.AppRouter;
import app.ui.binding.VmShopBinding;
import app.util3.SensorsTracker;
import widget.adapter.BindingAdapter;

public class ShopCategoryAdapter extends BindingAdapter<ShopBean, VmShopBinding> {

    @Override
    public int getLayoutId(int position) {
        return R.layout.vm_shop;
    }

    @Override
    public void bindItem(VmShopBinding binding, ShopBean item, final int position, int viewType) {

        // The height is set on every bind because a recycled cell keeps the height of whatever it
        // showed before.
        ViewGroup.LayoutParams params = binding.checkImage.getLayoutParams();
        params.height = item.getImageHeight();
        binding.checkImage.setLayoutParams(params);
        binding.setShop(item);

        binding.swipeLayout.setOnClickListener(new SwipeLayout1.SwipeListener() {
            @Override
            public void onSwipeAction() {
                // position is captured when the cell is bound, so the action uses the position
                // from the last bind.
                NewRdSdk.checkRdInit(((Activity) context), new Runnable() {
                    @Override
                    public void run() {
                        HdClick click = new HdClick();
                        click.setHd_aname("素材商店_分类卡片");
                        click.setHd_click_type(HdClickType.Others);
                        click.setHd_title("素材商店");
                        // The page is chosen by position, not by the bean, so the data must list
                        // categories in this order: stickers, text styles, effects, filters,
                        // transitions, video templates.
                        switch (position) {
                            case 0:
                                click.setHd_name("贴纸");
                                AppRouter.openPageType(context);
                                break;
                            case 1:
                                click.setHd_name("文字样式");
                                AppRouter.openTextType(context);
                                break;
                            case 2:
                                click.setHd_name("特效");
                                AppRouter.openEffectType(context);
                                break;
                            case 3:
                                click.setHd_name("滤镜");
                                AppRouter.openFilterType(context);
                                break;
                            case 4:
                                click.setHd_name("转场");
                                AppRouter.openZcType(context);
                                break;
                            case 5:
                                click.setHd_name("视频模板");
                                AppRouter.openParentAe(context);
                                break;
                        }
                        // For a position above 5 no case matches and nothing opens, and this check
                        // keeps the unnamed click from being tracked.
                        if (click.getHd_name() != null && !click.getHd_name().isEmpty()) {
                            SensorsTracker.trackClick(click);
                        }
                    }
                });
            }
        });
    }
}
