/*
 * Abstract paged list screen: pull-to-refresh reloads from defaultQuery(), and load-more requests
 * the page named by the query that getNextQuery returned after the last success. requestData
 * subscribes to the subclass's requestPage stream, and PageObserver handles the result. It
 * replaces rows in the data holder while the query still equals the default and appends them
 * otherwise. The loading flag, the query and the enabled states of refresh and load-more are
 * shared across these steps. initView2 must run before any request, because it builds the helper,
 * holder and adapter that the observer uses.
 */
package app.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;

import com.solnero.videoedit.common.data.ListData;
import com.solnero.videoedit.common.data.PageData;
import com.telrolin.frame.exception.AppException;
import com.telrolin.frame.exception.EmptyException;
import com.dordavia.R;

import app.recycler.DataHolder;
import app.recycler.LoadMoreHelper;
import app.recycler.MultiTypeAdapter;
import app.recycler.PageLoadListener;
import app.recycler.StickyHeaderDecoration;
import app.net.callback.DataCallback;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 带上拉加载，下拉刷新的列表
 */
public abstract class RefreshListFragment<T, K extends ListData<T>, M extends DataHolder<T>> extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, PageLoadListener {

  public SwipeRefreshLayout refreshLayout;
  public RecyclerView recyclerView;

  public MultiTypeAdapter adapter;
  public LoadMoreHelper loadMoreHelper;
  public M dataHolder;
  /**
   * Set in PageObserver.onBegin and cleared at the end of onEnd. onRefresh ignores calls while it
   * is true, but onLoadMore does not check it.
   */
  public boolean loading;
  /**
   * Handle of the latest subscription; onDetach disposes it so results stop reaching the fragment.
   */
  public Disposable request;
  /**
   * Cursor for the next request: the defaultQuery() value means the first page, and any other
   * value comes from getNextQuery after the last success.
   */
  public String query;

  @Override
  public int getContentLayoutId() {
    return com.solnero.videoedit.R.layout.app_fragment_refresh_loadmore;
  }

  @Override
  public void initView2(Bundle savedInstanceState) {
    super.initView2(savedInstanceState);
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    recyclerView = (RecyclerView) findViewById(com.solnero.videoedit.R.id.recyclerView);
    loadMoreHelper = new LoadMoreHelper();
    loadMoreHelper.setPageLoadListener(this);
    setupRecyclerView();
    refreshLayout.setOnRefreshListener(this);
    // The subclass decides the starting state; requestData and PageObserver.onEnd change it again
    // around each request.
    refreshLayout.setEnabled(isRefreshEnabled());
  }

  @Override
  public void onVisibilityChanged(boolean visible) {
    super.onVisibilityChanged(visible);
    // With auto-load, the list refreshes every time the fragment becomes visible; otherwise
    // onFirstVisible refreshes it once.
    if (isAutoLoad() && visible) {
      onRefresh();
    }
  }

  @Override
  public void onFirstVisible() {
    super.onFirstVisible();
    if (!isAutoLoad()) {
      onRefresh();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    cancelRequest();
  }

  @Override
  public void onPageEmpty() {

  }

  @Override
  public void showLoadingView() {

  }

  @Override
  public void onReload() {
    super.onReload();
    onRefresh();
  }

  @Override
  public void onRetry() {

  }

  public boolean isRefreshEnabled() {
    return true;
  }

  /**
   * 是否需要自动刷新
   */
  public boolean isAutoLoad() {
    return false;
  }

  @Override
  public void onRefresh() {
    if (loading) return;
    // Resetting the query to the default makes this a first-page load, so its results replace the
    // list.
    query = defaultQuery();
    requestData();
  }

  public void refreshNow() {
    // Skipped when the fragment is not attached or its views are not built yet; the spinner is set
    // before the request starts.
    if (!isAdded()) return;
    if (refreshLayout != null) {
      refreshLayout.setRefreshing(true);
      onRefresh();
    }
  }

  private void cancelRequest() {
    if (request != null && !request.isDisposed()) {
      request.dispose();
    }
  }

  public String defaultQuery() {
    return "";
  }

  @Override
  public void onLoadMore() {
    requestData();
  }

  /**
   * The default returns "", which equals the default query, so without an override every page
   * counts as a first page and replaces the list.
   */
  public String getNextQuery(@NonNull K data) {
    return "";
  }

  private void requestData() {
    updateRefreshEnabled();
    Flowable<? extends PageData<T, K>> observable = requestPage(query);
    // A null stream is replaced by one that errors at once, so the observer still receives a
    // terminal event.
    if (observable == null) {
      observable = Flowable.error(new RuntimeException("error"));
    }
    // The page is fetched on the io scheduler and delivered on the main thread, since the observer
    // touches views and the adapter.
    request =
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new PageObserver());
  }

