/*
 * Shows a tabbed list of AE templates, or a single template list, after the network and storage
 * permission checks pass. onCreate checks the network and the runtime permissions, then calls
 * init, either directly or from onRequestPermissionsResult. init reads the SDK UI configuration
 * and picks a mode. In tab mode a TypeListLoader fetches types and setupTabs builds one fragment
 * per type. In single mode one fragment is placed in fragmentParent. A result from a started
 * editor is forwarded to this activity's caller under the same "edit_result" key.
 */
package com.dordavia;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.ui.ExtButton;
import com.alvaza.base.lib.utils.CoreUtils;
import com.dordavia.api.SdkEntry;
import com.dordavia.manager.UIConfiguration;
import com.dordavia.model.bean.TypeBean;

import app.remote.resource.ListCallback;
import app.sdk.remote.resource.TypeListLoader;
import app.sdk.effect.EffectListAdapter;
import app.sdk.fragment.AeFragmentFactory;
import com.solnero.videoedit.platform.rdsdk.ConfigData;
import e.y.editor.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class AEListActivity extends BaseActivity {
    /**
     * Set only in tab mode, so it stays null when init never runs or picks the single-list branch;
     * onDestroy checks for that.
     */
    public TypeListLoader loader;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Matched in onRequestPermissionsResult so that only this activity's storage request triggers
     * init.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;
    public static final int DEFAULT_DELAY = 700;

    /**
     * Read once in init; its mAEUrl and mResTypeUrl decide both the mode and the urls passed to
     * the fragments.
     */
    public UIConfiguration uiConfig;


    /**
     * Must run before setupTabs, which relies on tabLayout and viewPager being looked up here.
     */
    private void initViews() {
        $(R.id.btnRight).setVisibility(View.GONE);
        ((ExtButton) $(R.id.btnLeft)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((TextView) $(R.id.tvTitle)).setText(R.string.ae_list);

        tabLayout = (TabLayout) $(R.id.tabLayout);
        viewPager = (ViewPager) $(R.id.viewPager);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is forwarded; any other result code leaves this list open.
        if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("edit_result");
            Intent intent = new Intent();
            intent.putExtra("edit_result", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set while the base class's
        // creation runs.
        TAG = "AEListActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ae_list_layout);
        // A zero network state ends the activity before any permission request or loading starts.
        if (CoreUtils.checkNetworkInfo(this) == 0) {
            onToast(R.string.please_check_network);
            finish();
            return;
        }
        $(R.id.titlebar_layout).setBackgroundColor(getResources().getColor(R.color.transparent));
        // Below Android M, storage permissions are granted at install time, so init runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> preList = new ArrayList<>();
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                preList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                preList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Only the missing permissions are requested; init then waits for
            // onRequestPermissionsResult.
            if (!preList.isEmpty()) {
                requestPermissions(preList.toArray(new String[preList.size()]), PERMISSION_REQUEST_CODE);
            } else {
                init();
            }
        } else {
            init();
        }

    }

    private void init() {
        initViews();

        // The loading dialog is closed on every path: at the end of setupTabs, in onFailed, and
        // after the single fragment is added.
        DialogUtils.showLoading(this, R.string.isloading);
        uiConfig = SdkEntry.getSdkService().getUIConfig();
        // Fragments fall back to the app data url when no AE url is configured.
        String callbackUrl = TextUtils.isEmpty(uiConfig.mAEUrl) ?
                ConfigData.getVersionAppData() : uiConfig.mAEUrl;
        // Only an AE url without a type url shows a single list without tabs
        if (!TextUtils.isEmpty(uiConfig.mResTypeUrl) || (TextUtils.isEmpty(uiConfig.mResTypeUrl) && TextUtils.isEmpty(uiConfig.mAEUrl))) {
            // Example: with both urls empty, the tabs load from ConfigData's type url and each
            // fragment gets the app data url.
            String url = TextUtils.isEmpty(uiConfig.mResTypeUrl) ?
                    ConfigData.getVersionTypeUrl() : uiConfig.mResTypeUrl;
            // Tab mode shows pageLayout and hides fragmentParent; the else branch does the
            // opposite.
            $(R.id.pageLayout).setVisibility(View.VISIBLE);
            $(R.id.fragmentParent).setVisibility(View.GONE);
            loader = new TypeListLoader(new ListCallback<TypeBean>() {
                @Override
                public void onLoaded(List<TypeBean> selections) {


                    // The types arrive on the loader's callback, and setupTabsWith builds the
                    // pager from them and closes the loading dialog.
                    setupTabsWith(AEListActivity.this, selections, callbackUrl);
                }

                @Override
                public void onFailed() {
                    DialogUtils.dismissLoading();
                    onToast(R.string.load_http_failed);
                    // A failed type load closes the activity rather than leaving an empty pager.
                    finish();
                }
            });
            loader.load(url, "videoae");
        } else {
            $(R.id.pageLayout).setVisibility(View.GONE);
            $(R.id.fragmentParent).setVisibility(View.VISIBLE);
            // Single mode passes no TypeBean, only the resolved callback url.
            changeFragment(R.id.fragmentParent, AeFragmentFactory.create(null, callbackUrl));
            DialogUtils.dismissLoading();

        }
    }


    @Override
    public void onDestroy() {
        if (null != loader) {
            // Cancelling here stops a load that is still running when the activity is destroyed.
            loader.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denied permission closes the activity. An empty result array, as from a cancelled
        // request, grants nothing, so init does not run.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length == 0) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    onToast(R.string.permission_external_storage_error);
                    finish();
                    return;
                }
            }
            // Reached only when every returned entry equals PERMISSION_GRANTED.
            init();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Static accessors let the anonymous listener and callback reach the instance's fields and
     * methods.
     */
    public static ViewPager getViewPager(AEListActivity activity) {
        return activity.viewPager;
    }

    public static void setupTabsWith(AEListActivity activity, List<TypeBean> bean, String callbackUrl) {
        activity.setupTabs(bean, callbackUrl);
    }


    /**
     * titles[i] and fragment i come from the same TypeBean, so tab labels line up with pager
     * pages. An empty list gives a pager with no tabs, and the loading dialog is still closed.
     */
    private void setupTabs(List<TypeBean> bean, String callbackUrl) {

        int count = bean.size();
        String[] titles = new String[count];
        final ArrayList<Fragment> fragmentsArray = new ArrayList<Fragment>();
        for (int i = 0; i < count; i++) {

            TypeBean type = bean.get(i);

            titles[i] = type.getName();
            Fragment fragment = AeFragmentFactory.create(bean.get(i), callbackUrl);
            fragmentsArray.add(fragment);

        }
        EffectListAdapter pagerAdapter = new EffectListAdapter(getSupportFragmentManager(), titles, fragmentsArray);
        //---add tabs---
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Together with the tab listener below, this keeps both views in step: swiping moves the
        // tab indicator, and tapping a tab scrolls the pager with animation.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {

                getViewPager(AEListActivity.this).setCurrentItem(tab.getPosition(), true);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab item) {
            }
        });
        // The adapter is attached after the listeners, so the first page shown already has tab
        // sync in place.
        viewPager.setAdapter(pagerAdapter);

        DialogUtils.dismissLoading();

    }

}
