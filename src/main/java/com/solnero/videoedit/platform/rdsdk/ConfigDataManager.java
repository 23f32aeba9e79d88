/*
 * Builds ConfigData presets that switch on one editing feature or a small group of them.
 * getAllClose returns a fresh ConfigData with the listed feature flags cleared and
 * albumSupportFormatType 0, and each create method turns a few flags back on. Most presets then go
 * to getNewConfig, which applies the preset to the single shared configData of the lazily created
 * singleton, fills in the draft, save-to-album and trailer fields, and returns that shared object.
 * Callers of those presets and of getConfigData therefore hold the same instance, and each later
 * preset call overwrites what an earlier caller received. createHuazhongHua, createTuya and
 * createQuikConfig return their own object instead, and isSplit recognizes the exact flag pattern
 * of the split preset.
 */
package com.solnero.videoedit.platform.rdsdk;

import app.util3.UserManager;
import app.util3.FileUtils2;

/**
 * 功 能：单例模式 配置数据管理
 */
public class ConfigDataManager {

    /**
     * Created on the first getInstance call; holds the one manager whose configData every
     * getNewConfig-based preset returns.
     */
    public static ConfigDataManager instance;
    /**
     * Shared, mutable result of every getNewConfig call. A caller that edits flags on a returned
     * preset is editing this object, so the change stays visible through getConfigData until the
     * next preset call reapplies a preset.
     */
    public ConfigData configData = new ConfigData();

    /**
     * Copy preset: starts from all-closed and enables the wizard and clip editing alongside copy.
     */
    public static ConfigData createCopy() {
        ConfigData configData = getAllClose();
        configData.enableWizard = true;
        configData.enableClipEditing = true;
        configData.enableCopy = true;
        return getInstance().getNewConfig(configData);

    }

    public static ConfigData createEffectsConfig() {
        ConfigData configData = getAllClose();
        configData.enableEffects = true;
        return getInstance().getNewConfig(configData);

    }

    public static ConfigData createDewatermarkConfig() {
        ConfigData configData = getAllClose();
        configData.enableDewatermark = true;
        return getInstance().getNewConfig(configData);
    }

    /**
     * Collage-only preset returned as a standalone object. It skips getNewConfig, so the draft,
     * save-to-album and trailer fields keep ConfigData's own defaults and the shared config is not
     * touched.
     */
    public static ConfigData createHuazhongHua() {
        ConfigData configData = getAllClose();
        configData.enableCollage = true;//拼图功能
        return configData;
    }

    public static ConfigData createTuya() {
        ConfigData configData = getAllClose();
        configData.enableGraffiti = true;
        return configData;
    }

    /**
     * Baseline for the presets. It is a new object each call, so callers may change it freely;
     * fields it does not assign, such as exportType, keep ConfigData's defaults.
     */
    public static ConfigData getAllClose() {
        ConfigData configData = new ConfigData();
        configData.albumSupportFormatType = 0;
        configData.enableWizard = false;
        configData.enableTrim = false;
        configData.enableSoundTrack = false;
        configData.enableLocalMusic = false;
        configData.enableDubbing = false;
        configData.enableDewatermark = false;
        configData.enableSoundEffect = false;
        configData.enableMV = false;
        configData.enableFilter = false;
        configData.enableSpecialEffects = false;
        configData.enableEffects = false;
        configData.enableClipEditing = false;
        configData.enableTitling = false;
        configData.enableImageDuration = false;
        configData.enableEdit = false;
        configData.enableTrim = false;
        configData.enableVideoSpeed = false;
        configData.enableSplit = false;
        configData.enableCopy = false;
        configData.enableProportion = false;
        configData.enableSort = false;
        configData.enableText = false;
        configData.enableReverse = false;
        configData.enableSoundEffect = false;
        configData.enableImageDuration = false;
        configData.enableEdit = false;
        configData.enableSplit = false;
        configData.enableCover = false;
        configData.enableGraffiti = false;
        configData.enableCollage = false;
        configData.enableMusicMany = false;
        configData.enableSound = false;
        configData.enableVolume = false;
        configData.enableText = false;
        return configData;
    }

