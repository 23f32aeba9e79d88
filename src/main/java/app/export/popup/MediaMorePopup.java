/*
 * Bottom-sheet menu for one finished work, offering edit, share and delete. Each action runs
 * inside a NewRdSdk.checkRdInit callback. Delete also asks for confirmation before calling
 * MediaDeleteListener with the position and path. The menu dismisses itself right after scheduling
 * an action, then logs the click.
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
import com.solnero.videoedit.common.data.works.Media;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.binding.ToggleClickBindingImpl;
import app.ui.popup.AnimatedDialog;
import app.util3.SensorsTracker;
import app.util3.ShareHelper;

import java.io.File;

public class MediaMorePopup extends AnimatedDialog<ToggleClickBindingImpl> implements View.OnClickListener {
    public MediaDeleteListener listener;
    public Media media;
    public Context context3;
    public int position;

    public MediaMorePopup(Context context, Media media, int position, MediaDeleteListener listener) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_more_media, null), true);
        context3 = context;
        this.media = media;
        this.position = position;
        this.listener = listener;
        this.binding.setClick(MediaMorePopup.this);
        // The toggle is checked when the path ends in "mp3", so "a.mp3" is checked and "a.mp4" is
        // not; media must be non-null here because its path is read.
        this.binding.setChecked(media.getPath().endsWith("mp3"));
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
        // Without media the click is only reported to the auto-tracker, the dialog stays open and
        // no analytics record is sent.
        if (media == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        HdClick click = new HdClick();
        click.setHd_aname("我的_文件_作品编辑");
        click.setHd_click_type(HdClickType.Button);
        click.setHd_title("我的");
        click.setHd_tab_name("作品");
        switch (v.getId()) {
            case R.id.ll_edit:
                click.setHd_name("编辑");
                // checkRdInit takes an Activity, so the clicked view's context must be one or the
                // cast throws.
                NewRdSdk.checkRdInit((Activity) v.getContext(), () -> {
                    NewRdSdk.toEdit(v.getContext(), media.getPath());
                });
                break;
            case R.id.ll_share:
                click.setHd_name("分享");
                SensorsTracker.trackTask("点击作品库-分享");
                NewRdSdk.checkRdInit((Activity) v.getContext(), () -> {
                    ShareHelper.shareFile(context3, new File(media.getPath()));

                });
                break;
            case R.id.ll_delete:
                click.setHd_name("删除");
                NewRdSdk.checkRdInit((Activity) v.getContext(), () -> {
                    // onDelete runs only once the user confirms in the second dialog, and only if
                    // a listener is set; it receives the position and path held by this popup.
                    DeleteConfirmDialog dialog = new DeleteConfirmDialog(context3, () -> {
                        if (listener != null) {
                            listener.onDelete(position, media.getPath());
                        }
                    });
                    dialog.showCenter();
                });
                break;
        }
        // Tracking and dismissal follow the switch, so an unmatched id still sends a record, just
        // without hd_name.
        SensorsTracker.trackClick(click);
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface MediaDeleteListener {
        void onDelete(int index, String path);
    }
}
