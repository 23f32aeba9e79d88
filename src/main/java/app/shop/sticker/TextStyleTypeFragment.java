/*
 * Builds the list of text-style categories in the material shop. A tapped category's id and text
 * are passed to AppRouter.openTextData. createDataSource reads the cached "sub_title" type list
 * under ConfigData.TYPE_URL and parses it with Gson. It returns the parsed list unchanged as
 * successful Data, without built-in entries and without an error fallback.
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

import app.home.adapter.ShopParentTypeVm;
import app.permission.model.AppRouter;
import app.recycler.OnItemClickListener;
import app.util4.GsonUtil;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import e.y.editor.CacheStore;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 素材商店-文字样式类型页面
 *
 */
@Route(path = "/fragment/textType")
public class TextStyleTypeFragment extends BaseTypeFragment<StickerPageType> {

    /**
     * super.initView2 runs before the listener is set on viewModel. Each tap forwards the item's
     * id and text unchanged.
     */
    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        viewModel.setOnItemClickListener(new OnItemClickListener<StickerPageType>() {
            @Override
            public void onItemClick(StickerPageType data, int position, int viewType) {
                AppRouter.openTextData(hostActivity, data.getId(), data.getText());
            }
        });
    }

    @Override
    public String getPageName() {
        return getString(R.string.v280_shop_wzys);
    }

    /**
     * Any failure in reading or parsing, including a null cache where getData then throws, is
     * delivered to the subscriber as an error, because nothing here replaces it with an empty
     * list.
     */
    @Override
    public Flowable<Data<List<StickerPageType>>> createDataSource() {
        return Flowable.just("sub_title")
                .map(new Function<String, Data<List<StickerPageType>>>() {
                    @Override
                    public Data<List<StickerPageType>> apply(String cacheName) throws Exception {
                        Type type = new TypeToken<RdListData<StickerPageType>>() {
                        }.getType();
                        String jsonData = CacheStore.readCache(ConfigData.TYPE_URL, cacheName);
                        RdListData<StickerPageType> rdListData = GsonUtil.gson.fromJson(jsonData, type);
                        return Data.successData(rdListData.getData());
                    }
                });
    }

    @Override
    public ShopParentTypeVm<StickerPageType> createViewModel() {
        return new ShopParentTypeVm<StickerPageType>();
    }

    @Override
    public String initPageName() {
        return "素材商店-文字样式类型";
    }
}
