/*
 * Builds the material shop home screen as one list with four sections: a banner, a row of six
 * entry tabs, six category cards, and a bottom VIP button. Every section's content is built
 * locally, with no cache or network read. initView2 fills the tab row, finds and wires the VIP
 * button, and sets the banner image. createDataSource emits the six cards, and createAdapter joins
 * all four sections. onVisibilityChanged shows or hides the VIP button by the user's VIP state,
 * and it relies on initView2 having already assigned vipButton.
 */
package app.shop.sticker;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.ShopBean;
import com.solnero.videoedit.home.HomeItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.home.adapter.ShopCategoryAdapter;
import app.home.adapter.ShopBannerVm;
import app.home.adapter.ShopBottomVm;
import app.home.adapter.ShopTypeListVm;
import app.permission.model.AppRouter;
import app.recycler.MultiTypeAdapter;
import app.ui.base.BaseListFragment;
import app.ui.kit.ResourceHelper;
import app.util3.SensorsTracker;
import app.util3.UserManager;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材商店界面
 *
 */
@Route(path = "/fragment/shop")
public class ShopFragment extends BaseListFragment<ShopBean, ShopCategoryAdapter> {

    //区域广告
    public ShopBannerVm bannerHelper = new ShopBannerVm();
    //入口列表总和
    public final ShopTypeListVm tabAdapter = new ShopTypeListVm();
    //底部按钮
    public final ShopBottomVm buttonHelper = new ShopBottomVm();

