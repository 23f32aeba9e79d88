/*
 * Lists the filter types. It reads the type list from the TYPE_URL cache under "filter2", parses
 * it into StickerPageType items, and routes a tapped item to FilterDataFragment.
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

@Route(path = "/fragment/filterType")
public class FilterTypeFragment extends BaseTypeFragment<StickerPageType> {

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);

        // The item's id and text go to AppRouter.openFilterData, which opens the category page
        // that reads category and categoryName from its arguments.
        viewModel.setOnItemClickListener((data, position, type) ->
                AppRouter.openFilterData(hostActivity, data.getId(), data.getText()));
    }

    @Override
    public String getPageName() {
        // Uses the same string resource as the filter tab and card in ShopFragment.
        return getString(R.string.v280_shop_lj);
    }

    @Override
    public Flowable<Data<List<StickerPageType>>> createDataSource() {
        // "filter2" must match the key FilterDataFragment passes to CacheStore.readModuleCache.
        return Flowable.just("filter2")
                .map(id -> {
                    // The type list is cached by module key alone under TYPE_URL, with no category
                    // part.
                    String json = CacheStore.readCache(ConfigData.TYPE_URL, id);
                    // The TypeToken keeps the generic argument so Gson yields StickerPageType
                    // elements.
                    Type data_type = new TypeToken<RdListData<StickerPageType>>() {}.getType();
                    RdListData<StickerPageType> list = GsonUtil.gson.fromJson(json, data_type);
                    // Only the inner list is wrapped for the grid.
                    return Data.successData(list.getData());
                });
    }

    @Override
    public ShopParentTypeVm<StickerPageType> createViewModel() {
        // Built with a raw type; the element type comes from the declared return type.
        return new ShopParentTypeVm();
    }

    @Override
    public String initPageName() {
        return "素材商店-滤镜类型";
    }
}
