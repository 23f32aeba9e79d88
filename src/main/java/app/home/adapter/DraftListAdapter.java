/*
 * Binds short-video drafts into a list of cards and routes taps on them. bindItem gives each row a
 * DraftClickListener holding that row's draft and its bind-time position. Taps on the cover or
 * parent view, and the popup's edit choice, go to the DraftActionListener. The popup's delete
 * choice goes through a confirm dialog to removeDraft. removeDraft asks the SDK to delete the
 * draft, updates the list, notifies other subscribers and tells the listener once the list is
 * empty.
 */
package app.home.adapter;

import android.view.View;

import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.api.IShortVideoInfo;
import com.dordavia.api.SdkEntry;

import app.fennotix.MineListChangeEvent;
import app.export.popup.DeleteConfirmDialog;
import app.export.popup.DraftMorePopup;
import app.recycler.OnItemClickListener;
import app.rxbus.RxBus;
import app.ui.binding.VmDraftBinding;
import app.ui.kit.ResourceHelper;
import app.ui.kit.ToastUtils;
import app.util3.SensorsTracker;
import app.util3.TimeUtils;
import widget.adapter.BindingAdapter;

public class DraftListAdapter extends BindingAdapter<IShortVideoInfo, VmDraftBinding> {

    /**
     * May be null; every callback below checks it first, so rows still bind and show without one.
     */
    private final DraftActionListener listener;

    public interface DraftActionListener {
        void onDraftDeleted(IShortVideoInfo info, int position);
        void onDraftsEmpty();
    }

    public DraftListAdapter(DraftActionListener listener) {
        this.listener = listener;
        // Registers the adapter itself as the item-click handler, so row clicks reach onItemClick
        // below.
        setOnItemClickListener((OnItemClickListener) this);

    }

    @Override
    public void bindItem(VmDraftBinding binding, IShortVideoInfo item, int position, int viewType) {
        binding.setShortVideoInfo(item);
        // Only the last row is flagged as selected; with 3 items, only position 2 gets true.
        binding.setSelected(position == (getItemCount()-1));
        // The duration is scaled by 1000 and truncated to a long before formatting, so 2.5 becomes
        // 2500.
        binding.subtitleView.setText(TimeUtils.formatDuration((long) (item.getDuration() * 1000)));
        // A new listener on every bind captures this item and position, so popup actions use the
        // row as it was last bound.
        binding.setClick(new DraftClickListener(item, position));
    }

    /**
     * 删除草稿
     * @param info 草稿信息
     * @param pos 列表位置
     */
    public void removeDraft(IShortVideoInfo info, int pos) {
        // The row is removed and the change broadcast only when the SDK reports success; on
        // failure the list stays as is and a warning is shown.
        if (SdkEntry.deleteDraft(context, info)) {
            removeItem(pos);
            // Posted on the RxBus so other subscribers can refresh; the two constructor arguments
            // are passed as given.
            MineListChangeEvent event = new MineListChangeEvent(1, 20);
            RxBus.getDefault().post(event);
            ToastUtils.showToast(ResourceHelper.getString(R.string.itn_delete_success));
        } else {
            ToastUtils.showWarningToast(R.string.itn_delete_failed);
        }
        // Checked after either branch, so a failed delete on an already empty list still reports
        // empty.
        if (getItemCount() == 0) {
            if (listener != null) {
                listener.onDraftsEmpty();
            }
        }
    }

    @Override
    public void onItemClick(IShortVideoInfo item, int position, int viewType) {
        // Runs the base click handling first, then passes the tapped draft and position to
        // onDraftDeleted.
        super.onItemClick(item, position, viewType);
        if (listener != null) {
            listener.onDraftDeleted(item, position);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_draft;
    }

    private class DraftClickListener implements View.OnClickListener {
        private final IShortVideoInfo info;
        private final int position;
        DraftClickListener(IShortVideoInfo info,int position) {
            this.info = info;
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            // The analytics event for cover and parent taps is sent only when a listener exists,
            // just before the draft is handed to it.
            if (id == R.id.iv_cover || id == R.id.iv_parent) {
                if (listener != null) {

                    HdClick click1 = new HdClick();
                    click1.setHd_aname("我的_文件");
                    click1.setHd_name("草稿缩略图或名称");
                    click1.setHd_click_type(HdClickType.File);
                    click1.setHd_title("我的");
                    click1.setHd_tab_name("草稿");
                    SensorsTracker.trackClick(click1);
                    listener.onDraftDeleted(info,position);
                }
            } else if (id == R.id.more) {
                HdClick click = new HdClick();
                click.setHd_aname("我的_文件");
                click.setHd_name("草稿编辑按钮");
                click.setHd_click_type(HdClickType.Button);
                click.setHd_title("我的");
                click.setHd_tab_name("草稿");
                SensorsTracker.trackClick(click);
                DraftMorePopup popup = new DraftMorePopup(v.getContext(), info, position, new DraftMorePopup.DraftMoreListener() {
                    @Override
                    public void onEdit(IShortVideoInfo info, int pos) {
                        if (listener != null) {
                            listener.onDraftDeleted(info, pos);
                        }
                    }

                    @Override
                    public void onDelete(IShortVideoInfo info, int pos) {
                        // Deletion waits for the user to confirm; removeDraft then runs with the
                        // popup's draft and position.
                        DeleteConfirmDialog confirmDialog = new DeleteConfirmDialog(context, () -> removeDraft(info, pos));
                        confirmDialog.showCenter();
                    }
                });
                popup.show();
            }


            // Reached for every clicked id, including ones that match neither branch.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