    /**
     * Synchronized so that two threads calling it first at the same moment cannot each create a
     * manager.
     */
    public static synchronized ConfigDataManager getInstance() {
        if (instance == null) {
            instance = new ConfigDataManager();
        }
        return instance;
    }

    public static ConfigData getConfigData() {
        return getInstance().configData;
    }

    /**
     * Applies newConfig through setConfig on the shared configData and returns that shared object,
     * not newConfig itself. It then turns enableDraft on, reads isSaveToAlbum from the current
     * user's video setting on each call, and clears the trailer flag and path, so these four
     * fields never come from the preset.
     */
    private ConfigData getNewConfig(ConfigData newConfig) {
        configData.setConfig(newConfig);
        configData.enableDraft = true;//需要开启草稿箱功能
        configData.isSaveToAlbum = UserManager.getInstance().getVideoSetting().isCameraToPhoto(); //拍摄结束自动保存到相册
        configData.enableVideoTrailer = false;
        //片尾已关闭，不设置片尾路径
        boolean useTrailerPath = false;
        if (useTrailerPath) {
            configData.videoTrailerPath = FileUtils2.getFailWatermarkPath();
        } else {
            configData.videoTrailerPath = null;
        }
        return configData;
    }

    public static ConfigData createOnlyMusicScoreConfig() {

        ConfigData onlyDubbingMusicConfig = getAllClose();
        onlyDubbingMusicConfig.enableDubbing = true; //配音
        onlyDubbingMusicConfig.enableSoundTrack = true;//配乐
        return getInstance().getNewConfig(onlyDubbingMusicConfig);

    }


    public static ConfigData createOnlyFilterConfig() {

        ConfigData onlyFilterConfig = getAllClose();
        onlyFilterConfig.enableFilter = true; //滤镜
        return getInstance().getNewConfig(onlyFilterConfig);

    }


    public static ConfigData createSoundEffectConfig() {

        ConfigData onlySoundEffectConfig = getAllClose();
        onlySoundEffectConfig.enableSoundEffect = true; //音效
        return getInstance().getNewConfig(onlySoundEffectConfig);

    }

    public static ConfigData createOnlySubTitleConfig() {

        ConfigData onlySubtitleConfig = getAllClose();
        onlySubtitleConfig.enableTitling = true; //字幕
        return getInstance().getNewConfig(onlySubtitleConfig);

    }


    public static ConfigData createMvPhotoConfig() {
        ConfigData mvPhotoConfig = getAllClose();
        mvPhotoConfig.enableMV = true;
        mvPhotoConfig.enableSoundEffect = true;
        mvPhotoConfig.enableDubbing = true;
        mvPhotoConfig.enableTitling = true;
        return getInstance().getNewConfig(mvPhotoConfig);
    }


    public static ConfigData createSpecialEffectsConfig() {

        ConfigData surgeAndReverseConfig = getAllClose();
        surgeAndReverseConfig.enableSpecialEffects = true; //特效
        return getInstance().getNewConfig(surgeAndReverseConfig);

    }

    public static ConfigData createThemeConfig() {

        ConfigData themeConfig = getAllClose();
        themeConfig.enableMV = true; //主题
        return getInstance().getNewConfig(themeConfig);

    }

    /**
     * Unlike createThemeConfig, which enables MV alone, this preset also turns on titling, dubbing
     * and soundtrack.
     */
    public static ConfigData createMv() {

        ConfigData themeConfig = getAllClose();
        themeConfig.enableMV = true; //MV
        themeConfig.enableTitling = true; //动字
        themeConfig.enableDubbing = true; //配音
        themeConfig.enableSoundTrack = true; //配乐
        return getInstance().getNewConfig(themeConfig);

    }


    public static ConfigData createReverseConfig() {
        ConfigData onlyEnableReverseConfig = getAllClose();
        onlyEnableReverseConfig.enableWizard = true;
        onlyEnableReverseConfig.enableClipEditing = true;
        onlyEnableReverseConfig.enableReverse = true;
        return getInstance().getNewConfig(onlyEnableReverseConfig);

    }


    //随机分割
    public static ConfigData createSplit() {
        ConfigData splitConfig = getAllClose();
        // albumSupportFormatType 1 and exportType 2 are the exact values isSplit tests, so
        // changing either one here makes the split preset stop matching isSplit.
        splitConfig.albumSupportFormatType = 1;
        splitConfig.enableWizard = true;
        splitConfig.enableClipEditing = true;
        splitConfig.enableSplit = true;
        splitConfig.exportType = 2;
        return getInstance().getNewConfig(splitConfig);
    }


