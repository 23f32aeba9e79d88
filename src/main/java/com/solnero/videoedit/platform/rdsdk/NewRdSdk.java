/*
 * Entry points for the video-editing features. Each to method either delegates to RdSdk with a
 * preset, or configures the SDK service itself: it calls initConfiguration with an export config
 * from getNewSdkExportConfig plus a UIConfiguration, then opens the SDK album with a request code
 * from IRdRequestCode, so the result returns to the calling screen under that code. checkRdInit
 * gates work on the SDK app key. It runs the task at once when the key is valid; otherwise it
 * requests storage permission, sets up the SDK and the watermark, and polls on the main thread
 * until the key takes effect. Features that need large assets first check the resource directory
 * and offer a download.
 */
package com.solnero.videoedit.platform.rdsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solnero.videoedit.R;
import com.rd.dordavia.IRdRequestCode;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.alvaza.exception.InvalidArgumentException;
import com.dordavia.AEDetailActivity;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.api.SdkEntry;
import com.dordavia.hundun.language.ChangeLanguageHelper;
import com.dordavia.manager.ExportConfiguration;
import com.dordavia.manager.UIConfiguration;

import app.util3.AppContext;
import app.util3.FileUtils2;
import app.util4.DownloadUtil2;
import app.util4.PermissionRequester;
import app.ui.kit.ResourceHelper;
import e.y.editor.DialogUtils;
import app.editor.util.EditorFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功 能：视频编辑SDK功能入口
 */
public class NewRdSdk implements IRdRequestCode {

    /**
     * 初始化视频编辑SDK的资源路径
     */
    public static void rdsdkInit() {
        //水印文件加入
        if (!new File(FileUtils2.getSmallWatermarkPath()).exists()) {
            // The copy runs only when the target file is missing, so an existing watermark file is
            // kept; the SDK setup after it runs on every call.
            SDKUtils.assetRes2File(AppContext.getContext().getAssets(), "video_water_small_480.png", FileUtils2.getSmallWatermarkPath());
        }
        //初始化SDK的资源路径
        RdSdk.checkRdInit();
    }


    /**
     * Same as the three-argument form, with the loading dialog shown.
     */
    public static void checkRdInit(Activity context, Runnable success) {
        checkRdInit(context, success, true);

    }

