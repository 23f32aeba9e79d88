/*
 * Lists the sticker types. It reads the type list from the TYPE_URL cache under "stickers", parses
 * it into StickerPageType items, and sends a tapped item to PageDataFragment. It does not override
 * initPageName, so it keeps the label inherited from BaseTypeFragment.
 */
package app.shop.sticker;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.rd.RdListData;
import com.solnero.videoedit.common.data.rd.StickerPageType;
import com.solnero.videoedit.platform.rdsdk.ConfigData;

import e.y.editor.CacheStore;
import app.home.adapter.ShopParentTypeVm;
import app.permission.model.AppRouter;
import app.util4.GsonUtil;
import io.reactivex.Flowable;

import java.lang.reflect.Type;
import java.util.List;

@Route(path = "/fragment/pageType")
public class PageTypeFragment extends BaseTypeFragment<StickerPageType> {

    @Override
    public void initView2(Bundle savedInstanceState) {
        // The listener is registered after the base setup has added the grid spacing.
        super.initView2(savedInstanceState);

        //点击子项
        viewModel.setOnItemClickListener((data, position, type) ->
                AppRouter.openPageData(hostActivity, data.getId(), data.getText()));
    }

    @Override
    public String getPageName() {
        // Uses the same string resource as the sticker tab and card in ShopFragment.
        return getString(R.string.v280_shop_tz);
    }

    @Override
    public Flowable<Data<List<StickerPageType>>> createDataSource() {
        // "stickers" is the same key PageDataFragment passes to CacheStore.readModuleCache. Change both
        // together.
        return Flowable.just("stickers")
                .map(id -> {
                    // The TypeToken keeps StickerPageType as the element type for Gson.
                    Type data_type = new TypeToken<RdListData<StickerPageType>>() {}.getType();
                    // Read by module key alone under TYPE_URL, unlike the per-category reads in
                    // PageDataFragment.
                    String json = CacheStore.readCache(ConfigData.TYPE_URL, id);
                    RdListData<StickerPageType> list = GsonUtil.gson
                            .fromJson(json, data_type);
                    // Only the inner list reaches the grid.
                    return Data.successData(list.getData());
                });
    }

    @Override
    public ShopParentTypeVm<StickerPageType> createViewModel() {
        // Built with a raw type; the element type comes from the return type.
        return new ShopParentTypeVm();
    }

}
