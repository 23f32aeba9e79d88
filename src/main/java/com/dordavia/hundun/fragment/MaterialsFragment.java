/*
 * Shows a material picker: a horizontal menu of material types above a three-column grid grouped
 * into one section per type. Data is fetched once the fragment is both created and visible. The
 * fetch callback switches between the loading, failed and list views and rebuilds the grid
 * sections. Tapping a menu item scrolls the grid to that type's section. Scrolling the grid
 * highlights the matching menu item when a section's header becomes the first visible row. The
 * shared menuScrollByUser flag keeps a menu-driven grid scroll from feeding back into the menu.
 */
package com.dordavia.hundun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;
import com.dordavia.hundun.adapter.MaterialTypeAdapter;
import com.dordavia.hundun.adapter.MaterialsSection;
import com.dordavia.hundun.itemdecoration.Divider;
import com.dordavia.hundun.itemdecoration.DividerBuilder;
import com.dordavia.hundun.itemdecoration.DividerItemDecoration;
import com.dordavia.hundun.retrofit.MaterialRepoUseCase;
import com.dordavia.hundun.retrofit.data.MaterialResult;

import app.util3.SensorsTracker;
import app.effect.list.GalleryAdapter;
import editor.fragment.BaseMusicFragment;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 素材选择
 * </pre>
 */
public class MaterialsFragment extends BaseMusicFragment {

    /**
     * Used only to clear menuScrollByUser shortly after a menu tap.
     */
    public Handler mHandler = new Handler();
    public LinearLayout llList;
    public LottieAnimationView loadingView;
    public View loadingFailedView;

    public MaterialRepoUseCase materialRepoUseCase = new MaterialRepoUseCase();
    // 素材类型菜单容器
    public RecyclerView rvMaterialType;
    // 素材菜单适配器
    public MaterialTypeAdapter materialTypeAdapter = new MaterialTypeAdapter();

    // 素材目录适配器
    public SectionedRecyclerViewAdapter materialsAdapter = new SectionedRecyclerViewAdapter();
    public RecyclerView rvMaterials;

    /**
     * Passed into each section built in onLoadingSuccess, so setCallBack must run before data
     * arrives; a later call does not reach sections already built.
     */
    public MaterialsSection.CallBack callBack;
    //章节及其开始角标索引
    public LinkedHashMap<String, Integer> indexes = new LinkedHashMap<>();
    //由于菜单未选中项滑动到中间而导致画面滑动的标志，为true时说明是由菜单条目点击事件导致的画面滑动
    public boolean menuScrollByUser = false;

