/*
 * Binds each page of the tutorial video pager: a Jzvd player with the article's video and poster,
 * tag chips, the title, a share button and a make-the-same button. Each bind records a server view
 * statistic and hooks the player's completion to markWatched, which fires analytics tasks only
 * once, using flags stored in CacheStore. onViewHolderBound starts only the first bound video
 * automatically. shareCourse fetches share data from the server when the article has none, caches
 * it on the article and then opens the share popup.
 */
package app.series;

import android.view.LayoutInflater;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Article;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.NetDataArticleShare;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.rd.ArticleEditParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.telrolin.frame.exception.AppException;
import com.zhy.view.flowlayout.FlowLayout;

import com.zhy.view.flowlayout.TagAdapter;
import cn.jzvd.JZMediaSystem;
import app.export.popup.ArticleSharePop;
import app.util3.JumpRouter;
import app.util3.SensorsTracker;
import app.net.ApiClient;
import app.util4.GsonUtil;
import app.rxbus.RxSchedulers;
import app.net.callback.DataCallback;
import app.recycler.BaseViewHolder;
import widget.adapter.BindingAdapter;
import app.ui.binding.ArticleDetailItemBinding;
import app.ui.kit.CacheStore;
import app.ui.kit.ImageUtils;
import app.ui.kit.ToastUtils;
import e.y.editor.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleItemAdapter extends BindingAdapter<Article, ArticleDetailItemBinding> {
  /**
   * Cleared after the first autoplay, so within one adapter instance only the first bound page
   * starts by itself.
   */
  public boolean firstPlay = true;
  /**
   * When true, the share button (btnBack) is hidden. The detail fragment passes its isVip flag
   * here.
   */
  public boolean hideAction;

  public ArticleItemAdapter(boolean hideAction) {
    this.hideAction = hideAction;
  }

  @Override
  public void bindItem(ArticleDetailItemBinding binding,
                       final Article article,
                       int position,
                       int layoutPosition) {
    // Every bind sets up the player again with this article's URL and JZMediaSystem, so a recycled
    // holder switches to the new video.
    binding.player.setUp(article.getVideoUrl(), "", 1, JZMediaSystem.class);
    binding.player.setSeekBarBg(Color.parseColor("#111111"));
    ImageUtils.loadCenterCropped(binding.player.posterImageView,
        article.getVideoThumbnail(),
        R.drawable.ae_zhwei); // 加载封面

    List<Article.Tag> tags = article.getTags();
    // Null tags become an empty list, so TagAdapter always receives a list to count.
    if (tags == null) {
      tags = new ArrayList<>();
    }
    binding.tagLayout.setAdapter(new TagAdapter<Article.Tag>(tags) {
      @Override
      public View getView(FlowLayout parent, int position, Article.Tag tag) {
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_article_detail_tag,
                parent,
                false);
        tv.setText(tag.getName());
        return tv;
      }
    });
    binding.title.setText(article.getTitle());
    // btnBack starts sharing, not navigation, and it is hidden when hideAction is true.
    binding.btnBack.setVisibility(hideAction?View.GONE:View.VISIBLE);
    binding.btnBack.setOnClickListener(v -> {
      shareCourse(article);
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    binding.btnSend.setOnClickListener(v -> {
      // Two tasks are logged: a generic one and one prefixed with typeName, which the type list
      // fragment fills with the category name. The video URL, thumbnail and article are stored in
      // ArticleEditParams for the edit flow, and then an export statistic is recorded.
      SensorsTracker.trackTask("教程-做同款");
      SensorsTracker.trackTask(article.getTypeName() + "-做同款");
      JumpRouter.openFeatureChecked(5,context);
      SensorsTracker.setDelayedTasks(new String[]{"做同款功能导出"});
      ArticleEditParams.setVideoUrl(article.getVideoUrl(), article.getThumbnail(), article);
      RdHttpUtils.recordExport(RdHttpUtils.StatisticType.ARTICLE.value(), article.getId());
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    // Recorded on every bind, so a page rebound after scrolling away and back is counted again.
    RdHttpUtils.recordView(RdHttpUtils.StatisticType.ARTICLE.value(), article.getId());
    // The lambda captures this article, so completion marks whichever article the holder last
    // bound.
    binding.player.setPlayComplete(()->markWatched(article));
  }

  @Override
  public void onViewHolderBound(ArticleDetailItemBinding binding, BaseViewHolder holder) {
    super.onViewHolderBound(binding, holder);
    // 只自动播放第一个绑定的视频
    if (firstPlay) {
      binding.player.startVideo();
      firstPlay = false;
    }

  }

  @Override
  public void onViewBound(ArticleDetailItemBinding binding) {
    super.onViewBound(binding);

  }

  /**
   * Each task fires at most once, because its CacheStore flag is set right after tracking it. An
   * article whose vipStr is "1" fires the VIP task. Any other value, null included, fires the
   * non-VIP task. The general task fires in both cases. Example: finishing a non-VIP video first
   * fires the non-VIP and general tasks; a later VIP video then fires only the VIP task.
   */
  private void markWatched(Article article) {

    if (TextUtils.equals(article.getVipStr(), "1")) {
      if (!CacheStore.getBoolean("看完vip教程视频", false)) {
        SensorsTracker.trackTask("看完vip教程视频");
        CacheStore.putBoolean("看完vip教程视频", true);
      }
    } else {
      if (!CacheStore.getBoolean("看完非vip基础教程视频", false)) {
        SensorsTracker.trackTask("看完非vip基础教程视频");
        CacheStore.putBoolean("看完非vip基础教程视频", true);
      }
    }

    if (!CacheStore.getBoolean("看完教程视频", false)) {
      SensorsTracker.trackTask("看完教程视频");
      CacheStore.putBoolean("看完教程视频", true);
    }
  }

  @SuppressLint("CheckResult")
  public void shareCourse(Article article) {
    (article.getShare() == null
        ? io.reactivex.Flowable.just(ApiClient.materialUrl + "/api/v4/material/course-share").map(s -> {
      Map<String, String> mapObject = new HashMap<>();
      mapObject.put("course_id", article.getId());
      return RdHttpUtils.postForm(s, mapObject);
    }).map(s -> {
      return GsonUtil.fromJson(s, NetDataArticleShare.class);
    }).map(new io.reactivex.functions.Function<NetDataArticleShare, Data<Article>>() {
      @Override
      public Data<Article> apply(NetDataArticleShare netDataArticleShare) throws Exception {
        if (netDataArticleShare.isSuccess()) {
          // Caching the share on the article sends later taps on this article down the branch that
          // makes no request.
          article.setShare(netDataArticleShare.getShare());
          return Data.successData(article);
        } else {
          throw new AppException("分享失败");
        }
      }
    })
        : io.reactivex.Flowable.just(Data.successData(article)))
        .compose(RxSchedulers.ioToMainScheduler())
        .subscribeWith(new DataCallback<Article>() {
          @Override
          public void onSuccess(Article article) throws Exception {
            super.onSuccess(article);
            // The popup opens first, then the share is recorded against the article id.
            new ArticleSharePop(ArticleItemAdapter.this.context, article).show();
            RdHttpUtils.recordCourseShare(article.getId());
          }

          @Override
          public void onBegin() {
            super.onBegin();
            // The loading dialog shown here is dismissed in onEnd.
            DialogUtils.showLoading(ArticleItemAdapter.this.context, "正在分享");
          }

          @Override
          public void onEnd(int resultCode, String errorMessage) {
            super.onEnd(resultCode, errorMessage);
            DialogUtils.dismissLoading();
          }

          @Override
          public void onFail(AppException e) {
            super.onFail(e);
            // The toast shows the exception message, for example the share-failure text thrown in
            // the map step above.
            ToastUtils.showWarningToast(e.getMessage());
          }
        });
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.vm_item_article_detail;
  }
}
