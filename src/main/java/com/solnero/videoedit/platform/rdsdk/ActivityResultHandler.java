/*
 * Routes the results of the video SDK's screens back into the app, keyed by request code.
 * onActivityResult switches on the request code and either calls a handler below or, for the many
 * single-tool album codes, reads the picked paths from the "album_result" extra and opens the
 * matching SdkEntry tool. Every tool is opened with EDIT_REQUEST_CODE, so its output comes back
 * through this same dispatcher to handlerEditResult, which exports and plays the file and closes
 * the analytics task named by the shared static exportTaskName. The camera and short-video
 * handlers can open the album, and the album handler can open the camera recorder, so these flows
 * loop through this dispatcher.
 */
package com.solnero.videoedit.platform.rdsdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.solnero.sensors.bean.HdTaskResult;
import com.rd.dordavia.IRdRequestCode;
import com.alvaza.exception.InvalidArgumentException;
import com.dordavia.api.SdkEntry;
import com.dordavia.demo.editpicture.EditPictureActivity;
import com.dordavia.api.SdkService;
import com.dordavia.manager.CompressConfiguration;
import com.dordavia.manager.IxnetoInfo;
import com.dordavia.manager.VideoMetadataRetriever;

import app.permission.model.AppRouter;
import app.util3.FileUtils2;
import app.util3.LastUsedCache;
import app.util3.SensorsTracker;

import java.util.ArrayList;

/**
 * Implementing IRdRequestCode is what lets the request code constants in the switch be used
 * without a class prefix.
 */
public class ActivityResultHandler implements IRdRequestCode {
    public static final String TAG = "ActivityResultHandler";

    /**
     * Static, so one value is shared by every instance. handlerEditResult passes it to
     * trackTaskEnd for success, cancel and failure alike, so whatever name it holds when an edit
     * result arrives is the task that gets closed.
     */
    public static String exportTaskName;


