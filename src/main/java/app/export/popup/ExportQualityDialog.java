/*
 * Bottom dialog for choosing 720P or 1080P export. VIP status is read once in the constructor.
 * 720P always reaches the ExportTypeListener, while 1080P reaches it only for VIP users; other
 * users are sent to the VIP page tagged with sourceTag. Each choice is logged, with extra labelled
 * events for non-VIP users.
 */
package app.export.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.sameenter.VipParam;
import com.lansosdk.box.LSOExportType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.config2.AppConfig;
import app.permission.model.AppRouter;
import app.ui.binding.ExportPopupBinding;
import app.ui.kit.CacheStore;
import app.ui.popup.AnimatedDialog;
import app.util3.SensorsTracker;
import app.util3.UserManager;
import app.util4.GsonUtil;

public class ExportQualityDialog extends AnimatedDialog<ExportPopupBinding> implements View.OnClickListener {

    public ExportTypeListener listener;
    public String label720;
    public String label1080;
    public boolean vip;
    public LSOExportType exportType;
    public String sourceTag;

    @Override
    public Dialog createDialog(Context context) {
        return new Dialog(context, com.dordavia.R.style.bottom_dialog);
    }

    public ExportQualityDialog(Context context, ExportTypeListener listener) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_export_160, null), true);
        this.listener = listener;
        this.binding.setClick(ExportQualityDialog.this);
        vip = UserManager.getInstance().getUser().isVip();
        this.binding.setSelected(vip);
        this.binding.titleText.setText("");
        dialog.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                v.cancel();

                return true;
            }
            return false;
        });

        // Falls back to a default AppConfig when the cached VIP data is missing or does not parse;
        // the share-modal title feeds both labels and the visit event below.
        AppConfig appConfig = GsonUtil.fromJson(CacheStore.getString("VipData"), AppConfig.class);
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
        AppConfig.ShareModal shareModal = appConfig.getShareModal();
        if (UserManager.getInstance().getUser().isVip()) {
            shareModal.setTitle("A");
        }
        label1080 = "非vip分辨率弹窗" + shareModal.getTitle() + "-1080点击";
        label720 = "非vip分辨率弹窗" + shareModal.getTitle() + "-720点击";

        // Counts one visit for each construction by a non-VIP user, not for each show.
        if (!UserManager.getInstance().getUser().isVip()) {
            SensorsTracker.trackTask("非vip分辨率弹窗" + shareModal.getTitle() + "访问量");
        }
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public void show() {
        showAtBottom();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Defaults to 720P, so any id other than btn_1080 exports at 720P.
        LSOExportType exportType = LSOExportType.TYPE_720P;

        switch (v.getId()) {
            case R.id.btn_1080:
                exportType = LSOExportType.TYPE_1080P;
                SensorsTracker.trackTask("选择1080P导出");
                if (!vip) {
                    SensorsTracker.trackTask(label1080);
                }
                break;
            case R.id.btn_720:
                SensorsTracker.trackTask("选择720P导出");
                if (!vip) {
                    SensorsTracker.trackTask(label720);
                }
                break;
        }
        // For an id matching neither button, a VIP user still gets 720P and a non-VIP user is sent
        // to the VIP page.
        if (vip || v.getId() == R.id.btn_720) {
            listener.onExportTypeSelected(exportType);
        } else {
            //推送vip弹框
            AppRouter.openVipWithData(v.getContext(), VipParam.exportResolutionDialog(sourceTag));
            SensorsTracker.trackTaskAndSetPending("因导出视频进入收银台的用户量", "因导出视频购买会员的用户量");
        }

        // The dialog closes in both branches, including after opening the VIP page.
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * onClick calls it with TYPE_720P or TYPE_1080P.
     */
    public interface ExportTypeListener {
        void onExportTypeSelected(LSOExportType type);
    }

}
