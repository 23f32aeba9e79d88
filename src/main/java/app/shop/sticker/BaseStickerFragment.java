/*
 * Base for the grid page that shows the items of one material category. parseArguments stores the
 * category id and display name from the fragment arguments. initView2 adds grid spacing and wires
 * the action button to the subclass's onFuncClick. Subclasses supply the data source and the view
 * model. Each subclass reads category inside createDataSource, and getPageName returns
 * categoryName, so both fields must be set by parseArguments before either is used.
 */
package app.shop.sticker;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.common.data.IProviderImage;
import com.solnero.videoedit.platform.rdsdk.ActivityResultHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dordavia.R;

import app.home.adapter.ShopChildVm;
import app.recycler.ModuleItemDecoration;
import app.ui.base.BaseListFragment;
import app.ui.kit.ResourceHelper;

/**
 * 素材类目展示页面基类
 *
 */
public abstract class BaseStickerFragment<T extends IProviderImage> extends BaseListFragment<T, ShopChildVm<T>> {

    /**
     * Key of the cached list to show. Bundle.getString yields null when the "category" argument is
     * absent.
     */
    public String category;
    /**
     * Shown as the page name through getPageName.
     */
    public String categoryName;

    /**
     * onActivityResult hands every activity result to this handler together with hostActivity.
     */
    public ActivityResultHandler activityResultHandler = new ActivityResultHandler();

    @Override
    public void parseArguments(@NonNull Bundle arguments) {
        super.parseArguments(arguments);

        category = arguments.getString("category");
        categoryName = arguments.getString("categoryName");
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);

        // The gaps differ by axis (q35 horizontal, q40 vertical), unlike BaseTypeFragment, which
        // uses q40 for both.
        int spaceX = ResourceHelper.getDimensionPixelSize(R.dimen.q35);
        int spaceY = ResourceHelper.getDimensionPixelSize(R.dimen.q40);
        recyclerView.addItemDecoration(new ModuleItemDecoration(viewModel, spaceX, spaceY));

        //点击导出
        findViewById(com.solnero.videoedit.R.id.btn_to_func).setOnClickListener(v -> {
            // The subclass action runs first, and the click is reported to the analytics helper
            // afterwards.
            onFuncClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityResultHandler.onActivityResult(requestCode, resultCode, data, hostActivity);
    }

    @Override
    public String getPageName() {
        return categoryName;
    }

    public abstract void onFuncClick();

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Four items per row; the type lists in BaseTypeFragment use two.
        return new GridLayoutManager(hostActivity, 4);
    }

    @Override
    public int getContentLayoutId() {
        return com.solnero.videoedit.R.layout.fragment_shop_data;
    }

}
