/*
 * Tutorial tab that shows article categories as pages under a tab indicator. When it becomes
 * visible with no categories, it loads them, preferring cached JSON over the network, and
 * setupPager then rebuilds the adapter, indicator and page listener from articleTypes. An index
 * posted on RxBus switches the page while the fragment is visible, and it is also kept in
 * selectedIndex for the next rebuild. The button's text follows VIP status, and a throttled click
 * opens the VIP page.
 */
package com.solnero.videoedit.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.ArticleType;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.sameenter.VipParam;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.solnero.videoedit.view.ScaleTransitionPagerTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.telrolin.frame.exception.AppException;

import app.home.ArticleTypeToken;
import app.home2.OnPageChangeListenerAdapter;
import app.home2.ValueHolder;
import app.net.ApiClient;
import app.net.callback.DataCallback;
import app.permission.model.AppRouter;
import app.rxbus.RxBus;
import app.rxbus.RxSchedulers;
import app.series.ArticleSeriesListFragment;
import app.series.ArticleTypeListFragment;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.FragmentArticleBinding;
import app.ui.kit.CacheStore;
import app.ui.kit.ClickThrottle;
import app.ui.kit.ResourceHelper;
import app.util3.ArticleCache;
import app.util3.StatisticsEvents;
import app.util3.SensorsTracker;
import app.util3.UserManager;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class ArticleFragment extends BaseBindingFragment<FragmentArticleBinding> implements StatisticsEvents {
    /**
     * Runs on every show, but loads only while articleTypes is empty, so once filled the list is
     * reused until onReload.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            if (articleTypes.size() == 0) {
                loadArticleTypes();
            }
            // The text is refreshed each time the tab is shown, so it reflects a VIP change made
            // elsewhere.
            if(UserManager.getInstance().getUser().isVip()){
                binding.button.setText("您是VIP");
            }else{
                binding.button.setText("升级VIP");
            }
            SensorsTracker.trackTask("访问教程玩法页");
        }
    }
    //数据
    public List<ArticleType> articleTypes = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * RxBus registration made in dispatchViewCreated and released in onDestroyView.
     */
    public Disposable disposable;

    /**
     * Title view that keeps its badge across selections and counts deselections in CacheStore
     * under one key shared by every instance.
     */
    public static class BadgeView extends BadgePagerTitleView {

        public BadgeView(Context context) {
            super(context);
            // Auto-cancel is off, so only the count rule in onDeselected removes the badge.
            this.setAutoCancelBadge(false);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            super.onDeselected(index, totalCount);
            int count = CacheStore.getInt("BadgeView", 0);
            // Each call to onDeselected raises the stored count. Example: stored 0→1 and 1→2, then the third
            // call sees 2 and removes the badge. setupPager adds the badge only while the count is
            // below 2.
            if(count >= 2){
                setBadgeView(null);
            }else {
                count ++;
                CacheStore.putInt("BadgeView", count);
            }
        }
    }

    /**
     * Takes a copy of the category list when it is constructed, so later changes to the fragment's
     * list do not reach an adapter that is already set.
     */
    public static class ArticlePagerAdapter extends FragmentPagerAdapter {

        public final List<ArticleType> articleTypes = new ArrayList<>();

        public ArticlePagerAdapter(FragmentManager fm, List<ArticleType> articleTypes) {
            super(fm);
            this.articleTypes.clear();
            this.articleTypes.addAll(articleTypes);
        }

        @Override
        public int getCount() {
            return articleTypes.size();
        }

        @Override
        public Fragment getItem(int position) {
            ArticleType type = articleTypes.get(position);
            // Series types get ArticleSeriesListFragment. All other types get ArticleTypeListFragment.
            if (type.isSeriesType()) {
                return ArticleSeriesListFragment.newInstance(type);
            } else {
                return ArticleTypeListFragment.newInstance(type);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops RxBus events from reaching binding after the view is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        // Unlike onVisibilityChanged, this always loads, even when categories are already present.
        loadArticleTypes();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        binding.button.setOnClickListener(v -> {
            // A throttled click is still reported to the autotrack helper but does not open the
            // VIP page.
            boolean clickAllow = ClickThrottle.isClickAllowed();
            if(!clickAllow){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The pending event and the tasks are recorded before the VIP page is opened.
            SensorsTracker.setPendingEvent("教程玩法_角标");
            SensorsTracker.trackTaskAndSetPending("教程玩法页访问收银台","因教程而购买会员的用户量");
            AppRouter.openVipWithData(hostActivity, VipParam.tutorialVipBadge());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void dispatchViewCreated(Bundle savedInstanceState) {
        super.dispatchViewCreated(savedInstanceState);
        disposable = RxBus.getDefault().register(ValueHolder.class, new Consumer<ValueHolder>() {
            @Override
            public void accept(ValueHolder event) {
                // The sub-index is the shown page's: the profile's sub-tab is no category here.
                if (!userVisible) {
                    return;
                }
                // The index is stored even when it is out of range, so setupPager applies it once
                // the categories arrive.
                selectedIndex = event.getValue();
                Log.i("Test Index","" + selectedIndex);
                // Example: with 3 categories, index 2 switches the page at once, while index 3 is
                // only stored.
                if (articleTypes.size() > selectedIndex) {
                    binding.pager.setCurrentItem(selectedIndex);
                }
            }
        });
    }

    //指定tab索引
    private int initialIndex() {
        // Always 0, so the first category is selected until an RxBus index arrives.
        return 0;
    }

    public int selectedIndex = initialIndex();
    private void setupPager() {
        // Each rebuild keeps the current selectedIndex, including any index received from RxBus
        // before the types arrived.
        // A new adapter on every call, built from a snapshot of the current types.
        binding.pager.setAdapter(new ArticlePagerAdapter(getChildFragmentManager(), articleTypes));
        CommonNavigator commonNavigator = new CommonNavigator(hostActivity);
        commonNavigator.setRightMargin(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // Read once for each navigator adapter and applied as left and right padding to every
            // title.
            public int padding = ResourceHelper.getDimensionPixelSize(R.dimen.q36);
            @Override
            public int getCount() {
                return articleTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setText(articleTypes.get(index).getName());
                simplePagerTitleView.setTextSize(16);
                // A minimum scale of 1.0 keeps unselected titles at full size.
                simplePagerTitleView.setMinScale(1.0f);
                simplePagerTitleView.setNormalColor(Color.parseColor("#969599"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(v -> {
                    // Selecting a page here also fires the tracking listener's onPageSelected.
                    binding.pager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // Only the third tab, at index 2, gets a badge, and only while the stored
                // deselection count is below 2; once it reaches 2, rebuilt tabs have no badge.
                if(index == 2 && CacheStore.getInt("BadgeView", 0) < 2){
                    BadgeView badgeTitleView = new BadgeView(context);
                    badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);
                    badgeTitleView.setBadgeView(LayoutInflater.from(hostActivity).inflate(R.layout.layout_badge,null));
                    badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, - ResourceHelper.getDimensionPixelSize(R.dimen.q30)));
                    badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, - ResourceHelper.getDimensionPixelSize(R.dimen.q15)));
                    return badgeTitleView;
                }
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(R.dimen.q8));
                indicator.setLineWidth(getResources().getDimension(R.dimen.q48));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.q4));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#473EF8"));
                return indicator;
            }
        });
        binding.indicator.setNavigator(commonNavigator);
        // Clearing first drops listeners from any earlier setupPager call, so each rebuild leaves
        // a single indicator binding and a single tracking listener.
        binding.pager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(binding.indicator, binding.pager);
        // Set before the tracking listener is added, so restoring the index sends no page-visit
        // event.
        binding.pager.setCurrentItem(selectedIndex);
        binding.pager.addOnPageChangeListener(new OnPageChangeListenerAdapter() {
            @Override
            public void onPageSelected(int position) {
                // Only positions inside the current category list are tracked.
                if (articleTypes != null && position < articleTypes.size() && position >= 0) {
                    SensorsTracker.trackTask(articleTypes.get(position).getName() + "页面访问");
                }
            }
        });
    }

    /**
     * Fetches the categories only to refresh the cache; the emitted JSON is ignored and the error
     * consumer does nothing.
     */
    @SuppressLint("CheckResult")
    private void preloadCourseCategory() {
        Flowable.just(ApiClient.baseUrl+"/api/v4/material/course-category").map(new Function<String, String>() {
            @Override
            public String apply(String url) throws Exception {
                String json = RdHttpUtils.postFormPlain(url, new HashMap<>());
                Type type = new TypeToken<Data<List<ArticleType>>>() {
                }.getType();
                Data<List<ArticleType>> data = new Gson().fromJson(json, type);
                // A failed or empty reply writes an empty string, so the next load reads the empty
                // cache and goes to the network.
                if (data.isSuccess() && data.getData().size() > 0) {
                    ArticleCache.saveArticleTypes(json);
                }else{
                    ArticleCache.saveArticleTypes("");
                }
                return json;
            }
        }).compose(RxSchedulers.ioToMainScheduler()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String json) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * Fetches the categories, using cached JSON if any, parses them, and on success replaces
     * articleTypes and rebuilds the pager; loading and error display go through DataCallback.
     */
    @SuppressLint("CheckResult")
    private void loadArticleTypes() {
        // The preload writes the cache on its own subscription, alongside the load below.
        preloadCourseCategory();
        Flowable.just(ApiClient.baseUrl+"/api/v4/material/course-category").map(new Function<String, String>() {
            @Override
            public String apply(String url) throws Exception {
                // Cached JSON is used when present; otherwise the same URL is posted with an empty
                // form.
                String localJson = ArticleCache.getArticleTypes();
                if(TextUtils.isEmpty(localJson)){
                    return RdHttpUtils.postFormPlain(url, new HashMap<>());
                }
                return localJson;
            }
        }).map(new Function<String, Data<List<ArticleType>>>() {
            @Override
            public Data<List<ArticleType>> apply(String json) throws Exception {
                // Parses with ArticleTypeToken's type and applies the same cache rule as the
                // preload: a successful, non-empty reply is cached, and anything else clears the
                // cache.
                Type type = new ArticleTypeToken(ArticleFragment.this).getType();
                Data<List<ArticleType>> data = new Gson().fromJson(json, type);
                if (data.isSuccess() && data.getData().size() > 0) {
                    ArticleCache.saveArticleTypes(json);
                }else{
                    ArticleCache.saveArticleTypes("");
                }
                return data;
            }
        }).compose(RxSchedulers.ioToMainScheduler()).subscribeWith(new DataCallback<List<ArticleType>>() {
            @Override
            public void onSuccess(List<ArticleType> data) throws Exception {
                // The list is replaced rather than appended to before the pager is rebuilt from
                // it.
                super.onSuccess(data);
                articleTypes.clear();
                articleTypes.addAll(data);
                setupPager();
            }

            @Override
            public void onBegin() {
                super.onBegin();
                // Loading UI is shown here and ended through handleErrorCode with the error code and
                // message.
                ArticleFragment.this.showLoading();
            }

            @Override
            public void onEnd(int errorCode, String msg) {
                super.onEnd(errorCode, msg);
                ArticleFragment.this.handleErrorCode(errorCode, msg);
            }
        });
    }
}
