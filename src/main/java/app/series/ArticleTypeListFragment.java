/*
 * Lists the tutorial articles of one category page by page. requestPage2 posts the category id,
 * the page and a page_limit of 15 to the course endpoint. A failed reply becomes an AppException
 * carrying the server message and code. On success, each article is stamped with the category name
 * as its typeName and wrapped in PageData2. ArticleCardAdapter renders the cards, and the class is
 * registered under a route path.
 */
package app.series;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.solnero.videoedit.common.data.Article;
import com.solnero.videoedit.common.data.ArticleType;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.ListData;
import com.solnero.videoedit.common.data.PageData2;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.telrolin.frame.exception.AppException;

import app.ui.base.BasePageListFragment;
import app.net.ApiClient;
import app.util4.GsonUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/fragment/articleList")
public class ArticleTypeListFragment extends BasePageListFragment<Article, ArticleCardAdapter> {
  public String categoryId;
  public String categoryName;

  @Override
  public io.reactivex.Flowable<PageData2<Article>> requestPage2(String page) {
    return io.reactivex.Flowable.just(ApiClient.materialUrl +
        "/api/v4/material/course")
        .map(new io.reactivex.functions.Function<String, String>() {
          @Override
          public String apply(String url) throws Exception {
            Map<String, String> mapObject = new HashMap<>();
            mapObject.put("category_id", categoryId);
            // The page string from the base class is sent unchanged, and page_limit "15" matches
            // the setPageSize(15) below.
            mapObject.put("page", page);
            mapObject.put("page_limit", "15");

            return RdHttpUtils.postForm(url, mapObject);
          }
        }).map(new io.reactivex.functions.Function<String, List<Article>>() {
          @Override
          public List<Article> apply(String json) throws Exception {
            Type type = new TypeToken<Data<List<Article>>>() {}.getType();
            Data<List<Article>> data = GsonUtil.gson.fromJson(json, type);
            if (data.isSuccess()) {
              return data.getData();
            } else {
              throw new AppException(data.getMessage(), data.getCode());
            }
          }
        }).map(new io.reactivex.functions.Function<List<Article>, PageData2<Article>>() {
          @Override
          public PageData2<Article> apply(List<Article> sellers) throws Exception {

            // Stamping typeName lets later code that reads getTypeName, such as the make-the-same
            // analytics in ArticleItemAdapter, see the category name.
            for (Article seller : sellers) {
              seller.setTypeName(categoryName);
            }

            ListData<Article> listData = new ListData<>();
            listData.setList(sellers);
            listData.setPageSize(15);

            PageData2<Article> pageData = new PageData2<>();
            pageData.setStatus(10000);
            pageData.setResult(listData);
            return pageData;
          }
        });
  }

  /**
   * Stores the type under "data", the key parseArguments reads back.
   */
  public static ArticleTypeListFragment newInstance(ArticleType type) {
    ArticleTypeListFragment fragment = new ArticleTypeListFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("data", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public ArticleCardAdapter createDataHolder() {
    return new ArticleCardAdapter();
  }

  @Override
  public void parseArguments(@NonNull Bundle arguments) {
    super.parseArguments(arguments);
    // A bundle without "data" leaves categoryId and categoryName null, and null is then posted as
    // category_id.
    ArticleType data = arguments.getParcelable("data");
    if (data != null) {
      categoryId = data.getId();
      categoryName = data.getName();
    }
  }

  @Override
  public String initPageName() {
    return "教程类型列表";
  }
}
