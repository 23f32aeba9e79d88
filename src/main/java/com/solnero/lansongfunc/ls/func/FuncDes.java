package com.solnero.lansongfunc.ls.func;

/**
 * The function screens of the media tools: the fragment BetterBaseActivity hosts and the name
 * used in tracking. Functions without a fragment in the app fall back to EmptyPageFragment.
 */
public enum FuncDes {
    CROP("画面裁切", "app.crop.intercept.CropFragment"),
    EXTRA_AUDIO("提取音频", "app.canvas2.AudioExtractFragment"),
    INTERCEPT("截取视频", "app.canvas2.InterceptFragment"),
    COMPRESS("视频压缩", "app.bitrate.CompressFragment"),
    CANVAS("调整画布", "app.canvas2.AdjustCanvasFragment");

    private final String des;
    private final String fragmentName;

    FuncDes(String des, String fragmentName) {
        this.des = des;
        this.fragmentName = fragmentName;
    }

    public String getDes() {
        return des;
    }

    public String getFragmentName() {
        return fragmentName;
    }
}