    /**
     * Assigned in initView2 from R.id.btn_to_vip. It stays null until then, so updateVipButton
     * must not run earlier.
     */
    public ImageButton vipButton;

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);

        //素材商店入口列表
        List<HomeItem> tabs = new ArrayList<>();
        // The six tabs follow the same order and use the same title strings as the six cards in
        // createDataSource (sticker, text style, effect, filter, transition, video template). Keep
        // the two lists aligned when adding or removing entries.
        tabs.add(new HomeItem(R.drawable.v171_icon_tiezhi,
                getString(R.string.v280_shop_tz)));
        tabs.add(new HomeItem(R.drawable.v171_icon_dongtaizimu,
                getString(R.string.v280_shop_wzys)));
        tabs.add(new HomeItem(R.drawable.v171_icon_texiao,
                getString(R.string.v280_shop_tx)));
        tabs.add(new HomeItem(R.drawable.v171_icon_lvjing,
                getString(R.string.v280_shop_lj)));
        tabs.add(new HomeItem(R.drawable.v190_icon_80_zhuanchang_light,
                getString(R.string.v280_shop_zc)));
        tabs.add(new HomeItem(R.drawable.v190_icon_80_quyucaijian_light,
                getString(R.string.v280_shop_spmb)));
        // The whole tab list is handed over at once after all six entries are built.
        tabAdapter.setItem(tabs);

        //VIP按钮
        vipButton = (ImageButton) findViewById(R.id.btn_to_vip);
        // The bottom section is given the button view so that it can place the button in the list.
        buttonHelper.setBottomView(vipButton);
        //VIP按钮点击
        vipButton.setOnClickListener(v -> {
            // Opens the VIP page first, then records the event and reports the click to the
            // analytics helper.
            AppRouter.openVip(hostActivity);
            SensorsTracker.trackTask("素材商店-成为VIP解锁全部素材点击量");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //区域广告
        bannerHelper.setListener(v ->
                v.setImageDrawable(
                        APNGDrawable.fromResource(getContext(), R.raw.v450_shop_banner)));
    }

    //页面可见时刷新VIP按钮
    @Override
    public void onVisibilityChanged(boolean visible) {
        // The base handling runs before the VIP check.
        super.onVisibilityChanged(visible);

        // Only becoming visible triggers a refresh, so VIP status is re-checked each time the page
        // returns to view.
        if (visible) {
            updateVipButton();
        }
    }

    /**
     * Reads the current user's VIP flag. Members get the button hidden with GONE, so it takes no
     * space; others see it with the same click action that initView2 sets.
     */
    private void updateVipButton() {
        //检测VIP
        if (UserManager.getInstance().getUser().isVip()) {
            vipButton.setVisibility(View.GONE);
        } else {
            vipButton.setVisibility(View.VISIBLE);
            // This listener replaces the one from initView2 and does the same three steps.
            vipButton.setOnClickListener(v -> {
                AppRouter.openVip(hostActivity);
                SensorsTracker.trackTask("素材商店-成为VIP解锁全部素材点击量");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts one visit for each creation of the fragment, before any view is built.
        SensorsTracker.trackTask("素材商店访问量");
    }

    @Override
    public String getPageName() {
        // Taken from a string resource, while the category pages use their argument or type title.
        return getString(R.string.v280_shop_page);
    }

    @Override
    public Flowable<Data<List<ShopBean>>> createDataSource() {
        // The emitted empty string is ignored; it only starts the single map that builds the
        // cards. getString inside map needs the fragment to still be attached when the Flowable is
        // subscribed.
        return Flowable.just("")
                .map(id -> {
                    //本地固态数据
                    List<ShopBean> dataSet = new ArrayList<>();

                    // Each card gets a title, a description, a small icon, a preview image, and a
                    // fixed image height in pixels.
                    ShopBean tiezhi = new ShopBean();
                    tiezhi.setTitle(getString(R.string.v280_shop_tz));
                    tiezhi.setContent(getString(R.string.v280_shop_tip2));
                    tiezhi.setIcon(R.drawable.v190_icon_36_hot_light);
                    tiezhi.setImage(R.drawable.v190_shop_tiezhi);
                    // Heights come from dimension resources and vary by card: q380 here, q600 for
                    // text style, q500 for filter, and q520 for video template.
                    tiezhi.setImageHeight(ResourceHelper.getDimensionPixelSize(com.dordavia.R.dimen.q380));
                    dataSet.add(tiezhi);

                    ShopBean text = new ShopBean();
                    text.setTitle(getString(R.string.v280_shop_wzys));
                    text.setContent(getString(R.string.v280_shop_tip4));
                    text.setIcon(R.drawable.v190_icon_36_wenziyangshi_light);
                    text.setImage(R.drawable.v190_pic_wenziyangshi);
                    text.setImageHeight(ResourceHelper.getDimensionPixelSize(com.dordavia.R.dimen.q600));
                    dataSet.add(text);

                    ShopBean texiao = new ShopBean();
                    texiao.setTitle(getString(R.string.v280_shop_tx));
                    texiao.setContent(getString(R.string.v280_shop_tip3));
                    texiao.setIcon(R.drawable.v190_icon_36_shandian_light);
                    texiao.setImage(R.drawable.v190_pic_texiao);
                    texiao.setImageHeight(ResourceHelper.getDimensionPixelSize(com.dordavia.R.dimen.q380));
                    dataSet.add(texiao);

                    ShopBean filter = new ShopBean();
                    filter.setTitle(getString(R.string.v280_shop_lj));
                    filter.setContent(getString(R.string.v280_shop_tip5));
                    filter.setIcon(R.drawable.v190_icon_36_caihong_light);
                    filter.setImage(R.drawable.v190_shop_filter);
                    filter.setImageHeight(ResourceHelper.getDimensionPixelSize(com.dordavia.R.dimen.q500));
                    dataSet.add(filter);

                    ShopBean zhuanchang = new ShopBean();
                    zhuanchang.setTitle(getString(R.string.v280_shop_zc));
                    zhuanchang.setContent(getString(R.string.v280_shop_tip6));
                    zhuanchang.setIcon(R.drawable.v190_icon_36_star_light);
                    zhuanchang.setImage(R.drawable.v190_pic_zhuanchang);
                    zhuanchang.setImageHeight(ResourceHelper.getDimensionPixelSize(com.dordavia.R.dimen.q380));
                    dataSet.add(zhuanchang);

                    ShopBean quyucaijian = new ShopBean();
                    quyucaijian.setTitle(getString(R.string.v280_shop_spmb));
                    quyucaijian.setContent(getString(R.string.v280_shop_tip1));
                    // This card reuses the hot icon from the sticker card.
                    quyucaijian.setIcon(R.drawable.v190_icon_36_hot_light);
                    quyucaijian.setImage(R.drawable.v190_shop_ae);
                    quyucaijian.setImageHeight(ResourceHelper.getDimensionPixelSize(com.dordavia.R.dimen.q520));
                    dataSet.add(quyucaijian);

                    // Always succeeds with the six cards in a fixed order.
                    return Data.successData(dataSet);
                });
    }

    @Override
    public ShopCategoryAdapter createViewModel() {
        return new ShopCategoryAdapter();
    }

    @Override
    public MultiTypeAdapter createAdapter(ShopCategoryAdapter list) {
        // The sections are passed in display order: banner, tabs, the card list from
        // createViewModel, then the bottom button.
        return new MultiTypeAdapter(bannerHelper, tabAdapter, list, buttonHelper);
    }

    @Override
    public int getContentLayoutId() {
        // A layout different from the category pages' fragment_shop_data; it must contain
        // btn_to_vip for initView2.
        return R.layout.fragment_shop;
    }
}
