/*
 * Receives the editing module's callbacks for a function screen such as crop, canvas or intercept.
 * Leaving the screen is intercepted with an exit popup. Export goes ahead only for VIP users, who
 * pick a quality in a dialog; everyone else is sent to the VIP page. A successful export is copied
 * into the app's export folder under a tagged name, reported, played and then tracked with its
 * result and duration. The creation and progress callbacks do nothing.
 */
package com.solnero.videoedit.lansong;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnero.lansongfunc.ls.func.ExportResult;
import com.solnero.lansongfunc.ls.func.FuncDes;
import com.solnero.sensors.bean.HdTaskResult;
import com.solnero.videoedit.R;
import com.solnero.videoedit.platform.rdsdk.SDKUtils;
import com.solnero.videoedit.sameenter.VipParam;
import com.lansosdk.box.LSOExportType;
import com.rd.ExitEditPop;

import app.crop.setup.ExportCallback;
import app.crop.setup.FuncEventListener;
import app.export.popup.ExportQualityDialog;
import app.permission.model.AppRouter;
import app.rxbus.RxSchedulers;
import app.ui.kit.ToastUtils;
import app.util3.FileUtils2;
import app.util3.SensorsTracker;
import app.util3.UserManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;

public class AppExport implements FuncEventListener {
    @Override
    public void onFuncCreated(@NonNull Activity activity, @NonNull FuncDes funcType, @Nullable Bundle params) {
    }

    @Override
    public boolean shouldInterceptFunc(@NonNull Activity activity, @NonNull FuncDes funcType) {
        ExitEditPop exitEditPop = new ExitEditPop(activity);
        exitEditPop.show();
        // Returns true for every function type, after ExitEditPop has been shown.
        return true;
    }

    @Override
    public void onFuncExport(@NonNull Activity activity, @NonNull FuncDes funcType, @NonNull ExportCallback exportCallback, @Nullable Bundle params) {
        // Pending delayed analytics tasks and clicks are flushed before either the quality dialog
        // or the VIP page opens.
        SensorsTracker.flushDelayedTasks();
        SensorsTracker.flushDelayedClicks();
        if(UserManager.getInstance().getUser().isVip()) {
            new ExportQualityDialog(activity, new ExportQualityDialog.ExportTypeListener() {
                @Override
                public void onExportTypeSelected(LSOExportType type) {
                    // The export continues only through this callback; non-VIP users never reach
                    // it and go instead to the VIP page, tagged with the function's enum name.
                    exportCallback.onExportTypeChosen(type);
                }
            }).show();
        }else{
            AppRouter.openVipWithData(activity, VipParam.publishFromEditPage(funcType.name()));
        }
    }

    @Override
    public void onFuncProgress(@NonNull FuncDes funcType, long processTimeInMS, @Nullable Bundle params) {

    }

        @Override
    public void onFuncFinished(@NonNull Activity activity, @NonNull FuncDes funcType, @NonNull ExportResult result, @Nullable String exportPath, long processTimeInMS, @Nullable Bundle params) {
        // Stays Unknown for any result other than SUCCESS, FAIL or CANCEL, and is tracked as such.
        HdTaskResult taskResult = HdTaskResult.Unknown;
        if (result == ExportResult.SUCCESS) {
            if (exportPath==null || exportPath.isEmpty()) {
                // A success without a path returns here, before the duration tracking at the end,
                // so such an export is not tracked at all.
                return;
            }
            taskResult = HdTaskResult.Success;
            // The copy, report, delete and playback steps run in map on the IO side of
            // ioToMainScheduler, and the returned path is not used by the subscriber.
            Flowable.just(exportPath).map(new Function<String,Object>() {
                @Override
                public Object apply(String exportPath) throws Exception {
                    String tag = "";
                    switch (funcType) {
                        case CANVAS:
                            tag = "41";
                            break;
                        case CROP:
                            tag = "39";
                            break;
                        case INTERCEPT:
                            tag = "40";
                            break;
                    }
                    // Example: exportPath /a/b/out.mp4 for CROP gives <export
                    // dir>/edit_39_out.mp4; function types outside the three cases keep an empty
                    // tag, giving edit__out.mp4.
                    String filePath = FileUtils2.getExportPath() + "/edit_" + tag + "_" + exportPath.substring(exportPath.lastIndexOf("/") + 1);
                    FileUtils2.copyFile(new File(exportPath), new File(filePath));
                    SDKUtils.onVideoExport(activity, filePath);
                    // The source file is deleted only after it has been copied and the copy
                    // reported, and before playback, which uses the copy.
                    FileUtils2.deleteFile(exportPath);
                    SDKUtils.onPlayVideo(activity, filePath);
                    return filePath;
                }
            }).compose(RxSchedulers.ioToMainScheduler()).subscribe();
        } else if (result == ExportResult.FAIL) {
            taskResult = HdTaskResult.Fail;
            // On failure the export file is deleted and the user sees the export-failed toast.
            FileUtils2.deleteFile(exportPath);
            ToastUtils.showToastNoImage(activity.getResources().getString(R.string.exportFailed));
        } else if (result == ExportResult.CANCEL) {
            taskResult = HdTaskResult.Cancelled;
        }
        // Example: 2500 ms becomes 2.5 s.
        float processTimeInSec = processTimeInMS / 1000.0f;

        // The event name is a fixed prefix plus exportLabel; it is sent for fail, cancel and
        // unknown results, and for a success that has a path.
        SensorsTracker.trackTaskWithDuration("主功能_" + exportLabel(funcType), taskResult, processTimeInSec);
    }
    /**
     * Maps five function types to display labels; any other type yields an empty label, so the
     * event name is just the prefix.
     */
    private String exportLabel(FuncDes funcType) {
        String ret = "";
        switch (funcType) {
            case CROP: ret = "画面裁切"; break;
            case CANVAS: ret = "调整画布"; break;
            case INTERCEPT: ret = "裁剪视频"; break;
            case COMPRESS: ret = "视频压缩"; break;
            case EXTRA_AUDIO: ret = "提取音频"; break;
        }
        return ret;
    }
}
