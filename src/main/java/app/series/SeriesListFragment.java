/*
 * Shows one article series as a single scrolling list: a long description image, a catalogue
 * header, the paged article rows, a load-more row and a closing row, under a collapsing header
 * with a two-tab indicator. The tabs are not bound to pages. A tap smooth-scrolls to the start of
 * its section, and list scrolling chooses the selected tab through navigatorHelper. Stored flags
 * make the guide popup appear only while its flag is unset. The automatic scroll to the catalogue
 * happens only on builds after the first, for VIP users, once the description image has loaded.
 * VIP state is read again on each bind, click and visibility change.
 */
package app.series;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.solnero.videoedit.common.data.Article;
import com.solnero.videoedit.common.data.ArticleSeries;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.ListData;
import com.solnero.videoedit.common.data.PageData2;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.solnero.videoedit.view.ScaleTransitionPagerTitleView;
import com.telrolin.frame.exception.AppException;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.recycler.BaseViewHolder;
import app.recycler.LoadMoreHelper;
import app.recycler.MultiTypeAdapter;
import app.recycler.OnItemClickListener;
import app.recycler.TypedItemProvider;
import app.ui.popup.BindingPopup;
import app.ui.kit.CacheStore;
import app.ui.kit.ImageUtils;
import app.ui.kit.ResourceHelper;
import app.ui.binding.PopSeriesGuideBinding;
import app.ui.binding.SeriesTitleBinding;
import app.ui.binding.VmLongImageBinding;
import app.ui.binding.VmSeriesItemBinding;
import widget.adapter.BindingAdapter;
import app.ui.base.BasePageListFragment;
import app.net.ApiClient;
import app.permission.model.AppRouter;
import app.util4.DrawableColorUtil;
import app.util4.GsonUtil;
import app.util3.SensorsTracker;
import app.util3.UserManager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Registered with ARouter under this path so the fragment can be created by path lookup.
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/fragment/seriesList")
public class SeriesListFragment extends BasePageListFragment<Article, SeriesListFragment.SeriesItemAdapter> {

    public AppBarLayout appBar;
    public LinearLayoutManager layoutManager;
    public ImageView backImageView;
    public ImageButton backButton;
    public TextView titleView;
    public MagicIndicator magicIndicator;
    public View vipButton;
    public ArticleSeries series;
    /**
     * True only when the "v240_tab_article" flag was already stored before this view was built,
     * which means it is false on the first visit. postScrollToDetails scrolls only when it is
     * true, and clears it so the scroll happens once per view.
     */
    public boolean isFirstTabVisit;

