/*
 * Shows the draft list kept by the editing SDK and drives reopening a draft in the editor.
 * createDataSource checks the external-storage write permission, initialises the SDK and reads the
 * drafts; a missing permission throws, so the stream ends in error instead of emitting. Tapping a
 * draft stores it in pendingEdit and opens the editor for a result. onActivityResult then offers,
 * through a dialog, to remove the draft once an export path comes back. Loaded lists are also
 * forwarded to dataCallback, which the hosting MineFragment uses to show the draft count on its
 * tab.
 */
package app.fennotix;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.solnero.videoedit.platform.rdsdk.SDKUtils;
import com.rd.ArticleEditParams;
import com.telrolin.frame.base.PermissionsUtil;
import com.dordavia.api.IShortVideoInfo;
import com.dordavia.api.SdkEntry;

import app.export.popup.DeleteConfirmDialog;
import app.home.adapter.DraftListAdapter;
import app.rxbus.RxBus;
import app.ui.base.BaseRefreshFragment;
import app.ui.kit.ToastUtils;
import app.util3.AppContext;

import io.reactivex.Flowable;

import java.util.List;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/fragment/draft")
public class DraftFragment extends BaseRefreshFragment<IShortVideoInfo, DraftListAdapter> implements DraftListAdapter.DraftActionListener {

    /**
     * Set by MineFragment's pager adapter and may be null, so every forward checks it first.
     */
    public MineFragment.DataCallback dataCallback;

    @Override
    public Flowable<Data<List<IShortVideoInfo>>> createDataSource() {
        return Flowable.just("")
                .map(s -> {
                    boolean hasWritePermission = PermissionsUtil.hasPermissions(AppContext.getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    if (!hasWritePermission) {
                        throw new RuntimeException("no write permission");
                    }
                    NewRdSdk.rdsdkInit();
                    return "evaActivity";
                })
                .map(activityKey -> {
                    List<IShortVideoInfo> drafts = SdkEntry.getDraftList(AppContext.getContext());
                    return Data.successData(drafts);
                });
    }

    public void setListener(MineFragment.DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    @Override
    public void onPageDuration(int sec) {
        super.onPageDuration(sec);
    }

    @Override
    public void onDraftsEmpty() {
        showContent();
    }

    @Override
    public View createEmptyView() {
        // Posting a draft removal event makes MineFragment recount tab 1 from the adapter and
        // reset its title once the list has emptied.
        RxBus.getDefault().post(new MineListChangeEvent(MineListChangeEvent.TYPE_DRAFT, MineListChangeEvent.CHANGE_REMOVE));
        return layoutInflater.inflate(R.layout.view_draft_empty, null);
    }

    private static final int REQ_EDIT = 500;

    public PendingEdit pendingEdit;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the editor launched with REQ_EDIT that carries an Intent
        // is handled. Without a pendingEdit there is no draft to act on.
        if (requestCode == REQ_EDIT && resultCode == Activity.RESULT_OK && data != null) {
            if (pendingEdit == null) {
                return;
            }

            String exportPath = data.getStringExtra("edit_result");

            if (TextUtils.isEmpty(exportPath)) {
                return;
            }
            // Both dialog actions export and play the returned file and clear pendingEdit; only
            // the confirming one first removes the draft at the stored position. pendingEdit is
            // read when the action runs, not when the dialog is built.
            new DeleteConfirmDialog(hostActivity,
                    R.string.itn_draft_dialog_title_release,
                    () -> {
                        viewModel.removeDraft(pendingEdit.info, pendingEdit.position);
                        SDKUtils.onVideoExport(hostActivity, exportPath);
                        SDKUtils.onPlayVideo(hostActivity, exportPath);
                        pendingEdit = null;
                    },
                    () -> {
                        SDKUtils.onVideoExport(hostActivity, exportPath);
                        SDKUtils.onPlayVideo(hostActivity, exportPath);
                        pendingEdit = null;
                    }).showCenter();
        }
    }

    @Override
    public void onDraftDeleted(IShortVideoInfo item, int position) {
        // Recorded before launching so onActivityResult knows which draft and position the result
        // belongs to.
        this.pendingEdit = new PendingEdit(item, position);
        //进入草稿箱编辑流程
        try {
                ArticleEditParams.clear();
                SdkEntry.onEditDraft(hostActivity, item, REQ_EDIT);
            } catch (Exception re) {
                re.printStackTrace();
                ToastUtils.showWarningToast(R.string.itn_something_not_exits);
                viewModel.removeDraft(item, position);
                pendingEdit = null;
            }
    }

    @Override
    public void onDataLoaded(List<IShortVideoInfo> items) {
        super.onDataLoaded(items);
        if (dataCallback != null) {
            dataCallback.onDataLoaded(items);
        }
    }

    @Override
    public DraftListAdapter createViewModel() {
        return new DraftListAdapter(this);
    }

    @Override
    public void onPageDataLoaded(List<IShortVideoInfo> records) {
        super.onPageDataLoaded(records);
        if (dataCallback != null) {
            dataCallback.onDataLoaded(records);
        }
    }

    @Override
    public boolean shouldLoadOnShow() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public String getPageName() {
        return "草稿箱";
    }

    /**
     * Pairs a draft with its list position for the span between opening the editor and receiving
     * its result.
     */
    public static class PendingEdit {
        public PendingEdit(IShortVideoInfo item, int position) {
            this.info = item;
            this.position = position;
        }
        public IShortVideoInfo info;
        public int position;
    }
}
