/*
 * Shows one sticker category. The list is read from the module cache under "stickers" and the
 * category id, then parsed into StickerPage items for the four-column grid. The action button
 * calls JumpRouter.openFeatureChecked with 26 and records two analytics events.
 */
package app.shop.sticker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.rd.RdListData;
import com.solnero.videoedit.common.data.rd.StickerPage;
import com.solnero.videoedit.platform.rdsdk.ConfigData;

import e.y.editor.CacheStore;
import app.home.adapter.ShopChildVm;
import app.util3.JumpRouter;
import app.util3.SensorsTracker;
import app.util4.GsonUtil;
import io.reactivex.Flowable;

import java.lang.reflect.Type;
import java.util.List;

@Route(path = "/fragment/pageData")
public class PageDataFragment extends BaseStickerFragment<StickerPage> {

    @Override
    public void onFuncClick() {
        // Opens the feature first, then logs both events through trackTask.
        JumpRouter.openFeatureChecked(26, hostActivity);
        SensorsTracker.trackTask("贴纸类目展示页-点击立即使用");
        SensorsTracker.trackTask("素材商店-贴纸类目展示页-点击导出");
    }

    @Override
    public Flowable<Data<List<StickerPage>>> createDataSource() {
        // Emits once. A parse failure inside map reaches the subscriber as an error.
        return Flowable.just(category)
                .map(id -> {
                    // The category field is read here; the lambda parameter id is unused.
                    String json = CacheStore.readModuleCache(ConfigData.APP_DATA, "stickers", category);
                    // The TypeToken keeps StickerPage as the element type for Gson.
                    Type data_type = new TypeToken<RdListData<StickerPage>>() {}.getType();
                    RdListData<StickerPage> list = GsonUtil.gson
                            .fromJson(json, data_type);
                    // The RdListData wrapper is discarded.
                    return Data.successData(list.getData());
                });
    }

    @Override
    public ShopChildVm<StickerPage> createViewModel() {
        return new ShopChildVm<>();
    }

    @Override
    public String initPageName() {
        return "素材商店-贴纸";
    }
}
