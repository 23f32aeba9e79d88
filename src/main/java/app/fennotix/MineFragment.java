/*
 * Abstract host page with a ViewPager of three child lists: works at index 0, drafts at 1 and
 * favorites at 2. The children are held in the static fragments array and titled by a
 * CommonNavigator tab strip. Each title shows a compact item count, updated by two paths: each
 * child's DataCallback after loading, and MineListChangeEvent messages on RxBus while the page is
 * resumed. Becoming visible reloads every child and refreshes the user, handing the result to the
 * subclass through onUserUpdated; initData2 is the other hook subclasses supply. A ValueHolder
 * event switches the pager to a requested page, and onDestroyView releases both subscriptions and
 * empties the fragment array.
 */
package app.fennotix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.NetDataUser;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.view.ScaleTransitionPagerTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.ae.fragment.AeCollectFragment;
import app.channel.ChannelManager;
import app.home2.ValueHolder;
import app.net.callback.ApiObserver;
import app.permission.model.AppRouter;
import app.rxbus.RxBus;
import app.rxbus.RxSchedulers;
import app.ui.base.BaseBindingFragment;
import app.ui.base.BaseListFragment;
import app.ui.base.BaseRefreshFragment;
import app.ui.binding.MineFragmentBinding;
import app.util3.CountFormatter;
import app.util3.SensorsTracker;
import app.util3.UserManager;
import app.util4.PermissionRequester;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 我的页面，承载作品、草稿、收藏三个列表
 */
public abstract class MineFragment extends BaseBindingFragment<MineFragmentBinding> {
    /**
     * Receives a child's loaded records; a null list counts as zero items.
     */
    public interface DataCallback {
        void onDataLoaded(@Nullable List<?> records);
    }

    /**
     * Subscription for ValueHolder page-switch events, held from dispatchViewCreated until
     * onDestroyView.
     */
    public Disposable pageSwitchDisposable;
    /**
     * Subscription for MineListChangeEvent, renewed on every onResume and released in
     * onDestroyView.
     */
    public Disposable changeDisposable;

    public static SparseArray<Fragment> getFragments() {
        return fragments;
    }

