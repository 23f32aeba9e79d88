/*
 * Shows same-style templates in scrollable tabs, one per sort model loaded from the configured
 * type and filter urls. onCreate checks the network, then initViews and loadData run in that
 * order. loadData starts a RemoteResourceLoader, and its onSortModelsLoaded callback copies the
 * models into sortApis and builds the tabs through setupTabs. Tab selection moves the pager and
 * records the position in selectedPosition. Editor results are forwarded to the caller, or the
 * activity simply closes.
 */
package com.dordavia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.ui.ExtButton;
import com.alvaza.base.lib.utils.CoreUtils;
import com.dordavia.api.SdkEntry;
import com.dordavia.manager.UIConfiguration;
import com.dordavia.model.ISortApi;

import app.remote.resource.RemoteResourceLoader;
import app.sdk.effect.EffectListAdapter;
import app.sdk.fragment.SameStyleFragmentFactory;
import e.y.editor.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class AESameListActivity extends BaseActivity {
    public static final int DEFAULT_DELAY = 800;
    public RemoteResourceLoader loader;
    /**
     * Reset to 0 by each loadData and updated whenever a tab is selected.
     */
    public int selectedPosition;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public String resTypeUrl;
    /**
     * Copied from the UI configuration in loadData and handed unchanged to every same-style
     * fragment.
     */
    public String filterUrl;

    /**
     * Holds the last non-empty list of sort models; each load replaces the contents of the list
     * rather than appending to them.
     */
    public ArrayList<ISortApi> sortApis = new ArrayList<>();

    public static ArrayList<ISortApi> getSortApis(AESameListActivity activity) {
        return activity.sortApis;
    }
    public static String getFilterUrl(AESameListActivity activity) {
        return activity.filterUrl;
    }

    /**
     * Must run before loadData, because setupTabs uses the tabLayout and viewPager looked up here.
     */
    private void initViews() {

        $(R.id.titlebar_layout).setBackgroundColor(getResources().getColor(R.color.transparent));

        $(R.id.btnRight).setVisibility(View.GONE);
        ((ExtButton) $(R.id.btnLeft)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((TextView) $(R.id.tvTitle)).setText(R.string.ae_same_style);

        tabLayout = (TabLayout) $(R.id.tabLayout);
        viewPager = (ViewPager) $(R.id.viewPager);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 only closes the activity, with no result set. RESULT_OK is -1, so at most
        // one of the two branches runs.
        if (resultCode == 10) {
            finish();
        }
        // The video and picture paths are copied under the same keys so the caller gets them
        // unchanged.
        if (resultCode == RESULT_OK) {

            String mp4 = data.getStringExtra("intent_key_video_path");

            String picture = data.getStringExtra("intent_key_picture_path");

            Intent intent = new Intent();
            intent.putExtra("intent_key_picture_path", picture);
            intent.putExtra("intent_key_video_path", mp4);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ae_same_list_layout);
        // Without a network the activity closes before any view setup or loading.
        if (CoreUtils.checkNetworkInfo(this) == 0) {
            onToast(R.string.please_check_network);
            finish();
            return;
        }
        initViews();
        loadData();
    }


    /**
     * The loading dialog shown here is closed in onFailed, in setupTabs, or when no sort models
     * come back.
     */
    public void loadData() {
        selectedPosition = 0;


        UIConfiguration uiConfig = SdkEntry.getSdkService().getUIConfig();
        // Both urls come from the SDK UI configuration and are passed to the loader; filterUrl is
        // also kept for the fragments.
        resTypeUrl = uiConfig.mResTypeUrl;
        filterUrl = uiConfig.filterUrl;

        DialogUtils.showLoading(this, R.string.isloading);
        // This screen always uses the paged layout, so fragmentParent stays hidden.
        $(R.id.pageLayout).setVisibility(View.VISIBLE);
        $(R.id.fragmentParent).setVisibility(View.GONE);
        loader = new RemoteResourceLoader(new RemoteResourceLoader.ResourceListCallback() {
            @Override
            public void onLoaded(List selections) {
            }

            @Override
            public void onFailed() {
                DialogUtils.dismissLoading();
                onToast(R.string.load_http_failed);
                finish();//退出/
            }

            @Override
            public void onItemsLoaded(List items, String error) {
            }

            @Override
            public void onSortModelsLoaded(ArrayList<ISortApi> sortModels) {
                // A null or empty result closes only the dialog; the activity stays open with no
                // tabs.
                if (sortModels != null && sortModels.size() > 0) {
                    // Clearing first means a repeated load replaces the earlier models instead of
                    // adding to them.
                    getSortApis(AESameListActivity.this).clear();
                    getSortApis(AESameListActivity.this).addAll(sortModels);
                    setupTabsWith(AESameListActivity.this, sortModels, getFilterUrl(AESameListActivity.this));
                } else {
                    DialogUtils.dismissLoading();
                }
            }
        }, resTypeUrl, filterUrl,
                "recorderAE");
        // Only sorts are requested here; the tabs are built when onSortModelsLoaded fires.
        loader.loadSorts();


    }

    public static void setupTabsWith(AESameListActivity activity, List<ISortApi> sortApis, String filterUrl) {
        activity.setupTabs(sortApis, filterUrl);
    }

    /**
     * Returns the position just stored, so the caller gets the new value back.
     */
    public static int setSelectedPosition(AESameListActivity activity, int position) {
        return activity.selectedPosition = position;
    }

    /**
     * One same-style fragment per sort model, all sharing the same filter url. titles[i] always matches
     * fragment i.
     */
    private void setupTabs(List<ISortApi> sortModels, String filterUrl) {
        int count = sortModels.size();
        String[] titles = new String[count];
        final ArrayList<Fragment> fragmentsArray = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            titles[i] = sortModels.get(i).getName();
            Fragment fragment = SameStyleFragmentFactory.create(sortModels.get(i), filterUrl);
            fragmentsArray.add(fragment);
        }
        EffectListAdapter pagerAdapter = new EffectListAdapter(getSupportFragmentManager(), titles, fragmentsArray);

        //---add tabs---
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Swipes update the tab indicator, and the listener below moves the pager when a tab is
        // tapped, which keeps the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                getViewPager(AESameListActivity.this).setCurrentItem(tab.getPosition(), true);
                // Records the tab that is now showing, for example 2 after the third tab is
                // tapped.
                setSelectedPosition(AESameListActivity.this, tab.getPosition());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab item) {
            }
        });
        // The adapter is set after both listeners, and the loading dialog is closed only once the
        // pages exist.
        viewPager.setAdapter(pagerAdapter);
        DialogUtils.dismissLoading();

    }

    public static ViewPager getViewPager(AESameListActivity activity) {
        return activity.viewPager;
    }

}