    /**
     * Drives the tab indicator's selection by hand, since no pager is attached; handlePageSelected
     * is called from scrolling and from tab taps.
     */
    public net.lucode.hackware.magicindicator.FragmentContainerHelper navigatorHelper = new net.lucode.hackware.magicindicator.FragmentContainerHelper();
    /**
     * Section providers that sit before the article rows. Their getStartPosition values in the
     * combined list are the scroll targets for the two tabs.
     */
    public LongImageAdapter imageAdapter = new LongImageAdapter();
    public SeriesTitleAdapter titleAdapter = new SeriesTitleAdapter();
    /**
     * Read when the fragment is constructed. It is the offset treated as fully collapsed in the
     * app bar listener, so it must not be zero.
     */
    public int scrollRange = ResourceHelper.getDimensionPixelSize(com.dordavia.R.dimen.q436);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return layoutManager = new LinearLayoutManager(hostActivity);
    }

    @Override
    public void parseArguments(@NonNull Bundle args) {
        super.parseArguments(args);

        // Required: initView2, requestPage2 and the header all read series directly.
        series = args.getParcelable("data");
    }

    @Override
    public SeriesItemAdapter createDataHolder() {
        return new SeriesItemAdapter();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);

        // Reading the flag before writing it makes isFirstTabVisit false on the very first build
        // and true on every later one.
        isFirstTabVisit = CacheStore.getBoolean("v240_tab_article", false);
        if (!isFirstTabVisit) {
            CacheStore.putBoolean("v240_tab_article", true);
        }

        // The series' description image URL becomes the single item of the image section at the
        // top of the list.
        imageAdapter.setItem(series.getImageDesc());

        appBar = (AppBarLayout) findViewById(com.solnero.videoedit.R.id.appbar);
        magicIndicator = (MagicIndicator) findViewById(com.solnero.videoedit.R.id.tablayout);
        backImageView = (ImageView) findViewById(com.solnero.videoedit.R.id.backImage);
        backButton = (ImageButton) findViewById(com.dordavia.R.id.btn_back);
        titleView = (TextView) findViewById(com.solnero.videoedit.R.id.tv_title);
        vipButton = findViewById(com.solnero.videoedit.R.id.btn_to_vip);

        //标题
        updateRefreshEnabled();
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //首项可见时切换tab为课程介绍
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    navigatorHelper.handlePageSelected(0);
                } else {
                    //滑到课程目录的位置后切换tab为课程目录
                    if (layoutManager.findLastVisibleItemPosition() >= titleAdapter.getStartPosition()){
                        // For example, with the image at 0 and the header at 1, scrolling the
                        // image partly off the top while the header row shows at the bottom
                        // selects tab 1. Whenever position 0 is the first visible row, tab 0 wins
                        // even if the header is also on screen.
                        navigatorHelper.handlePageSelected(1);
                    } else {
                        navigatorHelper.handlePageSelected(0);
                    }
                }
            }
        });

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float offset = (float) verticalOffset;
                // fraction grows from 0 to 1 as the bar collapses. For example, -200 over a 400 px
                // range gives 0.5, so the cover and the title both sit at half alpha.
                float fraction = offset / (-scrollRange);

                backImageView.setAlpha(1 - fraction);

                // The back icon is retinted from its current drawable on every offset change,
                // using the blend of opaque white and opaque black by fraction.
                int color = DrawableColorUtil.blendColors(fraction, 0xFFFFFFFF, 0xFF000000);
                Drawable backDrawable = backButton.getDrawable();
                backDrawable = DrawableColorUtil.tintDrawable(backDrawable, color);
                backButton.setImageDrawable(backDrawable);

                // The title fades in as the cover fades out, mirroring the cover's alpha.
                titleView.setAlpha(fraction);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        ImageUtils.loadCenterCropped(backImageView, series.getCover(), com.solnero.videoedit.R.drawable.ae_zhwei);

        // The flag is stored before the popup is shown, so the guide appears at most once even if
        // the view is rebuilt before the delay ends.
        if (!CacheStore.getBoolean("v240_guide_article", false)) {
            CacheStore.putBoolean("v240_guide_article", true);
            // Posted on a view with a 200 ms delay rather than shown at once, so it runs on the UI
            // thread after the current layout pass.
            magicIndicator.postDelayed(() -> {
                showGuidePopupWindow();
            }, 200);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);

        // Runs on each change to visible, so the VIP button follows a VIP state that may have
        // changed while the page was hidden.
        if (isVisibleToUser) {
            requestData();
        }
    }

    @Override
    public MultiTypeAdapter createAdapter(SeriesItemAdapter itemAdapter, LoadMoreHelper loadMoreHelper) {
        // This order fixes each section's position: image, catalogue header, article rows,
        // load-more row, tail row. The tab targets and the scroll listener depend on it.
        return new MultiTypeAdapter(imageAdapter, titleAdapter, itemAdapter, loadMoreHelper, new ArticleTailAdapter());
    }

    @Override
    public io.reactivex.Flowable<PageData2<Article>> requestPage2(String page) {
        return io.reactivex.Flowable.just(ApiClient.materialUrl + "/api/v4/material/course")
                .map(s -> {
                    Map<String, String> params = new HashMap<>();
                    params.put("category_id", series.getId());
                    params.put("page", page);
                    params.put("page_limit", "15");
                    return RdHttpUtils.postForm(s, params);
                })
                .map(s -> {
                    Type type = new TypeToken<Data<List<Article>>>() {}.getType();
                    // A failed envelope becomes an AppException, ending the stream with onError.
                    Data<List<Article>> data = GsonUtil.gson.fromJson(s, type);
                    if (data.isSuccess()) {
                        return data.getData();
                    } else {
                        // 抛出接口错误
                        throw new AppException(data.getMessage(), data.getCode());
                    }
                }).map(list -> {
                    for (Article article : list) {
                        // Each article's type name is set to this series' title.
                        article.setTypeName(series.getTitle());
                    }
                    ListData<Article> listData = new ListData<>();
                    listData.setList(list);
                    listData.setPageSize(15);

                    PageData2<Article> pageData = new PageData2<>();
                    // The bare list is wrapped with a fixed status and a page size of 15, matching
                    // page_limit, into the page shape the base list consumes.
                    pageData.setStatus(10000);
                    pageData.setResult(listData);
                    return pageData;
                });
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return com.solnero.videoedit.R.layout.fragment_series_detail;
    }

    private void requestData() {
        // Non-VIP users get a visible button to the VIP course page. Its click listener is set
        // again on each call, replacing the previous one.
        if (UserManager.getInstance().getUser().isVip()) {
            vipButton.setVisibility(View.GONE);
        } else {
            vipButton.setVisibility(View.VISIBLE);

            vipButton.setOnClickListener(v -> {
                SensorsTracker.setPendingEvent("VIP课堂");
                AppRouter.openVipCourse(hostActivity);
            });
        }
    }

    /**
     * Builds the two fixed tabs and wires each tap to a smooth scroll. It then attaches the
     * indicator to navigatorHelper so later handlePageSelected calls move it.
     */
    private void updateRefreshEnabled() {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("课程介绍");
        tabTitles.add("课程目录");

        CommonNavigator navigator = new CommonNavigator(hostActivity);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                titleView.setTextSize(16);
                titleView.setMinScale(1f);
                titleView.setNormalColor(Color.parseColor("#969599"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TopSmoothScroller linearSmoothScroller = new TopSmoothScroller(getActivity());
                        // Tab 0 scrolls to the image section and tab 1 to the catalogue header,
                        // each aligned to the top by TopSmoothScroller.
                        linearSmoothScroller.setTargetPosition((index == 0 ? imageAdapter : titleAdapter).getStartPosition());
                        layoutManager.startSmoothScroll(linearSmoothScroller);

                        // Selected at once so the indicator moves on tap; the scroll listener then
                        // keeps it in step while the scroll runs.
                        navigatorHelper.handlePageSelected(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than matching
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(com.dordavia.R.dimen.q8));
                indicator.setLineWidth(getResources().getDimension(com.dordavia.R.dimen.q48));
                indicator.setRoundRadius(getResources().getDimension(com.dordavia.R.dimen.q4));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#473EF8"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(navigator);
        navigatorHelper.attachMagicIndicator(magicIndicator);
    }

    private void showGuidePopupWindow() {
        SeriesGuidePopup popupWindow = new SeriesGuidePopup(hostActivity);
        // Anchored to the root view's top-right corner, with a 20 px x offset and a y offset taken
        // from a dimension value.
        popupWindow.showAtLocation(rootView, Gravity.RIGHT | Gravity.TOP, 20, ResourceHelper.getDimensionPixelSize(com.dordavia.R.dimen.q510));
    }

    /**
     * One-shot: it proceeds only when isFirstTabVisit is true and clears it first, so later image
     * loads in the same view do nothing.
     */
    private void postScrollToDetails() {
        if (!isFirstTabVisit) {
            return;
        }
        isFirstTabVisit = false;

        // Posted so the scroll starts after the pending layout from the resized image, letting the
        // header's position reflect the image's real height.
        recyclerView.post(() -> {
            navigatorHelper.handlePageSelected(1);

            TopSmoothScroller linearSmoothScroller = new TopSmoothScroller(getActivity());
            linearSmoothScroller.setTargetPosition(titleAdapter.getStartPosition());
            layoutManager.startSmoothScroll(linearSmoothScroller);
        });
    }

    @Override
    public String initPageName() {
        return "系列教程列表页";
    }

    /**
     * Article rows whose badge and tap depend on the user's VIP state, read from UserManager on
     * each bind and each click rather than cached.
     */
    public static class SeriesItemAdapter extends BindingAdapter<Article, VmSeriesItemBinding> {

        public SeriesItemAdapter() {
            setOnItemClickListener((OnItemClickListener) this);
        }

        @Override
        public void bindItem(VmSeriesItemBinding view, Article series, int position, int viewType) {
            view.subtitle.setText(series.getTitle());

            if (UserManager.getInstance().getUser().isVip()) {
                // Rows already bound keep their badge until rebound, even if the VIP state
                // changes.
                view.title.setVisibility(View.VISIBLE);
                view.icon.setVisibility(View.GONE);
            } else {
                view.title.setVisibility(View.GONE);
                view.icon.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onItemClick(Article article, int position ,int viewType){
            super.onItemClick(article, position, viewType);
            // VIP users open the article and a view is recorded. Others get a pending event set
            // and go to the VIP course page, and no view is recorded.
            if (UserManager.getInstance().getUser().isVip()) {
                AppRouter.openArticleDetail(context, article);

                //统计
                RdHttpUtils.recordView(RdHttpUtils.StatisticType.ARTICLE.value(), article.getId());
            } else {
                SensorsTracker.setPendingEvent("VIP课堂_VIP按钮");
                AppRouter.openVipCourse(context);
            }
        }

        @Override
        public int getLayoutId(int viewType) {
            return com.solnero.videoedit.R.layout.vm_series_item;
        }
    }

    /**
     * An inner class rather than a static one because a loaded image calls the fragment's
     * postScrollToDetails. Each URL is loaded as a Bitmap so the row can be sized to the image's
     * aspect ratio before display.
     */
    public class LongImageAdapter extends BindingAdapter<String, VmLongImageBinding> {
        public int imageWidth = ResourceHelper.getDimensionPixelSize(com.dordavia.R.dimen.q984);

        @Override
        public void bindItem(VmLongImageBinding view, String url, int position, int viewType) {
            // A CustomTarget is used instead of loading straight into the ImageView, so the
            // bitmap's pixel size is known and the view is resized before the bitmap is set.
            Glide.with(view.imageView)
                    .asBitmap()
                    .load(url)
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .placeholder(com.solnero.videoedit.R.drawable.ae_zhwei))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Glide calls this when the bitmap is released, so the view goes back
                            // to the placeholder and stops showing a resource that may be reused.
                            view.imageView.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Resized first, so the row has its final height before any scroll to
                            // the catalogue is posted.
                            resetImageSize(view.imageView, resource.getWidth(), resource.getHeight());

                            view.imageView.setImageBitmap(resource);

                            if (UserManager.getInstance().getUser().isVip()) {
                                // 图片加载了才行
                                SeriesListFragment.this.postScrollToDetails();
                            }
                        }
                    });
        }

        /**
         * Width is always the field imageWidth, not the parameter of the same name, and height
         * keeps the bitmap's aspect ratio. For example, a 1080 x 3240 bitmap at width 900 gets
         * height 3240 * 900 / 1080 = 2700. A zero dimension falls back to a square, which also
         * avoids dividing by zero.
         */
        private void resetImageSize(ImageView imageView, int imageWidth, int imageHeight) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (imageWidth == 0 || imageHeight == 0) {
                layoutParams.width = this.imageWidth;
                layoutParams.height = this.imageWidth;
            } else {
                layoutParams.width = this.imageWidth;
                layoutParams.height = imageHeight * this.imageWidth / imageWidth;
            }
            Log.d("resetImageSize", "resetImageSize() called with: imageView = [imageView], w = [" + imageWidth + "], h = [" + layoutParams.height + "]");
            imageView.setLayoutParams(layoutParams);
        }

        @Override
        public int getLayoutId(int viewType) {
            return com.solnero.videoedit.R.layout.vm_long_image;
        }
    }

    public static class SeriesTitleAdapter extends BindingAdapter<String, SeriesTitleBinding> {

        public SeriesTitleAdapter() {
            // A single empty-string item makes the catalogue header exist as exactly one row. Its
            // layout needs no data, so bindItem does nothing.
            setItem("");
        }

        @Override
        public void bindItem(SeriesTitleBinding view, String item, int position, int viewType) {

        }

        @Override
        public int getLayoutId(int viewType) {
            return com.solnero.videoedit.R.layout.vm_series_title;
        }
    }

    public static class ArticleTailAdapter extends TypedItemProvider<String> {
        public ArticleTailAdapter() {
            // The same single-empty-item pattern, producing one fixed closing row after the
            // load-more row.
            setItem("");
        }

        @Override
        public void bindItem(BaseViewHolder<String> holder, String item, int position, int viewType) {

        }

        @Override
        public int getLayoutId(int viewType) {
            return com.solnero.videoedit.R.layout.v240_vm_article_tail;
        }
    }

    /**
     * A guide popup whose animation starts on construction. It is not focusable, so the page below
     * keeps input focus.
     */
    public static class SeriesGuidePopup extends BindingPopup<PopSeriesGuideBinding> {

        public SeriesGuidePopup(Context context) {
            super(LayoutInflater.from(context).inflate(com.solnero.videoedit.R.layout.pop_series_guide, null));

            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(true);
            setFocusable(false);

            mDataBinding.animationView.playAnimation();
        }

        @Override
        public void onDissmiss() {
            super.onDissmiss();

            // Stops the animation only if it is still running when the popup's dismiss hook runs.
            if (mDataBinding.animationView.isAnimating()) {
                mDataBinding.animationView.cancelAnimation();
            }
        }
    }

    // 平滑滚动时让目标项对齐到列表起始处
    public static class TopSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int getHorizontalSnapPreference() {
            // -1 equals LinearSmoothScroller.SNAP_TO_START; the horizontal value does not move
            // this vertical list.
            return -1;
        }

        @Override
        public int getVerticalSnapPreference() {
            // SNAP_TO_START puts the target's top at the list's top, instead of scrolling only
            // until the target is just visible.
            return -1;
        }
    }
}
