/*
 * Measures to the largest size that fits the offered space at the video's aspect ratio.
 * setVideoSize stores the size and requests a new layout. Until both sizes are positive, the view
 * takes the full spec size.
 */
package com.solnero.lansongfunc.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 按视频宽高比测量的 TextureView
 */
public class LsTextureView extends TextureView {
    private int videoWidth;
    private int videoHeight;

    public LsTextureView(Context context) {
        super(context);
    }

    public LsTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // Compares ratios by cross-multiplying. With 1080x1920 space and a 1920x1080 video,
            // 1080*1080 is less than 1920*1920, so height becomes 1080*1080/1920 = 607.
            if (width * videoHeight > height * videoWidth) {
                width = height * videoWidth / videoHeight;
            } else {
                height = width * videoHeight / videoWidth;
            }
        }
        setMeasuredDimension(width, height);
    }
}