    public static void checkRdInit(final Activity context, final Runnable success,
                                   boolean showDialog) {
        // The language is set on every call, before the key check, so it follows the current app
        // language even when the task runs at once.
        ConfigData.setLanguage(ChangeLanguageHelper.isZh(AppContext.getContext().getResources().getString(R.string.current_language)));
        // With a valid key, the task runs synchronously on the caller's thread and no permission
        // request is made. success must be non-null on this path, since it is run without a check.
        if (!SdkEntry.appKeyIsInvalid(context)) {
            success.run();
            return;
        }
        // Everything below runs inside the callback passed to requestStorage.
        PermissionRequester.requestStorage(context, () -> {
            if (showDialog)
                DialogUtils.showLoading(context, "");
            //初始化视频编辑SDK的资源路径  以及相关信息
            RdSdk.checkRdInit();
            //水印文件加入
            if (!new File(FileUtils2.getSmallWatermarkPath()).exists()) {
                SDKUtils.assetRes2File(context.getAssets(), "video_water_small_480.png", FileUtils2.getSmallWatermarkPath());
            }
            // A null task still gets the SDK and watermark setup; only the loading dialog is
            // closed afterwards.
            if (success == null) {
                if (showDialog)
                    DialogUtils.dismissLoading();
                return;
            }
            //等待SDK的 appKey 生效后再执行
            Handler handler = new Handler(Looper.getMainLooper());
            // The anonymous Runnable re-posts itself every 50 ms until appKeyIsInvalid returns
            // false, then runs success on the main thread and closes the loading dialog. There is
            // no retry limit, so a key that never becomes valid keeps it polling.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (SdkEntry.appKeyIsInvalid(context)) {
                        handler.postDelayed(this, 50);
                        return;
                    }
                    success.run();
                    DialogUtils.dismissLoading();
                }
            });
        });
    }


    public static void toAeDefault(Context context) {
        RdSdk.toAeDefault(context);
    }

    public static void toAeDetail(Activity activity, AETemplateInfo info) {
        RdSdk.toAeDetail(activity, info);
    }


    /**
     * 转场
     */
    public static void toZhuanchang(Context context) {
        // Sets the transition resource URL from getVersionAppData and export type 2, then passes 2
        // and 0 to the four-argument openAlbum overload.
        UIConfiguration.Builder libBuilder = new UIConfiguration.Builder();
        libBuilder.setTransitionUrl(ConfigData.getVersionAppData());
        SdkEntry.getSdkService().initConfiguration(NewRdSdk.getNewSdkExportConfig(2), libBuilder.get());
        SdkEntry.openAlbum(context, 2, 0, ALBUM_ALONE_TRANSITION_REQUEST_CODE);
    }

    /**
     * 马赛克
     */
    public static void toMasaike(Context context) {
        // Example: this goes to onAloneFun(context, code, 1, 1, 2), so one item may be picked, the
        // album opens with selection type 1, and the export type is 2.
        onAloneFun(context, ALBUM_ALONE_OSD_REQUEST_CODE, 2);
    }

    /**
     * Shorthand for single-item features: media count limit 1 and album selection type 1, leaving
     * only the export type to choose.
     */
    public static void onAloneFun(Context context, int requstCode, int exportType) {
        onAloneFun(context, requstCode, 1, 1, exportType);
    }

    /**
     * 添加贴纸
     */
    public static void toTiezhi(Context context) {
        initAlone();
        openAlbumVideo(context, ALBUM_ALONE_STICKER_REQUEST_CODE, 1);
    }

    /**
     * 画中画
     */
    public static void toHuazHua(Context context) {
        initAlone();
        openAlbumVideo(context, ALBUM_ALONE_COLLAGE_REQUEST_CODE, 1);
    }


    /**
     * 滤镜
     */
    public static void toLvjing(Context context) {

        initAlone();
        openAlbumVideo(context, ALBUM_ALONE_FILTER_REQUEST_CODE, 1);
    }

    /**
     * 特效
     */
    public static void toTexiaoshipin(Context context) {
        initAlone();
        openAlbumVideo(context, ALBUM_ALONE_EFFECT_REQUEST_CODE, 1);
    }

    /**
     * 特效
     * ae 库
     */
    public static void toTexiaomuban(Context context) {
        RdSdk.toAEEffect(context);
    }

    /**
     * 动态字幕
     */
    public static void toDongtaizimu(Context context) {
        initAlone();
        openAlbumVideo(context, ALBUM_ALONE_SUBTITLE_REQUEST_CODE, 1);
    }

    /**
     * Shared setup for the sticker, collage, filter, effect, subtitle and duration screens: one
     * item, album format 1, resource and music URLs, third-party server hooks from a fresh
     * ConfigData, and export type 2. It only configures the SDK service, so callers must open the
     * album afterwards, as the to methods here do with openAlbumVideo.
     */
    public static void initAlone() {
        UIConfiguration.Builder libBuilder = new UIConfiguration.Builder();
        libBuilder.useCustomAlbum(false)
                .setAlbumSupportFormat(1)
                .setMediaCountLimit(1);// 最多可选择几个项目
        libBuilder.setResouceTypeUrl(ConfigData.getVersionTypeUrl());//资源库url
        libBuilder.setSoundUrl(ConfigData.getVersionTypeUrl(),//素材类型url
                ConfigData.getVersionSoundUrl());//配乐
        RdSdk.initThridServer(libBuilder, new ConfigData());
        SdkEntry.getSdkService().initConfiguration(
                getNewSdkExportConfig(2), libBuilder.get());
    }

    /**
     * 动感视频
     */
    public static void toDongganshipin(Context context) {
        // The Quik template screen opens straight away only when Action.zip is in the resource
        // directory. Otherwise a dialog shows the download size; on confirm it downloads the
        // resource pack and opens the screen from the download callback, while cancel only closes
        // the dialog.
        if (!(new File(EditorFileUtils.getResourceDir(), "Action.zip").exists())) {
            String format = String.format(ResourceHelper.getString(R.string.v131_need_res), "19.2M");
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setMessage(format)
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .setPositiveButton(R.string.sure, (dialog, which) -> {
                        String url = "https://cdn.example/android/quik.zip";
                        DownloadUtil2.downloadResource(context, url, "quik.zip", () -> {
                            RdSdk.toAeQuik(context);
                        });
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .create();
            alertDialog.show();
        } else
            RdSdk.toAeQuik(context);
    }

    /**
     * 录制
     */
    public static void toRecord(Context context) {
        RdSdk.toRecord(context);
    }


    /**
     * 编辑
     */
    public static void toEdit(Context context) {
        RdSdk.toEditPage(context);
    }


    /**
     * 配音/配乐/音效
     */

    public static void toSoundEffect(Context context) {
        RdSdk.toSoundEffect(context);

    }


    /**
     * 编辑
     */
    public static void toEdit(Context context, String path) {
        // Applies the default preset to the editor UI, export and camera settings before handing
        // the single path to editMedia.
        ConfigData customConfig =
                ConfigDataManager.createDefaultConfig();
        RdSdk.initEditorUIAndExportConfig(customConfig);
        RdSdk.initCameraConfig(1, customConfig);
        ArrayList<String> files = new ArrayList<>();
        files.add(path);
        try {
            SdkEntry.editMedia(context, files, EDIT_REQUEST_CODE);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * 短视频
     */
    public static void toDouyinshipin(Context context) {
        RdSdk.toShortVideo(context);
    }

    public static void toAeDetail(Activity activity, List<AETemplateInfo> templates, int clickPosition) {
        // The default preset is applied before launch, so the template detail screen gets the same
        // editor, export and camera setup as toEdit.
        ConfigData customConfig =
                ConfigDataManager.createDefaultConfig();
        RdSdk.initEditorUIAndExportConfig(customConfig);
        RdSdk.initCameraConfig(1, customConfig);
        // The cast needs templates to be an ArrayList at runtime, or a ClassCastException is thrown.
        AEDetailActivity.launch(activity, (ArrayList<AETemplateInfo>) templates,
                clickPosition, false, RdSdk.REQUEST_AE_DETAIL);
    }


    /**
     * Unlike toEdit(Context, String), this does not reapply the editor or export configuration
     * before editMedia, so it uses whatever settings were last applied to the SDK.
     */
    public static void toEdit2(Context context, ArrayList<String> paths) {
        try {
            SdkEntry.editMedia(context, paths, EDIT_REQUEST_CODE);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * gif
     */
    public static void toGif(Context context) {
        UIConfiguration.Builder libBuilder = new UIConfiguration.Builder();
        libBuilder.setMediaCountLimit(-1);
        ExportConfiguration exportConfig = getNewSdkExportConfig(2);
        SdkEntry.getSdkService().initConfiguration(exportConfig, libBuilder.get());
        SdkEntry.gifOpen(context, ALBUM_ALONE_GIF_REQUEST_CODE);
    }

    /**
     * 拼接视频
     */
    public static void toPinjieVideo(Context context) {
        RdSdk.toEditPage(context, ConfigDataManager.createSplitJoinConfig());
    }

    /**
     * 片段编辑
     */
    public static void toPianduanEdit(Context context) {
        // createDefaultConfig returns the manager's shared config, so setting enableWizard here
        // also changes what ConfigDataManager.getConfigData returns until the next preset call.
        ConfigData customConfig = ConfigDataManager.createDefaultConfig();
        customConfig.enableWizard = true;
        RdSdk.toEditPage(context, customConfig);
    }


    /**
     * 视频封面
     */
    public static void toVideoCover(Context context) {
        RdSdk.toVideoCover(context);
    }


    /**
     * 电子相册
     */
    public static void toDianzixiangce(Context context) {
        RdSdk.toPhotoMv2(context, false);
    }


    /**
     * 分割
     */
    public static void toFenge(Context context) {
        RdSdk.toEditPage(context, ConfigDataManager.createSplit());
    }

    /**
     * 多格
     */
    public static void toDuogeVideo(Context context) {
        RdSdk.toDuoge(context);
    }


    /**
     * Builds a ConfigData with only exportType changed from its defaults and converts it with
     * RdSdk.getExportConfig. This ConfigData is separate from the manager's shared one.
     */
    public static ExportConfiguration getNewSdkExportConfig(int exportType) {
        ConfigData configData = new ConfigData();
        configData.exportType = exportType;
        return RdSdk.getExportConfig(configData);
    }

    /**
     * 涂鸦
     */
    public static void toTuyaVideo(Context context) {
        onAloneFun(context, ALBUM_ALONE_GRAFFITI_REQUEST_CODE, 2);
    }

    /**
     * 提取音频
     */
    public static void toTiquYinpin(Context context) {
        onAloneFun(context, ALBUM_ALONE_EXTRACT_SOUND_REQUEST_CODE, 2);
    }

    /**
     * 视频时长
     */
    public static void toShipinshichang(Context context) {
        initAlone();
        openAlbumVideo(context, ALBUM_ALONE_IMAGE_DURATION_REQUEST_CODE, 2);
    }

    /**
     * The format argument goes to openAlbum unchanged: callers here pass 1 or 2, or onAloneFun's
     * selectType.
     */
    public static void openAlbumVideo(Context context, int requstCode, int albumSupportFormatType) {
        SdkEntry.openAlbum(context, albumSupportFormatType, requstCode);
    }


    /**
     * 压缩视频
     */
    public static void toYasuo(Context context) {
        onAloneFun(context, ALBUM_COMPRESS_REQUEST_CODE, 2);
    }


    /**
     * 倒放
     */
    public static void toDaofang(Context context) {
        onAloneFun(context, ALBUM_ALONE_REVERSE_REQUEST_CODE, 2);
    }

    /**
     * 修剪
     */
    public static void toXiujian(Context context) {
        onAloneFun(context, ALBUM_ALONE_INTERCEPT_REQUEST_CODE, 2);
    }

    /**
     * 剪切
     */
    public static void toJianqie(Context context) {
        onAloneFun(context, ALBUM_ALONE_CROP_REQUEST_CODE, 2);
    }

    /**
     * 变速
     */
    public static void toBiansu(Context context) {
        onAloneFun(context, ALBUM_ALONE_SPEED_REQUEST_CODE, 2);
    }

    /**
     * 变声
     */
    public static void toBiansheng(Context context) {
        onAloneFun(context, ALBUM_ALONE_SOUND_EFFECT_REQUEST_CODE, 2);
    }

    /**
     * 配音
     */
    public static void toPeiyin(Context context) {
        onAloneFun(context, ALBUM_ALONE_DUBBING_REQUEST_CODE, 2);
    }

    /**
     * 所需资源齐全时直接打开，否则提示下载资源
     */
    public static void toChuanyishioin(Context context) {
        String filterPath = new File(EditorFileUtils.getResourceDir(), "jy_sky.zip").getAbsolutePath();
        String effectPath = new File(EditorFileUtils.getResourceDir(), "jy_ad.zip").getAbsolutePath();
        String videoPath = new File(EditorFileUtils.getResourceDir(), "jy_sky_asset4.mp4").getAbsolutePath();
        String logoPath = new File(EditorFileUtils.getResourceDir(), "jy_goodnight.zip").getAbsolutePath();

        String sizeLabel = "14.1M";
        String[] paths = {effectPath, filterPath, videoPath, logoPath};
        // isDownload ends true only if every file exists, because the loop stops at the first
        // missing one. Example: if jy_ad.zip exists but jy_sky.zip does not, the loop breaks at
        // the second path with false and the download dialog is shown.
        boolean isDownload = false;
        for (int i = 0; i < paths.length; i++) {
            isDownload = EditorFileUtils.isFileExists(paths[i]);
            if (isDownload == false) {
                break;
            }
        }
        if (isDownload) {
            RdSdk.toApiImpl(context);

        } else {
            String format = String.format(ResourceHelper.getString(R.string.v131_need_res), sizeLabel);
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setMessage(format)
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .setPositiveButton(R.string.sure, (dialog, which) -> {
                        // On confirm, the archive is downloaded and the screen opens from the
                        // download callback; cancel only dismisses the dialog.
                        String url = "https://cdn.example/android/jyMV.zip";
                        DownloadUtil2.downloadResource(context, url, "jyMV.zip", () -> {
                            RdSdk.toApiImpl(context);
                        });
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .create();
            alertDialog.show();
        }
    }

    /**
     * 调色
     */
    public static void toTiaose(Context context) {
        // Colour-tone screen with single selection and export type 3.
        onAloneFun(context, ALBUM_ALONE_TON_REQUEST_CODE, 3);
    }


    /**
     * 剪辑视频
     */
    public static void toClipVideo(Context context) {
        // Shares its request code with toXiujian but uses export type 3 instead of 2, so a result
        // handler cannot tell the two apart by request code alone.
        onAloneFun(context, ALBUM_ALONE_INTERCEPT_REQUEST_CODE, 3);
    }

    /**
     * Sets only the media count limit on the UI builder and an export config for exportType, and
     * applies both to the SDK service before the album opens. The album then opens with selectType
     * as its format argument.
     */
    public static void onAloneFun(Context context, int requstCode, int mediaCountLimit, int selectType, int exportType) {
        UIConfiguration.Builder libBuilder = new UIConfiguration.Builder();
        libBuilder.setMediaCountLimit(mediaCountLimit);
        SdkEntry.getSdkService().initConfiguration(getNewSdkExportConfig(exportType), libBuilder.get());
        openAlbumVideo(context, requstCode, selectType);
    }

    //复制
    public static void toCopy(Context context) {
        // Opens the edit page with the copy preset, which also enables the wizard and clip
        // editing.
        RdSdk.toEditPage(context, ConfigDataManager.createCopy());
    }


}
