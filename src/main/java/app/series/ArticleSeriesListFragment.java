/*
 * Lists the series of one tutorial category in a page-list fragment. parseArguments reads the
 * category id and name from an ArticleType stored under "data". requestPage2 posts category_id to
 * the course-category endpoint and parses a Data list; a failed reply becomes an AppException
 * carrying the server message and code. A success is wrapped in PageData2 for the base class.
 * createDataHolder supplies ArticleSeriesAdapter, and onCreate logs a visit task named after the
 * category.
 */
package app.series;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.solnero.videoedit.common.data.ArticleSeries;
import com.solnero.videoedit.common.data.ArticleType;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.ListData;
import com.solnero.videoedit.common.data.PageData2;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.telrolin.frame.exception.AppException;

import app.ui.base.BasePageListFragment;
import app.net.ApiClient;
import app.util4.GsonUtil;
import app.util3.SensorsTracker;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleSeriesListFragment
    extends BasePageListFragment<ArticleSeries, ArticleSeriesAdapter> {
  /**
   * Stays null until parseArguments finds "data"; it is then sent as category_id.
   */
  public String categoryId;
  public String categoryName;

  @Override
  public void initView2(Bundle savedInstanceState) {
    super.initView2(savedInstanceState);
    rootView.setBackgroundColor(Color.parseColor("#FEFEFE"));
  }

  @Override
  public io.reactivex.Flowable<PageData2<ArticleSeries>> requestPage2(String page) {
    return io.reactivex.Flowable.just(ApiClient.materialUrl +
        "/api/v4/material/course-category")
        .map(new io.reactivex.functions.Function<String, String>() {
          @Override
          public String apply(String url) throws Exception {
            Map<String, String> mapObject = new HashMap<>();
            mapObject.put("category_id", categoryId);

            return RdHttpUtils.postForm(url, mapObject);
          }
        }).map(new io.reactivex.functions.Function<String, List<ArticleSeries>>() {
          @Override
          public List<ArticleSeries> apply(String json) throws Exception {
            // The TypeToken keeps the nested generic type so Gson can build
            // Data<List<ArticleSeries>>.
            Type type = new TypeToken<Data<List<ArticleSeries>>>() {}.getType();
            Data<List<ArticleSeries>> data = GsonUtil.gson.fromJson(json, type);
            if (data.isSuccess()) {
              return data.getData();
            } else {
              throw new AppException(data.getMessage(), data.getCode());
            }
          }
        }).map(new io.reactivex.functions.Function<List<ArticleSeries>, PageData2<ArticleSeries>>() {
          @Override
          public PageData2<ArticleSeries> apply(List<ArticleSeries> sellers) throws Exception {

            ListData<ArticleSeries> listData = new ListData<>();
            listData.setList(sellers);
            // The wrapper matches the one ArticleTypeListFragment builds, with a fixed status of
            // 10000 and a page size of 15, and is handed to BasePageListFragment.
            listData.setPageSize(15);

            PageData2<ArticleSeries> pageData = new PageData2<>();
            pageData.setStatus(10000);
            pageData.setResult(listData);
            return pageData;
          }
        });
  }



  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The task name uses whatever categoryName holds at this point. If it is null, Java string
    // concatenation puts the text "null" in front.
    SensorsTracker.trackTask(categoryName + "页面访问");
  }

  @Override
  public void onReload() {
    super.onReload();
  }

  /**
   * Stores the type under "data", the same key parseArguments reads.
   */
  public static ArticleSeriesListFragment newInstance(ArticleType type) {
    ArticleSeriesListFragment fragment = new ArticleSeriesListFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("data", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public ArticleSeriesAdapter createDataHolder() {
    return new ArticleSeriesAdapter();
  }

  @Override
  public void parseArguments(@NonNull Bundle arguments) {
    super.parseArguments(arguments);
    // If the bundle has no "data", categoryId and categoryName stay null.
    ArticleType data = arguments.getParcelable("data");
    if (data != null) {
      categoryId = data.getId();
      categoryName = data.getName();
    }
  }
}
