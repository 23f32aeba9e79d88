/*
 * Base for the two-column grid of material types. Each subclass supplies the cached type list and
 * an item click that opens the matching category page.
 */
package app.shop.sticker;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.common.data.IProviderImage;
import com.dordavia.R;

import app.home.adapter.ShopParentTypeVm;
import app.recycler.ModuleItemDecoration;
import app.ui.base.BaseListFragment;
import app.ui.kit.ResourceHelper;

/**
 * 素材类型列表页面基类
 *
 */
public abstract class BaseTypeFragment<T extends IProviderImage> extends BaseListFragment<T, ShopParentTypeVm<T>> {

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);

        // One spacing value is used for both axes.
        int space = ResourceHelper.getDimensionPixelSize(R.dimen.q40);
        recyclerView.addItemDecoration(new ModuleItemDecoration(viewModel, space, space));
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(hostActivity, 2);
    }

    /**
     * Fallback label: the effect and filter type fragments override it, while PageTypeFragment
     * keeps this one.
     */
    @Override
    public String initPageName() {
        return "素材商店-贴纸类型";
    }
}
