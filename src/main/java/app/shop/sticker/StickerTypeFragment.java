/*
 * Builds the list of transition categories in the material shop and opens a category's transition
 * page when one is tapped. createDataSource reads the cached "transition" type list, falls back to
 * an empty list if reading or parsing fails, and removes cached entries named 运镜 or 特效. It then
 * puts three built-in types first (基础, 运镜, 特效, with ids ID_BASE, ID_YUNJING, ID_EFFECT), which
 * StickerTransitionFragment resolves to its asset lists. A tap passes the item's id and text to
 * AppRouter.openZcData.
 */
package app.shop.sticker;

import android.os.Bundle;
import android.text.TextUtils;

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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 素材商店-转场类型页面
 */
@Route(path = "/fragment/zcType")
public class StickerTypeFragment extends BaseTypeFragment<StickerPageType> {

    /**
     * super.initView2 runs first, and only then is the click listener set on viewModel. Each click
     * forwards the tapped type's id and display text, so built-in items send their ID_ strings and
     * cached items send their server id.
     */
    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        viewModel.setOnItemClickListener(new OnItemClickListener<StickerPageType>() {
            @Override
            public void onItemClick(StickerPageType data, int position, int viewType) {
                AppRouter.openZcData(hostActivity, data.getId(),data.getText());
            }
        });

    }

    @Override
    public String getPageName() {
        return getString(R.string.v280_shop_zc);
    }

    /**
     * The onErrorReturnItem step sits between the two maps, so it covers only the cache read and
     * parse. A missing cache makes getData throw, and the page still shows the three built-in
     * types. An exception in the second map is not caught and reaches the subscriber.
     */
    @Override
    public Flowable<Data<List<StickerPageType>>> createDataSource() {
        return Flowable.just("transition")
                .map(new Function<String, List<StickerPageType>>() {

                    @Override
                    public List<StickerPageType> apply(String cacheName) throws Exception {
                        Type type = new TypeToken<RdListData<StickerPageType>>() {
                        }.getType();
                        String jsonData = CacheStore.readCache(ConfigData.TYPE_URL, cacheName);
                        RdListData<StickerPageType> rdListData = GsonUtil.gson.fromJson(jsonData, type);
                        return rdListData.getData();
                    }
                })
                .onErrorReturnItem(new ArrayList<StickerPageType>())
                .map(new Function<List<StickerPageType>, Data<List<StickerPageType>>>() {
                    @Override
                    public Data<List<StickerPageType>> apply(List<StickerPageType> typeList) throws Exception {
                        // 运镜、特效使用下方内置的分类，此处删除列表中的同名分类
                        Iterator<StickerPageType> iterator = typeList.iterator();
                        while (iterator.hasNext()) {
                            StickerPageType type = iterator.next();
                            String text = type.getText();
                            if (TextUtils.equals(text, "运镜") || TextUtils.equals(text, "特效")) {
                                iterator.remove();
                            }
                        }

                        // The result has the built-ins first, then the cached types that survived.
                        // For example, cached [运镜, A, 特效] becomes [基础, 运镜 (ID_YUNJING), 特效
                        // (ID_EFFECT), A].
                        List<StickerPageType> createTypes = new ArrayList<>();
                        createTypes.add(new StickerPageType("file:///android_asset/transition/基础/Icon/叠化.jpg", "基础", "ID_BASE"));
                        createTypes.add(new StickerPageType("file:///android_asset/transition/运镜/Icon/向左穿越.jpg", "运镜", "ID_YUNJING"));
                        createTypes.add(new StickerPageType("file:///android_asset/transition/特效/Icon/简单缩放.jpg", "特效", "ID_EFFECT"));

                        createTypes.addAll(typeList);
                        return Data.successData(createTypes);
                    }
                });
    }

    @Override
    public ShopParentTypeVm<StickerPageType> createViewModel() {
        return new ShopParentTypeVm<StickerPageType>();
    }

    @Override
    public String initPageName() {
        return "素材商店-转场类型";
    }
}
