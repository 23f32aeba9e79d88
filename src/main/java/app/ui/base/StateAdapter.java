/*
 * Drives a single-row RecyclerView adapter that shows page load state. One StateModel is the only
 * item, and its integer state is used directly as the view type to pick a loading row, an error
 * row with a retry button, or an empty spacer. Callers change the state through setState, which
 * rebinds row 0. The retry button asks the PageLoadListener to load again and posts state changes
 * through the RecyclerView captured when the first holder is created.
 */
package app.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dordavia.R;

import app.ui.kit.ResourceHelper;
import app.recycler.BaseViewHolder;
import app.recycler.DataHolder;
import app.recycler.PageLoadListener;
import app.recycler.SpaceHolder;
import app.recycler.StateModel;

public class StateAdapter extends DataHolder<StateModel> {
    /**
     * Called from the retry button; when null, a retry just shows the error state again.
     */
    public PageLoadListener listener;

    public StateModel stateModel;

    public RecyclerView recyclerView;

    public boolean refreshEnabled = true;

    @Override
    public int getDefaultCount() {
        // One row even before data, matching the single StateModel the constructor adds.
        return 1;
    }

    public StateAdapter() {
        stateModel = new StateModel();
        addItem(stateModel);
    }

    @Override
    public int getViewType(int position) {
        if (getItem(position) == null) {
            // A missing item maps to type 0, which falls through to the spacer.
            return 0;
        }
        return getItem(position).getState();
    }

    //1 为加载中，2、3、7 显示错误页，其余为空白
    @Override
    public BaseViewHolder<StateModel> createHolder(ViewGroup parent, int viewType) {
        // The parent passed in is the RecyclerView itself; keeping it lets postState queue work on
        // its thread. It is set before any ErrorHolder exists, so retry clicks always find it
        // non-null.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) parent;
        }
        View itemView = inflateView(parent, viewType);
        switch (viewType) {
            case 1:
                return new LoadingHolder(itemView);
            case 2:
                return new ErrorHolder(itemView);
            case 3:
                return new ErrorHolder(itemView);
            case 7:
                return new ErrorHolder(itemView);
            default:
                return new SpaceHolder(parent);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 1:
                return com.solnero.videoedit.R.layout.page_loading;
            case 2:
                return com.solnero.videoedit.R.layout.common_page_error;
            case 3:
                return com.solnero.videoedit.R.layout.common_page_error;
            case 7:
                return com.solnero.videoedit.R.layout.common_page_error;
            default:
                return R.layout.spcae_viewmodel;
        }
    }

    public boolean isReady() {
        return stateModel.getState() == 1;
    }

    public void setState(int state) {
        // State 5 is stored as 4 without refreshing row 0, so the visible row changes only on a
        // later rebind. Any other value is stored as is and row 0 rebinds: for example,
        // setState(3) makes getViewType return 3, which gives the error layout and an ErrorHolder.
        if (state == 5) {
            stateModel.setState(4);
        } else {
            stateModel.setState(state);
            refreshItem(0);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setListener(PageLoadListener listener) {
        this.listener = listener;
    }

    private void refreshState() {
        if (listener == null) {
            postState(2);
            return;
        }
        // The loading state is posted rather than set, so it lands after onLoad returns. A state
        // set synchronously inside onLoad would be overwritten by this 1, so listeners must report
        // their result later.
        postState(1);
        listener.onLoad();
    }

    private void postState(int state) {
        recyclerView.post(() -> setState(state));
    }

    public class ErrorHolder extends BaseViewHolder<StateModel> {
        public ErrorHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(StateModel item, int position, int payload) {
            // Each bind replaces the click listener, so a rebound row carries a single retry
            // action.
            setClickListener(com.solnero.videoedit.R.id.btn_retry, v -> {
                refreshState();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public class LoadingHolder extends BaseViewHolder<StateModel> {
        public LoadingHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(StateModel item, int position, int payload) {
            setText(R.id.loading_tv, ResourceHelper.getString(R.string.tip_loading));
        }
    }
}
