/*
 * Collects the integer request codes used to tag activity calls, so that a returned result can be
 * matched back to the call that started it. The interface only holds constants, so a class gets
 * them either by implementing it or by qualifying each name. Every value in the interface is
 * distinct, and a new code must not reuse one, or two callers could not be told apart when results
 * come back.
 */
package com.rd.dordavia;

/**
 * Activity requestCode定义
 *
 */
public interface IRdRequestCode {

    // 调用相机录制requestCode
    public static final int CAMERA_REQUEST_CODE = 100;
    // 调用照片选择requestCode
    public static final int ALBUM_REQUEST_CODE = 101;
    // 调用进入编辑界面requestCode
    public static final int EDIT_REQUEST_CODE = 102;
    // 调用进入修建界面requestCode
    public static final int TRIM_REQUEST_CODE = 103;
    // 调用选择视频界面，修剪视频requestCode
    public static final int TRIM_ALBUM_REQUEST_CODE = 104;
    //调用导出视频
    public static final int REQUEST_CODE_EXPORT = 105;

    //选择图片或视频
    public static final int ALBUM_AE_IMAGE_REQUEST_CODE = 1018;

    //选择图片或视频时用到
    public static final int ALBUM_ALONE_CROP_REQUEST_CODE = 2001;//裁剪

    /**
     * The per-feature codes in this block run from 2001 to 2021 one step apart, with 2000 declared
     * last; a new feature code placed after 2021 keeps the block free of gaps and clashes.
     */
    public static final int ALBUM_ALONE_TON_REQUEST_CODE = 2002;//变调

    public static final int ALBUM_ALONE_SPEED_REQUEST_CODE = 2003;//变速

    public static final int ALBUM_ALONE_SOUND_EFFECT_REQUEST_CODE = 2004;// 音效

    public static final int ALBUM_ALONE_DUBBING_REQUEST_CODE = 2005;//配音

    public static final int ALBUM_ALONE_TRANSITION_REQUEST_CODE = 2006;// 转场
    public static final int ALBUM_ALONE_REVERSE_REQUEST_CODE = 2007;// 倒放
    public static final int ALBUM_ALONE_COVER_REQUEST_CODE = 2008;// 封面
    public static final int ALBUM_ALONE_INTERCEPT_REQUEST_CODE = 2009;//截图
    public static final int ALBUM_ALONE_SUBTITLE_REQUEST_CODE = 2010;//字幕
    public static final int ALBUM_ALONE_STICKER_REQUEST_CODE = 2011;//贴纸
    public static final int ALBUM_ALONE_FILTER_REQUEST_CODE = 2012;//滤镜
    public static final int ALBUM_ALONE_EFFECT_REQUEST_CODE = 2013;//特效
    public static final int ALBUM_ALONE_OSD_REQUEST_CODE = 2014;//叠加
    public static final int ALBUM_ALONE_COLLAGE_REQUEST_CODE = 2015;//拼图
    public static final int ALBUM_ALONE_GRAFFITI_REQUEST_CODE = 2016;//涂鸦
    public static final int ALBUM_ALONE_COMPRESS_REQUEST_CODE = 2017;//压缩
    public static final int ALBUM_ALONE_IMAGE_DURATION_REQUEST_CODE = 2018;//设置图片时长
    public static final int ALBUM_ALONE_MUSIC_ALBUM_REQUEST_CODE = 2019;//添加音乐
    public static final int ALBUM_ALONE_EXTRACT_SOUND_REQUEST_CODE = 2020;//提取声音
    public static final int ALBUM_ALONE_GIF_REQUEST_CODE = 2021;//生成gif
    /**
     * This is the lowest value of the 20xx block although it is written at the end, so reading the
     * list from the top does not show where the range starts.
     */
    public static final int ALBUM_ALONE_TRANSCODING_REQUEST_CODE = 2000;//转码


    /**
     * It stays at 1016, outside the 20xx block, so it remains distinct from
     * ALBUM_ALONE_SOUND_EFFECT_REQUEST_CODE (2004) even though both are marked as sound effect.
     */
    public static final int ALBUM_SOUND_EFFECT_REQUEST_CODE = 1016;//音效
    //选择图片或视频时用到结束

    //调用压缩选择图片
    public static final int ALBUM_COMPRESS_REQUEST_CODE = 1011;
    //剪影
    public static final int ALBUM_SILHOUETT_REQUEST_CODE = 1017;
    //拼接选择照片
    public static final int ALBUM_SPLICE_REQUEST_CODE = 1022;
    //速创选择照片
    public static final int ALBUM_QUIK_REQUEST_CODE = 1050;
    /**
     * 录制短视频
     */
    //录制短视频
    public static final int SHORTVIDEO_CAMERA_REQUEST_CODE = 110;
    //选择短视频
    public static final int SHORTVIDEO_ALBUM_REQUEST_CODE = 111;



    /**
     *  以下是UI模块用到的requestCode
     */
    //素材商店预览取消
    public static final int REQUEST_FOR_PREVIEW_CODE = 600;
    //素材商店预览 -> 素材商店详情取消
    public static final int REQUEST_FOR_DETAIL_CODE = 700;


    /**
     * 以下是微剪接口用到的requestCode
     */

    //选择媒体库
    public static final int REQUEST_FOR_SELECT_MEDIA = 601;
    //编辑草稿
    public static final int REQUEST_EDIT_DRAFT = 500;
}