    //判断是否为仅分割的配置
    public static boolean isSplit(ConfigData videoConfig) {
        // True only when the wizard, clip editing and split are on, albumSupportFormatType is 1,
        // exportType is 2, and each listed feature is off. For example, createSplit's result
        // passes, while createReverseConfig's fails because enableReverse is true. Unlisted flags
        // such as enableCover, enableGraffiti, enableCollage or enableDraft are not examined, so a
        // split config with a cover enabled still counts.
        return !videoConfig.enableTrim &&
                !videoConfig.enableSoundTrack &&
                !videoConfig.enableLocalMusic &&
                !videoConfig.enableDubbing &&
                !videoConfig.enableDewatermark &&
                !videoConfig.enableSoundEffect &&
                !videoConfig.enableMV &&
                !videoConfig.enableFilter &&
                !videoConfig.enableSpecialEffects &&
                !videoConfig.enableEffects &&
                !videoConfig.enableTitling &&
                !videoConfig.enableImageDuration &&
                !videoConfig.enableEdit &&

                !videoConfig.enableVideoSpeed &&

                !videoConfig.enableCopy &&
                !videoConfig.enableProportion &&
                !videoConfig.enableSort &&
                !videoConfig.enableText &&
                !videoConfig.enableReverse &&
                videoConfig.albumSupportFormatType == 1 &&
                videoConfig.enableWizard &&
                videoConfig.enableClipEditing &&
                videoConfig.enableSplit &&
                videoConfig.exportType == 2;//分割
    }

    public static ConfigData createSpeedConfig() {
        ConfigData onlyEnableVideoSpeedConfig = getAllClose();
        onlyEnableVideoSpeedConfig.enableWizard = true;
        onlyEnableVideoSpeedConfig.enableClipEditing = true;
        onlyEnableVideoSpeedConfig.enableVideoSpeed = true;
        return getInstance().getNewConfig(onlyEnableVideoSpeedConfig);

    }

    /**
     * Image-duration preset: albumSupportFormatType 2 and exportType 1, the reverse of the split
     * preset's 1 and 2.
     */
    public static ConfigData createImageTime() {
        ConfigData imageTimeConfig = getAllClose();
        imageTimeConfig.albumSupportFormatType = 2;
        imageTimeConfig.enableWizard = true;
        imageTimeConfig.enableClipEditing = true;
        imageTimeConfig.enableImageDuration = true;//时长
        imageTimeConfig.exportType = 1;
        return getInstance().getNewConfig(imageTimeConfig);
    }

    public static ConfigData createSplitJoinConfig() {
        ConfigData splitJoinConfig = getAllClose();
        splitJoinConfig.enableWizard = true;
        splitJoinConfig.enableClipEditing = true;
        splitJoinConfig.enableSort = true;
        splitJoinConfig.enableGraffiti = true;
        splitJoinConfig.enableCollage = true; //拼图功能
        return getInstance().getNewConfig(splitJoinConfig);
    }


    public static ConfigData createJiancai() {
        ConfigData splitJoinConfig = getAllClose();
        splitJoinConfig.enableWizard = true;
        splitJoinConfig.enableClipEditing = true;
        splitJoinConfig.enableEdit = true;
        splitJoinConfig.exportType = 1;
        return getInstance().getNewConfig(splitJoinConfig);
    }


    /**
     * Starts from a plain new ConfigData rather than getAllClose, so the feature flags keep
     * whatever ConfigData's constructor gives them before getNewConfig applies the shared
     * overrides.
     */
    public static ConfigData createDefaultConfig() {
        return getInstance().getNewConfig(new ConfigData());
    }

    /**
     * Standalone like createHuazhongHua: a plain ConfigData with MV on and customApi taken from
     * getVersionAppData, not routed through the shared config.
     */
    public static ConfigData createQuikConfig() {
        ConfigData configData = new ConfigData();
        configData.enableMV = true;
        configData.customApi = ConfigData.getVersionAppData();
        return configData;
    }


}
