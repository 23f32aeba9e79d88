/*
 * Hosts a three-page ViewPager driven by custom bottom tab views. It keeps the tab selection, the
 * pager position, the host activity's tab index and a title text in step. Taps and swipes both go
 * through selectTab, which marks the tab, moves the pager (page 2 only through a
 * storage-permission request) and sends a tracking event. Setup also restores a starting tab from
 * arguments and fetches a course-notice timestamp that drives an indicator view; the indicator is
 * cleared when the btn_jiaocheng tab is selected.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.CourseNoticeData;
import com.solnero.videoedit.page.ArticleFragment;
import com.solnero.videoedit.page.HomeActivity;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.telrolin.frame.exception.AppException;

import app.config.MineHeaderFragment;
import app.util3.SensorsTracker;
import app.ui.base.BaseBindingFragment;
import app.net.callback.ApiObserver;
import app.net.ApiClient;
import app.rxbus.RxBus;
import app.rxbus.RxSchedulers;
import app.util4.GsonUtil;
import app.util4.PermissionRequester;
import app.ui.binding.FragmentHomePageBinding;
import app.home2.OnPageChangeListenerAdapter;
import app.home2.ValueHolder;
import app.export.popup.TipPopup;
import app.ui.kit.CacheStore;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * Bottom-tab host for three pages (home, tutorials, mine); tab views, tab names and pager
 * positions share one index.
 */
public class HomePageFragment extends BaseBindingFragment<FragmentHomePageBinding> {
    /**
     * Argument keys. Both values are read as strings and parsed as integers in
     * restoreTabFromArguments.
     */
    public static final String  INDEX_KEY = "index";
    public static final String  SUB_INDEX_KEY = "subIndex";

    public View[]              tabViews;
    /**
     * The page-0 fragment. instantiateItem replaces it with the instance the pager actually shows,
     * so scroll resets reach the visible list.
     */
    public HomeFragment        homeController;
    /**
     * When set, the home tab plays to_home_top.json, the title shows the scroll-to-top text, and
     * the next user tap on the home tab resets the list instead of selecting the tab.
     */
    public boolean             atHomeTop;
    public String[]            tabNames;
    public TipPopup            popup;

    /**
     * Server timestamp from the last course-notice fetch. hideNoticeDot writes it to CacheStore so
     * the same timestamp no longer shows the indicator.
     */
    public long                lastUpdateTime = 0;
    /**
     * Maps a pager position to its tab view so onPageSelected can find the tab for a swiped page.
     * A position with no entry yields null, which selectTab ignores.
     */
    public final Map<Integer, View> tabViewMap = new HashMap<>();


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public boolean shouldAdjustStatusBar() {
        return false;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // Must exist before the adapter is set, because getItem returns this field for position 0.
        homeController = new HomeFragment();

        binding.viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        popup = new TipPopup(getActivity());
        binding.selectTabOne.setData(R.drawable.icon_shouye_01, "menu_home.json", "");
        binding.selectTabTwo.setData(R.drawable.icon_jiaocheng_normal, "jiaocheng.json", "");
        binding.selectTabThree.setData(R.drawable.icon_my_01, "menu_mine.json", "");

        // This call follows the earlier setData for tab one, so tab one ends up with this icon and
        // animation.
        binding.selectTabOne.setData(R.drawable.icon_56_chuangzuo, "data.json", "");

        binding.contentLayout.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);
        binding.subtitleText.setVisibility(View.GONE);