  private void updateRefreshEnabled() {
    // A first-page request allows pull-to-refresh but blocks load-more, and a follow-up page does
    // the reverse, so both never run together; onEnd re-enables load-more.
    if (isQuerySame()) {
      refreshLayout.setEnabled(true);
      loadMoreHelper.setLoadMoreEnabled(false);
    } else {
      loadMoreHelper.setLoadMoreEnabled(true);
      refreshLayout.setEnabled(false);
    }
  }

  /**
   * 请求回来的数据
   *
   * @param data data
   */
  public void onDataReceived(K data) {

  }

  public abstract Flowable<? extends PageData<T, K>> requestPage(String nextQuery);

  public abstract M createDataHolder();

  public abstract MultiTypeAdapter createAdapter(M dataHolder, LoadMoreHelper loadMoreHelper);

  public void setupRecyclerView() {
    // Rows from a previous holder are copied into the new one, so calling this again keeps the
    // current list.
    List originalData = null;
    if (dataHolder != null) {
      originalData = dataHolder.getData();
    }
    dataHolder = createDataHolder();
    adapter = createAdapter(dataHolder, loadMoreHelper);
    recyclerView.setLayoutManager(createLayoutManager());
    recyclerView.setAdapter(adapter);
    RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
    if (itemDecoration != null) {
      // Index 0 puts this decoration first among the RecyclerView's decorations.
      recyclerView.addItemDecoration(itemDecoration, 0);
    }
    if (originalData != null) {
      dataHolder.setData(originalData);
    }
  }

  public RecyclerView.ItemDecoration createItemDecoration() {
    // Reads the adapter, so setupRecyclerView must create the adapter before calling this.
    return new StickyHeaderDecoration(adapter.getRegistry(), (ViewGroup) rootView);
  }

  public RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(hostActivity);
  }

  public boolean isQuerySame() {
    // TextUtils.equals treats two nulls as equal. True means the current request or result belongs
    // to the first page.
    return TextUtils.equals(query, defaultQuery());
  }

  public class PageObserver extends DataCallback<K> {

    @Override
    public void onSuccess(K data) throws AppException {
      onDataReceived(data);
      List<T> models = data.getList();
      // An empty page is thrown as EmptyException instead of being stored, so neither the holder
      // nor the query changes.
      if (models == null || models.isEmpty()) {
        throw new EmptyException();
      }
      // For example, with query "" the rows are set; if getNextQuery then returns "p2", the next
      // page's rows are appended.
      if (isQuerySame()) {
        dataHolder.setData(models);
      } else {
        dataHolder.addData(models);
      }
      // The next cursor is stored before hasMore runs, and hasMore receives that new value.
      query = getNextQuery(data);
      if (hasMore(data, query)) {
        loadMoreHelper.setState(5);
      } else {
        loadMoreHelper.setState(2);
      }
    }

    @Override
    public void onBegin() {
      super.onBegin();
      loading = true;
      if (dataHolder.size() == 0) {
        showError();
      }
      onRequestStart();
    }

    @Override
    public void onEnd(int code, String message) {
      super.onEnd(code, message);
      // A full notifyDataChanged happens only for a first-page result that left rows in the
      // holder.
      if (dataHolder.size() > 0 && isQuerySame()) {
        dataHolder.notifyDataChanged();
      }
      if (hasAdapterItems()) {
        showEmpty();
      } else {
        showContent();
      }
      refreshLayout.setRefreshing(false);
      refreshLayout.setEnabled(isRefreshEnabled());
      // While a load-more is running, the end code picks the helper's state: 1002 gives 2, 10000
      // gives 5, and any other code gives 3.
      if (loadMoreHelper.isLoadingMore()) {
        switch (code) {
          case 1002:
            loadMoreHelper.setState(2);
            break;
          case 10000:
            loadMoreHelper.setState(5);
            break;
          default:
            loadMoreHelper.setState(3);
            break;
        }
      }
      // An empty holder forces state 2 whatever the code, overriding the choice above.
      if (dataHolder.size() == 0) {
        loadMoreHelper.setState(2);
      }
      // Undoes the load-more block that updateRefreshEnabled set for first-page requests.
      loadMoreHelper.setLoadMoreEnabled(true);
      onRequestError(code, message);
      // Cleared last, so onRefresh cannot start a new request until all end handling has finished.
      loading = false;
    }
  }

  public void onRequestStart() {

  }

  public void onRequestError(int code, String message) {

  }

  /**
   * By default this returns false, so every successful page sets the helper to state 2.
   */
  public boolean hasMore(@NonNull K data, String query) {
    return false;
  }

  public boolean hasAdapterItems() {
    return adapter != null && adapter.getItemCount() > 0;
  }

  @Override
  public void handlePermissions(int requestCode, List<String> deniedList) {

  }
}
