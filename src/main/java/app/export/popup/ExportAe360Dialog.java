/*
 * Bottom dialog that writes the SDK export size and bitrate, then either runs the caller's
 * Runnable or, for non-VIP users, opens the VIP page. VIP status is read once in the constructor
 * and also sets the binding's enabled state. vipMode and sourceTag are only read when a click or
 * onConfirm happens, so callers must set them before then.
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
import app.ui.binding.PopExportBinding;
import app.ui.kit.CacheStore;
import app.ui.popup.AnimatedDialog;
import app.util3.UserManager;
import app.util4.GsonUtil;

public class ExportAe360Dialog extends AnimatedDialog<PopExportBinding> implements View.OnClickListener {

    public Runnable callback;
    public String label720;
    public String label1080;
    public boolean vip;
    public boolean vipMode;

    public String sourceTag;

    public ExportAe360Dialog(Context context, Runnable callback) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_export_ae_360, null), true);
        this.callback = callback;

        this.binding.setClick(ExportAe360Dialog.this);
        vip = UserManager.getInstance().getUser().isVip();
        this.binding.setEnabled(vip);
        dialog.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                v.cancel();

                return true;
            }
            return false;
        });

        // Falls back to a default AppConfig when the cached VIP JSON does not parse; for VIP users
        // the share-modal title is forced to "A", which ends up in both labels.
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
    }

    public void setVipMode(boolean vipMode) {
        this.vipMode = vipMode;
    }

    @Override
    public void show() {
        showAtBottom();
    }

    @Override
    public Dialog createDialog(Context context) {
        return new Dialog(context, com.dordavia.R.style.bottom_dialog);
    }

    /**
     * Sets maxWH and a matching bitrate on the SDK export config, and returns early if there is no
     * config. Examples: vipMode true with 1920 gives 6, vipMode false with 1280 gives 8, and any
     * size other than 1280 or 1920 keeps 4.
     */
    private void applyExportSize(int maxWH) {
        ExportConfiguration config = SdkEntry.getSdkService().getExportConfig();
        if (config == null) {
            return;
        }
        config.setExportVideoMaxWH(maxWH);
        int bitRate = 4;
        if (vipMode) {
            if (maxWH == 1280) {
                bitRate = 4;
            } else if (maxWH == 1920) {
                bitRate = 6;
            }
        } else {
            if (maxWH == 1280) {
                bitRate = 8;
            } else if (maxWH == 1920) {
                bitRate = 15;
            }
        }
        config.setExportVideoBitRate(bitRate);
    }

    public void onConfirm() {
        applyExportSize(1280);
        callback.run();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The size is applied before the VIP check, so even a non-VIP click that only opens the
        // VIP page leaves the config at 1280.
        applyExportSize(1280);
        // The watermark button runs the callback for everyone; other buttons run it only for VIP
        // users, and the rest are sent to the VIP page with sourceTag, which is null unless
        // setSourceTag was called.
        if (vip || v.getId() == R.id.btn_watermark) {
            callback.run();
        } else {
            //推送vip弹框
            AppRouter.openVipWithData(v.getContext(), VipParam.exportResolutionDialog(sourceTag));
        }
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
