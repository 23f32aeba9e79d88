// Stand-in for the video engine SDK (com.alvaza.models.MediaObject): one clip (video or image) and every
// setting the app gives it. Size and duration come from the file (BitmapFactory / MediaMetadataRetriever);
// an image lasts 3 s until set otherwise; an "asset:///" path is read from a copy of the asset in the cache.
// Times are in seconds. It travels in intents as a Parcelable (everything but the tag, effects and animations).
package com.alvaza.models;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.exception.InvalidArgumentException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaObject implements Cloneable, Parcelable {
    private final String path;
    private final MediaType mediaType;
    private final int width;
    private final int height;
    private float intrinsicDuration;
    private float trimStart;
    private float trimEnd;
    private float timelineFrom;
    private float timelineTo;
    private float speed = 1f;
    private int angle;
    private int showAngle;
    private float alpha = 1f;
    private RectF clipRectF;
    private RectF showRectF;
    private FlipType flipType = FlipType.FLIP_TYPE_NONE;
    private AspectRatioFitMode aspectRatioFitMode;
    private int mixFactor = 100;
    private boolean audioMute;
    private boolean blendEnabled;
    private BlendParameters blendParameters;
    private boolean clearImageDefaultAnimation;
    private boolean forceSWDecoder;
    private MaskObject maskObject;
    private Object tag;
    private ArrayList<EffectInfo> effectInfos;
    private List<VisualFilterConfig> filterList = new ArrayList<>();
    private List<AnimationObject> animationList;
    private List<AnimationGroup> animGroupList = new ArrayList<>();

    public MediaObject(String path) throws InvalidArgumentException {
        if (path == null || !new File(path).isFile()) throw new InvalidArgumentException("media not found: " + path);
        this.path = path;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        if (o.outWidth > 0) {
            mediaType = MediaType.MEDIA_IMAGE_TYPE;
            width = o.outWidth;
            height = o.outHeight;
            intrinsicDuration = 3f;
        } else {
            mediaType = MediaType.MEDIA_VIDEO_TYPE;
            int[] info = probeVideo(path);
            boolean turned = info[2] % 180 != 0;
            width = turned ? info[1] : info[0];
            height = turned ? info[0] : info[1];
            intrinsicDuration = info[3] / 1000f;
        }
        trimEnd = intrinsicDuration;
    }

    /** A path in the app's assets ("asset:///name") is read from a copy in the cache. */
    public MediaObject(Context context, String path) throws InvalidArgumentException {
        this(assetCopy(context, path));
    }

    private static String assetCopy(Context context, String path) {
        if (path == null || !path.startsWith("asset:///")) return path;
        String name = path.substring("asset:///".length());
        File copy = new File(context.getCacheDir(), name.replace('/', '_'));
        if (!copy.isFile()) {
            CoreUtils.assetRes2File(context.getAssets(), name, copy.getPath());
        }
        return copy.isFile() ? copy.getPath() : path;
    }

    private MediaObject(Parcel in) {
        path = in.readString();
        mediaType = MediaType.values()[in.readInt()];
        width = in.readInt();
        height = in.readInt();
        intrinsicDuration = in.readFloat();
        trimStart = in.readFloat();
        trimEnd = in.readFloat();
        timelineFrom = in.readFloat();
        timelineTo = in.readFloat();
        speed = in.readFloat();
        angle = in.readInt();
        showAngle = in.readInt();
        alpha = in.readFloat();
        clipRectF = in.readParcelable(RectF.class.getClassLoader());
        showRectF = in.readParcelable(RectF.class.getClassLoader());
        flipType = FlipType.values()[in.readInt()];
        mixFactor = in.readInt();
        audioMute = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(mediaType.ordinal());
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(intrinsicDuration);
        dest.writeFloat(trimStart);
        dest.writeFloat(trimEnd);
        dest.writeFloat(timelineFrom);
        dest.writeFloat(timelineTo);
        dest.writeFloat(speed);
        dest.writeInt(angle);
        dest.writeInt(showAngle);
        dest.writeFloat(alpha);
        dest.writeParcelable(clipRectF, flags);
        dest.writeParcelable(showRectF, flags);
        dest.writeInt(flipType == null ? 0 : flipType.ordinal());
        dest.writeInt(mixFactor);
        dest.writeInt(audioMute ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaObject> CREATOR = new Creator<MediaObject>() {
        @Override
        public MediaObject createFromParcel(Parcel in) {
            return new MediaObject(in);
        }

        @Override
        public MediaObject[] newArray(int size) {
            return new MediaObject[size];
        }
    };

    /** {width, height, rotation, duration ms} of a video or audio file, 0 where unknown */
    public static int[] probeVideo(String path) {
        int[] info = new int[4];
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            info[0] = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info[1] = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            info[2] = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            info[3] = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException ignored) {
        } finally {
            release(r);
        }
        return info;
    }

    private static void release(MediaMetadataRetriever r) {
        try {
            r.release();
        } catch (Exception ignored) {
        }
    }

    private static int parse(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getMediaPath() {
        return path;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getIntrinsicDuration() {
        return intrinsicDuration;
    }

    public void setIntrinsicDuration(float seconds) {
        intrinsicDuration = seconds;
        if (trimEnd <= 0 || trimEnd > seconds) trimEnd = seconds;
    }

    /** the trimmed part of the source */
    public void setTimeRange(float start, float end) {
        trimStart = Math.max(0, start);
        trimEnd = end <= 0 ? intrinsicDuration : end;
    }

    public float getTrimStart() {
        return trimStart;
    }

    public float getTrimEnd() {
        return trimEnd;
    }

    /** where the clip sits on its scene's timeline */
    public void setTimelineRange(float from, float to) {
        timelineFrom = from;
        timelineTo = to;
    }

    public float getTimelineFrom() {
        return timelineFrom;
    }

    public float getTimelineTo() {
        return timelineTo > timelineFrom ? timelineTo : timelineFrom + getDuration();
    }

    /** the played length: the timeline range when set, else the trimmed part at the speed */
    public float getDuration() {
        if (timelineTo > timelineFrom) return timelineTo - timelineFrom;
        return (trimEnd - trimStart) / speed;
    }

    public float getLineDuration() {
        return getDuration();
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        if (speed > 0) this.speed = speed;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getShowAngle() {
        return showAngle;
    }

    public void setShowAngle(int angle) {
        showAngle = angle;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /** an empty rect (the whole frame) when not set */
    public RectF getClipRectF() {
        return clipRectF == null ? new RectF() : clipRectF;
    }

    public void setClipRectF(RectF rect) {
        clipRectF = rect == null || rect.isEmpty() ? null : new RectF(rect);
    }

    /** the clip in source pixels (the whole frame when not set) */
    public Rect getClipRect() {
        if (clipRectF == null) return new Rect(0, 0, width, height);
        Rect r = new Rect();
        clipRectF.round(r);
        return r;
    }

    public RectF getShowRectF() {
        return showRectF;
    }

    public void setShowRectF(RectF rect) {
        showRectF = rect == null ? null : new RectF(rect);
    }

    public FlipType getFlipType() {
        return flipType;
    }

    public void setFlipType(FlipType type) {
        flipType = type;
    }

    public void setAspectRatioFitMode(AspectRatioFitMode mode) {
        aspectRatioFitMode = mode;
    }

    public int getMixFactor() {
        return mixFactor;
    }

    public void setMixFactor(int factor) {
        mixFactor = factor;
    }

    public boolean isAudioMute() {
        return audioMute;
    }

    public void setAudioMute(boolean mute) {
        audioMute = mute;
    }

    public void setBlendEnabled(boolean enabled) {
        blendEnabled = enabled;
    }

    public BlendParameters getBlendParameters() {
        return blendParameters;
    }

    public void setBlendParameters(BlendParameters parameters) {
        blendParameters = parameters;
    }

    public void setClearImageDefaultAnimation(boolean clear) {
        clearImageDefaultAnimation = clear;
    }

    public void setForceSWDecoder(boolean force) {
        forceSWDecoder = force;
    }

    public MaskObject getMaskObject() {
        return maskObject;
    }

    public void setMaskObject(MaskObject mask) {
        maskObject = mask;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public ArrayList<EffectInfo> getEffectInfos() {
        return effectInfos;
    }

    public void setEffectInfos(List<EffectInfo> effects) {
        effectInfos = effects == null ? null : new ArrayList<>(effects);
    }

    public List<VisualFilterConfig> getFilterList() {
        return filterList;
    }

    public void changeFilterList(List<VisualFilterConfig> filters) {
        filterList = filters == null ? new ArrayList<>() : new ArrayList<>(filters);
    }

    /** sets filter id to value, replacing a filter of the same id */
    public void changeFilter(int filterId, float value) {
        for (VisualFilterConfig f : filterList) {
            if (f.getId() == filterId) {
                f.setDefaultValue(value);
                return;
            }
        }
        VisualFilterConfig f = new VisualFilterConfig(filterId);
        f.setDefaultValue(value);
        filterList.add(f);
    }

    public void setAnimationList(List<AnimationObject> list) {
        animationList = list;
    }

    public void addAnimationGroup(AnimationGroup group) {
        animGroupList.add(group);
    }

    public List<AnimationGroup> getAnimGroupList() {
        return animGroupList;
    }

    /** applies changed settings to the preview (nothing is rendered here) */
    public void refresh() {
    }

    /** a copy whose settings change apart from this clip's (the tag is shared) */
    @Override
    public MediaObject clone() {
        try {
            MediaObject m = (MediaObject) super.clone();
            m.clipRectF = clipRectF == null ? null : new RectF(clipRectF);
            m.showRectF = showRectF == null ? null : new RectF(showRectF);
            m.filterList = new ArrayList<>(filterList);
            m.animGroupList = new ArrayList<>(animGroupList);
            return m;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