        // Handler() binds to the current main-thread looper, so the animation update runs in a
        // later message, after initView2 has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                binding.selectTabOne.updateAnimation("data.json");
            }
        });

        tabNames = new String[] {"首页", "教程", "我的"};
        tabViews = new View[] { binding.tabOneLayout, binding.tabTwoLayout, binding.tabThreeLayout};
        tabViewMap.put(0, binding.tabOneLayout);
        tabViewMap.put(1, binding.tabTwoLayout);
        tabViewMap.put(2, binding.tabThreeLayout);
        // Taps count as user events, which lets selectTab perform the home-tab scroll reset.
        for (final View tabView : tabViews) {
            tabView.setOnClickListener(v -> {
                selectTab(v, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // Sync the bottom tabs with the selected page.
        binding.viewPager.addOnPageChangeListener(new OnPageChangeListenerAdapter() {
            @Override
            public void onPageSelected(final int position) {
                // userEvent is false here, so a swipe never triggers the scroll reset. The host
                // must be a HomeActivity or the cast throws.
                selectTab(tabViewMap.get(position), false);
                ((HomeActivity) hostActivity).setTabIndex(position);
                // Only the home page asks the activity for permissions, and only there can
                // atHomeTop switch the title to the scroll-to-top text.
                if (position == 0) {
                    ((HomeActivity) hostActivity).checkAndRequestPermissions();
                    if (atHomeTop) {
                        binding.titleText.setText(R.string.itn_home_menu_scroll_top);
                    } else {
                        binding.titleText.setText(R.string.itn_page_home);
                    }
                } else {
                    binding.titleText.setText(R.string.itn_page_home);
                }
            }
        });

        // Select default tab as [Home].
        selectTab(binding.tabOneLayout, false);

        // Restore tab from arguments.
        restoreTabFromArguments(getArguments());

        // The first map performs the HTTP GET on this URL and the second parses the body into
        // CourseNoticeData. The result reaches ApiObserver after the scheduler transform composed
        // below.
        Flowable.just(ApiClient.materialUrl + "/api/v4/material/course-notice")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        return RdHttpUtils.getRequest(s);
                    }
                })
                .map(new Function<String, CourseNoticeData>() {
                    @Override
                    public CourseNoticeData apply(String s) throws Exception {
                        return GsonUtil.fromJson(s, CourseNoticeData.class);
                    }
                })
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribeWith(new ApiObserver<CourseNoticeData>() {
                    @Override
                    public void onSuccess(CourseNoticeData data) throws Exception {
                        super.onSuccess(data);
                        // The cached value defaults to 0, so any nonzero server value shows the
                        // indicator until it is cleared. For example, cache 0 and server 1200 make
                        // it visible; once hideNoticeDot stores 1200, the same response hides it.
                        long lastUpdate = CacheStore.getLong(hostActivity, CacheStore.COURSE_NOTICE_KEY, 0l);
                        binding.iconView.setVisibility(lastUpdate != data.getLast_update() ? View.VISIBLE : View.INVISIBLE);
                        // Kept so hideNoticeDot can persist exactly the value that was compared.
                        lastUpdateTime = data.getLast_update();
                    }

                    @Override
                    public void onFail(AppException e) {
                        super.onFail(e);
                        Log.w("course-notice", " onFail " + e.getMessage());
                    }
                });
    }

    private void hideNoticeDot() {
        // Writes the cache only while the indicator is visible, so selecting the tab again before
        // a new fetch does nothing.
        if (binding.iconView.getVisibility() == View.VISIBLE) {
            binding.iconView.setVisibility(View.INVISIBLE);
            CacheStore.putLong(hostActivity, CacheStore.COURSE_NOTICE_KEY, lastUpdateTime);
        }
    }

    @Override
    public void onRestoreData(Bundle data) {
        super.onRestoreData(data);
        // Saved data goes through the same parsing as the initial arguments.
        restoreTabFromArguments(data);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        // The tip shows only while the show flag (default true) is set and the count is above
        // zero. The flag is cleared just before showing, so later visibility changes skip the tip
        // while it stays false.
        if (visible && CacheStore.getBoolean("key_ae_background_show", true) && CacheStore.getInt("key_ae_background_count", 0) > 0) {
            // Posting to the tab view defers the tip to a later main-thread message, after the
            // current visibility handling.
            binding.tabThreeLayout.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CacheStore.putBoolean("key_ae_background_show", false);
                            popup.showTip(binding.tabThreeLayout);
                        }
                    });
                }
            });
        }

    }

    /**
     * Returns early when the value is unchanged, so repeated calls with the same state never
     * restart the animation or reset the title.
     */
    public void setAtHomeTop(boolean atHomeTop) {
        if (this.atHomeTop == atHomeTop) {
            return;
        }
        this.atHomeTop = atHomeTop;

        if (atHomeTop) {
            binding.selectTabOne.updateAnimation("to_home_top.json");
            binding.titleText.setText(R.string.itn_home_menu_scroll_top);
        } else {
            binding.selectTabOne.updateAnimation("data.json");
            binding.titleText.setText(R.string.itn_page_home);
        }
    }

    private void restoreTabFromArguments(final Bundle data) {
        if (data == null) {
            return;
        }

        // Starts at 1, but a non-null bundle overwrites it with the parsed index, which defaults
        // to "0". If either parse throws, tab ends as 1; for example, index "x" gives tab 1 and
        // subTab -1, and index "2" with sub-index "y" also gives tab 1.
        int    tab = 1;
        int subTab = -1;
        try {
            tab = Integer.parseInt(data.getString(INDEX_KEY, "0"));
            subTab = Integer.parseInt(data.getString(SUB_INDEX_KEY, "-1"));
        } catch (Exception e) {
            tab = 1;
        }
        // Page 2 is reached only inside the callback given to PermissionRequester, not by a direct
        // pager change.
        if (tab == 2) {
            PermissionRequester.requestStorageWithMessage(hostActivity, new Runnable() {
                @Override public void run() {
                    binding.viewPager.setCurrentItem(2);
                }
            }, "");
        } else {
            // Any other value goes straight to setCurrentItem, and ViewPager clamps out-of-range
            // items to the valid range.
            binding.viewPager.setCurrentItem(tab);
        }

        // A sub-index is broadcast as a ValueHolder on the default RxBus for whichever page
        // listens. -1 means no sub-index.
        if (subTab != -1) {
            RxBus.getDefault().post(new ValueHolder(subTab));
        }
    }

    private void selectTab(final View v, boolean userEvent) {
        if (v == null) {
            return;
        }

        // A second tap on [Home] while scrolled down returns the list to the top.
        if (v.getId() == R.id.btn_home) {
            if (atHomeTop && binding.viewPager.getCurrentItem() == 0 && userEvent) {
                homeController.resetScrollPosition();
                setAtHomeTop(!atHomeTop);
                return;
            }
        }

        for (final View tabView : tabViews) {
            tabView.setSelected(tabView == v);
        }

        // Each tab view's tag must hold its pager index as text. A missing or non-numeric tag
        // throws here.
        String index = v.getTag().toString();
        if (Integer.parseInt(index) == 2) {
            PermissionRequester.requestStorageWithMessage(hostActivity, new Runnable() {
                @Override public void run() {
                    binding.viewPager.setCurrentItem(2);
                }
            }, "");
        } else {
            binding.viewPager.setCurrentItem(Integer.parseInt(index));
        }

        if (v.getId() == R.id.btn_jiaocheng) {
            hideNoticeDot();
        }

        int k = Integer.parseInt(index);
        // Indices outside tabNames send no tracking event.
        if (k >= 0 && k < tabNames.length) {
            if (k == 1) {
                SensorsTracker.trackButtonClick("tab点击", "教程", tabNames[k]);
            } else {
                SensorsTracker.trackButtonClick("tab点击", tabNames[k], tabNames[k]);
            }
        }
    }

    /**
     * Declared as an inner class so getItem and instantiateItem can read and replace
     * homeController.
     */
    public class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return homeController;
                case 1:
                    // Positions 1 and above get a fresh fragment whenever the fragment manager has
                    // none saved for that position.
                    return new ArticleFragment();
                default:
                    return new MineHeaderFragment();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation, FragmentPagerAdapter can return a fragment restored by the
            // fragment manager without calling getItem, so homeController is pointed at that
            // instance.
            Object item = super.instantiateItem(container, position);
            if (position == 0 && item instanceof HomeFragment) {
                homeController = (HomeFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // Must match the three entries in tabViews, tabNames and tabViewMap.
            return 3;
        }
    }

    private void emptyHook() {}
}
