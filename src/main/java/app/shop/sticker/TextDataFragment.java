/*
 * Shows one text style category. The list is read from the module cache under "sub_title" and the
 * category id, then parsed into StickerPage items for the four-column grid. The action button
 * calls JumpRouter.openFeatureChecked with 9, logs one event right away, and passes the second to
 * SensorsTracker.setDelayedTasks.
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

@Route(path = "/fragment/textData")
public class TextDataFragment extends BaseStickerFragment<StickerPage> {

    @Override
    public void onFuncClick() {
        // The feature is opened before either analytics call.
        JumpRouter.openFeatureChecked(9, hostActivity);
        SensorsTracker.trackTask("文字样式类目展示页-点击立即使用");
        // Unlike the effect, filter and sticker pages, which pass both events to trackTask, this
        // page hands the export event to setDelayedTasks as a one-element array.
        SensorsTracker.setDelayedTasks(new String[]{"素材商店-文字样式类目展示页-点击导出"});
    }

    @Override
    public Flowable<Data<List<StickerPage>>> createDataSource() {
        // Emits once. A parse failure inside map reaches the subscriber as an error.
        return Flowable.just(category)
                .map(id -> {
                    // The category field is read directly; the lambda parameter id is unused.
                    String json = CacheStore.readModuleCache(ConfigData.APP_DATA, "sub_title", category);
                    // The TypeToken keeps StickerPage as the element type for Gson.
                    Type data_type = new TypeToken<RdListData<StickerPage>>() {}.getType();
                    RdListData<StickerPage> list = GsonUtil.gson.fromJson(json, data_type);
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
        return "素材商店-文字样式";
    }
}
