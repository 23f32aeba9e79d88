/*
 * Base for fragments whose whole list loads in one request and is refreshed by pulling a
 * SwipeRefreshLayout. initView2 finds the views, creates the view model and adapter and registers
 * this fragment as the refresh listener. onRefresh, onReload and startRefresh all end in
 * refreshData. On success refreshData replaces the list; when the request ends it either shows the
 * list or posts delayed error handling, and then stops the spinner. loadData runs the same source
 * but only hands the results to onDataLoaded. onDestroy cancels the latest refresh subscription
 * and the handler's pending posts.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnero.videoedit.common.data.Data;
import com.telrolin.frame.exception.AppException;
import com.dordavia.R;

import app.net.callback.DataCallback;
import app.recycler.DataHolder;
import app.recycler.MultiTypeAdapter;
import app.rxbus.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

import java.util.List;

public abstract class BaseRefreshFragment<T, VM extends DataHolder<T>>
        extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;//对应的適配器
    public VM viewModel;
    /**
     * Only the default createLayoutManager sets this. An override that doesn't assign it leaves
     * getLayoutManager returning null.
     */
    public LinearLayoutManager layoutManager;
    public abstract VM createViewModel();

    public Handler handler = new Handler();

    /**
     * Captured in doOnSubscribe so onDestroy can cancel the last refresh. Each refreshData
     * overwrites it.
     */
    private Subscription refreshSubscription;

    public static Handler getHandler(BaseRefreshFragment fragment) {
        return fragment.handler;
    }

    @Override
    public int getContentLayoutId() {
        // The layout must contain ids swipeRefreshLayout from com.dordavia.R and recyclerView from
        // com.solnero.videoedit.R.
        return com.solnero.videoedit.R.layout.common_fragment_refresh;
    }

    /**
     * 获取MultiTypeAdapter
     * @return MultiTypeAdapter
     */
    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * 判断是否有数据
     * @return boolean
     */
    public boolean hasData() {
        // viewModel exists only after initView2.
        return viewModel.size() > 0;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(com.solnero.videoedit.R.id.recyclerView);
        viewModel = createViewModel();
        adapter = createAdapter(viewModel);
        recyclerView.setLayoutManager(createLayoutManager());//设置布局管理器
        recyclerView.setAdapter(adapter);//设置适配器
        refreshLayout.setOnRefreshListener(this);
        // When isRefreshEnabled returns false, pulling is turned off, but refreshData can still be
        // called directly.
        refreshLayout.setEnabled(isRefreshEnabled());
    }

    /**
     * 设置布局管理器
     * @return 布局管理器
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return layoutManager = new LinearLayoutManager(hostActivity);
    }

    /**
     * 创建适配器
     * @param viewModel vm
     * @return MultiTypeAdapter
     */
    public MultiTypeAdapter createAdapter(VM viewModel) {
        return new MultiTypeAdapter(viewModel);
    }

    /**
     * 是否可以下拉刷新
     * @return 是否可以下拉刷新
     */
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * 用户可见时，是否刷新
     * @return boolean
     */
    public boolean shouldLoadOnShow() {
        return false;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // With shouldLoadOnShow true, the page refreshes every time it becomes visible. Otherwise
        // only onFirstVisible loads, and later loads come from pulling or reload.
        if (shouldLoadOnShow() && isVisible) {
            onRefresh();
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        if (!shouldLoadOnShow()) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onReload() {
        super.onReload();
        refreshData();
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so that no refresh result or delayed error handler runs
        // on a destroyed fragment.
        if (refreshSubscription != null) {
            refreshSubscription.cancel();
            refreshSubscription = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        // The spinner is shown first because calling onRefresh directly, unlike a pull, does not
        // show it.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * 加载数据
     */
    @SuppressLint("CheckResult")
    public void loadData() {
        // Not kept in refreshSubscription, so onDestroy does not cancel it. The view model and
        // views are left untouched.
        createDataSource()
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribeWith(new DataCallback<List<T>>() {
                    @Override
                    public void onSuccess(List<T> data) throws AppException {
                        onDataLoaded(data);
                    }

                    @Override
                    public void onBegin() {
                        super.onBegin();
                    }

                    @Override
                    public void onEnd(int code, String message) {
                        super.onEnd(code, message);
                    }
                });
    }

    /**
     * 刷新数据
     */
    @SuppressLint("CheckResult")
    public void refreshData() {
        createDataSource()
                .compose(RxSchedulers.ioToMainScheduler())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription s) {
                        refreshSubscription = s;
                    }
                })
                .subscribeWith(new DataCallback<List<T>>() {
                    @Override
                    public void onSuccess(List<T> data) throws AppException {
                        // Replaces the whole list, and onPageDataLoaded then gets the same data.
                        viewModel.setData(data);
                        onPageDataLoaded(data);
                    }

                    @Override
                    public void onBegin() {
                        super.onBegin();
                        // An empty list calls showError() while the request is still running.
                        if (!hasData()) {
                            showError();
                        }
                    }

                    @Override
                    public void onEnd(int code, String message) {
                        super.onEnd(code, message);

                        // Any code other than 10000 calls viewModel.clear() before hasData is checked,
                        // so the check sees its result.
                        if (code != 10000) {
                            viewModel.clear();
                        }
                        // Example: code 10000 with items loaded calls showEmpty. Any other code
                        // empties the list first, so handleErrorCode is posted 300 ms later.
                        if (hasData()) {
                            showEmpty();
                        } else {
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    handleErrorCode(code, message);
                                }
                            };
                            getHandler(BaseRefreshFragment.this).postDelayed(runnable, 300);
                        }
                        // The spinner stops on every end, whatever the code, before onRefreshError
                        // is called.
                        refreshLayout.setRefreshing(false);
                        onRefreshError(code, message);

                    }

                });

    }

    /***
     * 刷新结束时调用
     */
    public void onRefreshError(int code, String message) {

    }

    public void onLoadError(int code, String message) {

    }

    /**
     * Subscribed anew on each refreshData or loadData.
     */
    public abstract Flowable<Data<List<T>>> createDataSource();

    /**
     * 数据加载完成时调用
     */
    public void onDataLoaded(List<T> data) {

    }

    public void onPageDataLoaded(List<T> data) {

    }
}
