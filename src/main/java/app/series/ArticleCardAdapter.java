/*
 * Binds tutorial Article items into list cards, each showing the bound article, a view-count
 * label, a row of tag chips and a downsized cover image. The adapter registers itself as its own
 * click listener. A tap opens the article detail route, logs an analytics task and records a
 * server view statistic for the article id.
 */
package app.series;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Article;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;

import com.zhy.view.flowlayout.TagAdapter;
import app.util3.UrlUtils;
import app.util3.SensorsTracker;
import widget.adapter.BindingAdapter;
import app.ui.binding.ArticleItemBinding;
import app.ui.kit.ImageUtils;
import app.permission.model.AppRouter;
import app.recycler.OnItemClickListener;

/**
 * 教程卡片
 */
public class ArticleCardAdapter extends BindingAdapter<Article, ArticleItemBinding> {

  public ArticleCardAdapter() {
    // Registers this adapter as its own listener, so onItemClick below runs when a card is tapped.
    setOnItemClickListener((OnItemClickListener) this);
  }

  @Override
  public void bindItem(ArticleItemBinding binding, Article item, int position,
                       int layoutPosition) {
    binding.setArticle(item);
    binding.titleText.setText("浏览次数：" + item.getView() + "次");
    // A fresh TagAdapter is built on every bind, so a recycled card shows only the current item's
    // tags.
    binding.tagLayout.setAdapter(new TagAdapter<Article.Tag>(item.getTags()) {
      @Override
      public View getView(FlowLayout parent, int position, Article.Tag tag) {
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_article_tag, parent, false);
        tv.setText(tag.getName());
        return tv;
      }
    });

    // The appended query asks the image host for a copy 300 pixels wide at quality 80, which keeps
    // cover downloads small. The drawable is the placeholder shown while loading.
    String thumbUrl = UrlUtils.appendQuery(item.getThumbnail(),
        "x-oss-process",
        "image/resize,w_300/quality,q_80");
    ImageUtils.loadCenterCropped(binding.cover,thumbUrl, R.drawable.ae_zhwei);
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.vm_article2;
  }

  @Override
  public void onItemClick(Article data, int position, int viewType) {
    // Base handling runs first, then navigation, and only after that the analytics task and the
    // server view count.
    super.onItemClick(data, position, viewType);
    AppRouter.openArticleDetail(context, data);
    SensorsTracker.trackTask("有效访问教程玩法页");
    RdHttpUtils.recordView(RdHttpUtils.StatisticType.ARTICLE.value(), data.getId());
  }


}
