/*
 * Stacks a strip of video thumbnails under a ThumbnailSeekBar in one frame and forwards the public
 * calls to whichever child owns them. The image is inset on each side by the handle width minus
 * the stroke width, so the thumbnails line up inside the seek bar's handles. It uses the same
 * content height as the bar's content band and is centred vertically. The seek bar is added last,
 * so it draws on top and receives touches first.
 */
package com.solnero.lansongfunc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lansosdk.videoeditor.R;

import java.util.List;

public class ThumbnailView extends FrameLayout {

    public ThumbnailImageView imageView;
    public ThumbnailSeekBar seekBar;

    public ThumbnailView(@NonNull Context context) {
        super(context);
        initChildren(context);
    }

    public ThumbnailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initChildren(context);
    }

    public ThumbnailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildren(context);
    }

    private void initChildren(Context context) {
        int handleWidth = getResources().getDimensionPixelOffset(R.dimen.q52);
        int iconWidth = getResources().getDimensionPixelOffset(R.dimen.q6);
        LayoutParams imageLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses the same dimension resources as ThumbnailSeekBar so the inset matches the handle
        // geometry; changing either side breaks the alignment.
        imageLp.rightMargin = imageLp.leftMargin = handleWidth - iconWidth;
        imageLp.gravity = Gravity.CENTER;
        imageLp.height = getResources().getDimensionPixelOffset(R.dimen.q180);
        imageView = new ThumbnailImageView(context);
        addView(imageView, imageLp);
        seekBar = new ThumbnailSeekBar(context);
        FrameLayout.LayoutParams seekLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(seekBar, seekLp);
    }

    public void setImageList(List<Bitmap> thumbnails) {
        imageView.setThumbnails(thumbnails);
    }

    public void setKeepMiddle(boolean keepMiddle) {
        seekBar.setKeepMiddle(keepMiddle);
    }

    public void setLastProgress(float progress) {
        seekBar.setLastProgress(progress);
    }

    public void setOnScrollBorderListener(ThumbnailSeekBar.OnScrollBorderListener listener) {
        seekBar.setOnScrollBorderListener(listener);
    }

    public void setProgress(float progress) {
        seekBar.setProgress(progress);
    }

    public void setVideoPath(String path) {
        imageView.loadVideo(path);
    }

    public void adjustTime(long adjustTimeUs, long totalDurationUs) {
        seekBar.adjustTime(adjustTimeUs, totalDurationUs);
    }

    /**
     * Only works after the seek bar has been laid out; earlier calls throw.
     */
    public void setDurationUs(long durationUs) {
        seekBar.setDurationUs(durationUs);
    }

    public void clearCheck() {
        seekBar.clearCheck();
    }

}
