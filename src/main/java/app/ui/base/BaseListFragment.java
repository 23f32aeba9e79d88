/*
 * Base for fragments that show one unpaged list in a RecyclerView. initView2 creates the view
 * model, wraps it in a MultiTypeAdapter together with stateAdapter and wires the state row's
 * reload to onReload. Loads start on first visibility, on later visibility while the list is
 * empty, and on reload. loadPageData replaces the list and sets the state row, while loadData only
 * passes the results on. Each show method picks a state value according to whether the list is
 * empty.
 */
package app.ui.base;

import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.telrolin.frame.exception.AppException;
import com.telrolin.frame.exception.EmptyException;

import app.net.callback.DataCallback;
import app.recycler.DataHolder;
import app.recycler.MultiTypeAdapter;
import app.rxbus.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Loads one whole list from createDataSource. Loading, empty and error are shown as a state row
 * inside the adapter, through stateAdapter.
 */
public abstract class BaseListFragment<T, VM extends DataHolder<T>>
        extends BaseFragment {
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public VM viewModel;
    /**
     * Holds the one pending request. loadData and loadPageData share it, so starting either one
     * cancels the other's pending request.
     */
    public Disposable disposable;
    public StateAdapter stateAdapter = new StateAdapter();
    /**
     * Runs the delayed error handling posted from loadPageData. It is cleared in onDestroy so none
     * of it runs afterwards.
     */
    public Handler handler = new Handler();

    public static Handler getHandler(BaseListFragment fragment) {
        return fragment.handler;
    }

    public boolean isListEmpty() {
        // viewModel is created in initView2, so this must not be called before it.
        return viewModel.size() == 0;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.common_fragment_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the request together with the view keeps its callbacks from reaching a list
        // whose view is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onReload() {
        super.onReload();
        loadPageData();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        recyclerView = findViewById(R.id.recyclerView);
        viewModel = createViewModel();
        adapter = createAdapter(viewModel);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        // A reload from the state row runs loadPageData again through onReload.
        stateAdapter.setListener(() -> onReload());
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(hostActivity);
    }

    public abstract VM createViewModel();

    public MultiTypeAdapter createAdapter(VM viewModel) {
        return new MultiTypeAdapter(viewModel, stateAdapter);
    }

    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // With the defaults, a later return to view reloads only when nothing has been loaded yet.
        // With load-more enabled, every return to view loads.
        if (isVisible && (isLoadMoreEnabled() || isListEmpty())) {
            loadPageData();
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // When load-more is enabled, the first load is left to onVisibilityChanged instead.
        if (!isLoadMoreEnabled()) {
            loadPageData();
        }
    }

    @Override
    public void showContent() {
        super.showEmpty();
        if (isListEmpty()) {
            stateAdapter.setState(2);
        } else {
            stateAdapter.setState(4);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        stateAdapter.setState(4);
    }

    @Override
    public void showError() {
        super.showEmpty();
        if (isListEmpty()) {
            stateAdapter.setState(1);
        } else {
            stateAdapter.setState(4);
        }
    }

    @Override
    public void showErrorState(int code, String message) {
        super.showEmpty();
        if (isListEmpty()) {
            stateAdapter.setState(3);
        } else {
            stateAdapter.setState(4);
        }
    }

    // 只回调数据，不更新列表和状态
    public void loadData() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = createDataSource()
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

    public void loadPageData() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = createDataSource()
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribeWith(new DataCallback<List<T>>() {
                    @Override
                    public void onSuccess(List<T> data) throws AppException {
                        // The list is replaced and the state row set to 4 before the empty check,
                        // so an empty result still clears old items. An empty result then throws
                        // EmptyException instead of calling onPageDataLoaded.
                        viewModel.setData(data);
                        stateAdapter.setState(4);
                        if (viewModel.size() == 0) {
                            throw new EmptyException();
                        }
                        onPageDataLoaded(data);
                    }

                    @Override
                    public void onBegin() {
                        super.onBegin();
                        // An empty list gets state 1 through showError for as long as the request
                        // runs.
                        if (viewModel.size() == 0) {
                            showError();
                        }
                    }

                    @Override
                    public void onEnd(int code, String message) {
                        super.onEnd(code, message);

                        Runnable r = () -> {
                            handleErrorCode(code, message);
                        };
                        // handleErrorCode runs at once for code 10000 and 300 ms later for any
                        // other code. onLoadError is called right away either way.
                        getHandler(BaseListFragment.this).postDelayed(r, code == 10000 ? 0 : 300);
                        onLoadError(code, message);
                    }

                });
    }

    public void onPageDataLoaded(List<T> data) {

    }

    public void onLoadError(int code, String message) {

    }

    /**
     * Subscribed anew on every loadData or loadPageData, so it is called once per load.
     */
    public abstract Flowable<Data<List<T>>> createDataSource();

    public void onDataLoaded(List<T> data) {

    }

}
