/*
 * Builds the transition category page of the material shop, listing transitions either from
 * built-in asset lists or from cached server JSON. createDataSource switches on the inherited
 * category value: the three ids ID_BASE, ID_YUNJING and ID_EFFECT (the ids StickerTypeFragment
 * gives its built-in types) get a fresh list from buildBaseStickers, buildMoveStickers or
 * buildEffectStickers. Any other id is parsed from the module cache. Every resulting item whose
 * image starts with the asset scheme then gets a cover URL that a web-style loader can open, and
 * the list is wrapped as successful Data. onFuncClick is the page's action button: it opens a
 * feature through JumpRouter and logs a tracking event.
 */
package app.shop.sticker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.rd.RdListData;
import com.solnero.videoedit.common.data.rd.StickerPage;
import com.solnero.videoedit.platform.rdsdk.ConfigData;

import app.home.adapter.ShopChildVm;
import app.util3.JumpRouter;
import app.util3.SensorsTracker;
import app.util4.GsonUtil;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import e.y.editor.CacheStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 素材商店-转场
 *
 */
@Route(path = "/fragment/zcData")
public class StickerTransitionFragment extends BaseStickerFragment<StickerPage> {

    /**
     * Opens feature 21 through JumpRouter, passing hostActivity, and then records the tracking
     * event; the event is logged after the open call returns, whatever that call did.
     */
    @Override
    public void onFuncClick() {
        JumpRouter.openFeatureChecked(21, hostActivity);
        SensorsTracker.trackTask("素材商店-转场类目展示页-点击导出");
    }

    private ArrayList<StickerPage> buildBaseStickers() {
        // 基础
        ArrayList<StickerPage> stickerPages = new ArrayList<>();
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/叠化.jpg", getString(R.string.show_style_item_recovery)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/闪黑.jpg", getString(R.string.show_style_item_flash_black)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/闪白.jpg", getString(R.string.show_style_item_flash_white)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/上移.jpg", getString(R.string.show_style_item_to_up)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/下移.jpg", getString(R.string.show_style_item_to_down)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/左移.jpg", getString(R.string.show_style_item_to_left)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/右移.jpg", getString(R.string.show_style_item_to_right)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/向上擦除.jpg", getString(R.string.transition_base_wipeup)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/向下擦除.jpg", getString(R.string.transition_base_wipedown)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/向左擦除.jpg", getString(R.string.transition_base_wipeleft)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/向右擦除.jpg", getString(R.string.transition_base_wiperight)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/径向擦除.jpg", getString(R.string.transition_base_wiperadial)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/圆形.jpg", getString(R.string.transition_base_circle)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/圆形裁切.jpg", getString(R.string.transition_base_circle_crop)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/圆形打开.jpg", getString(R.string.transition_base_circle_open)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/心形.jpg", getString(R.string.transition_base_heart)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/星形.jpg", getString(R.string.transition_base_polar_function)));
        stickerPages.add(new StickerPage("asset:///transition/基础/Icon/齿轮.jpg", getString(R.string.transition_base_pinwheel)));
        return stickerPages;
    }

    private ArrayList<StickerPage> buildMoveStickers() {
        // 运镜
        ArrayList<StickerPage> stickerPages = new ArrayList<>();
        stickerPages.add(new StickerPage("asset:///transition/运镜/Icon/向左穿越.jpg", getString(R.string.transition_move_left)));
        stickerPages.add(new StickerPage("asset:///transition/运镜/Icon/向右穿越.jpg", getString(R.string.transition_move_right)));
        stickerPages.add(new StickerPage("asset:///transition/运镜/Icon/向上穿越.jpg", getString(R.string.transition_move_up)));
        stickerPages.add(new StickerPage("asset:///transition/运镜/Icon/向下穿越.jpg", getString(R.string.transition_move_down)));
        stickerPages.add(new StickerPage("asset:///transition/运镜/Icon/径向穿越.jpg", getString(R.string.transition_radial)));
        stickerPages.add(new StickerPage("asset:///transition/运镜/Icon/向左滚动.jpg", getString(R.string.transition_scroll_left)));
        stickerPages.add(new StickerPage("asset:///transition/运镜/Icon/向右滚动.jpg", getString(R.string.transition_scroll_right)));
        stickerPages.add(new StickerPage("asset:///transition/运镜/Icon/向上滚动.jpg", getString(R.string.transition_scroll_up)));
        stickerPages.add(new StickerPage("asset:///transition/运镜/Icon/向下滚动.jpg", getString(R.string.transition_scroll_down)));
        stickerPages.add(new StickerPage("asset:///transition/运镜/Icon/万花筒.jpg", getString(R.string.transition_anyway)));
        return stickerPages;
    }

