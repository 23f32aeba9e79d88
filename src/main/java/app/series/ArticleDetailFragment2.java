/*
 * Shows tutorial videos as a full-screen vertical pager. The arguments supply the article list, a
 * start index and a VIP flag. initView2 installs a paging layout manager, feeds the list to an
 * ArticleItemAdapter wrapped in a MultiTypeAdapter, and scrolls to the start index. Whenever a
 * page settles, the player in that page's view holder is started, and onPause releases every Jzvd
 * player. Activity results go to resultHandler with the host activity. A one-time guide animation
 * overlay is controlled by a cached flag.
 */
package app.series;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

import androidx.annotation.NonNull;

import cn.jzvd.Jzvd;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Article;
import com.solnero.videoedit.other.PageManager;
import com.solnero.videoedit.platform.rdsdk.ActivityResultHandler;
import com.solnero.videoedit.player.ArticlePlayer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.recycler.BaseViewHolder;
import app.recycler.MultiTypeAdapter;
import app.recycler.DataHolder;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.ArticleDetailBinding;
import app.ui.kit.CacheStore;
import app.ui.kit.WindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under a route path so other screens can open it by path.
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/fragment/articleDetail2")
public class ArticleDetailFragment2 extends BaseBindingFragment<ArticleDetailBinding> {
  public static String TAG = "ArticleDetailFragment2";
  public boolean isVip;
  public int position;
  public List<Article> articles;
  public ActivityResultHandler resultHandler = new ActivityResultHandler();

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results are passed to the shared handler after super, together with the host activity, so
    // that it can act on results of activities launched from this page.
    resultHandler.onActivityResult(requestCode, resultCode, data, hostActivity);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Releasing all Jzvd players on pause keeps video from playing while the page is not in front.
    Jzvd.releaseAllVideos();
  }

  @Override
  public void parseArguments(@NonNull Bundle arguments) {
    super.parseArguments(arguments);
    // A missing list becomes an empty list, so setData in initView2 never receives null. The
    // position defaults to 0 and isVip to false.
    articles = arguments.getParcelableArrayList("data");
    if (articles == null) {
      articles = new ArrayList<>();
    }
    position = arguments.getInt("position", 0);
    isVip = arguments.getBoolean("isVip", false);
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_article_detail2;
  }

  @Override
  public void initView2(Bundle savedInstanceState) {
    // The status bar is configured before the base class builds the content view.
    WindowUtils.setWindowStatusBar(hostActivity, false, true);
    super.initView2(savedInstanceState);

    PageManager pageManager = new PageManager(hostActivity, OrientationHelper.VERTICAL, false);
    pageManager.setPageListener(new PageManager.PageListener() {
      @Override
      public void onPageChanged(boolean isNext, int position) {

      }

      @Override
      public void onPageSettled(View rootView, int position, boolean isNext) {
        BaseViewHolder holder =
            (BaseViewHolder) binding.recyclerView.findContainingViewHolder(rootView);
        if (holder != null) {
          ArticlePlayer player = (ArticlePlayer) holder.itemView.findViewById(R.id.player);
          if (player != null) {
            player.startVideo();
          }
        }
      }
    });
    binding.recyclerView.setLayoutManager(pageManager);
    // isVip is passed as the adapter's hideAction, so VIP viewers do not see the share button on
    // any page.
    DataHolder<Article> dataHolder = new ArticleItemAdapter(isVip);
    binding.recyclerView.setAdapter(new MultiTypeAdapter(dataHolder));
    // The data is set after the adapter is attached, and the scroll comes last, so the target
    // index already exists when scrollToPosition runs.
    dataHolder.setData(articles);
    binding.recyclerView.scrollToPosition(position);

    binding.backButton.setOnClickListener(v -> {
      goBack();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });

    // 引导信息
    if (CacheStore.getBoolean("FirstInArticleDetail", true)) {
      // The flag is cleared before the overlay appears, so the guide shows only on the first visit
      // even if the page is left before the overlay is dismissed.
      CacheStore.putBoolean("FirstInArticleDetail", false);
      binding.containerLayout.setVisibility(View.VISIBLE);
      binding.animationView.setImageAssetsFolder("shanghuaqs/images");
      binding.animationView.setAnimation("shanghuaqs/shanghua.json");
      binding.animationView.playAnimation();
      // Tapping the overlay cancels the animation if it is still running, then hides the overlay.
      binding.containerLayout.setOnClickListener(v -> {
        if (binding.animationView.isAnimating()) {
          binding.animationView.cancelAnimation();
        }
        binding.containerLayout.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
    } else {
      binding.containerLayout.setVisibility(View.GONE);
    }

  }

  @Override
  public String initPageName() {
    return "教程播放页";
  }
}
