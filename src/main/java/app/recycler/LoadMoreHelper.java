package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import com.solnero.videoedit.R;

/**
 * The "load more" row at the end of a paged list: when it comes into view with state 5 (more
 * pages) it asks the listener for the next page. States as RefreshListFragment sets them: 1
 * loading, 2 no more (1002), 3 failed (tap to retry), 5 more.
 */
public class LoadMoreHelper extends DataHolder<StateModel> {
    public final StateModel stateModel = new StateModel();
    public PageLoadListener pageLoadListener;
    public boolean loadMoreEnabled = true;

    public LoadMoreHelper() {
        stateModel.setState(5);
        items.add(stateModel);
    }

    public void setPageLoadListener(PageLoadListener listener) {
        this.pageLoadListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public boolean isLoadingMore() {
        return stateModel.getState() == 1;
    }

    public void setState(int state) {
        stateModel.setState(state);
        refreshItem(0);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.page_loading;
    }

    @Override
    public BaseViewHolder<StateModel> createViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<StateModel>(inflateView(parent, viewType)) {
            @Override
            public void bind(StateModel item, int subPosition, int position) {
                int state = item.getState();
                itemView.findViewById(R.id.loading_progress).setVisibility(state == 1 || state == 5 ? View.VISIBLE : View.GONE);
                setText(R.id.loading_tv, itemView.getResources().getString(state == 3 ? R.string.v280_load_more_fail
                        : state == 2 ? R.string.v280_no_more : R.string.tip_loading));
                itemView.setOnClickListener(state == 3 ? v -> loadMore() : null);
                if (state == 5) {
                    // Still "more" when the post runs: the first page may have ended meanwhile.
                    itemView.post(() -> {
                        if (stateModel.getState() == 5) {
                            loadMore();
                        }
                    });
                }
            }
        };
    }

    private void loadMore() {
        if (loadMoreEnabled && pageLoadListener != null && !isLoadingMore()) {
            setState(1);
            pageLoadListener.onLoadMore();
        }
    }
}
