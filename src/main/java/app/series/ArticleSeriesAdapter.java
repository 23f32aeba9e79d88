/*
 * Binds ArticleSeries items into cards through data binding, giving only the first card a top
 * margin. The adapter registers itself as its own click listener, and a tap opens the series list
 * route for that series.
 */
package app.series;

import android.view.ViewGroup;

import com.solnero.videoedit.common.data.ArticleSeries;
import com.dordavia.R;

import widget.adapter.BindingAdapter;
import app.ui.binding.ArticleSeriesBinding;
import app.ui.kit.ResourceHelper;
import app.permission.model.AppRouter;
import app.recycler.OnItemClickListener;

public class ArticleSeriesAdapter extends BindingAdapter<ArticleSeries, ArticleSeriesBinding> {

  public ArticleSeriesAdapter() {
    setOnItemClickListener((OnItemClickListener) this);
  }

  @Override
  public void bindItem(ArticleSeriesBinding binding, ArticleSeries item, int position,
                       int layoutPosition) {
    binding.setArticleSeries(item);
    // 只有第一项留出顶部间距
    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) binding.card.getLayoutParams();
    // The else branch resets the margin to 0. Without it, a recycled card that was once at
    // position 0 would keep the top gap.
    if (position == 0) {
      layoutParams.topMargin = ResourceHelper.getDimensionPixelSize(R.dimen.q48);
    } else {
      layoutParams.topMargin = 0;
    }
    // Setting the params again makes the layout pick up the changed margin.
    binding.card.setLayoutParams(layoutParams);

  }

  @Override
  public int getLayoutId(int viewType) {
    // The layout comes from a different R class than the imported one used for the dimension
    // above.
    return com.solnero.videoedit.R.layout.vm_article_series;
  }


  @Override
  public void onItemClick(ArticleSeries data, int position, int viewType) {
    AppRouter.openSeriesList(context, data);
  }
}
