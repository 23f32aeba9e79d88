/*
 * Tags a media clip with three start/end pairs in seconds (normal, reversed, trimmed) plus a
 * text-picture flag and info, a crop mode, and optional links to a source pack, an animation,
 * animation info and a media parameter object. The range fields are public and set only by the
 * constructors shown; the other links start null and are filled through setters.
 */
package com.dordavia.model;

import com.alvaza.VirtualVideo;
import com.alvaza.models.MediaObject;
import com.dordavia.utils.IMediaParamImp;

/**
 * The editor's tag on a MediaObject: the clip's ranges (s) in the normal, reversed and trimmed
 * source, whether it is a text picture (isExtPic 1), its crop mode, the animation put on it and its
 * filter choice.
 */
public class VideoOb {
    public float nStart, nEnd;
    public float rStart, rEnd;
    public float tStart, tEnd;
    public int isExtPic;
    public ExtPicInfo extPicInfo;
    private int cropMode;
    private VideoObjectPack videoObjectPack;
    private MediaAnimParam animParam;
    private AnimInfo animInfo;
    private IMediaParamImp mediaParamImp;

    public VideoOb(float nStart, float nEnd, float rStart, float rEnd, float tStart, float tEnd,
                   int isExtPic, ExtPicInfo extPicInfo, int cropMode) {
        this.nStart = nStart;
        this.nEnd = nEnd;
        this.rStart = rStart;
        this.rEnd = rEnd;
        this.tStart = tStart;
        this.tEnd = tEnd;
        this.isExtPic = isExtPic;
        this.extPicInfo = extPicInfo;
        this.cropMode = cropMode;
    }

    public VideoOb(MediaObject media) {
        // All three ranges copy the media's trim range; no text picture, crop mode 1.
        this(media.getTrimStart(), media.getTrimEnd(), media.getTrimStart(), media.getTrimEnd(),
                media.getTrimStart(), media.getTrimEnd(), 0, null, 1);
    }

    /** A tag spanning the whole file. */
    public static VideoOb createVideoOb(String path) {
        // A negative length from getMediaInfo is clamped to 0; with 12.5 returned, every range
        // becomes 0..12.5.
        float duration = Math.max(0, VirtualVideo.getMediaInfo(path, null));
        return new VideoOb(0, duration, 0, duration, 0, duration, 0, null, 1);
    }

    public int getCropMode() {
        return cropMode;
    }

    /**
     * Stored only; this class has no getter for the pack.
     */
    public void setVideoObjectPack(VideoObjectPack pack) {
        videoObjectPack = pack;
    }

    public MediaAnimParam getAnimParam() {
        return animParam;
    }

    public void setAnimParam(MediaAnimParam animParam) {
        this.animParam = animParam;
    }

    public AnimInfo getAnimInfo() {
        return animInfo;
    }

    public void setAnimInfo(AnimInfo animInfo) {
        this.animInfo = animInfo;
    }

    public IMediaParamImp getMediaParamImp() {
        return mediaParamImp;
    }

    public void setMediaParamImp(IMediaParamImp mediaParamImp) {
        this.mediaParamImp = mediaParamImp;
    }
}
