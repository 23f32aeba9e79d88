/*
 * Bottom-sheet dialog that lets the user pick a 1080 or 720 export, then either starts the export
 * or sends a non-VIP user to the VIP page. The constructor reads VIP status once into isVip, loads
 * a cached config to build per-title tracking labels, and records a visit event for non-VIP users.
 * onClick writes the chosen size and a bit rate into the SDK export configuration, logs events,
 * then chooses between onExport and the VIP route before it dismisses. setCompressed and
 * setVipSource must be called before a click to affect the rate and the VIP page parameters.
 */
package app.export.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.sameenter.VipParam;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.api.SdkEntry;
import com.dordavia.manager.ExportConfiguration;

import app.config2.AppConfig;
import app.permission.model.AppRouter;
import app.ui.binding.ExportPopupBinding;
import app.ui.kit.CacheStore;
import app.ui.popup.AnimatedDialog;
import app.util3.SensorsTracker;
import app.util3.UserManager;
import app.util4.GsonUtil;

public class ExportResolutionPopup extends AnimatedDialog<ExportPopupBinding> implements View.OnClickListener {

    /**
     * Read once at construction, so a VIP change while the dialog is open does not reach onClick.
     */
    public boolean isVip;
    public boolean compressed;
    public String vip1080Tip;
    public String vip720Tip;
    public Runnable onExport;
    public String vipSource;

    public ExportResolutionPopup(Context context, Runnable onExport) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_export_160, null), true);
        this.onExport = onExport;
        binding.setClick(this);
        isVip = UserManager.getInstance().getUser().isVip();
        binding.setSelected(isVip);
        binding.titleText.setText("");
        // Only the release of the back key is handled; it cancels the dialog and consumes that
        // event.
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {
                dialogInterface.cancel();
                return true;
            }
            return false;
        });
        String jsonString = CacheStore.getString("VipData");
        AppConfig config = GsonUtil.fromJson(jsonString, AppConfig.class);
        // When the cached JSON is missing or cannot be parsed into a config, a default AppConfig
        // is used instead.
        if (config == null) {
            config = new AppConfig();
        }
        AppConfig.ShareModal share = config.getShareModal();
        // For VIP users the share modal's title is overwritten before the labels are built, so
        // their labels use that fixed title.
        if (UserManager.getInstance().getUser().isVip()) {
            share.setTitle("A");
        }
        vip1080Tip = "非vip分辨率弹窗" + share.getTitle() + "-1080点击";
        vip720Tip = "非vip分辨率弹窗" + share.getTitle() + "-720点击";

        if (!UserManager.getInstance().getUser().isVip()) {
            SensorsTracker.trackTask("非vip分辨率弹窗" + share.getTitle() + "访问量");
        }
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    @Override
    public void show() {
        showAtBottom();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        // Both buttons write the export settings before the VIP decision below, so a non-VIP 1080
        // click leaves 1920 in the SDK config even though no export starts.
        switch (view.getId()) {
            case R.id.btn_1080:
                applyExportSettings(1920);
                SensorsTracker.trackTask("选择1080P导出");
                if (!isVip) {
                    SensorsTracker.trackTask(vip1080Tip);
                }
                break;
            case R.id.btn_720:
                applyExportSettings(1280);
                SensorsTracker.trackTask("选择720P导出");
                if (!isVip) {
                    SensorsTracker.trackTask(vip720Tip);
                }
                break;
        }

        // Any view other than btn_720 sends a non-VIP user to the VIP page, and a VIP user runs
        // onExport for any clicked view.
        if (!isVip && view.getId() != R.id.btn_720) {
            AppRouter.openVipWithData(view.getContext(), VipParam.exportResolutionDialog(vipSource));
            SensorsTracker.trackTaskAndSetPending(
                    "因导出视频进入收银台的用户量",
                    "因导出视频购买会员的用户量"
            );

        } else {
            onExport.run();
        }

        // Reached in both branches, so the dialog always closes after a click.
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setVipSource(String vipSource) {
        this.vipSource = vipSource;
    }

    @Override
    public Dialog createDialog(Context context) {
        // Uses the SDK's bottom_dialog style; showAtBottom in show() positions the sheet.
        return new Dialog(context, com.dordavia.R.style.bottom_dialog);
    }

    private void applyExportSettings(int size) {
        ExportConfiguration config = SdkEntry.getSdkService().getExportConfig();
        // With no export config nothing is written, yet onClick still goes on to run onExport or
        // open the VIP page.
        if (config == null) return;
        config.setExportVideoMaxWH(size);
        // Compressed gives 1280 a rate of 4 and 1920 a rate of 6; uncompressed gives 8 and 15; any
        // other size keeps 4. For example, with compressed false the 1080 button passes 1920 and
        // sets rate 15.
        int rate = 4;
        if (compressed) {
            if (size == 1280) {
                rate = 4;
            } else if (size == 1920) {
                rate = 6;
            }
        } else {
            if (size == 1280) {
                rate = 8;
            } else if (size == 1920) {
                rate = 15;
            }
        }

        config.setExportVideoBitRate(rate);
    }
}