    //是否创建View
    public boolean isViewInitiated = false;
    //是否显示
    public boolean isVisibleToUser = false;
    //是否写入数据
    public boolean isDataInitiated = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in the inherited mRoot field as well as returned.
        mRoot = LayoutInflater.from(getContext()).inflate(R.layout.fragment_materials, container, false);
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        llList = $(R.id.ll_list);
        loadingFailedView = $(R.id.view_loading_failed);
        loadingView = $(R.id.loading);
        $(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry reruns the same fetch; the repository's onStart callback then restores the
                // loading view and hides the failed view.
                loadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // init menu
        rvMaterialType = $(R.id.rv_material_type);
        rvMaterialType.setAdapter(materialTypeAdapter);
        // Item点击事件监听
        materialTypeAdapter.setOnItemClickListener((itemView, position, dataBean) -> {
            // Reports the tab click to analytics with the tapped type's name before any scrolling
            // happens.
            SensorsTracker.trackTabClick("\u7d20\u6750\u5e93_" + dataBean.getName(),
                    "\u7d20\u6750\u9009\u62e9\u9875", "", 0, "\u7d20\u6750\u5e93", dataBean.getName());
            menuToCenter(itemView, position);
            // Raised before moveToSection so the grid scroll it causes does not re-select the
            // menu.
            menuScrollByUser = true;
            moveToSection(dataBean.getName());
            // The delayed reset clears the flag after 100 ms in case no scroll event arrives to
            // consume it.
            mHandler.postDelayed(() -> menuScrollByUser = false, 100);
        });
        // 设置item之间的间隔
        rvMaterialType.addItemDecoration(new MaterialTypeAdapter.ItemDecoration());
        // Grid for the content list, configured further down; the menu uses its own horizontal
        // linear manager.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        //初始化布局管理器
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvMaterialType.setLayoutManager(layoutManager1);

        // init content grid view
        rvMaterials = $(R.id.rv_material);
        // Header and footer rows (section view types 0 and 1) span all 3 columns, so each section
        // starts on a new row and items fill one column each.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 0、1 为每组的header、footer，占满一行
                return (materialsAdapter.getSectionItemViewType(position) == 0
                        || materialsAdapter.getSectionItemViewType(position) == 1) ? 3 : 1;
            }
        });
        rvMaterials.addItemDecoration(new DividerItemDecoration(getContext()) {
            @Nullable
            @Override
            public Divider getDivider(int itemPosition) {
                Divider divider;
                try {
                    // Headers and footers get an empty divider; items get left and right lines of
                    // 5 and a bottom line of 9, all with color 0.
                    if (materialsAdapter.getSectionItemViewType(itemPosition) == 0
                            || materialsAdapter.getSectionItemViewType(itemPosition) == 1) {
                        divider = new DividerBuilder().create();
                    } else {
                        divider = new DividerBuilder()
                                .setLeftSideLine(true, 0, 5, 0, 0)
                                .setRightSideLine(true, 0, 5, 0, 0)
                                .setBottomSideLine(true, 0, 9, 0, 0)
                                .create();
                    }
                } catch (Exception e) {
                    // Any exception from the type lookup falls back to the empty divider, so
                    // drawing continues.
                    e.printStackTrace();
                    divider = new DividerBuilder().create();
                }
                return divider;
            }
        });
        rvMaterials.setLayoutManager(layoutManager);
        rvMaterials.setAdapter(materialsAdapter);

        // onStart shows only the spinner; onFailed hides the spinner and both lists and shows the
        // retry view; success goes to onLoadingSuccess.
        materialRepoUseCase.setCallBack(new MaterialRepoUseCase.CallBack() {
            @Override
            public void onStart() {
                loadingView.setVisibility(View.VISIBLE);
                llList.setVisibility(View.GONE);
                loadingFailedView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(MaterialResult data) {
                onLoadingSuccess(data);
            }

            @Override
            public void onFailed() {
                loadingView.setVisibility(View.GONE);
                loadingFailedView.setVisibility(View.VISIBLE);
                rvMaterials.setVisibility(View.GONE);
                rvMaterialType.setVisibility(View.GONE);
            }
        });
        rvMaterials.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The first scroll event after a menu tap only consumes the flag and leaves the
                // menu alone.
                if (menuScrollByUser) {
                    // 由菜单点击引起的滑动，不联动菜单
                    menuScrollByUser = false;
                    return;
                }
                RecyclerView.LayoutManager manager = rvMaterials.getLayoutManager();
                if (manager instanceof GridLayoutManager) {
                    // The menu follows only when the first visible position equals a section's
                    // start index exactly, meaning its header is on top. Positions inside a
                    // section leave the selection unchanged.
                    int visiblePosition = ((GridLayoutManager) manager).findFirstVisibleItemPosition();
                    for (Iterator<Map.Entry<String, Integer>> iterator =
                         indexes.entrySet().iterator();
                         iterator.hasNext(); ) {
                        Map.Entry<String, Integer> entry = iterator.next();
                        if (visiblePosition == entry.getValue()) {
                            autoChecked(entry.getKey());
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the lists, fills the menu, and rebuilds every grid section together with its start
     * position in indexes.
     */
    private void onLoadingSuccess(MaterialResult data) {
        loadingView.setVisibility(View.GONE);
        llList.setVisibility(View.VISIBLE);
        loadingFailedView.setVisibility(View.GONE);
        rvMaterials.setVisibility(View.VISIBLE);
        rvMaterialType.setVisibility(View.VISIBLE);
        materialTypeAdapter.addAll(data.getTypeList());

        // Old sections and start indexes are dropped first, so a reload replaces them instead of
        // adding to them.
        materialsAdapter.removeAllSections();
        indexes.clear();
        // index is each section's first adapter position. With section A of 4 items and B of 2, A
        // starts at 0 and B at 0 + 4 + 2 = 6, where the 2 counts A's header and footer.
        int index = 0;
        // i counts sections from 1, so the constructor's flag is true only for the last section.
        int i = 1;
        for (Map.Entry entry : data.getMaterialList().entrySet()) {
            indexes.put((String) entry.getKey(), index);
            MaterialsSection section =
                    new MaterialsSection(materialsAdapter,
                            i == data.getMaterialList().size(),
                            (String) entry.getKey(), index,
                            (List) entry.getValue(),
                            callBack);
            // Requires the host activity to implement GalleryAdapter.AdapterCallback, or this cast
            // throws ClassCastException.
            section.setIAdapterListener((GalleryAdapter.AdapterCallback) getActivity());
            materialsAdapter.addSection((String) entry.getKey(), section);
            // 添加每组的header、footer
            index += ((List) entry.getValue()).size() + 2;
            i++;
        }
        materialsAdapter.notifyDataSetChanged();
    }

    private void loadData() {
        // Always requests the same fixed category; results arrive through the callback set in
        // onViewCreated.
        materialRepoUseCase.getMaterials("short_film");
    }

    /**
     * Scrolls the list horizontally so the view's center lands at the screen's horizontal center.
     * For example, on a 1080 px screen with the view at left 700 and 200 wide: 700 - 540 + 100 =
     * 260 px to the right.
     */
    private void moveToCenter(View view, RecyclerView mRecyclerView) {
        // The window service is reached through the activity, so nothing happens once the fragment
        // is detached.
        if (getActivity() == null) {
            return;
        }
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        int left = locations[0];
        int width = view.getWidth();

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // 屏幕宽度的一半
        int recyclerX = (outMetrics.widthPixels / 2);

        int scollX = left - recyclerX + width / 2;
        mRecyclerView.smoothScrollBy(scollX, 0);
    }

    /**
     * Jumps the grid so the named section's header sits at the top with zero offset. An empty
     * adapter, an unknown name or a start index past the item count does nothing.
     */
    private void moveToSection(String key) {
        if (materialsAdapter.getItemCount() <= 0) {
            return;
        }

        MaterialsSection titleItem = (MaterialsSection) materialsAdapter.getSection(key);
        if (titleItem != null) {
            int p = titleItem.getIndex();
            if (p < materialsAdapter.getItemCount()) {
                // The grid manager is a GridLayoutManager, which extends LinearLayoutManager, so
                // this cast holds.
                LinearLayoutManager layoutManager =
                        (GridLayoutManager) rvMaterials.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(p, 0);
                }
            }
        }

    }

    /**
     * Selects the menu item tagged with the section key, redraws the menu and scrolls it into
     * view; -1 means no match.
     */
    private void autoChecked(String key) {
        int p = materialTypeAdapter.getPositionByTag(key);
        if (p != -1) {
            if (p >= materialTypeAdapter.getItemCount()) {
                return;
            }
            materialTypeAdapter.setSelectedIndex(p);
            materialTypeAdapter.notifyDataSetChanged();
            rvMaterialType.smoothScrollToPosition(p);
        }
    }

    /**
     * With 6 items, taps on positions 2 and 3 are centered, 0 and 1 scroll to the start, and 4 and
     * 5 scroll to the end. With 2 or fewer items the menu does not move.
     */
    private void menuToCenter(View view, int position) {
        if (view == null) {
            return;
        }

        int count = materialTypeAdapter.getItemCount();
        if (count > 2) {
            if (position > 1 && position < count - 2) {
                moveToCenter(view, rvMaterialType);
            } else if (position >= 0 && position < 2) {
                rvMaterialType.smoothScrollToPosition(0);
            } else {
                rvMaterialType.smoothScrollToPosition(count - 1);
            }
        }
    }

    /**
     * Fetches only when the view exists and the fragment is visible, and only the first time
     * unless forced. Each lifecycle hook below sets one condition and then calls this, so
     * whichever call comes last triggers the fetch.
     */
    private void prepareLoadData(boolean force_Refresh) {
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || force_Refresh)) {
            loadData();
            isDataInitiated = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility follows show/hide; a hidden fragment never starts a fetch from here.
        isVisibleToUser = !hidden;
        if (!hidden) {
            prepareLoadData(false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready only here, after the activity exists, not in onViewCreated.
        isViewInitiated = true;
        prepareLoadData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = true;
        prepareLoadData(false);
    }

    public void setCallBack(MaterialsSection.CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Stops an in-flight fetch through the repository.
     */
    public void cancel() {
        if (materialRepoUseCase != null) {
            materialRepoUseCase.cancel();
        }
    }
}
