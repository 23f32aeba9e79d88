/*
 * Shows a popup guide that plays a short asset video above an anchor view, with a pointer line
 * aimed at that anchor. showGuide checks and sets a persisted flag named after the PopType, builds
 * the popup and calls show. The constructor reads the asset video's width and height to size the
 * video view and computes popMargin. show then measures the content, places the popup above the
 * anchor, and sets gravity and the line's margins per PopType. Video playback is queued last.
 */
package com.rd;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solnero.videoedit.rdapp.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.databinding.layout.GuideVideoPopupBinding;
import app.ui.kit.CacheStore;
import app.ui.kit.ResourceHelper;
import app.ui.kit.WindowUtils;

public class VideoGuidePop extends NextShowPop<GuideVideoPopupBinding> {
    /**
     * Pixel sizes come from dimension resources; v_width is the fixed display width the video view
     * is scaled to.
     */
    public int v_width = ResourceHelper.getDimensionPixelSize(R.dimen.q766);
    public int rootHeight = ResourceHelper.getDimensionPixelSize(R.dimen.q560);
    public int q30 = ResourceHelper.getDimensionPixelSize(R.dimen.q30);
    /**
     * Overwritten in the constructor once the video metadata is read; if that read fails, this
     * resource value stays.
     */
    public int popMargin = ResourceHelper.getDimensionPixelSize(R.dimen.q111);
    public int lineWidth = ResourceHelper.getDimensionPixelSize(R.dimen.q52);

    public static final String TAG = "VideoGuidePop";

    /** Shows the guide only once per pop type; later calls return an empty NextShow. */
    public static NextShow showGuide(View windowToken, PopType popType) {
        String name = popType.name();
        // The flag is written before showing, so a popup that fails to appear is still never
        // offered again for this PopType.
        if (CacheStore.getBoolean(name, false)) {
            return new NextShow(null);
        }
        CacheStore.putBoolean(name, true);
        VideoGuidePop guidePop = new VideoGuidePop(windowToken.getContext(), popType);
        guidePop.show(windowToken, popType);
        return new NextShow(guidePop);
    }

    public VideoGuidePop(Context context, PopType popType) {
        // The view is inflated without a parent, so WRAP_CONTENT sizing is set explicitly below.
        super(LayoutInflater.from(context).inflate(R.layout.pop_video_guide, null));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mDataBinding.titleView.setText(popType.text);

        MediaMetadataRetriever mmr = null;
        AssetFileDescriptor afd = null;
        try {
            mmr = new MediaMetadataRetriever();
            afd = context.getAssets().openFd(popType.videoPath);
            // The offset and length are passed because an asset descriptor can point into a larger
            // packed file.
            mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            ViewGroup.LayoutParams layoutParams = mDataBinding.videoView.getLayoutParams();
            // A missing or non-numeric value throws here, skipping all resizing and leaving the
            // layout's own size.
            int v_width2 = Integer.parseInt(width);
            int v_height2 = Integer.parseInt(height);
            // keep the video's aspect ratio at the fixed display width
            int v_height = this.v_width * v_height2 / v_width2;
            layoutParams.width = this.v_width;
            layoutParams.height = v_height;
            mDataBinding.videoView.setLayoutParams(layoutParams);

            rootHeight += layoutParams.height;
            Log.d(TAG, "VideoGuidePop() called with: popMargin = [" + popMargin + "], videoPath = [" + layoutParams.height + "]");
            // This is the left edge of content of the q858 width centred on the screen, which the
            // line margin in show relies on.
            popMargin = (WindowUtils.screenWidth - ResourceHelper.getDimensionPixelSize(R.dimen.q858)) / 2;
            Log.d(TAG, "VideoGuidePop() called with: popMargin = [" + popMargin + "], videoPath = [" + layoutParams.height + "]");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each release sits in its own try, so a failed close still lets the retriever be
            // released.
            try {
                if (afd != null) afd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mmr != null) mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mDataBinding.btnKnown.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public NextShowPop.NextShow showPopUp(View target, PopType popType) {
        show(target, popType);
        return new NextShowPop.NextShow(this);
    }

    private void show(View anchor, PopType popType) {
        // Must run first so the content's measured height is ready for the vertical offset.
        measureContentView();
        View root = anchor.getRootView();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        int viewWidth = anchor.getMeasuredWidth();
        int viewHeight = anchor.getMeasuredHeight();
        int positionX = location[0];
        int positionY = location[1];
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDataBinding.lineView.getLayoutParams();
        int xOffset = 0;
        int yOffset = positionY - getContentView().getMeasuredHeight();

        int gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        switch (popType) {
            case C01:
            case B02:
            case C02:
            case D02:
            case D04:
            case E011:
                layoutParams.gravity = Gravity.LEFT;
                // Centres the line under the anchor, relative to a popup left edge assumed to be
                // at popMargin.
                layoutParams.leftMargin = positionX - popMargin + (viewWidth - lineWidth) / 2;
                break;
            case B01:
            case B03:
            case D01:
            case A01:
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                break;
            case A02:
                xOffset = q30;
                gravity = Gravity.TOP | Gravity.RIGHT;
                layoutParams.gravity = Gravity.RIGHT;
                layoutParams.rightMargin = xOffset;
                break;
            case E012:
                xOffset = q30;
                gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.gravity = Gravity.LEFT;
                // Here the popup is pinned left at xOffset, so that offset replaces popMargin in
                // the centring formula.
                layoutParams.leftMargin = positionX - xOffset + (viewWidth - lineWidth) / 2;
                break;
            default:
                gravity = Gravity.TOP;
                break;
        }
        yOffset = yOffset + (viewHeight + lineWidth) / 2;
        mDataBinding.lineView.setLayoutParams(layoutParams);


        Log.d(TAG, "show() called with: viewWidth = [" + viewWidth + "], viewHeight = [" + viewHeight + "]" + anchor.getTop());
        Log.d(TAG, "show() called with: positionX = [" + positionX + "], positionY = [" + positionY + "]" + anchor.getBottom());

        showAtLocation(root, gravity, xOffset, yOffset);

        // Posting queues playback until after showAtLocation returns.
        mDataBinding.videoView.post(new Runnable() {
            @Override
            public void run() {
                mDataBinding.videoView.playAsset(popType.videoPath);
            }
        });
    }
}