    private ArrayList<StickerPage> buildEffectStickers() {
        // 特效
        ArrayList<StickerPage> stickerPages = new ArrayList<>();
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/简单缩放.jpg", getString(R.string.transition_effects_simplezoom)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/交叉缩放.jpg", getString(R.string.transition_effects_crosszoom)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/色相.jpg", getString(R.string.transition_effects_colorphase)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/燃烧.jpg", getString(R.string.transition_effects_burn)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/浮光掠影.jpg", getString(R.string.transition_effects_glitchdisplace)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/线性模糊.jpg", getString(R.string.transition_effects_linearblur)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/翻页.jpg", getString(R.string.transition_effects_pagecurl)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/故障记忆.jpg", getString(R.string.transition_effects_glitch)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/立体视角.jpg", getString(R.string.transition_effects_stereoviewer)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/梦幻.jpg", getString(R.string.transition_effects_dreamy)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/网格翻转.jpg", getString(R.string.transition_effects_gridflip)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/马赛克.jpg", getString(R.string.transition_effects_mosaic)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/缩放圆.jpg", getString(R.string.transition_effects_zoomincircles)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/梦幻之屋.jpg", getString(R.string.transition_effects_dreamyzoom)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/褪色度.jpg", getString(R.string.transition_effects_fadegray)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/方向擦除.jpg", getString(R.string.transition_effects_directwipe)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/随机方格.jpg", getString(R.string.transition_effects_randomsquares)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/旋转缩放.jpg", getString(R.string.transition_effects_rotatescale)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/方块字.jpg", getString(R.string.transition_effects_squareswire)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/交换.jpg", getString(R.string.transition_effects_swap)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/交叉变形.jpg", getString(R.string.transition_effects_crosswarp)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/风.jpg", getString(R.string.transition_effects_wind)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/亮度融化.jpg", getString(R.string.transition_effects_luminancemelt)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/立方体.jpg", getString(R.string.transition_effects_cube)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/移位.jpg", getString(R.string.transition_effects_displa)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/窗口切片.jpg", getString(R.string.transition_effects_windowslice)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/末日重现.jpg", getString(R.string.transition_effects_doomscreen)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/蝶形垂直.jpg", getString(R.string.transition_effects_bowtiev)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/蝶形水平.jpg", getString(R.string.transition_effects_bowtieh)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/方向扭曲.jpg", getString(R.string.transition_effects_directwarp)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/变形.jpg", getString(R.string.transition_effects_morph)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/色差.jpg", getString(R.string.transition_effects_colourdistance)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/柏林.jpg", getString(R.string.transition_effects_perlin)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/鹰眼.jpg", getString(R.string.transition_effects_flyeye)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/像素化.jpg", getString(R.string.transition_effects_pixelize)));
        stickerPages.add(new StickerPage("asset:///transition/特效/Icon/涂鸦.jpg", getString(R.string.transition_effects_scrawler)));
        return stickerPages;
    }

    /**
     * Emits a single Data value built synchronously inside map when the Flowable is subscribed.
     * Any exception thrown in apply, such as a parse failure, reaches the subscriber as an error
     * rather than as a Data item.
     */
    @Override
    public Flowable<Data<List<StickerPage>>> createDataSource() {
        return Flowable.just(category).map(new Function<String, Data<List<StickerPage>>>() {
            @Override
            public Data<List<StickerPage>> apply(String type) throws Exception {
                List<StickerPage> data;
                // The switch reads the category field at subscription time rather than the type
                // argument passed through just. The three fixed ids use the built-in lists; every
                // other id falls through to the cache.
                switch (category) {
                    case "ID_BASE":
                        data = buildBaseStickers();
                        break;
                    case "ID_YUNJING":
                        data = buildMoveStickers();
                        break;
                    case "ID_EFFECT":
                        data = buildEffectStickers();
                        break;
                    default:
                        // Reads the cached JSON stored under ConfigData.APP_DATA, the "transition"
                        // module and this category id. If that text is null, Gson returns null and
                        // getData throws, so the page gets an error instead of an empty list.
                        String jsonData = CacheStore.readModuleCache(ConfigData.APP_DATA, "transition", category);
                        // The anonymous TypeToken subclass keeps the generic argument StickerPage,
                        // so Gson builds StickerPage items instead of untyped maps.
                        Type sop = new TypeToken<RdListData<StickerPage>>() {
                        }.getType();
                        RdListData<StickerPage> traditionRdListData = GsonUtil.gson.fromJson(jsonData, sop);
                        data = traditionRdListData.getData();
                }

                for (StickerPage stickerPage : data) {
                    String image = stickerPage.getImage();
                    if (image.startsWith("asset:///")) {
                        stickerPage.setCover(image.replace("asset:///", "file:///android_asset/"));
                    }
                }
                return Data.successData(data);
            }
        });
    }

    /**
     * Supplies a new ShopChildVm typed to StickerPage for each call; the page's list view model is
     * not shared between instances.
     */
    @Override
    public ShopChildVm<StickerPage> createViewModel() {
        return new ShopChildVm<StickerPage>();
    }

    /**
     * Fixed Chinese page name, separate from any localized title, returned for this transition
     * data page.
     */
    @Override
    public String initPageName() {
        return "素材商店-转场";
    }
}
