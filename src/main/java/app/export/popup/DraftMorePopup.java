/*
 * Bottom-sheet menu for one saved draft, offering edit, export and delete. Edit and delete go back
 * to the caller through DraftMoreListener, with the draft and its list position. Export goes
 * through the export callback held by the MultiShootNavigator singleton, which receives an IExport
 * that runs the SDK draft export. Every click builds one analytics record, sends it, dismisses the
 * dialog and then reports the view to the auto-tracker.
 */
package app.export.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.videoedit.R;
import com.solnero.videoedit.platform.rdsdk.ExportVideoLisenter;
import com.rd.IExport;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.api.IShortVideoInfo;
import com.dordavia.api.SdkEntry;
import com.dordavia.callback.IExportCallBack;

import app.shoot.MultiShootNavigator;
import app.ui.binding.MoreDraftPopBinding;
import app.ui.kit.ToastUtils;
import app.ui.popup.AnimatedDialog;
import app.util3.SensorsTracker;

public class DraftMorePopup extends AnimatedDialog<MoreDraftPopBinding> implements View.OnClickListener {
    public DraftMoreListener listener;
    public IShortVideoInfo videoInfo;
    /**
     * Kept for the export path, which casts it to Activity and hands it to the SDK, so the
     * constructor context must be an Activity for export to work.
     */
    public Context context2;
    public int position;

    public DraftMorePopup(Context context, IShortVideoInfo videoInfo, int position, DraftMoreListener listener) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_more_draft, null), true);
        context2 = context;
        this.videoInfo = videoInfo;
        this.position = position;
        this.listener = listener;
        this.binding.setClick(DraftMorePopup.this);
        // Cancels the dialog when the back key is released and consumes that event; key presses
        // and other keys return false and get default handling.
        dialog.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                v.cancel();

                return true;
            }
            return false;
        });
    }

    @Override
    public Dialog createDialog(Context context) {
        return new Dialog(context, com.dordavia.R.style.bottom_dialog);
    }

    @Override
    public void show() {
        showAtBottom();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // These fields are shared by all three actions and only hd_name differs per button; an
        // unmatched id leaves hd_name unset, but the record is still sent below.
        HdClick click = new HdClick();
        click.setHd_aname("我的_文件_草稿编辑");
        click.setHd_click_type(HdClickType.Button);
        click.setHd_title("我的");
        click.setHd_tab_name("草稿");


        switch (v.getId()) {
            case R.id.ll_edit:
                click.setHd_name("编辑");
                if (listener != null) {
                    listener.onEdit(videoInfo, position);
                }
                break;
            case R.id.ll_export:
                click.setHd_name("导出");
                SensorsTracker.trackTask("点击草稿箱-导出");
                // With no callback registered, export does nothing, yet the click is still tracked
                // and the dialog still dismissed.
                IExportCallBack callBack = MultiShootNavigator.getInstance().getExportCallBack();
                if (callBack != null) {
                    callBack.onExport(new IExport() {
                        @Override
                        public Activity getExportActivity() {
                            return (Activity) context2;
                        }

                        @Override
                        public int getExportType() {
                            return 2;
                        }

                        @Override
                        public String getFucName() {
                            return "";
                        }

                        @Override
                        public void exportRdVideo(boolean isExportGif) {
                            // The listener is created first so the path returned by the SDK can be
                            // stored on it; if the export call throws, the path is never set and a
                            // warning toast is shown instead.
                            ExportVideoLisenter exportListener = new ExportVideoLisenter(context2, videoInfo);
                            try {
                                String value = SdkEntry.onExportDraft(context2, videoInfo, exportListener, isExportGif);
                                exportListener.setPath(value);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showWarningToast(R.string.itn_export_failed);
                            }
                        }
                    });
                }

                break;
            case R.id.ll_delete:
                click.setHd_name("删除");
                if (listener != null) {
                    listener.onDelete(videoInfo, position);
                }
                break;
        }


        // Tracking and dismissal come after the switch, so they run for every id, including one
        // that no case matches.
        SensorsTracker.trackClick(click);
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Implemented by the caller; both methods receive the draft and the position given to the
     * constructor.
     */
    public interface DraftMoreListener {
        void onEdit(IShortVideoInfo vi, int index);

        void onDelete(IShortVideoInfo vi, int index);
    }
}
