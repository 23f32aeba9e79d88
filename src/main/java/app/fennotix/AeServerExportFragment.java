/*
 * Shows a preview of a finished server-rendered video and lets the user pick how to save it.
 * onViewCreated reads videoUrl and aeName, and the click handlers read userTask, all of which
 * parseArguments fills from the route arguments. The no-watermark button sends VIP users to the
 * server progressing route and sends everyone else to the VIP page. The with-watermark button
 * starts a download through ProducingAEManager, guarded by the exporting flag, with a cancelable
 * progress dialog fed by reportProgress. Pause, resume and destroy are forwarded to the player,
 * and resume also refreshes the watermark close icon for the current VIP state.
 */
package app.fennotix;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.UserTaskBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dordavia.ui.exoplayer.ExtExoPlayerView;

import app.progress.CircleProgressDialog;
import app.permission.model.AppRouter;
import app.ui.base.BaseFragment;
import app.util3.SensorsTracker;
import app.util3.UserManager;

/**
 * 导出-无水印
 */

@Route(path = "/fragment/ae_server_export")
public class AeServerExportFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set to null after release in onDestroy, so any later pause or resume call skips the player.
     */
    public ExtExoPlayerView player;

    /**
     * Close icon drawn over the watermark; onResume hides it for VIP users and shows it otherwise,
     * so its state follows the user each time the page comes back to the front.
     */
    public View watermarkView;

    /**
     * Used only by the with-watermark download; it is shown in startExport and dismissed by the
     * download result callback.
     */
    public CircleProgressDialog progressDialog;

    public String aeName;

    public String videoUrl;

    public UserTaskBean userTask;

    public boolean vipAe;

    /**
     * True from the moment startExport begins until the result callback runs, so repeated taps on
     * the with-watermark button start only one download.
     */
    public boolean exporting;

    private void initView(){
        player= (ExtExoPlayerView) findViewById(R.id.etx_player);
        LinearLayout btnNoWatermark= (LinearLayout) findViewById(R.id.no_watermark);
        LinearLayout btnWithWatermark= (LinearLayout) findViewById(R.id.with_watermark);
        btnNoWatermark.setOnClickListener(this);
        btnWithWatermark.setOnClickListener(this);
        watermarkView = findViewById(R.id.iv_no_watermark);
        watermarkView.setOnClickListener(v -> {
            HdClick hdClick = new HdClick();
            hdClick.setHd_aname("保存页叉掉水印");
            hdClick.setHd_click_type(HdClickType.Others);
            hdClick.setHd_name("叉");
            SensorsTracker.trackClick(hdClick);
            SensorsTracker.setPendingEvent("保存页叉掉水印");
            // The click is tracked before the VIP page opens, and the pending event is set here so
            // it is already in place when that page opens.
            AppRouter.openVip(getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        progressDialog = new CircleProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.dialog_download_ing));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        // Touch outside is disabled below, so this runs only when the dialog is canceled some
        // other way, such as the back key; it cancels the download for userTask's task id and then
        // leaves the page.
        progressDialog.setOnCancelListener(dialog -> {
            ProducingAEManager.getInstance().cancelDownload(userTask.getTask_id());
            goBack();
        });
        progressDialog.setCanceledOnTouchOutside(false);
        // Progress runs on a 0 to 100 scale; reportProgress values are passed straight through, so
        // 50 fills half the circle.
        progressDialog.setMaxProgress(100);
        progressDialog.setProgress(1);
        ((TextView)findViewById(R.id.tvTitle)).setText(aeName);
        findViewById(R.id.btnLeft).setOnClickListener(v -> {
            goBack();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player= null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
        if (watermarkView != null) {
            watermarkView.setVisibility(UserManager.getInstance().getUser().isVip() ? View.GONE : View.VISIBLE);
        }
    }




    @Override
    public void parseArguments(@NonNull Bundle args) {
        // A missing key gives null, or false for vip_ae; userTask is read without a null check by
        // both buttons and by the dialog cancel, so user_task_bean must be supplied.
        super.parseArguments(args);
        videoUrl = args.getString("video_url");
        vipAe = args.getBoolean("vip_ae");
        aeName = args.getString("ae_name");
        userTask = args.getParcelable("user_task_bean");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // With no URL the player gets no source, but the buttons are already wired by initView and
        // still work.
        if (videoUrl == null) {
            return;
        }
        player.setUrl(videoUrl);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_ae_server_export470;
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        int id = v.getId();
        if (id == R.id.no_watermark) {
            SensorsTracker.trackButtonClick("点击", "", "无水印");
            // VIP status is checked at click time rather than once at load, so a user who just
            // became VIP is let through without reopening the page.
            if (UserManager.getInstance().getUser().isVip()) {
                //vip会员 直接下载
                    AppRouter.openAeServerProgressing(v.getContext(),userTask.getTask_id(), userTask.getVideoae_id(),
                            userTask.getVideoae_cover(), userTask.getVideoae_name());
                    // Leaves right after routing, so this page does not stay behind the
                    // progressing page.
                    goBack();
            } else {
                AppRouter.openVip(v.getContext());
            }
        } else if (id == R.id.with_watermark) {
            startExport(userTask);
        }
    }

    /**
     * Starts the watermarked download: it returns at once if a download is already running, and
     * otherwise resets the dialog to 1 and shows it before queuing the task.
     */
    private void startExport(UserTaskBean bean) {
        if (exporting) {
            return;
        }
        exporting = true;
        progressDialog.setProgress(1);
        progressDialog.show();
        ProducingAEManager.getInstance().addDownloadTask(bean, new ProducingAEManager.DownloadCallback() {
            @Override
            public void onDownloadResult(UserTaskBean bean1, boolean success) {
                // Runs on both success and failure: it clears the flag, closes the dialog and
                // leaves the page, and only a successful result opens the player with bean1's
                // video.
                exporting = false;
                progressDialog.dismiss();
                goBack();
                if (success) {
                    AppRouter.openPlayer(hostActivity,bean1.getVideo());
                }
            }

            @Override
            public void reportProgress(long taskId, int progress) {
                progressDialog.setProgress(progress);
            }
        });
    }

}
