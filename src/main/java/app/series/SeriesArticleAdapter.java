/*
 * Binds each Article into a series-article row. Tapping a row opens that article's detail page and
 * reports one article view through the statistics call.
 */
package app.series;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Article;
import com.solnero.videoedit.utils.RdHttpUtils;

import app.recycler.OnItemClickListener;
import app.ui.binding.VmItemSeriesArticleBinding;
import widget.adapter.BindingAdapter;
import app.permission.model.AppRouter;

public class SeriesArticleAdapter extends BindingAdapter<Article, VmItemSeriesArticleBinding> {
    public boolean vip;

    public SeriesArticleAdapter(boolean vip) {
        this.vip = vip;
        // The cast relies on the base adapter implementing OnItemClickListener; this registration
        // is what routes row taps to onItemClick below.
        setOnItemClickListener((OnItemClickListener) this);
    }

    @Override
    public void bindItem(VmItemSeriesArticleBinding view, Article article, int position, int viewType) {
        view.setArticle(article);
    }

    @Override
    public void onItemClick(Article article,  int position , int viewType){
        super.onItemClick(article, position, viewType);
        AppRouter.openArticleDetail(context, article);
        //统计
        RdHttpUtils.recordView(RdHttpUtils.StatisticType.ARTICLE.value(), article.getId());
    }


    @Override
    public int getLayoutId(int pos) {
        return R.layout.vm_item_series_article;
    }
}
