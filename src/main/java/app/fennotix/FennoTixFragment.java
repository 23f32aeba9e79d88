/*
 * Lists the user's server AE tasks that are still producing and downloads them as they finish.
 * createDataSource supplies the first load from fetchUserTasks, and while the page is resumed
 * pollRunnable calls refreshTasks every 20 seconds. Each load queues a download for every item
 * with is_download "0" and status "1", with this fragment as the callback. onDownloadResult marks
 * each item, removes the ones that succeeded, and once the list is empty resets
 * key_ae_background_count to 0, shows a toast and leaves the page.
 */
package app.fennotix;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.UserTask;
import com.solnero.videoedit.common.data.UserTaskBean;

import app.home.adapter.ProducingAeVm;
import app.ui.base.BaseListFragment;
import app.ui.kit.CacheStore;
import app.ui.kit.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 服务器AE 生成页
 */
@Route(path = "/fragment/fennotix")
@Deprecated
public class FennoTixFragment extends
        BaseListFragment<UserTaskBean, ProducingAeVm>
        implements ProducingAEManager.DownloadCallback {
    /**
     * A Handler built with no arguments uses the Looper of the thread that creates the fragment,
     * so the poll runnable runs on that thread.
     */
    public final Handler pollHandler = new Handler();
    /**
     * Starts at 0, so the first item click always shows the toast.
     */
    public long lastToastTime;
    public final TaskCallback producingListener = new TaskCallback() {
        @Override
        public void onDataLoaded(List<UserTaskBean> data) {
            // The loop reads getItems after setData, so it scans the freshly loaded list.
            viewModel.setData(data);
            for (int i = 0; i < viewModel.getItems().size(); i++) {
                UserTaskBean userTaskBean = viewModel.getItems().get(i);
                // Both fields are compared as strings: only items not yet downloaded ("0") whose
                // status is "1" are queued.
                if (userTaskBean.getIs_download().equals("0") &&
                        userTaskBean.getStatus().equals("1")) {
                    ProducingAEManager.getInstance().addDownloadTask(userTaskBean, FennoTixFragment.this);
                }
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onRequestStart() {

        }
    };
    public final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            ProducingAEManager.getInstance().refreshTasks(producingListener);
            // Reschedules itself 20000 ms after each run; onPause removes it, which ends the loop.
            pollHandler.postDelayed(this, 20000);
        }
    };

    private void notifyAllFinished() {
        CacheStore.put("key_ae_background_count", 0);
        ToastUtils.showToastNoImage(getResources().getString(R.string.itn_all_producing_ae_finished));
        goBack();
    }

    @Override
    public View createEmptyView() {
        return layoutInflater.inflate(R.layout.view_draft_empty, null);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        pollHandler.removeCallbacks(pollRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps repeated resumes from stacking two polling loops.
        pollHandler.removeCallbacks(pollRunnable);
        pollHandler.post(pollRunnable);
    }


    @Override
    public void loadPageData() {
        super.loadPageData();
    }

    @Override
    public String getPageName() {
        return getString(R.string.server_ae_producing);
    }

    @Override
    public Flowable<Data<List<UserTaskBean>>> createDataSource() {
        return ProducingAEManager.getInstance()
                .fetchUserTasks()
                .map(new Function<UserTask, Data<List<UserTaskBean>>>() {
                    @Override
                    public Data<List<UserTaskBean>> apply(UserTask userTask) throws Exception {
                        return Data.successData(userTask.getData());
                    }
                });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        viewModel.setOnItemClickListener((data, position, view) ->
        {
            // Clicks on items with status "2" do nothing; other items show a toast at most once
            // per 5000 ms. For example, taps at 1000, 4000 and 7000 ms show toasts at 1000 and
            // 7000 only.
            if ("2".equals(data.getStatus())) {
                return;
            }
            if (System.currentTimeMillis() - lastToastTime > 5000) {
                lastToastTime = System.currentTimeMillis();
                ToastUtils.showToastNoImage(getContext().getResources().getString(R.string.itn_all_producing_ae_item));
            }
        });
    }

    @Override
    public ProducingAeVm createViewModel() {
        return new ProducingAeVm(this);
    }

    @Override
    public void reportProgress(long taskId, int progress) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_ae_producing;
    }

    @Override
    public void onDownloadResult(UserTaskBean bean, boolean success) {
        // The item is found with indexOf, so UserTaskBean's equals decides the match. If nothing
        // matches, no item is changed, but the adapter is still refreshed and the empty check
        // still runs.
        int position = viewModel.getItems().indexOf(bean);
        if (position >= 0 && position < viewModel.getItems().size()) {
            viewModel.getItems().get(position).setIs_download(success ? "1" : "0");
            if (success) {
                viewModel.removeItem(position);
            }
        }
        adapter.notifyDataSetChanged();
        // Checked after each result, so the finish toast and the exit happen once the last
        // remaining item is removed.
        if (viewModel.getItems().isEmpty()) {
            notifyAllFinished();
        }
    }

    public boolean enableRefresh() {
        return true;
    }
}
