/*
 * Hosts two pages, drafts at 0 and works at 1, with a radio group kept in step with the pager.
 * rootLayout is hidden on the drafts page; on the works page it is shown only while
 * ProducingAEManager's task list is non-empty. The list is refreshed from the server each time the
 * fragment becomes visible. The starting page comes from the tab_index argument, and activity
 * results go to an ActivityResultHandler.
 */
package app.fennotix;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.UserTaskBean;
import com.solnero.videoedit.platform.rdsdk.ActivityResultHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.home2.OnPageChangeListenerAdapter;
import app.net.ApiClient;
import app.net.AppApiService;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.WorkParentFragmentBinding;

import java.util.List;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/fragment/workRoom")
public class WorkRoomFragment extends BaseBindingFragment<WorkParentFragmentBinding> {
    /**
     * Set by parseArguments from "tab_index"; Bundle.getInt gives 0 when the key is absent, so the
     * drafts page is the default.
     */
    private int tabIndex = 0;

    private ActivityResultHandler activityResultHandler = new ActivityResultHandler();

    private void refreshFabVisibility() {
        // Example: on page 1 with two tasks in the list rootLayout becomes VISIBLE, and with none
        // it becomes GONE; on page 0 it is always GONE. Reads binding, so it must run only while
        // the view is bound.
        int position = binding.viewPager.getCurrentItem();
        int visibility = View.GONE;
        switch (position) {
            case 0:
                visibility = View.GONE;
                binding.rootLayout.setVisibility(visibility);
                break;
            default:
                boolean isEmpty = ProducingAEManager.getInstance().getTaskList().isEmpty();
                visibility = isEmpty ? View.GONE : View.VISIBLE;
                binding.rootLayout.setVisibility(visibility);
                break;
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Both onFinish and onDataLoaded recompute visibility, so it also updates after a failed
        // refresh, using whatever list the manager still holds.
        if (visible) {
            ProducingAEManager.getInstance().refreshTasks(new TaskCallback() {
                @Override
                public void onRequestStart() {
                }

                @Override
                public void onFinish() {
                   refreshFabVisibility();
                }

                @Override
                public void onDataLoaded(List<UserTaskBean> data) {
                    refreshFabVisibility();
                }
            });
        }
    }

    @Override
    public void onContentShown() {
        super.onContentShown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to activityResultHandler with the host activity instead of calling
        // super.
        activityResultHandler.onActivityResult(requestCode, resultCode, data, hostActivity);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.itn_page_title_work);
    }

    @Override
    public void parseArguments(@NonNull Bundle args) {
        super.parseArguments(args);
        tabIndex = args.getInt("tab_index");
    }

    private AppApiService apiService;

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        adjustStatusBar();
        statusBarView.setBackgroundColor(Color.TRANSPARENT);
        apiService = ApiClient.getMainApi();
        // The click only reports to analytics; the listener does nothing else.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The adapter is set before the listeners and the initial check below, which drive the
        // pager.
        binding.viewPager.setAdapter(new WorkPagerAdapter(getChildFragmentManager()));

        // Page to radio group: page 0 checks drafts and hides rootLayout, and any other page
        // checks works and recomputes visibility. The radio listener below does the reverse, so
        // the two stay in step whichever one the user moves.
        binding.viewPager.addOnPageChangeListener(new OnPageChangeListenerAdapter() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        binding.radioGroup.check(R.id.menu_draft);
                        binding.rootLayout.setVisibility(View.GONE);
                        break;
                    default:
                        binding.radioGroup.check(R.id.menu_work);
                        refreshFabVisibility();
                        break;
                }
            }
        });
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.menu_draft:
                    binding.viewPager.setCurrentItem(0);
                    break;
                case R.id.menu_work:
                // Any id other than drafts, including an unexpected one, selects page 1.
                default:
                    binding.viewPager.setCurrentItem(1);
                    break;
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });

        // The radio listener sends the pager to page 0 first; the tabIndex call runs last, so the
        // argument decides the starting page. With tab_index 1 the page listener then checks
        // works.
        binding.radioGroup.check(R.id.menu_draft);
        binding.viewPager.setCurrentItem(tabIndex);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_work_parent;
    }

    /**
     * Creates a fresh page fragment in getItem; FragmentPagerAdapter calls getItem only for
     * positions it has no fragment for yet. getCount is fixed at 2, and any position other than 0
     * yields WorksFragment.
     */
    public static class WorkPagerAdapter extends FragmentPagerAdapter {

        public WorkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new DraftFragment();
                default:
                    return new WorksFragment();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
