/*
 * Runs the home screen of a video editor: a five-column tool grid, a horizontal row of drafts, a
 * rotating banner card, a tabbed pager of template categories fetched from the network, and a
 * floating VIP guide. initView2 wires the views and calls refreshTypes, which loads the category
 * list and the banners side by side. loadDrafts runs again when the tab becomes visible, when a
 * draft is discarded, and when a returning screen reports a saved draft. Network and disk work
 * runs in Rx chains held in one CompositeDisposable, which onDestroyView clears along with both
 * handlers. The draft row, the banner pager and the app bar all follow one rule: pull-to-refresh
 * is enabled only while the app bar sits at its top and nothing is being dragged.
 */
package app.home;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Banner;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.home.ActiveType;
import com.solnero.videoedit.home.HomeItem;
import com.solnero.videoedit.platform.rdsdk.ConfigData;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.solnero.videoedit.sameenter.VipParam;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.solnero.videoedit.view.QsRefreshHeader;
import com.solnero.videoedit.view.ScaleTransitionPagerTitleView;
import com.rd.RdJumpType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.telrolin.frame.base.EvaActivity;
import com.telrolin.frame.base.PermissionsUtil;
import com.dordavia.api.IShortVideoInfo;
import com.dordavia.api.SdkEntry;
import com.dordavia.api.VEAPI;
import com.dordavia.model.bean.TypeBean;
import com.dordavia.model.bean.TypeData;
import com.wenld.wenldbanner.DefaultPageIndicator;

import app.ui.ae.AePageAdapter;
import app.ui.ae.BannerHolderCreator;
import app.util4.GsonUtil;
import app.net.ApiClient;
import app.permission.model.AppRouter;
import app.rxbus.RxSchedulers;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.HomeFragmentBinding;
import app.home2.EmptyShortVideoInfo;
import app.home2.OnPageChangeListenerAdapter;
import app.home.adapter.DraftItemAdapter;
import app.home.adapter.VideoToolClickVm;
import app.export.popup.DraftHintDialog;
import app.util3.AppContext;
import app.util3.BindingAdapters;
import app.util3.JumpRouter;
import app.util3.StatisticsEvents;
import app.util3.SensorsTracker;
import app.util3.UnboundedLayoutManager;
import app.util3.UserManager;

import app.ui.kit.CacheStore;
import app.ui.kit.ClickThrottle;
import app.ui.kit.ResourceHelper;
import app.ui.kit.WindowUtils;
import app.recycler.MultiTypeAdapter;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.wenld.wenldbanner.PageIndicatorListener;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Home tab: tool grid, horizontal draft row, banner card, template category pager and a floating
 * VIP guide that slides half out while the app bar scrolls. The enclosing fragment must be a
 * HomePageFragment, because the app bar listener casts getParentFragment() to it.
 */
