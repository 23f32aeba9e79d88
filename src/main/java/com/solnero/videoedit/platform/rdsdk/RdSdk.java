package com.solnero.videoedit.platform.rdsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dordavia.AEDetailActivity;
import com.dordavia.AEListActivity;
import com.dordavia.RecorderTemplateActivity;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.api.SdkEntry;
import com.dordavia.manager.CameraConfiguration;
import com.dordavia.manager.ExportConfiguration;
import com.dordavia.manager.UIConfiguration;
import com.rd.AppSdkUtil;
import com.rd.dordavia.IRdRequestCode;

import app.export.popup.ExportResolutionPopup;
import app.shoot.MultiShootNavigator;
import app.util3.FileUtils2;

import java.util.ArrayList;

/**
 * Starts the editing SDK's screens and hands it the app's configuration and intercept.
 */
public class RdSdk {
    public static final int REQUEST_AE_DETAIL = 700;

    /** SDK set-up: the app's intercept, the export callback and the default configuration. */
    public static void checkRdInit() {
        if (AppSdkUtil.getInstance().getMenuIntercept() == null) {
            AppSdkUtil.getInstance().setMenuIntercept(new RdIntercept());
        }
        if (MultiShootNavigator.getInstance().getExportCallBack() == null) {
            // A video (the draft's export, type 2) is exported at the resolution picked in the popup.
            MultiShootNavigator.getInstance().setExportCallBack(export -> {
                if (export.getExportType() == 2) {
                    new ExportResolutionPopup(export.getExportActivity(), () -> export.exportRdVideo(false)).show();
                } else {
                    export.exportRdVideo(false);
                }
            });
        }
        initEditorUIAndExportConfig(new ConfigData());
    }

    public static ExportConfiguration getExportConfig(ConfigData configData) {
        ExportConfiguration config = new ExportConfiguration();
        config.saveDir = FileUtils2.getExportDir().getAbsolutePath();
        return config;
    }

    /** The template, filter, type and music urls of the app server. */
    public static void initThridServer(UIConfiguration.Builder builder, ConfigData configData) {
        builder.setAEUrl(ConfigData.getVersionAppData())
                .setFilterUrl(ConfigData.getVersionAppData())
                .setResouceTypeUrl(ConfigData.getVersionTypeUrl())
                .setSoundUrl(ConfigData.getVersionTypeUrl(), ConfigData.getVersionSoundUrl());
    }

    public static void initEditorUIAndExportConfig(ConfigData configData) {
        UIConfiguration.Builder builder = new UIConfiguration.Builder();
        initThridServer(builder, configData);
        SdkEntry.getSdkService().initConfiguration(getExportConfig(configData), builder.get());
    }

    public static void initCameraConfig(int type, ConfigData configData) {
        SdkEntry.getSdkService().initConfiguration(new CameraConfiguration());
    }

    public static void initCameraShortVideoConfig(ConfigData configData) {
        initCameraConfig(1, configData);
    }

    /** The template library. */
    public static void toAeDefault(Context context) {
        context.startActivity(new Intent(context, AEListActivity.class));
    }

    /** The AE effect templates: the same library. */
    public static void toAEEffect(Context context) {
        toAeDefault(context);
    }

    public static void toAeDetail(Activity activity, AETemplateInfo info) {
        ArrayList<AETemplateInfo> list = new ArrayList<>();
        list.add(info);
        AEDetailActivity.launch(activity, list, 0, false, REQUEST_AE_DETAIL);
    }

    /** The camera (plain recording, templates on its template tab). */
    public static void toRecord(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, RecorderTemplateActivity.class), IRdRequestCode.CAMERA_REQUEST_CODE);
    }

    public static void toShortVideo(Context context) {
        toRecord(context);
    }

    /**
     * The editor's screens start from the album, with the default configuration whatever tool ran before:
     * its picks (1022) are spliced into the editor, whose export comes back as 102.
     */
    public static void toEditPage(Context context) {
        toEditPage(context, new ConfigData());
    }

    public static void toEditPage(Context context, ConfigData configData) {
        initEditorUIAndExportConfig(configData);
        SdkEntry.openAlbum(context, 0, IRdRequestCode.ALBUM_SPLICE_REQUEST_CODE);
    }

    public static void toAeQuik(Context context) {
        toEditPage(context);
    }

    public static void toSoundEffect(Context context) {
        toEditPage(context);
    }

    public static void toVideoCover(Context context) {
        toEditPage(context);
    }

    public static void toPhotoMv2(Context context, boolean isMv) {
        toEditPage(context);
    }

    public static void toDuoge(Context context) {
        toEditPage(context);
    }

    public static void toApiImpl(Context context) {
        toEditPage(context);
    }
}
