/*
 * Each instance holds one set of editor switches and export values. Statically, the class holds
 * the material server URLs built from a base URL. The static block builds those URLs from
 * ApiClient.baseUrl when the class first loads, setServer can rebuild all four later, and the
 * getters return the latest values. setConfig copies instance fields by reflection, so a newly
 * added public field is copied with no change to that method.
 */
package com.solnero.videoedit.platform.rdsdk;

import android.graphics.RectF;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.net.ApiClient;

/**
 * Material server URLs (on the same host as app.net.ApiClient) and the editor SDK's feature and
 * export switches.
 */
public class ConfigData {
    public boolean enableClipEditing;
    public boolean enableCollage;
    public boolean enableCompressWatermark;
    public boolean enableCopy;
    public boolean enableCover;
    public boolean enableDewatermark;
    public boolean enableDraft;
    public boolean enableDubbing;
    public boolean enableEdit;
    public boolean enableEffects;
    public boolean enableFilter;
    public boolean enableGraffiti;
    public boolean enableHWCode;
    public boolean enableImageDuration;
    public boolean enableLocalMusic;
    public boolean enableMV;
    public boolean enableMusicMany;
    public boolean enableProportion;
    public boolean enableReverse;
    public boolean enableSort;
    public boolean enableSound;
    public boolean enableSoundEffect;
    public boolean enableSoundTrack;
    public boolean enableSpecialEffects;
    public boolean enableSplit;
    public boolean enableText;
    public boolean enableTitling;
    public boolean enableTrim;
    public boolean enableVideoSpeed;
    public boolean enableVideoTrailer;
    public boolean enableVolume;
    public boolean enableWizard;
    public boolean isSaveToAlbum;
    public int albumSupportFormatType;
    public int exportType;
    public double compressBitRate;
    public int compressVideoWidth;
    public int compressVideoHeight;
    /**
     * This is a reference type, so setConfig copies the reference and both configs then share one
     * RectF.
     */
    public RectF compressWatermarkShowRect;
    public String customApi;
    public String videoTrailerPath;

    /**
     * These are static and non-final: every reader sees the values from the latest setServer call,
     * and setConfig skips them.
     */
    public static String TYPE_URL;
    public static String APP_DATA;
    public static String TUIJIAN_AE_URL;
    public static String SOUND_URL;

    static {
        setServer(ApiClient.baseUrl);
    }

    /**
     * Appends the fixed paths to url exactly as given, with no slash added or trimmed, so url is
     * expected to have no trailing slash.
     */
    public static void setServer(String url) {
        TYPE_URL = url + "/api/v4/material/type-data";
        APP_DATA = url + "/api/v4/material/app-data";
        TUIJIAN_AE_URL = url + "/api/v4/material/app-page-data";
        SOUND_URL = url + "/api/v4/material/sound-data";
    }

    /**
     * Whether the app runs in Chinese; the server picks the text language from Accept-Language.
     */
    public static boolean zh = true;

    public static void setLanguage(boolean isZh) {
        zh = isZh;
    }

    public static String getVersionTypeUrl() {
        return TYPE_URL;
    }

    public static String getVersionAppData() {
        return APP_DATA;
    }

    public static String getVersionSoundUrl() {
        return SOUND_URL;
    }

    /**
     * Copies every switch and value of other into this one.
     */
    public void setConfig(ConfigData other) {
        // getFields returns only public fields, inherited ones included. The static URL and
        // language fields are skipped, so copying a config never changes the servers.
        for (Field field : ConfigData.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    // Primitives are copied by value and String and RectF by reference. If other
                    // is null, field.get throws NullPointerException.
                    field.set(this, field.get(other));
                } catch (IllegalAccessException e) {
                    // Public fields of a public class are always accessible, so this exception is
                    // wrapped as unchecked instead of being declared.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