    /**
     * 根据请求码分发SDK界面返回结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Context context) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "], context = [" + context + "]");
        // A request code not listed here does nothing. The named handlers check resultCode
        // themselves, and each inline case below checks it for RESULT_OK.
        switch (requestCode) {
            case CAMERA_REQUEST_CODE://录制
                handlerCamaraResult(context, resultCode, data);
                break;
            case ALBUM_REQUEST_CODE://相册
                handlerAlbumResult(context, resultCode, data);
                break;
            // The edit screen's result arrives here, and so does the output of every tool opened
            // below with EDIT_REQUEST_CODE.
            case EDIT_REQUEST_CODE://编辑
                handlerEditResult(context, resultCode, data);
                break;
            case TRIM_REQUEST_CODE://编辑相册单媒体
                handlerTrimResult(context, resultCode, data);
                break;
            // This case and TRIM_REQUEST_CODE both end in the same trim handler, because
            // handlerTrimAlbumResult only delegates.
            case TRIM_ALBUM_REQUEST_CODE://编辑相册单媒体
                handlerTrimAlbumResult(context, resultCode, data);
                break;
            // This is the one code taken from RdSdk rather than the interface. Its handler treats
            // the result exactly like an edit result.
            case RdSdk.REQUEST_AE_DETAIL://模板
                handlerAeDetail(context, resultCode, data);
                break;
            case ALBUM_AE_IMAGE_REQUEST_CODE://模板相册选取媒体
                handlerAeAlbumResult(context, resultCode, data);
                break;
            case ALBUM_SILHOUETT_REQUEST_CODE://人像抠图相册选
                handlerSilhoueltResult(context, resultCode, data);
                break;
            // Opens a settings dialog before compressing, instead of starting a tool straight
            // away.
            case ALBUM_COMPRESS_REQUEST_CODE://压缩
                handlerCompressVideo(context, resultCode, data);
                break;
            case ALBUM_SOUND_EFFECT_REQUEST_CODE://音效
                handlerSoundEffect(context, resultCode, data);
                break;
            // The handler is static and public, like handlerSoundEffect, so it can be called
            // without an instance.
            case SHORTVIDEO_CAMERA_REQUEST_CODE://短视频
                handlerShortVideo(context, resultCode, data);
                break;
            case ALBUM_QUIK_REQUEST_CODE:
                handlerQuikResult(context, resultCode, data);
                break;
            // Every inline album case below has the same shape. It requires RESULT_OK, reads
            // "album_result", and requires at least one entry whose first path is not empty. It
            // then opens one tool with EDIT_REQUEST_CODE.
            case ALBUM_SPLICE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                // Splice receives the whole picked list. The check above only
                                // looks at its first entry.
                                SdkEntry.splice(context, fileList, EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                // A rejected argument is only printed, so the selection is dropped
                                // with no message to the user.
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_CROP_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                // Single-media tools like this one receive only the first picked
                                // path, and any further selections are ignored.
                                SdkEntry.videoCrop(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_TON_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                SdkEntry.videoTon(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_SPEED_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                SdkEntry.videoSpeed(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_SOUND_EFFECT_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                SdkEntry.videoSoundEffect(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_DUBBING_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                SdkEntry.videoDubbing(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;

            case ALBUM_ALONE_TRANSITION_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                // Transition, like splice, music album and GIF, is given the full
                                // list rather than one path.
                                SdkEntry.videoTransition(context, fileList, EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_REVERSE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                SdkEntry.videoReverse(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;

            case ALBUM_ALONE_COVER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                SdkEntry.videoCover(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_INTERCEPT_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                SdkEntry.videoIntercept(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_SUBTITLE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                SdkEntry.videoSubtitle(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_STICKER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                SdkEntry.videoSticker(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_FILTER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                SdkEntry.videoFilter(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_EFFECT_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                SdkEntry.videoEffect(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_OSD_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                SdkEntry.videoOSD(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_COLLAGE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                SdkEntry.videoCollage(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_GRAFFITI_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                SdkEntry.videoGraffiti(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_COMPRESS_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                // This is the direct compress entry. It hands the path to
                                // videoCompress without the settings dialog that
                                // ALBUM_COMPRESS_REQUEST_CODE shows.
                                SdkEntry.videoCompress(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_IMAGE_DURATION_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                SdkEntry.imageDuration(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_MUSIC_ALBUM_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                // Music album receives every picked path.
                                SdkEntry.musicAlbum(context, fileList, EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_EXTRACT_SOUND_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                SdkEntry.extractSound(context, fileList.get(0), EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case ALBUM_ALONE_GIF_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
                    if (fileList.size() > 0) {
                        if (!TextUtils.isEmpty(fileList.get(0))) {
                            try {
                                // GIF takes the whole list, so several picked files can go into
                                // one output.
                                SdkEntry.GIF(context, fileList, EDIT_REQUEST_CODE);
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            // A draft reopened for editing returns its own result code, and its handler skips the
            // draft-save and task-end logic of handlerEditResult.
            case REQUEST_EDIT_DRAFT:
                handlerDraftEdit(context, resultCode, data);
                break;
        }
    }

    /**
     * 草稿箱编辑结果处理
     */
    private void handlerDraftEdit(Context context, int resultCode, Intent data) {
        // Handled only when the result is OK and the data is not null. Every other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Queued analytics events are discarded here, while the save-draft path in
            // handlerEditResult flushes them instead.
            SensorsTracker.clearDelayedTasks();
            // Uses the same "edit_result" key as handlerEditResult. The value is passed on
            // unchecked, so it may be null.
            String result = data.getStringExtra("edit_result");
            SDKUtils.onVideoExport(context, result);
            SDKUtils.onPlayVideo(context, result);
        }
    }


    /**
     * 压缩
     */
    private void handlerCompressVideo(final Context context, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
            // Unlike most album cases, this one guards against a missing or empty list and an
            // empty first path before using it.
            if (fileList != null && !fileList.isEmpty()) {
                final String src = fileList.get(0);
                if (TextUtils.isEmpty(src)) {
                    return;
                }
                // The retriever is pointed at the chosen file and handed to the dialog together
                // with the stored ConfigData.
                VideoMetadataRetriever retriever = new VideoMetadataRetriever();
                retriever.setDataSource(src);
                // The cast means this path needs the context to be an Activity; any other context
                // throws ClassCastException.
                new CompressConfigDialog((Activity) context, new ConfigDialogListener() {
                    @Override
                    public void onSaveConfigData(ConfigData configData) {
                        // The chosen settings are pushed into the SDK service first, and only then
                        // does compression start with those settings. Reversing the two would
                        // compress with whatever configuration was set before.
                        initCompressConfig(configData);
                        SdkEntry.onCompressVideo(context, src, new CompressVideoCallback(context));
                    }

                    // Dismissing the dialog without saving does nothing, so no compression starts.
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }, retriever, ConfigDataManager.getConfigData());
            }
        }
    }

    /**
     * Copies the dialog's ConfigData into a CompressConfiguration on the SDK service. When
     * getSdkService returns null, nothing is configured, and the caller still starts compression
     * right after.
     */
    private void initCompressConfig(ConfigData configData) {
        SdkService sdkService = SdkEntry.getSdkService();
        if (sdkService != null) {
            CompressConfiguration.Builder builder = new CompressConfiguration.Builder();
            // Each ConfigData field maps onto one builder setting. The save path comes from
            // FileUtils2.getExportPath rather than from the dialog.
            sdkService.initCompressConfiguration(builder.enableHWCode(configData.enableHWCode)
                    .setBitRate(configData.compressBitRate)
                    .enableWatermark(configData.enableCompressWatermark)
                    .setWatermarkPosition(configData.compressWatermarkShowRect)
                    .setVideoSize(configData.compressVideoWidth, configData.compressVideoHeight)
                    .setSavePath(FileUtils2.getExportPath()).get());
        }
    }

    /**
     * 处理编辑模板(输出结果)
     */
    private void handlerAeDetail(Context context, int resultCode, Intent data) {
        // Template output is handled exactly like an edit result, including the draft-save branch
        // and the analytics task end.
        handlerEditResult(context, resultCode, data);

    }

    /**
     * 模板，原相册选取界面
     */
    private void handlerAeAlbumResult(Context context, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {

            ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
            if (fileList.size() > 0) {
                if (!TextUtils.isEmpty(fileList.get(0))) {
                    try {
                        // The whole picked list goes to AEAnimation, with the extra flag fixed to
                        // true.
                        SdkEntry.AEAnimation(context, fileList, EDIT_REQUEST_CODE, true);
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }


        }
    }

    /**
     * 编辑相册单媒体输出结果
     */
    private void handlerTrimAlbumResult(Context context, int resultCode, Intent data) {
        // Trim-from-album results need no handling of their own and share the trim handler.
        handlerTrimResult(context, resultCode, data);
    }

    /**
     * 音效
     */
    public static void handlerSoundEffect(Context context, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
            if (fileList.size() > 0) {
                if (!TextUtils.isEmpty(fileList.get(0))) {
                    try {
                        // Sound effects take every picked path through musicFilter.
                        SdkEntry.musicFilter(context, fileList, EDIT_REQUEST_CODE);
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 人像抠图，原相册选取
     */
    private void handlerSilhoueltResult(Context context, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
            // Like the compress handler, this one guards against a missing list and an empty first
            // path before opening the tool.
            if (fileList != null && !fileList.isEmpty()) {
                String path = fileList.get(0);
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                try {
                    SdkEntry.silhouette(context, path, EDIT_REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 短视频结果处理
     */
    public  static void handlerShortVideo(Context context, int resultCode, Intent data) {
        // Result codes other than RESULT_OK and 10 are ignored.
        switch (resultCode) {
            // The single recorded video path is wrapped in a list for the editor.
            case Activity.RESULT_OK://数据返回
                // The Ixneto data is only logged and never passed on to the editor.
                IxnetoInfo ixnetoInfo = data.getParcelableExtra("intent_key_ixneto");
                if (ixnetoInfo != null) {
                    Log.e("faceu美颜参数", ixnetoInfo.toString());
                }
                ArrayList<String> mediaList = new ArrayList<>();
                // The path is added unchecked, so a missing extra puts a null into the list.
                mediaList.add(data.getStringExtra("intent_key_video_path"));

                try {
                    SdkEntry.editMediaMeiYan(context, mediaList, EDIT_REQUEST_CODE);
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                }
                break;
            // Unlike the camera handler, this passes 1 as the openAlbum argument; the camera
            // handler passes 0.
            case 10://前往相册
                // The album opened here reports back with request code 101.
                SdkEntry.openAlbum(context, 1, ALBUM_REQUEST_CODE);
                break;
        }

    }

    /**
     * 编辑相册单媒体输出结果
     */
    private void handlerTrimResult(Context context, int resultCode, Intent data) {
        // Only an OK result with data is handled. The file at "trim_media_path" is exported and
        // then played, the same pair of calls the edit and draft handlers make.
        if (resultCode == Activity.RESULT_OK && data != null) {
            //编辑单个媒体返回的输出结果
            float start = data.getFloatExtra("trim_start_time", 0);
            float end = data.getFloatExtra("trim_end_time", 0);
            String outFile = data.getStringExtra("trim_media_path");
            SDKUtils.onVideoExport(context, outFile);
            SDKUtils.onPlayVideo(context, outFile);
        }
    }

    /**
     * 处理编辑可以进入编辑界面的详情
     */
    private void handlerEditResult(Context context, int resultCode, Intent data) {
        // The context is left out of this log line, though the dispatcher's log prints it.
        Log.d(TAG, "handlerEditResult() called with: context = [], resultCode = [" + resultCode + "], data = [" + data + "]");
        boolean success = false;
        // The save-draft branch is checked first. It returns before delayed tasks are cleared and
        // before trackTaskEnd, so saving a draft never reports a task end.
        if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("saveDraft", false)) {
            // Order matters here: the draft click is tracked, the install check runs, and then the
            // queued delayed tasks are flushed, so they are sent rather than dropped.
            SensorsTracker.trackTask("点击存草稿");
            SensorsTracker.checkInstall();
            SensorsTracker.flushDelayedTasks();

            // The current project is recorded as recent before the work room opens.
            LastUsedCache.saveCurrentToRecent();

            Log.d(TAG, "handlerEditResult() called with: context = [存草稿成功]");
            AppRouter.openWorkRoom(context);
            return;
        }


        // Every non-draft result clears queued analytics tasks, including cancellations.
        SensorsTracker.clearDelayedTasks();
        if (resultCode == Activity.RESULT_OK && data != null) {

            //编辑媒体返回结果
            String outFile = data.getStringExtra("edit_result");


            Log.d(TAG, "handlerEditResult() called with: context = [" + outFile + "]");

            // Success requires an actual output path. An OK result whose "edit_result" is missing
            // counts as a failure.
            if (outFile != null) {
                Log.d(TAG, outFile);
                success = true;

                //在此可以处理输出的媒体文件，进行其他操作。
                SDKUtils.onVideoExport(context, outFile);
                SDKUtils.onPlayVideo(context, outFile);
            }

        }

        // Maps the outcome onto the task end for exportTaskName. For example, OK with a path gives
        // Success, RESULT_CANCELED gives Cancelled, and OK without a path or any other code gives
        // Fail.
        if (success) {
            SensorsTracker.trackTaskEnd(exportTaskName, HdTaskResult.Success);
        } else {

            if (resultCode == Activity.RESULT_CANCELED) {
                SensorsTracker.trackTaskEnd(exportTaskName, HdTaskResult.Cancelled);
            } else {
                SensorsTracker.trackTaskEnd(exportTaskName, HdTaskResult.Fail);
            }
        }

    }

    private void handlerAlbumResult(Context context, int resultCode, Intent data) {
        // Result code 11 from the album starts the camera recorder with CAMERA_REQUEST_CODE, so
        // the recording comes back to handlerCamaraResult.
        if (resultCode == 11) {
            SdkEntry.record(context, CAMERA_REQUEST_CODE);
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> picked = data.getStringArrayListExtra("album_result");
            // One picked picture opens the photo editor on it, which saves to the gallery itself.
            if (picked.size() == 1 && FileUtils2.isImageFile(new java.io.File(picked.get(0)))) {
                EditPictureActivity.start(context, picked.get(0), 105);
                return;
            }
            // Builds one string of all picked paths, each ending in a newline; for example,
            // "a.mp4" and "b.jpg" become "a.mp4\nb.jpg\n". That string is shown as a long toast.
            String result = "";
            for (String path : picked) {
                Log.d(TAG, path);
                result = result + path + "\n";
            }
            Toast.makeText(context, result, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Quik合成界面，原相册选取
     */
    private void handlerQuikResult(Context context, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> fileList = data.getStringArrayListExtra("album_result");
            // The first path is not checked for emptiness here, unlike the other album handlers,
            // and the whole list goes to quik.
            if (fileList.size() > 0) {
                try {
                    SdkEntry.quik(context, fileList, EDIT_REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 相机录制视频后结果处理
     */
    private void handlerCamaraResult(Context context, int resultCode, Intent data) {
        // Result codes other than RESULT_OK and 10 are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK://数据返回
                // A null result means nothing to edit, so the switch is left without opening any
                // screen.
                if (data == null) {
                    break;
                }
                IxnetoInfo ixnetoInfo = data.getParcelableExtra("intent_key_ixneto");
                if (ixnetoInfo != null) {
                    Log.e("faceu美颜参数", ixnetoInfo.toString());
                }
                ArrayList<String> mediaList = new ArrayList<>();
                String videoPath = data.getStringExtra("intent_key_video_path");
                String picturePath = data.getStringExtra("intent_key_picture_path");
                // Both paths are added even when null, so the list always has two entries, video
                // first and then picture.
                mediaList.add(videoPath);
                mediaList.add(picturePath);
                Log.e(TAG, String.format("Video path：%s,Picture path：%s", videoPath, picturePath));

                ConfigData configData = ConfigDataManager.getConfigData();

                // With format type 2 and a video path, or type 1 and a picture path, the media
                // picker opens and the editor is skipped. Any other type, or a missing path, falls
                // through to the editor.
                int albumSupportFormatType = configData.albumSupportFormatType;
                if (albumSupportFormatType == 2) {
                    if (videoPath != null) {
                        SdkEntry.selectMedia(context);
                        return;
                    }
                } else if (albumSupportFormatType == 1) {
                    if (picturePath != null) {
                        SdkEntry.selectMedia(context);
                        return;
                    }
                }

                // The MV flag picks which RdSdk initializer sets up the configuration. Either way,
                // this runs before editMedia opens the editor.
                boolean useMv = data.getBooleanExtra("intent_key_use_mv_edit", false);

                if (useMv) {
                    Log.e(TAG, "onActivityResult: mv");
                    RdSdk.initCameraShortVideoConfig(configData);
                } else {
                    Log.e(TAG, "onActivityResult: false");
                    //初始化界面和导出配置
                    RdSdk.initEditorUIAndExportConfig(configData);
                }
                try {
                    // The editor's result returns with EDIT_REQUEST_CODE and is handled by
                    // handlerEditResult.
                    SdkEntry.editMedia(context, mediaList, EDIT_REQUEST_CODE);

                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                }

                break;
            // Result code 10 opens the album with 0 as the openAlbum argument, where the
            // short-video handler passes 1. The album's result then arrives at handlerAlbumResult.
            case 10://前往相册
                SdkEntry.openAlbum(context, 0, ALBUM_REQUEST_CODE);
                break;
        }

    }


}
