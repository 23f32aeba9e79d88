/*
 * Shows one article series as a collapsing header over a paged list of its articles. The series
 * comes from the "data" argument and is read by createDataHolder, initView2 and requestPage2, so
 * parseArguments must run first. One app bar listener turns the collapse offset into several
 * effects: title margins, scale and color, cover and mask alpha, a back-icon tint, and whether
 * pull-to-refresh is allowed. Pages are fetched as form POSTs of 15 items, checked for success,
 * and wrapped in the page structure the base list expects.
 */
package app.series;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.telrolin.frame.exception.AppException;

import app.ui.kit.ImageUtils;
import app.ui.kit.ResourceHelper;
import app.ui.base.BasePageListFragment;
import app.net.ApiClient;
import app.util4.DrawableColorUtil;
import app.util4.GsonUtil;
import app.util3.SensorsTracker;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeriesDetailFragment extends BasePageListFragment<Article, SeriesArticleAdapter> {

    public ImageButton backButton;
    public ImageView backImageView;
    public ImageView backMaskView;
    public TextView descriptionView;
    public TextView titleView;
    public AppBarLayout appBar;
    public ArticleSeries series;

    /**
     * Title margins in pixels at the two ends of the collapse; the offset listener interpolates
     * between each expanded and collapsed pair.
     */
    public int expandedLeftMargin;
    public int collapsedLeftMargin;

    public int expandedTopMargin;
    public int collapsedTopMargin;
    /**
     * Offset in pixels treated as fully collapsed. It divides every fraction and step below, so it
     * must not be zero.
     */
    public int scrollRange;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //系列课上报
        SensorsTracker.trackTask("系列课程二级页面访问");
    }


    @Override
    public SeriesArticleAdapter createDataHolder() {
        // series must already be set by parseArguments, because this reads its VIP flag.
        return new SeriesArticleAdapter(series.isVip());
    }

    @Override
    public void parseArguments(@NonNull Bundle args) {
        super.parseArguments(args);

        // The argument is required: the rest of the fragment uses series directly.
        series = args.getParcelable("data");
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);

        appBar = ((AppBarLayout) findViewById(com.solnero.videoedit.R.id.appbar));

        titleView = (TextView) findViewById(com.solnero.videoedit.R.id.tv_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        backButton = ((ImageButton) findViewById(com.dordavia.R.id.btn_back));
        backMaskView = (ImageView) findViewById(com.solnero.videoedit.R.id.backMask);
        descriptionView = (TextView) findViewById(com.solnero.videoedit.R.id.tv_des);
        backImageView = (ImageView) findViewById(com.solnero.videoedit.R.id.backImage);

        expandedLeftMargin = ResourceHelper.getDimensionPixelSize(com.dordavia.R.dimen.q48);
        collapsedLeftMargin = ResourceHelper.getDimensionPixelSize(com.dordavia.R.dimen.q176);

        expandedTopMargin = ResourceHelper.getDimensionPixelSize(com.dordavia.R.dimen.q401);
        collapsedTopMargin = ResourceHelper.getDimensionPixelSize(com.dordavia.R.dimen.q75);

        scrollRange = ResourceHelper.getDimensionPixelSize(com.dordavia.R.dimen.q464);

        titleView.setText(series.getTitle());
        descriptionView.setText(series.getDescription());
        ImageUtils.loadCenterCropped(backImageView,series.getCover(),com.solnero.videoedit.R.drawable.ae_zhwei);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Captured once when the listener is built; each callback changes this same object and
            // reapplies it to the title.
            public ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            // Pixels of margin change per pixel of scroll. For example, margins 40 and 160 over a
            // 400 px range give a step of 0.3.
            public float leftStep = (float) (collapsedLeftMargin - expandedLeftMargin) / scrollRange;
            public float topStep = (float) (collapsedTopMargin - expandedTopMargin) / scrollRange;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float offset = (float) verticalOffset;
                // verticalOffset runs from 0 when expanded down to negative values. For example,
                // -100 over a 400 px range gives fraction 0.25, so the cover and mask sit at alpha
                // 0.75 and the title scales to 0.975.
                float fraction = offset / (-scrollRange);
                // The two end states are assigned exactly, so truncating the interpolated float to
                // int cannot leave the title a pixel short of its resting margins.
                if (offset == -scrollRange) {
                    titleParams.leftMargin = collapsedLeftMargin;
                    titleParams.topMargin = collapsedTopMargin;
                } else if (offset == 0) {
                    titleParams.leftMargin = expandedLeftMargin;
                    titleParams.topMargin = expandedTopMargin;
                } else {
                    // With an expanded margin of 40, a step of 0.3 and an offset of -100,
                    // leftMargin becomes (int)(40 + 30) = 70.
                    titleParams.leftMargin = (int) (expandedLeftMargin + leftStep * -offset);
                    titleParams.topMargin = (int) (expandedTopMargin + topStep * -offset);
                }

                backImageView.setAlpha(1 - fraction);
                backMaskView.setAlpha(1-fraction);

                // One color, blended between opaque white and opaque black by fraction, is used
                // for both the title text and the back icon so the two stay matched.
                int color = DrawableColorUtil.blendColors(fraction, 0xFFFFFFFF, 0xFF000000);
                titleView.setTextColor(color);
                titleView.setLayoutParams(titleParams);
                titleView.setScaleY(1 - fraction * 0.1f);
                titleView.setScaleX(1 - fraction * 0.1f);

                Drawable backDrawable = backButton.getDrawable();
                backDrawable = DrawableColorUtil.tintDrawable(backDrawable, color);
                backButton.setImageDrawable(backDrawable);

                // AppBar 完全展开时才允许下拉刷新
                refreshLayout.setEnabled(verticalOffset == 0);
            }
        });

        // With no item animator, rows replaced on refresh or paging change in place without the
        // default fade.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    public io.reactivex.Flowable<PageData2<Article>> requestPage2(String page) {
        // The form POST runs inside map, so nothing is sent until subscription, and it runs on
        // whatever scheduler the subscriber applies.
        return io.reactivex.Flowable.just(ApiClient.materialUrl + "/api/v4/material/course")
                .map(s -> {
                    Map<String, String> params = new HashMap<>();
                    params.put("category_id", series.getId());
                    params.put("page", page);
                    // page_limit here and setPageSize below both use 15. Change them together so
                    // the reported page size matches the request.
                    params.put("page_limit", "15");
                    return RdHttpUtils.postForm(s, params);
                })
                .map(s -> {
                    // The anonymous TypeToken subclass keeps the nested generic type for Gson,
                    // which a plain class literal would erase.
                    Type type = new TypeToken<Data<List<Article>>>() {}.getType();
                    Data<List<Article>> data = GsonUtil.gson.fromJson(s, type);
                    // An unsuccessful envelope becomes an AppException carrying the server message
                    // and code, which ends the stream with onError instead of a page.
                    if (data.isSuccess()) {
                        return data.getData();
                    } else {
                        // 抛出接口错误
                        throw new AppException(data.getMessage(), data.getCode());
                    }
                }).map(list -> {
                    for (Article article : list) {
                        article.setTypeName("系列课程");
                    }
                    ListData<Article> listData = new ListData<>();
                    listData.setList(list);
                    listData.setPageSize(15);

                    PageData2<Article> pageData = new PageData2<>();
                    // The response is a bare list, so status, list and page size are filled in
                    // here to give the page shape requestPage2 must return.
                    pageData.setStatus(10000);
                    pageData.setResult(listData);
                    return pageData;
                });
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return com.solnero.videoedit.R.layout.fragment_article_series;
    }
}
