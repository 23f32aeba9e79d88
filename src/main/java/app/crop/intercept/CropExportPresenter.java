/*
 * Exports a crop in two passes. doExport shows the progress dialog and starts the player's export.
 * When that file is written, onLanSongSDKExportCompleted opens it in a VideoOneDo2, turns the crop
 * view's percentages into a pixel rectangle and runs a second crop pass that reports back to this
 * object. The first pass fills 0–80 of the dialog and the second fills 80–100. The second pass's
 * completion passes its path to handleResult.
 */
package app.crop.intercept;

import com.solnero.lansongfunc.ls.base.SdkException;
import com.solnero.lansongfunc.ls.func.ExportResult;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.solnero.lansongfunc.view.CropView;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.box.OnLanSongSDKCompletedListener;
import com.lansosdk.box.OnLanSongSDKProgressListener;
import com.lansosdk.videoeditor.archApi.VideoOneDo2;

import app.crop.setup.AnalyticsUtil;

import java.io.File;

public class CropExportPresenter extends InterceptPresenter implements OnLanSongSDKProgressListener, OnLanSongSDKCompletedListener {

    /**
     * Null until the first pass has finished, which is why resetExportState checks it.
     */
    public VideoOneDo2 videoOneDo;

    public CropExportPresenter(CropViewHost host, MediaItem mediaItem) {
        super(host, mediaItem);
    }

    @Override
    public void finishExport(String path, ExportResult result) {
        super.finishExport(path, result);
        //上报导出事件
        AnalyticsUtil.reportExportResult("画面裁切导出", "画面裁切导出", result == ExportResult.SUCCESS ? new File(path) : null, result);
    }

    @Override
    public void doExport(LSOExportType exportType) throws SdkException {
        exportDialog.show();
        player.startExport();
    }

    @Override
    public void resetExportState() {
        // Only a second pass that is still running is cancelled; unlike the parent's version, this
        // leaves the layer's crop rect as it is.
        if (videoOneDo != null && videoOneDo.isRunning()) {
            videoOneDo.cancel();
        }
    }


    @Override
    public void onLanSongSDKCompleted(String path) {
        handleResult(path);
    }

    @Override
    public void onLanSongSDKExportCompleted(String path) {
        try {
            videoOneDo = new VideoOneDo2(cropHost.getActivity(), path);
            int videoWidth = videoOneDo.getVideoWidth();
            int videoHeight = videoOneDo.getVideoHeight();

            CropView.CropInfo cropInfo = cropHost.getCropView().getCropInfo();
            float startX = cropInfo.startX, startY = cropInfo.startY;
            // Example: a 1920x1080 file with startX 0.25, startY 0, widthPercent 0.5 and
            // heightPercent 1 gives left 480, top 0 and size 960x1080; the int casts drop
            // fractions.
            int leftOffset = (int) (videoWidth * startX), topOffset = (int) (videoHeight * startY);
            int cropWidth = (int) (videoWidth * cropInfo.widthPercent);
            int cropHeight = (int) (videoHeight * cropInfo.heightPercent);

            videoOneDo.setCropRect(leftOffset, topOffset, cropWidth, cropHeight);
            videoOneDo.setOnVideoOneDoProgressListener(this);
            videoOneDo.setOnVideoOneDoCompletedListener(this);
            videoOneDo.start();
        } catch (Exception e) {
            // A failure while opening the file or starting the pass is reported as an export
            // failure instead of propagating.
            e.printStackTrace();
            reportFailure();
        }
    }

    @Override
    public void onLanSongSDKExportProgress(long timeus, int per) {
        // per 50 in the first pass shows 40 on the dialog.
        exportDialog.setProgress(per * 0.8f);
    }

    @Override
    public void onLanSongSDKProgress(long timeus, int per) {
        // per 50 in the second pass shows 90, so the bar continues from where the first pass
        // stopped.
        exportDialog.setProgress(80f + per * 0.2f);
    }


}
