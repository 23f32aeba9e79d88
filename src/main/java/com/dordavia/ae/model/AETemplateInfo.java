/*
 * Holds one effect template: the list fields from the server as strings, the aspect ratio and
 * media counts, and, once the template zip is unpacked, its data folder, duration, music, layer
 * and keyframe JSON and recorder parts. Callers fill it through setters, several of which set
 * related fields together, such as setIcon with setRatio and setMusic building the Music object.
 * It crosses activities as a Parcelable. writeToParcel packs a 24-entry string array, the ratio,
 * an 8-entry int array and the background media, and the Parcel constructor must read them back in
 * that same order.
 */
package com.dordavia.ae.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.Music;
import com.alvaza.models.AEFragmentInfo;
import com.alvaza.models.BlendEffectObject;
import com.alvaza.models.MediaObject;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * AE模板信息: list data from the server (urls, counts, vip) and, once the zip is parsed, the local
 * data path, duration, music and the recorder parts.
 */
public class AETemplateInfo implements Parcelable {
    private String id;
    private String name;
    private String category;
    private String categoryName;
    private String popupId;
    private String zipUrl;
    private String coverUrl;
    private String iconPath;
    private String icon;
    private String updateTime;
    private String videoUrl;
    private String views;
    private String shares;
    private String favourites;
    private String isFavourite;
    private String tplType;
    private String config;
    private String extra;
    private String vip;
    private float ratio;
    private int width;
    private int height;
    private int pictureNum;
    private int textNum;
    private int videoNum;
    private JSONArray layerArray;
    private JSONArray keyframeArray;
    private boolean aeEnabledRepeat;
    private boolean showImage;
    private String dataPath;
    private String zipFile;
    private int duration;
    private Music music;
    private String musicPath;
    private AEFragmentInfo aeFragmentInfo;
    private boolean forceSWDecoder;
    /**
     * These lists start empty, so their getters return an empty list rather than null until
     * setCameraMedia replaces cameraMedia.
     */
    private List<MediaObject> cameraMedia = new ArrayList<>();
    private List<BackgroundMedia> backgroundMedias = new ArrayList<>();
    private List<BlendEffectObject> blendEffects = new ArrayList<>();

