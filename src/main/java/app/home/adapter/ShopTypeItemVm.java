/*
 * Shows the material-shop category buttons and routes each click by its position, not by the
 * item's contents. The work runs inside the NewRdSdk.checkRdInit callback. That callback builds
 * one click event, opens a page for positions 0 to 5, and tracks the event only when a case has
 * named it.
 */
package app.home.adapter;

import android.app.Activity;

import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.videoedit.R;
import com.solnero.videoedit.home.HomeItem;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;

import app.permission.model.AppRouter;
import app.ui.binding.ShopTypeItemBinding;
import app.util3.SensorsTracker;
import widget.adapter.BindingAdapter;

/**
 * 首页素材商店“素材商店”类型
 */
public class ShopTypeItemVm extends BindingAdapter<HomeItem, ShopTypeItemBinding> {
    /**
     * The adapter registers itself as its own item listener, so the onItemClick override below
     * handles item events.
     */
    public ShopTypeItemVm() {
        setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_shop_type_item;
    }

    @Override
    public void bindItem(ShopTypeItemBinding binding, HomeItem item, int position, int viewType) {
        binding.setItem(item);
    }

    @Override
    public void onItemClick(final HomeItem item, final int position, int viewType) {
        NewRdSdk.checkRdInit((Activity) context, new Runnable() {
            @Override
            public void run() {
                HdClick hdClick = new HdClick();
                hdClick.setHd_aname("素材商店_分类Button");
                hdClick.setHd_click_type(HdClickType.Button);
                hdClick.setHd_title("素材商店");
                // The item order must match these cases, from position 0 for stickers to 5 for
                // video templates. Reordering the items sends clicks to the wrong page, and any
                // other position opens nothing.
                switch (position) {
                    case 0:
                        hdClick.setHd_name("贴纸");
                        AppRouter.openPageType(context);
                        break;
                    case 1:
                        hdClick.setHd_name("文字样式");
                        AppRouter.openTextType(context);
                        break;
                    case 2:
                        hdClick.setHd_name("特效");
                        AppRouter.openEffectType(context);
                        break;
                    case 3:
                        hdClick.setHd_name("滤镜");
                        AppRouter.openFilterType(context);
                        break;
                    case 4:
                        hdClick.setHd_name("转场");
                        AppRouter.openZcType(context);
                        break;
                    case 5:
                        hdClick.setHd_name("视频模板");
                        AppRouter.openParentAe(context);
                        break;
                }
                // Tracking needs a name, and only the six matched cases set one, so clicks on any
                // other position send no event.
                if (hdClick.getHd_name() != null && !hdClick.getHd_name().isEmpty()){
                    SensorsTracker.trackClick(hdClick);
                }

            }
        });
    }
}