public class HomeFragment extends BaseBindingFragment<HomeFragmentBinding> implements RdJumpType, StatisticsEvents, DraftHintDialog.DraftHintListener {
    /**
     * Keys are view ids of the two fixed entry buttons, values the HomeItem that onViewClick
     * opens. The map is filled in initView2, so a click on any other bound view finds nothing and
     * is ignored.
     */
    private final Map<Integer, HomeItem> itemMap = new HashMap<>();
    /**
     * Lazily built animators for the guide, reused for every later show or hide. onDestroyView
     * drops them because they target the header view of the layout being destroyed.
     */
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * Distance in pixels the guide is pushed right when hidden. initGuideView sets it before any
     * scroll can reach hideGuide.
     */
    private int hiddenOffset;
    private int guideLeftMargin;
    private int guideTopMargin;
    private int statusBarHeight;
    private View guideView;
    /**
     * Holds the negation of the stored "tool41" flag as read in onCreate. onResume compares it
     * with the current value to detect a flip.
     */
    private boolean toolFlag;
    private TextView titleView;
    /**
     * Used only for guide timing. The scroll paths can cancel a pending show here without touching
     * the delayed tasks on handler.
     */
    private final Handler scrollHandler = new Handler();
    /**
     * Carries the delayed badge refresh and the delayed type callback. refreshVipBadge empties it
     * completely each time it runs.
     */
    private final Handler handler = new Handler();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final VideoToolClickVm toolAdapter = new VideoToolClickVm();
    private final DraftItemAdapter recentAdapter = new DraftItemAdapter();
    /**
     * Written by loadBanners and indexed by position in the banner click listener. A non-empty
     * list also tells loadBanners not to fetch again.
     */
    private final List<Banner> banners = new ArrayList();
    private boolean loadingEnabled = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_152;
    }

    @Override
    public int getCustomLayoutId() {
        return R.layout.title_video_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Negated so that the equality test in onResume means the flag has changed since creation.
        this.toolFlag = !CacheStore.getBoolean("tool41", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending delayed tasks are dropped so that none runs against a view that no longer
        // exists. Rx subscriptions are cleared two lines below for the same reason.
        this.handler.removeCallbacksAndMessages((Object)null);
        this.scrollHandler.removeCallbacksAndMessages((Object)null);
        this.disposables.clear();
        // The next view gets fresh animators bound to its own header, built on the first show or
        // hide.
        this.showAnimator = null;
        this.hideAnimator = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the flag is false at creation, so toolFlag is true. If the flag becomes true
        // while the screen is away, the values match and the grid is redrawn. Otherwise nothing
        // happens.
        if (this.toolFlag == CacheStore.getBoolean("tool41", false)) {
            this.toolAdapter.notifyDataChanged();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // Only R.id.btn_video_edit and R.id.btn_dzxc have entries. For each, the item's name is
        // recorded as the pending analytics event before JumpRouter opens it.
        HomeItem item = this.itemMap.get(view.getId());
        if (item != null) {
            SensorsTracker.setPendingEvent(item.getName());
            JumpRouter.openHomeItem(item, this.hostActivity);
        }
    }

    @Override
    public void onDiscard() {
        // After the user discards the unfinished edit, the draft row is rebuilt from the SDK so
        // that the discarded draft no longer appears.
        this.loadDrafts();
    }

    @Override
    public void onContinue() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drafts reload only when the returning screen reports that it saved one. The tool grid is
        // redrawn on every result.
        if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("saveDraft", false)) {
            this.loadDrafts();
        }

        // Runs whatever the result code, including a cancelled result with null data.
        this.toolAdapter.notifyDataChanged();
    }

    @Override
    public void dispatchViewCreated(Bundle savedInstanceState) {
        super.dispatchViewCreated(savedInstanceState);
        // Once the base class has dispatched view creation, the fragment checks for an unfinished
        // edit to offer for recovery.
        this.checkDraftRecovery();
    }

    private void checkDraftRecovery() {
        // Without storage write permission nothing happens. Otherwise a callback is handed to
        // NewRdSdk.checkRdInit. If the editing SDK reports an unfinished short video, it shows a
        // DraftHintDialog whose discard and continue choices come back to onDiscard and
        // onContinue.
        if (PermissionsUtil.hasPermissions(this.hostActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            NewRdSdk.checkRdInit(this.hostActivity, new Runnable() {
                @Override
                public void run() {
                    if (VEAPI.getInstance().existsEditingShortVideo()) {
                        (new DraftHintDialog(HomeFragment.this.hostActivity, HomeFragment.this)).show();
                    }

                }
            }, false);
        }
    }

    @Override
    public void onViewPrepared(View view) {
        super.onViewPrepared(view);
        // The title layout's VIP button is always hidden on this tab.
        view.findViewById(R.id.btn_vip).setVisibility(View.GONE);
    }

    private void setupBanner() {
        // Does nothing while no banner has loaded. In that case the card keeps the visibility that
        // loadBanners gave it.
        if (!this.banners.isEmpty()) {
            final DefaultPageIndicator indicator = new DefaultPageIndicator<>(this.hostActivity);
            indicator.setPageIndicator(new int[]{R.drawable.shape_indicator_normal, R.drawable.shape_indicator_select});
            this.binding.banner.setPages(new BannerHolderCreator(), this.banners);
            // Two or more banners get dot indicators, looping and automatic turning. A single
            // banner is shown static with no indicator, matching the state initView2 sets at
            // start.
            if (this.banners.size() > 1) {
                this.binding.banner.setPageIndicatorListener((PageIndicatorListener)indicator).setIndicatorView((View)indicator).setIndicatorAlign(new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL}).setCanLoop(true).setAutoTurning(true);
                indicator.setGravity(Gravity.CENTER_VERTICAL);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)indicator.getLayoutParams();
                // Raises the indicator dots above the card's bottom edge by the q30 dimension.
                params.bottomMargin = ResourceHelper.getDimensionPixelSize(com.dordavia.R.dimen.q30);
                indicator.setLayoutParams(params);
            } else {
                this.binding.banner.setCanLoop(false).setAutoTurning(false);
            }

            this.binding.banner.setOnItemClickListener((position) -> {
                // Positions outside the list are ignored. A valid click is sent to analytics,
                // routed by AppRouter, then counted again under title-specific and
                // position-specific tasks.
                if (position >= 0 && position < this.banners.size()) {
                    Banner banner = this.banners.get(position);
                    HdClick hdClick = new HdClick();
                    hdClick.setHd_aname("首页_Banner");
                    hdClick.setHd_name(banner.getTitle());
                    hdClick.setHd_click_type(HdClickType.Banner);
                    hdClick.setHd_title("首页");
                    SensorsTracker.trackClick(hdClick);
                    AppRouter.handleBannerAction(banner, this.hostActivity);
                    if (TextUtils.equals(banner.getTitle(), "gif制作")) {
                        SensorsTracker.trackTask("GIF动图制作介绍页访问量");
                    } else if (TextUtils.equals(banner.getTitle(), "最新模板列表")) {
                        SensorsTracker.trackTask("上新模板专区访问量");
                    }

                    // Per-position counters exist only for the first four banners. A click on the
                    // fifth or a later one records only the generic click and any title-based
                    // task.
                    switch (position) {
                        case 0:
                            SensorsTracker.trackTask("首页-Banner1点击量");
                            break;
                        case 1:
                            SensorsTracker.trackTask("首页-Banner2点击量");
                            break;
                        case 2:
                            SensorsTracker.trackTask("首页-Banner3点击量");
                            break;
                        case 3:
                            SensorsTracker.trackTask("首页-Banner4点击量");
                    }
                }

            });
        }
    }

    private List<HomeItem> buildToolItems() {
        List<HomeItem> list = new ArrayList();
        // Ten items fill exactly two rows of the five-column grid. Each item gets an HdClick built
        // by buildHdClick. Crop, merge, subtitle, dub, mosaic, collage and speed also carry an
        // event id; intercept, adjust canvas and compression do not.
        list.add(((new HomeItem(R.drawable.v420_icon_56_jiancai_light_black, this.getString(R.string.itn_tools_crop), 39)).setEventId("A1001").setHdEvevt("首页-视频裁剪点击量")).setHdClick(this.buildHdClick("工具点击", "首页", HdClickType.Button, this.getString(R.string.itn_tools_crop))));
        list.add((new HomeItem(R.drawable.v420_icon_56_spjiancai_light_normal, this.getString(R.string.itn_tools_intercept), 40)).setHdEvevt("首页-视频修剪点击量").setHdClick(this.buildHdClick("工具点击", "首页", HdClickType.Button, this.getString(R.string.itn_tools_intercept))));
        list.add(((new HomeItem(R.drawable.v420_icon_56_hebing_light_black, this.getString(R.string.itn_tools_merge), 21)).setEventId("E1004").setHdEvevt("首页-拼接转场点击量")).setHdClick(this.buildHdClick("工具点击", "首页", HdClickType.Button, this.getString(R.string.itn_tools_merge))));
        list.add(((new HomeItem(R.drawable.v420_icon_56_zimu_light_black, this.getString(R.string.itn_tools_subtitle), 9)).setEventId("B1004").setHdEvevt("首页-动态字幕点击量")).setHdClick(this.buildHdClick("工具点击", "首页", HdClickType.Button, this.getString(R.string.itn_tools_subtitle))));
        list.add((new HomeItem(R.drawable.v420_icon_56_luyin_light_black, this.getString(R.string.itn_tools_dub), 27)).setEventId("E1015").setHdEvevt("首页-视频配音点击量").setHdClick(this.buildHdClick("工具点击", "首页", HdClickType.Button, this.getString(R.string.itn_tools_dub))));
        list.add((new HomeItem(R.drawable.v420_icon_56_qushuiyin_light_normal, this.getString(R.string.itn_tools_mosaic), 10)).setEventId("C1002").setHdEvevt("首页-去水印点击量").setHdClick(this.buildHdClick("工具点击", "首页", HdClickType.Button, this.getString(R.string.itn_tools_mosaic))));
        list.add((new HomeItem(R.drawable.v420_icon_56_duoge_light_balck, this.getString(R.string.itn_tools_collage), 11)).setEventId("C1006").setHdEvevt("首页-多格视频点击量").setHdClick(this.buildHdClick("工具点击", "首页", HdClickType.Button, this.getString(R.string.itn_tools_collage))));
        list.add((new HomeItem(R.drawable.v420_icon_56_tzhuabu, this.getString(R.string.itn_tools_adjust_canvas), 41)).setHdEvevt("调整画布").setHdClick(this.buildHdClick("工具点击", "首页", HdClickType.Button, this.getString(R.string.itn_tools_adjust_canvas))));
        list.add((new HomeItem(R.drawable.v420_icon_56_yasuo_light_black, this.getString(R.string.video_compression), 28)).setHdEvevt("首页-素材中心").setHdClick(this.buildHdClick("工具点击", "首页", HdClickType.Button, this.getString(R.string.video_compression))));
        list.add(((new HomeItem(R.drawable.v420_icon_56_kuaimanfang_light_black, this.getString(R.string.itn_tools_speed), 16)).setEventId("E1005").setHdEvevt("首页-快放慢放点击量")).setHdClick(this.buildHdClick("工具点击", "首页", HdClickType.Button, this.getString(R.string.itn_tools_speed))));
        return list;
    }

    private void initGuideView() {
        View tool = this.binding.toolbarLayout;
        this.guideView = this.binding.headerLayout;
        this.titleView = this.binding.tabTitleText;
        // The half is truncated to an int. For example, a q180 of 181 px gives an offset of 90 px.
        this.hiddenOffset = (int)(this.getResources().getDimensionPixelOffset(com.dordavia.R.dimen.q180) * 0.5F);
        // Place the floating guide near the bottom-right once the toolbar has been measured
        tool.post(() -> {
            // Runs inside post so the toolbar has been measured; read directly in initGuideView,
            // its width and height would still be zero. The left margin is the toolbar width minus
            // q288.
            this.guideLeftMargin = tool.getMeasuredWidth() - this.getResources().getDimensionPixelOffset(com.dordavia.R.dimen.q288);
            this.statusBarHeight = WindowUtils.getStatusBarHeight(this.hostActivity);
            // Falls back to the q100 dimension when the window reports a status bar height of
            // zero.
            if (this.statusBarHeight == 0) {
                this.statusBarHeight = this.getResources().getDimensionPixelOffset(com.dordavia.R.dimen.q100);
            }

            // The top margin is the toolbar height minus q260. The layout params then place the
            // guide a further 300 px above that.
            this.guideTopMargin = tool.getMeasuredHeight() - this.getResources().getDimensionPixelOffset(com.dordavia.R.dimen.q260);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)this.guideView.getLayoutParams();
            params.leftMargin = this.guideLeftMargin;
            params.topMargin = this.guideTopMargin - 300;
            this.guideView.setLayoutParams(params);
        });
        TextView textView = (TextView)this.findViewById(com.dordavia.R.id.tv_text);
        // The guide's label text is drawn with a gradient between the two given colors.
        BindingAdapters.setGradientColor(textView, "#FEDCAA", "#FFF4CA");
        // A tap on the guide goes through onVipClick, which acts only for non-VIP users. The click
        // is then reported to Sensors auto-tracking.
        this.guideView.setOnClickListener((v) -> {
            this.onVipClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    private void initViews() {
        // Tools use a five-column grid. Drafts use a horizontal linear list that scrolls inside
        // the app bar content.
        this.binding.listView.setLayoutManager(new GridLayoutManager(this.hostActivity, 5));
        this.binding.listView.setAdapter(new MultiTypeAdapter(this.toolAdapter));
        List<HomeItem> itemList = this.buildToolItems();
        this.toolAdapter.setItems(itemList);
        this.binding.gridView.setLayoutManager(new LinearLayoutManager(this.hostActivity, LinearLayoutManager.HORIZONTAL, false));
        this.binding.gridView.setAdapter(new MultiTypeAdapter(this.recentAdapter));
        this.binding.gridView.setOnTouchListener((v, event) -> {
            // DOWN (0) and MOVE (2) disable refresh. UP (1) and CANCEL (3) re-enable it when the
            // app bar is at the top. The event is not consumed, so the draft row still scrolls.
            switch(event.getAction()) {
                case 0:
                case 2:
                    this.binding.refreshLayout.setEnabled(false);
                    return false;
                case 1:
                case 3:
                    // Cases 1 and 3 fall through to default, which also returns false. For
                    // example, releasing the row with the app bar top at -40 leaves refresh
                    // disabled.
                    this.binding.refreshLayout.setEnabled(this.binding.appBar.getTop() >= 0);
                default:
                    return false;
            }
        });
        this.binding.gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On idle refresh is re-enabled only if the app bar is back at the top. Any other
                // state keeps it off.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    HomeFragment.this.binding.refreshLayout.setEnabled(HomeFragment.this.binding.appBar.getTop() >= 0);
                } else {
                    HomeFragment.this.binding.refreshLayout.setEnabled(false);
                }

            }
        });
        // Refresh follows whether the app bar top is at 0 or above. The guide is hidden and its
        // reappearance rescheduled while the top lies strictly between minus the content height
        // and -20. With 600 px of content, a top of -300 schedules it; -10 and -600 do not. The
        // parent fragment is told whether the offset equals full collapse.
        this.binding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener)(provider, verticalOffset) -> {
            this.binding.refreshLayout.setEnabled(provider.getTop() >= 0);
            if (provider.getTop() > -this.binding.contentLayout.getMeasuredHeight() && provider.getTop() < -20) {
                this.scheduleGuideShow();
            }

            ((HomePageFragment)this.getParentFragment()).setAtHomeTop(verticalOffset == -this.binding.contentLayout.getMeasuredHeight());
        });
        // Pull-to-refresh reloads types and banners. The spinner is finished by the types
        // callback, which runs after a fetch succeeds, after one fails, or 100 ms later when tabs
        // already exist.
        this.binding.refreshLayout.setOnRefreshListener((OnRefreshListener)(refreshLayout) -> this.refreshTypes(() -> this.binding.refreshLayout.finishRefresh()));
    }

    @SuppressLint("CheckResult")
    private void loadDrafts() {
        // Checks permission and initializes the SDK, reads the draft list, then hands thread
        // switching to schedulersTransformer. A missing write permission throws inside the chain,
        // so the error consumer hides the draft row.
        this.disposables.add(Flowable.just(this.hostActivity).map(new Function<EvaActivity, EvaActivity>() {
            @Override
            public EvaActivity apply(EvaActivity activity) throws Exception {
                if (!PermissionsUtil.hasPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    throw new RuntimeException("no write permission");
                } else {
                    // The SDK is initialized here so that the following map can read drafts
                    // through SdkEntry.
                    NewRdSdk.rdsdkInit();
                    return activity;
                }
            }
        }).map(new Function<EvaActivity, List<IShortVideoInfo>>() {
            @Override
            public List<IShortVideoInfo> apply(EvaActivity it) throws Exception {
                return SdkEntry.getDraftListThree(it);
            }
        }).compose(RxSchedulers.schedulersTransformer()).subscribe(new Consumer<List<IShortVideoInfo>>() {
            @Override
            public void accept(List<IShortVideoInfo> infos) throws Exception {
                // A null or empty result hides the draft section. The adapter keeps its previous
                // items in that case.
                if (infos != null && !infos.isEmpty()) {
                    // Example: one draft gets three EmptyShortVideoInfo placeholders, for four
                    // cells. Six drafts get no padding, and all six are shown.
                    int size = infos.size();

                    // Pad with empty placeholders so the draft row always has four cells
                    for(int i = size; i < 4; ++i) {
                        infos.add(new EmptyShortVideoInfo());
                    }

                    // The section becomes visible only when at least one real draft exists.
                    HomeFragment.this.binding.footerLayout.setVisibility(View.VISIBLE);
                    HomeFragment.this.recentAdapter.setItems(infos);
                } else {
                    HomeFragment.this.binding.footerLayout.setVisibility(View.GONE);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any failure in the chain, including the permission exception above, hides the
                // draft row.
                HomeFragment.this.binding.footerLayout.setVisibility(View.GONE);
            }
        }));
    }

    @SuppressLint("CheckResult")
    private void ensureTypesLoaded(Runnable callback) {
        // Categories are fetched once per pager. When the adapter already has pages, nothing is
        // refetched and the callback is posted on handler after 100 ms.
        PagerAdapter adapter = this.binding.viewPager.getAdapter();
        if (adapter != null && adapter.getCount() > 0) {
            if (callback != null) {
                this.handler.postDelayed(() -> callback.run(), 100L);
            }

        } else {
            // Otherwise the chain posts to the type URL with the videoae and android query,
            // passing the current-language string. It parses TypeData, takes its data list, and
            // builds the tabs on the main thread before running the callback.
            this.disposables.add(Flowable.just(ConfigData.TYPE_URL).map((s) -> RdHttpUtils.postJson(s + "?type=videoae&os=android", AppContext.getContext().getResources().getString(R.string.current_language))).map((s) -> GsonUtil.fromJson(s, TypeData.class).getData()).compose(RxSchedulers.ioToMainScheduler()).subscribe((Consumer<List>)(typeBeans) -> {
                this.setupTypeTabs(typeBeans);
                if (callback != null) {
                    callback.run();
                }

            }, (Consumer<Throwable>)(throwable) -> {
                // A failed fetch leaves the tabs unbuilt, but the callback still runs so a refresh
                // in progress can finish.
                if (callback != null) {
                    callback.run();
                }

            }));
        }
    }

    @SuppressLint("CheckResult")
    private void loadBanners() {
        // Banners are fetched only while none are held. After one successful load, later refreshes
        // leave them alone. An empty or failed load keeps the list empty, so the next refresh
        // tries again.
        if (this.banners.isEmpty()) {
            String url = ApiClient.baseUrl + "/api/v4/material/banner";
            this.disposables.add(Flowable.just(url).map((u) -> {
                // Form fields sent with the banner request: the platform and a fixed app version
                // string.
                Map<String, String> map = new HashMap();
                map.put("os", "android");
                map.put("appver", "4.7.0.1");
                return RdHttpUtils.postForm(u, map);
            }).map((r) -> {
                Gson gson = new Gson();
                // BannerTypeToken gives Gson the generic type of the Data wrapper. Only its result
                // list goes on.
                return (List)((Data)gson.fromJson(r, (new BannerTypeToken(this)).getType())).getResult();
            }).compose(RxSchedulers.ioToMainScheduler()).subscribe((Consumer<List>)(banners) -> {
                // A non-empty list replaces the stored banners, shows the card and rebuilds the
                // pager. A null or empty list hides the card.
                if (banners != null && !banners.isEmpty()) {
                    this.binding.cardView.setVisibility(View.VISIBLE);
                    this.banners.clear();
                    this.banners.addAll(banners);
                    this.setupBanner();
                } else {
                    this.binding.cardView.setVisibility(View.GONE);
                }

            }, (Consumer<Throwable>)(throwable) -> {
                // Errors are logged under an empty tag and hide the card.
                Log.d("", "accept() called with: throwable = [" + throwable + "]");
                this.binding.cardView.setVisibility(View.GONE);
            }));
        }
    }

    /**
     * Expands the app bar with animation and returns every list inside the category pager to its
     * first item. Does nothing when the binding is null.
     */
    public void resetScrollPosition() {
        if (this.binding != null) {
            this.binding.appBar.setExpanded(true, true);
            this.applyRecyclerSpacing(this.binding.viewPager);
        }
    }

    /**
     * Walks the view tree depth-first. It descends into nested ViewGroups, while each RecyclerView
     * found is scrolled rather than searched further.
     */
    private void applyRecyclerSpacing(ViewGroup vp) {
        int count = vp.getChildCount();

        for(int i = 0; i < count; ++i) {
            View child = vp.getChildAt(i);
            if (child instanceof RecyclerView) {
                // GridLayoutManager extends LinearLayoutManager, so grid lists also pass this
                // cast.
                LinearLayoutManager manager = (LinearLayoutManager)((RecyclerView)child).getLayoutManager();
                if (manager != null) {
                    // Jumps to position 0, then starts a smooth scroll toward the same target. The
                    // UnboundedLayoutManager instance serves here as the SmoothScroller.
                    manager.scrollToPosition(0);
                    RecyclerView.SmoothScroller mLayoutManager = new UnboundedLayoutManager(this.getActivity());
                    mLayoutManager.setTargetPosition(0);
                    manager.startSmoothScroll(mLayoutManager);
                }
            } else if (child instanceof ViewGroup) {
                this.applyRecyclerSpacing((ViewGroup)child);
            }
        }

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // Looping and auto-turning start off. setupBanner enables them only when two or more
        // banners arrive.
        this.binding.banner.setCanLoop(false).setAutoTurning(false);
        // Dragging banner pages disables refresh, like dragging the draft row. Returning to idle
        // re-enables it only with the app bar at its top.
        this.binding.banner.getViewPager().addOnPageChangeListener(new OnPageChangeListenerAdapter() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    HomeFragment.this.binding.refreshLayout.setEnabled(HomeFragment.this.binding.appBar.getTop() >= 0);
                } else {
                    HomeFragment.this.binding.refreshLayout.setEnabled(false);
                }

            }
        });

        this.binding.refreshLayout.setRefreshHeader((RefreshHeader)(new QsRefreshHeader(this.getContext())));
        // The guide is set up before initViews, since the app bar listener added there can call
        // scheduleGuideShow, which reads hiddenOffset.
        this.initGuideView();
        this.initViews();
        // The first load passes no callback because no refresh spinner is running.
        this.refreshTypes((Runnable)null);
        HdClick hdClick1 = new HdClick();
        hdClick1.setHd_aname("工具点击");
        hdClick1.setHd_title("首页");
        hdClick1.setHd_name("视频编辑");
        hdClick1.setHd_click_type(HdClickType.Button);
        // Each fixed button's HomeItem carries its route number, name, event id and click record.
        // onViewClick looks it up by view id.
        this.itemMap.put(R.id.btn_video_edit, (new HomeItem(5)).setName("首页_视频编辑").setEventId("B1001").setHdEvevt("视频编辑点击量").setHdClick(hdClick1));
        HdClick hdClick2 = new HdClick();
        hdClick2.setHd_aname("工具点击");
        hdClick2.setHd_title("首页");
        hdClick2.setHd_name("音乐相册");
        hdClick2.setHd_click_type(HdClickType.Button);
        this.itemMap.put(R.id.btn_dzxc, (new HomeItem(7)).setName("首页_音乐相册").setEventId("B1002").setHdEvevt("音乐相册点击量").setHdClick(hdClick2));
        // The binding gets this fragment as its click target, which is how the two buttons above
        // reach onViewClick.
        this.binding.setClick(this);
        this.binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The drafts "more" link opens the home index screen with the arguments 2 and 1,
                // then counts the click.
                AppRouter.openHomeIndex(HomeFragment.this.hostActivity, 2, 1);
                SensorsTracker.trackTask("首页-草稿箱更多点击量");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                HdClick hdClick = new HdClick();
                hdClick.setHd_aname("工具点击");
                hdClick.setHd_title("首页");
                hdClick.setHd_name("查看更多");
                hdClick.setHd_click_type(HdClickType.Button);
                SensorsTracker.trackClick(hdClick);
                // "View more" logs a button click and opens the full video tool list.
                AppRouter.openVideoTool(HomeFragment.this.hostActivity);
                SensorsTracker.trackTask("首页-发现更多点击量");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // Each time the tab becomes visible, the badge is refreshed after 100 ms and the
            // drafts are reloaded. Becoming hidden does nothing.
            this.handler.postDelayed(() -> {
                this.refreshVipBadge();
            }, 100L);
            this.loadDrafts();
        }
    }

    private void refreshVipBadge() {
        // Clears every task on handler, including a pending 100 ms callback posted by
        // ensureTypesLoaded.
        this.handler.removeCallbacksAndMessages((Object)null);
        ActiveType activeType = this.getActiveType();
        // Stops any running Lottie animation before its assets are swapped.
        if (this.binding.lottieView.isAnimating()) {
            this.binding.lottieView.cancelAnimation();
        }

        // A null type, which getActiveType returns for VIP users, hides the guide entirely.
        if (activeType == null) {
            this.binding.headerLayout.setVisibility(View.GONE);
        } else {
            this.binding.headerLayout.setVisibility(View.VISIBLE);
            // NEWAE loads the "vipae" animation and sets the header title. VIP loads the "vip"
            // animation, counts a window impression and keeps the existing title.
            switch(activeType) {
                case NEWAE:
                    this.binding.lottieView.setImageAssetsFolder("vipae");
                    this.binding.tabTitleText.setText("节日模板");
                    this.binding.lottieView.setAnimation("vipae.json");
                    break;
                case VIP:
                    this.binding.lottieView.setImageAssetsFolder("vip");
                    this.binding.lottieView.setAnimation("vip.json");
                    SensorsTracker.trackTask("解锁全部模板窗口展示量");
            }

            this.binding.lottieView.playAnimation();
        }

    }

    private ActiveType getActiveType() {
        // VIP users get null, so no guide is shown. Everyone else gets ActiveType.VIP.
        return UserManager.getInstance().getUser().isVip() ? null : ActiveType.VIP;
    }

    @SuppressLint("CheckResult")
    private void refreshTypes(Runnable running) {
        // The banner card is shown or hidden by loadBanners, from the banner result.
        ensureTypesLoaded(running);
        loadBanners();
    }

    private void setupTypeTabs(List<TypeBean> typeBeans) {
        // A null list is treated as empty.
        if (typeBeans == null) {
            typeBeans = new ArrayList();
        }

        // With no categories, the pager is hidden and the scroll view shown instead.
        if (typeBeans.size() == 0) {
            this.binding.viewPager.setVisibility(View.GONE);
            this.binding.scrollView.setVisibility(View.VISIBLE);
        } else {
            this.binding.viewPager.setVisibility(View.VISIBLE);
            this.binding.scrollView.setVisibility(View.GONE);
            // Each call builds a new AePageAdapter on the child fragment manager, so category
            // pages are owned by this fragment.
            this.binding.viewPager.setAdapter(new AePageAdapter(this.getChildFragmentManager(), typeBeans, this.binding.viewPager));
            CommonNavigator navigator = new CommonNavigator(this.hostActivity);
            navigator.setLeftPadding(this.getResources().getDimensionPixelOffset(com.dordavia.R.dimen.q40));
            navigator.setRightPadding(this.getResources().getDimensionPixelOffset(com.dordavia.R.dimen.q40));
            navigator.setRightMargin(this.getResources().getDimensionPixelOffset(com.dordavia.R.dimen.q1));
            // The navigator adapter reads tab count and names from this captured list.
            List<TypeBean> tabs = typeBeans;
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabs.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int position) {
                    ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                    simplePagerTitleView.setText(tabs.get(position).getName());
                    simplePagerTitleView.setPadding(0, 0, 0, 0);
                    simplePagerTitleView.setTextSize(20.0F);
                    simplePagerTitleView.setNormalColor(-7829368);
                    simplePagerTitleView.setSelectedColor(-16777216);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Tapping a tab switches the pager to that page and logs the tab name
                            // as a button click.
                            HomeFragment.this.binding.viewPager.setCurrentItem(position);
                            HdClick hdClick = new HdClick();
                            hdClick.setHd_aname("工具点击");
                            hdClick.setHd_title("首页");
                            hdClick.setHd_click_type(HdClickType.Button);
                            hdClick.setHd_name(tabs.get(position).getName());
                            SensorsTracker.trackClick(hdClick);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // The line indicator's height, width and corner radius come from dimensions.
                    // It accelerates at the start of a move and decelerates at the end.
                    indicator.setMode(2);
                    indicator.setLineHeight(HomeFragment.this.getResources().getDimension(com.dordavia.R.dimen.q8));
                    indicator.setLineWidth(HomeFragment.this.getResources().getDimension(com.dordavia.R.dimen.q48));
                    indicator.setRoundRadius(HomeFragment.this.getResources().getDimension(com.dordavia.R.dimen.q4));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
                    indicator.setColors(Color.parseColor("#473EF8"));
                    return indicator;
                }
            });
            this.binding.indicator.setNavigator(navigator);
            // Binding keeps the indicator in step with swipes on the pager.
            ViewPagerHelper.bind(this.binding.indicator, this.binding.viewPager);
        }
    }

    private void scheduleGuideShow() {
        // Hides the guide at once and replaces any pending show with one 1000 ms away. Repeated
        // calls during a continuous scroll keep pushing the show back, so the guide returns one
        // second after the last call.
        this.hideGuide();
        this.scrollHandler.removeCallbacksAndMessages((Object)null);
        this.scrollHandler.postDelayed(this.showGuideTask, 1000L);
    }

    /**
     * A single Runnable instance, so removeCallbacksAndMessages and repeated postDelayed calls on
     * scrollHandler always act on the same task.
     */
    private final Runnable showGuideTask = () -> {
        this.showGuide();
    };

    private void showGuide() {
        // Cancels a running hide so that the two animators never drive the same properties at
        // once.
        if (this.hideAnimator != null && this.hideAnimator.isStarted()) {
            this.hideAnimator.cancel();
        }

        // At translation 0 the guide is already fully shown, and nothing starts.
        if (this.binding.headerLayout.getTranslationX() == 0.0F) {
        } else {
            if (this.showAnimator == null) {
                // Built once per view with fixed start values. A show that interrupts a half-finished hide
                // therefore starts again from hiddenOffset, and the guide jumps to it. With a 90
                // px offset it slides 90 → 0 px and fades 0.5 → 1 over 500 ms.
                PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("translationX", this.hiddenOffset, 0.0F);
                PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("alpha", 0.5F, 1.0F);
                this.showAnimator = ObjectAnimator.ofPropertyValuesHolder(this.binding.headerLayout, new PropertyValuesHolder[]{holder1, holder2}).setDuration(500L);
            }

            // A show already running is left to finish rather than restarted.
            if (!this.showAnimator.isStarted()) {
                this.showAnimator.start();
            }

        }
    }

    private void hideGuide() {
        // Cancels a running show before hiding, mirroring showGuide.
        if (this.showAnimator != null && this.showAnimator.isStarted()) {
            this.showAnimator.cancel();
        }

        // At hiddenOffset the guide is already hidden, and nothing starts.
        if (this.binding.headerLayout.getTranslationX() == this.hiddenOffset) {
        } else {
            if (this.hideAnimator == null) {
                // Also built once per view, always 0 → hiddenOffset and alpha 1 → 0.5, whatever the current
                // position.
                PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("translationX", 0.0F, this.hiddenOffset);
                PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.5F);
                this.hideAnimator = ObjectAnimator.ofPropertyValuesHolder(this.binding.headerLayout, new PropertyValuesHolder[]{holder1, holder2}).setDuration(500L);
            }

            // A hide already running is left to finish rather than restarted.
            if (!this.hideAnimator.isStarted()) {
                this.hideAnimator.start();
            }

        }
    }

    private void onVipClick() {
        // Only the VIP type acts. It records the impression-to-purchase task pair and a pending
        // source name, then opens the VIP screen with floating-window parameters. Other types and
        // null do nothing.
        ActiveType activeType = this.getActiveType();
        if (activeType != null) {
            switch(activeType) {
                case VIP:
                    SensorsTracker.trackTaskAndSetPending("解锁全部模板窗口点击量", "解锁全部模板窗口购买成功量");
                    SensorsTracker.setPendingEvent("首页_浮标");
                    AppRouter.openVipWithData(this.hostActivity, VipParam.floatingWindow());
                    break;
                default:
                    break;
            }

        }
    }

    private void onVipBadgeClick(View view) {
        // ClickThrottle filters rapid repeat taps, so only an allowed click opens the VIP screen
        // with badge-icon parameters.
        if (ClickThrottle.isClickAllowed()) {
            SensorsTracker.setPendingEvent("首页_vip角标");
            AppRouter.openVipWithData(this.hostActivity, VipParam.vipBadgeIcon());
            SensorsTracker.trackTask("点击首页会员图标");
        }
    }

    /**
     * Builds a click record from action name, page title, click type and item name. buildToolItems
     * uses it for every grid entry.
     */
    private HdClick buildHdClick(String actionName, String title, HdClickType clickType, String name) {
        HdClick hdClick = new HdClick();
        hdClick.setHd_aname(actionName);
        hdClick.setHd_title(title);
        hdClick.setHd_click_type(clickType);
        hdClick.setHd_name(name);
        return hdClick;
    }

    /**
     * Drives the guide from list scrolling. State 0 (idle) schedules a show 1000 ms later, state 1
     * (dragging) cancels any pending show and hides at once, and state 2 leaves things as they
     * are.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch(newState) {
                case 0:
                    HomeFragment.this.scrollHandler.removeCallbacksAndMessages((Object)null);
                    HomeFragment.this.scrollHandler.postDelayed(HomeFragment.this.showGuideTask, 1000L);
                    break;
                case 1:
                    HomeFragment.this.scrollHandler.removeCallbacksAndMessages((Object)null);
                    HomeFragment.this.hideGuide();
            }

        }
    };

    /**
     * Returns the same instance on every call, so a caller can add it to a list and later remove
     * it with the same reference.
     */
    public RecyclerView.OnScrollListener getScrollListener() {
        return this.scrollListener;
    }
}
