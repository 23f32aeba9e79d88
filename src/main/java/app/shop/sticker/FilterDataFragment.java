/*
 * Shows one filter category. The list is read from the module cache under "filter2" and the
 * category id, then parsed into StickerPage items for the four-column grid. The action button
 * calls JumpRouter.openFeatureChecked with 25 and records two analytics events.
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

@Route(path = "/fragment/filterData")
public class FilterDataFragment extends BaseStickerFragment<StickerPage> {

    @Override
    public void onFuncClick() {
        // Opens the feature first, then logs both events through trackTask.
        JumpRouter.openFeatureChecked(25, hostActivity);
        SensorsTracker.trackTask("滤镜类目展示页-点击立即使用");
        SensorsTracker.trackTask("素材商店-滤镜类目展示页-点击导出");
    }

    @Override
    public Flowable<Data<List<StickerPage>>> createDataSource() {
        // Emits once. Parse failures inside map reach the subscriber as errors.
        return Flowable.just(category)
                .map(categoryId -> {
                    // The category field is read directly; the lambda's categoryId parameter is
                    // not used.
                    String dataFile = CacheStore.readModuleCache(ConfigData.APP_DATA, "filter2", category);
                    // The TypeToken keeps the generic argument for Gson.
                    Type pageType = new TypeToken<RdListData<StickerPage>>() {}.getType();
                    RdListData<StickerPage> list = GsonUtil.gson
                            .fromJson(dataFile, pageType);
                    // The RdListData wrapper is dropped and only its list is kept.
                    return Data.successData(list.getData());
                });
    }

    @Override
    public ShopChildVm<StickerPage> createViewModel() {
        return new ShopChildVm<>();
    }

    @Override
    public String initPageName() {
        return "素材商店-滤镜";
    }
}
