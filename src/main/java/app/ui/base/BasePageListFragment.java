/*
 * Adds page-number paging on top of RefreshListFragment. The page query is a number kept in
 * pageIndex, which starts at 1 and is reset by onRefresh. After each page, getNextQuery advances
 * the number and hasMore decides from the page's size whether another page exists. Subclasses
 * supply requestPage2 and can give the page an analytics name through cancelRequest.
 */
package app.ui.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.ListData;
import com.solnero.videoedit.common.data.PageData2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import app.permission.model.ResultCodes;
import app.recycler.DataHolder;
import app.recycler.LoadMoreHelper;
import app.recycler.MultiTypeAdapter;

import io.reactivex.Flowable;

//分页
public abstract class BasePageListFragment<T, V extends DataHolder<T>>
        extends RefreshListFragment<T, ListData<T>, V> implements ResultCodes {
    public static final int PAGE_SIZE = 15;
    /**
     * Matches defaultQuery's "1". getNextQuery pre-increments it, so after page 1 the next query
     * is "2".
     */
    public int pageIndex = 1;

    @Override
    public void onRefresh() {
        super.onRefresh();
        pageIndex = 1;
    }

    @Override
    public boolean hasAdapterItems() {
        // The adapter must hold more than one item before the list counts as having items.
        return adapter != null && adapter.getItemCount() > 1;
    }

    @Override
    public MultiTypeAdapter createAdapter(V viewModel, LoadMoreHelper loadMoreHelper) {
        return new MultiTypeAdapter(viewModel, loadMoreHelper);
    }

    @Override
    public Flowable<PageData2<T>> requestPage(String nextPage) {
        return requestPage2(nextPage);
    }

    public abstract Flowable<PageData2<T>> requestPage2(String nextPage);

    @Override
    public String getNextQuery(@NonNull ListData<T> data) {
        return String.valueOf(++pageIndex);
    }

    @Override
    public boolean hasMore(@NonNull ListData<T> data, String nextQuery) {
        // A page size of 0 falls back to PAGE_SIZE. Example: with size 0, a page of 15 items means
        // more and 14 items means none, and a null list never means more.
        int pageSize = data.getPageSize() == 0 ? PAGE_SIZE : data.getPageSize();
        return data.getList() != null && data.getList().size() == pageSize;
    }

    @Override
    public void showErrorState(int code, String message) {
        // Error codes are shown through the parent's showContent rather than through an error
        // state.
        super.showContent();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Empty by default, so page tracking here runs only for subclasses that return a name.
        if (TextUtils.isEmpty(cancelRequest())) return;
        if (visible) {
            MobclickAgent.onPageStart(cancelRequest());
        } else {
            MobclickAgent.onPageEnd(cancelRequest());
        }
    }

    public String cancelRequest() {
        return "";
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public View createEmptyView() {
        View emptyView =
                LayoutInflater.from(hostActivity).inflate(R.layout.common_page_error, null);
        emptyView.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            onReload();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return emptyView;
    }

    @Override
    public String defaultQuery() {
        return String.valueOf(1);
    }
}