    /**
     * Static, so the array is shared by every MineFragment instance. MinePagerAdapter fills it and
     * onDestroyView clears it, which lets the next view build fresh children.
     */
    public static SparseArray<Fragment> fragments = new SparseArray<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_mine450;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // Must run first: it fills fragments and creates navigator, and the tab-title updates that
        // follow use both. The initial analytics click reports the works tab, the one shown first.
        initViewPager();
        initData2();
        binding.setClick(this);
        trackClick("作品");
    }

    private void disposeChangeSubscription() {
        if (changeDisposable != null && !changeDisposable.isDisposed()) {
            changeDisposable.dispose();
        }
    }

    private void subscribeChanges() {
        // Dropping any earlier subscription keeps repeated resumes from registering the handler
        // more than once.
        disposeChangeSubscription();
        // Maps the event type to a tab index and a counted-title string, then rebuilds that tab's
        // title from the child adapter's current item count. Example: a draft event while the
        // draft adapter holds 12 items sets tab 1 to v450_draft_num with
        // CountFormatter.formatCompact(12). With 0 items it falls back to the plain draft title.
        changeDisposable = RxBus.getDefault().register(MineListChangeEvent.class, (MineListChangeEvent event) -> {
            int index = 0;
            int resId = 0;

            if (event.getType() == MineListChangeEvent.TYPE_WORKS) {
                resId = R.string.v450_work_room_num;
                index = 0;
                // A works event whose task id is "update_hint" also refreshes the menu container.
                // task_id defaults to an empty string, so the comparison does not hit null.
                if (event.getTaskId().equals("update_hint")) {
                    updateHintVisibility(index);
                }
            } else if (event.getType() == MineListChangeEvent.TYPE_DRAFT) {
                resId = R.string.v450_draft_num;
                index = 1;
            } else if (event.getType() == MineListChangeEvent.TYPE_FAVORITE) {
                resId = R.string.v450_favorite_num;
                index = 2;
            }
            BaseRefreshFragment fragment = (BaseRefreshFragment) getFragments().get(index);
            int size = fragment.getAdapter().getItemCount();
            String tabTitle = size <= 0 ? getTabTitle(index) : getString(resId, CountFormatter.formatCompact(size));
            setTabText(navigator, index, tabTitle);
        });
    }

    /**
     * Plain tab titles without a count for indices 0 to 2; any other index gets an empty string.
     */
    private String getTabTitle(int index) {
        if (index == 0) {
            return getString(R.string.v450_work_room);
        } else if (index == 1) {
            return getString(R.string.v450_draft);
        } else if (index == 2) {
            return getString(R.string.v450_favorite);
        } else {
            return "";
        }
    }

    /**
     * Sends one analytics click for the Mine file tabs, using the given tab name as the item name.
     */
    private void trackClick(String workRoom) {
        HdClick hdClick = new HdClick();
        hdClick.setHd_aname("我的_文件tab");
        hdClick.setHd_name(workRoom);
        hdClick.setHd_click_type(HdClickType.Others);
        hdClick.setHd_title("我的");
        SensorsTracker.trackClick(hdClick);
    }

    @Override
    public void dispatchViewCreated(Bundle savedInstanceState) {
        super.dispatchViewCreated(savedInstanceState);
        // Switches only when the value is a valid index, from 0 up to one less than the number of
        // children; other values are ignored.
        pageSwitchDisposable = RxBus.getDefault().register(ValueHolder.class, event -> {
            if (fragments.size() > event.getValue() && event.getValue() >= 0) {
                binding.pager.setCurrentItem(event.getValue());
            }
        });
    }

    /**
     * The menu container is shown only on the works tab and only while ProducingAEManager has
     * tasks; every other tab hides it.
     */
    public void updateHintVisibility(int index) {
        if (index == 0) {
            boolean aeEmpty = ProducingAEManager.getInstance().getTaskList().isEmpty();
            binding.menuContainer.setVisibility(aeEmpty ? View.GONE : View.VISIBLE);
        } else {
            binding.menuContainer.setVisibility(View.GONE);
        }
    }

    public abstract void initData2();

    @SuppressLint("CheckResult")
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            //刷新各列表
            for (int i = 0; i < fragments.size(); i++) {
                if (i == 0 || i == 1) {
                    //作品 草稿箱
                    BaseRefreshFragment fragment = (BaseRefreshFragment) fragments.get(i);
                    fragment.loadData();
                } else {
                    //收藏 刷新
                    BaseListFragment fragment = (BaseListFragment) fragments.get(i);
                    fragment.loadData();
                }
            }

            if (UserManager.getInstance().isAccountLogin()) {
                //如果已登录 重新获取最新的用户信息
                PermissionRequester.requestPhoneState(hostActivity, () -> {
                    UserManager.fetchUser()
                            .delay(200, TimeUnit.MILLISECONDS)
                            .compose(RxSchedulers.<User>ioToMainScheduler())
                            .subscribe(new UserRefreshConsumer(this), e -> {
                        Log.d("", "onSafeVisableToUser: ");
                    });
                });
                SensorsTracker.trackTask("我的页面访问量");
            } else {
                // Without a login the subclass gets the locally stored user at once, with no
                // request.
                onUserUpdated(UserManager.getInstance().getUser());
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2000 reloads the profile using the stored username and token. On success
        // the nickname and head portrait are copied into that same User object, which is then
        // saved back to UserManager.
        if (requestCode == 2000) {
            //刷新用户信息
            final User user = UserManager.getInstance().getUser();
            app.net.ApiClient.getMainApi().fetchUserInfo(user.getUsername(), user.getUsertoken())
                    .compose(RxSchedulers.<NetDataUser>ioToMainScheduler())
                    .subscribe(new ApiObserver<NetDataUser>() {
                        @Override
                        public void onSuccess(NetDataUser data) throws Exception {
                            super.onSuccess(data);
                            user.setNickname(data.getUserinfo().getNickname());
                            user.setHead_portrait(data.getUserinfo().getHead_portrait());
                            UserManager.getInstance().setUser(user);
                        }
                    });
        }
        // Every result, including 2000, is also passed on to the channel service.
        ChannelManager.getChannelService().onActivityResult(hostActivity, requestCode, resultCode, data);
    }

    public abstract void onUserUpdated(User user);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pageSwitchDisposable != null && !pageSwitchDisposable.isDisposed()) {
            pageSwitchDisposable.dispose();
        }
        disposeChangeSubscription();
        // Clearing the static array means the next view's adapter starts from an empty set instead
        // of reusing children tied to this view.
        fragments.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing here, rather than during view setup, means list-change events update tab
        // titles only while the page is resumed.
        subscribeChanges();
    }

    public CommonNavigator navigator;

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // Analytics is sent only when the click matched the FAQ or settings button; other ids
        // leave hdClick null.
        HdClick hdClick = null;
        switch (view.getId()) {
            case R.id.iv_qa:
                hdClick = new HdClick();
                hdClick.setHd_aname("我的_常见问题");
                hdClick.setHd_name("常见问题");
                hdClick.setHd_click_type(HdClickType.Button);
                hdClick.setHd_title("我的");
                AppRouter.openFaq(hostActivity);
                break;
            case R.id.iv_settings:
                hdClick = new HdClick();
                hdClick.setHd_aname("我的_设置");
                hdClick.setHd_name("设置");
                hdClick.setHd_click_type(HdClickType.Button);
                hdClick.setHd_title("我的");
                AppRouter.openSetting450(hostActivity);
                break;
        }

        if (hdClick != null) {
            SensorsTracker.trackClick(hdClick);
        }
    }

    /**
     * Builds the three children in its constructor and stores them in the static array under their
     * tab indices; getCount and getItem read from that array. Each child's DataCallback writes a
     * counted title to its own tab, or the plain title when the total is 0.
     */
    public static class MinePagerAdapter extends FragmentPagerAdapter {
        /**
         * Weak, so the callbacks held by the children do not keep the host page alive. Once the
         * host is gone, the callbacks return without touching the tabs.
         */
        public WeakReference<MineFragment> host;

        public MinePagerAdapter(MineFragment host) {
            super(host.getChildFragmentManager());
            this.host = new WeakReference<>(host);

            WorksFragment worksFragment = new WorksFragment();
            worksFragment.setListener(new DataCallback() {
                @Override
                public void onDataLoaded(@Nullable List<?> records) {
                    int total = records != null ? records.size() : 0;
                    MineFragment page = MinePagerAdapter.this.host.get();
                    if (page == null) {
                        return;
                    }
                    page.setTabText(page.navigator, 0, total == 0 ? page.getTabTitle(0) :page.getString(R.string.v450_work_room_num, CountFormatter.formatCompact(total)));
                }
            });
            getFragments().put(0, worksFragment);

            DraftFragment draftFragment = new DraftFragment();
            draftFragment.setListener(new DataCallback() {
                @Override
                public void onDataLoaded(@Nullable List<?> records) {
                    int total = records != null ? records.size() : 0;
                    MineFragment page = MinePagerAdapter.this.host.get();
                    if (page == null) {
                        return;
                    }
                    page.setTabText(page.navigator, 1, total == 0 ? page.getTabTitle(1) :page.getString(R.string.v450_draft_num, CountFormatter.formatCompact(total)));
                }
            });
            getFragments().put(1, draftFragment);

            //收藏
            AeCollectFragment collectFragment = new AeCollectFragment();
            collectFragment.setListener(new DataCallback() {
                @Override
                public void onDataLoaded(@Nullable List<?> records) {
                    int total = records != null ? records.size() : 0;
                    MineFragment page = MinePagerAdapter.this.host.get();
                    if (page == null) {
                        return;
                    }
                    page.setTabText(page.navigator, 2,  total == 0 ? page.getTabTitle(2) : page.getString(R.string.v450_favorite_num, CountFormatter.formatCompact(total)));
                }
            });
            getFragments().put(2, collectFragment);
        }

        @Override
        public int getCount() {
            return getFragments().size();
        }

        @Override
        public Fragment getItem(int position) {
            return getFragments().get(position);
        }
    }

    public void initViewPager() {
        binding.pager.setAdapter(new MinePagerAdapter(this));
        // Read after the adapter has filled fragments, so all three pages stay alive offscreen.
        binding.pager.setOffscreenPageLimit(fragments.size());
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page sends its title as the analytics click and updates the menu
                // container for that page.
                String tabTitle = getTabTitle(position);
                trackClick(tabTitle);

                updateHintVisibility(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        navigator = new CommonNavigator(hostActivity);
        navigator.setLeftPadding(getResources().getDimensionPixelOffset(com.dordavia.R.dimen.q48));
        navigator.setRightMargin(20);
        navigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return getFragments().size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setPadding(0, 0, 0, 0);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setMinScale(1f);
                titleView.setText(getTabTitle(index));
                titleView.setTextSize(16);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                // A tap on a title moves the pager to that page; the click is also passed to the
                // analytics auto-tracker.
                titleView.setOnClickListener(v -> {
                    binding.pager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                return titleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(getResources().getDimension(com.dordavia.R.dimen.q9));
                linePagerIndicator.setLineWidth(getResources().getDimension(com.dordavia.R.dimen.q48));
                linePagerIndicator.setRoundRadius(getResources().getDimension(com.dordavia.R.dimen.q4));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#473EF8"));
                return linePagerIndicator;
            }
        });
        binding.tabIndicator.setNavigator(navigator);
        // Links the indicator to the pager so the selected tab follows swipes.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(binding.tabIndicator, binding.pager);
    }

    /**
     * Replaces the text of the title view at index. The navigator must already have been set up by
     * initViewPager.
     */
    public void setTabText(CommonNavigator navigator, int index, String title) {
        ScaleTransitionPagerTitleView view = (ScaleTransitionPagerTitleView) navigator.getPagerTitleView(index);
        view.setText(title);
    }

}