    public AETemplateInfo() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public String getPopupId() { return popupId; }
    public void setPopupId(String popupId) { this.popupId = popupId; }
    public String getZipUrl() { return zipUrl; }
    public void setZipUrl(String zipUrl) { this.zipUrl = zipUrl; }
    public String getCoverUrl() { return coverUrl; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public String getIconPath() { return iconPath; }
    public void setIconPath(String iconPath) { this.iconPath = iconPath; }
    public String getIcon() { return icon; }
    /**
     * Stores the icon and derives the ratio as width over height only when both sizes are
     * positive, e.g. 1080 by 1920 gives 0.5625. With a zero or negative size the earlier ratio,
     * width and height are kept.
     */
    public void setIcon(String icon, int width, int height) {
        this.icon = icon;
        if (width > 0 && height > 0) {
            setRatio(width / (float) height, width, height);
        }
    }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public String getViews() { return views; }
    public void setViews(String views) { this.views = views; }
    public String getShares() { return shares; }
    public void setShares(String shares) { this.shares = shares; }
    public String getFavourites() { return favourites; }
    public void setFavourites(String favourites) { this.favourites = favourites; }
    public String getFavorite() { return isFavourite; }
    /**
     * True only for the exact string "1"; null, "0" or any other value counts as not favourite.
     */
    public boolean isFavorite() { return "1".equals(isFavourite); }
    public void setFavorite(String isFavourite) { this.isFavourite = isFavourite; }
    public boolean isShowImage() { return showImage; }
    public void setShowImage(boolean showImage) { this.showImage = showImage; }
    public String getTplType() { return tplType; }
    public void setTplType(String tplType) { this.tplType = tplType; }
    /** server_guid of a server-rendered template; empty for zip templates. */
    public String getConfig() { return config; }
    public void setConfig(String config) { this.config = config; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getVip() { return vip; }
    public void setVip(String vip) { this.vip = vip; }
    /**
     * Same rule as isFavorite: only a vip equal to "1" marks the template as paid, and null counts
     * as free.
     */
    public boolean isPaid() { return "1".equals(vip); }
    public float getRatio() { return ratio; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    /**
     * Takes the ratio as given and does not check it against width and height, so callers such as
     * setIcon must pass a consistent triple.
     */
    public void setRatio(float ratio, int width, int height) {
        this.ratio = ratio;
        this.width = width;
        this.height = height;
    }
    public int getPictureNum() { return pictureNum; }
    public int getTextNum() { return textNum; }
    public int getVideoNum() { return videoNum; }
    public void setMediaNum(int pictureNum, int textNum, int videoNum) {
        this.pictureNum = pictureNum;
        this.textNum = textNum;
        this.videoNum = videoNum;
    }
    public JSONArray getLayerArray() { return layerArray; }
    public void setLayerArray(JSONArray layerArray) { this.layerArray = layerArray; }
    public JSONArray getKeyframeArray() { return keyframeArray; }
    public void setKeyframeArray(JSONArray keyframeArray) { this.keyframeArray = keyframeArray; }
    /** ae_enabled_repeat flag handed on to the recorder and preview. */
    public boolean isAeEnabledRepeat() { return aeEnabledRepeat; }
    public void setAeEnabledRepeat(boolean aeEnabledRepeat) { this.aeEnabledRepeat = aeEnabledRepeat; }
    /** Folder of the unpacked template; empty until the zip is parsed. */
    public String getDataPath() { return dataPath; }
    public void setDataPath(String dataPath) { this.dataPath = dataPath; }
    public String getZipFile() { return zipFile; }
    public void setZipFile(String zipFile) { this.zipFile = zipFile; }
    /** ms */
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public Music getMusic() { return music; }
    public String getMusicPath() { return musicPath; }
    /**
     * The path and the Music object are set together, and a null path clears both, so getMusic is
     * null exactly when getMusicPath is.
     */
    public void setMusic(String musicPath) {
        this.musicPath = musicPath;
        this.music = musicPath == null ? null : new Music(musicPath);
    }
    public AEFragmentInfo getAEFragmentInfo() { return aeFragmentInfo; }
    /**
     * The software-decoder flag is set alongside the fragment info, so each call replaces both.
     */
    public void setAEFragmentInfo(boolean forceSWDecoder, AEFragmentInfo info) {
        this.forceSWDecoder = forceSWDecoder;
        this.aeFragmentInfo = info;
    }
    public boolean isForceSWDecoder() { return forceSWDecoder; }
    public List<MediaObject> getCameraMedia() { return cameraMedia; }
    public void setCameraMedia(List<MediaObject> cameraMedia) { this.cameraMedia = cameraMedia; }
    /**
     * Returns the list itself rather than a copy, so media that callers add to it are what
     * writeToParcel sends.
     */
    public List<BackgroundMedia> getBackgroundMedias() { return backgroundMedias; }
    public List<BlendEffectObject> getBlendEffects() { return blendEffects; }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The indexes 0 to 23 here are the indexes the Parcel constructor reads, so a new string
        // field must go at the same position in both. The JSON arrays travel as their text, and
        // null stays null.
        dest.writeStringArray(new String[]{id, name, category, categoryName, popupId, zipUrl, coverUrl, iconPath,
                icon, updateTime, videoUrl, views, shares, favourites, isFavourite, tplType, config, extra, vip,
                dataPath, zipFile, musicPath,
                layerArray == null ? null : layerArray.toString(),
                keyframeArray == null ? null : keyframeArray.toString()});
        dest.writeFloat(ratio);
        // Booleans travel as 1 or 0 at indexes 6 and 7, and entries 0 to 5 are the sizes, counts
        // and duration in the constructor's order.
        dest.writeIntArray(new int[]{width, height, pictureNum, textNum, videoNum, duration, aeEnabledRepeat ? 1 : 0,
                showImage ? 1 : 0});
        // BackgroundMedia does not implement Parcelable, so only each wrapped MediaObject is
        // written. cameraMedia, blendEffects, aeFragmentInfo and forceSWDecoder are not written at
        // all and come back empty or default.
        List<MediaObject> backgrounds = new ArrayList<>();
        for (BackgroundMedia media : backgroundMedias) {
            backgrounds.add(media.getMediaObject());
        }
        dest.writeTypedList(backgrounds);
    }

    /**
     * Reads in exactly the order writeToParcel writes: strings, then ratio, then ints, then the
     * media list.
     */
    protected AETemplateInfo(Parcel in) {
        String[] s = in.createStringArray();
        id = s[0]; name = s[1]; category = s[2]; categoryName = s[3]; popupId = s[4]; zipUrl = s[5];
        coverUrl = s[6]; iconPath = s[7]; icon = s[8]; updateTime = s[9]; videoUrl = s[10]; views = s[11];
        shares = s[12]; favourites = s[13]; isFavourite = s[14]; tplType = s[15]; config = s[16]; extra = s[17];
        vip = s[18]; dataPath = s[19]; zipFile = s[20];
        // Goes through setMusic so the Music object is rebuilt from the path instead of being
        // parcelled.
        setMusic(s[21]);
        try {
            layerArray = s[22] == null ? null : new JSONArray(s[22]);
            keyframeArray = s[23] == null ? null : new JSONArray(s[23]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ratio = in.readFloat();
        int[] n = in.createIntArray();
        width = n[0]; height = n[1]; pictureNum = n[2]; textNum = n[3]; videoNum = n[4]; duration = n[5];
        aeEnabledRepeat = n[6] == 1;
        showImage = n[7] == 1;
        // The field initializer has already created the empty list, so each MediaObject is
        // rewrapped and appended in the written order.
        for (MediaObject media : in.createTypedArrayList(MediaObject.CREATOR)) {
            backgroundMedias.add(new BackgroundMedia(media));
        }
    }

    /**
     * Android rebuilds the template through this CREATOR; newArray only allocates, and its slots
     * stay null.
     */
    public static final Creator<AETemplateInfo> CREATOR = new Creator<AETemplateInfo>() {
        @Override
        public AETemplateInfo createFromParcel(Parcel in) {
            return new AETemplateInfo(in);
        }

        @Override
        public AETemplateInfo[] newArray(int size) {
            return new AETemplateInfo[size];
        }
    };
}
