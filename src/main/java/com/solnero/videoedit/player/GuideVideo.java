/*
 * Guide video player on JzvdStd with its own layout that plays clips stored in the app's assets.
 * playAsset and playAssetWithClass open an asset file descriptor, hand it to setUp and then call
 * startVideo(). A cover image is hidden once the media is prepared. An optional callback is told
 * when playback completes. Several overrides only log size and visibility changes.
 */
package com.solnero.videoedit.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.solnero.videoedit.rdapp.R;

import app.player.fragment.SystemMediaInterface;
import app.ui.kit.DisplayHelper;

import java.io.IOException;

public class GuideVideo extends JzvdStd {

    public interface CompletionCallback {
        void onComplete();
    }

    public ImageView coverImage;
    public ImageView coverImageBackup;
    /**
     * At most one listener. It is set through setPlayCallback and read in onCompletion.
     */
    public CompletionCallback playCallback;

    public GuideVideo(Context context, AttributeSet attrs) {
        // The cover starts hidden only in this constructor. The Context-only constructor leaves it
        // visible until onPrepared hides it.
        super(context, attrs);
        coverImage = (ImageView) findViewById(R.id.video_cover);
        coverImageBackup = (ImageView) findViewById(R.id.video_cover1);
        coverImage.setVisibility(GONE);
    }

    public GuideVideo(Context context) {
        super(context);
        coverImage = (ImageView) findViewById(R.id.video_cover);
        coverImageBackup = (ImageView) findViewById(R.id.video_cover1);
    }

    @Override
    public void onCompletion() {
        // The base completion handling runs first, so the listener sees the state the base class
        // has already set.
        super.onCompletion();
        if (playCallback != null) {
            playCallback.onComplete();
        }
        Log.d("JZVD", "onAutoCompletion() called");
    }

    public void setPlayCallback(CompletionCallback callback) {
        this.playCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_guide;
    }

    /**
     * assetPath is relative to the assets folder. If openFd throws, for example on a compressed
     * asset, setUp and startVideo() are both skipped.
     */
    public void playAsset(final String assetPath) {
        try {
            setUp(new JZDataSource(DisplayHelper.getContext().getAssets().openFd(assetPath)), 0, SystemMediaInterface.class);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        startVideo();
    }

    /**
     * Differs from playAsset only in passing the caller's media interface class to setUp instead
     * of SystemMediaInterface. On IOException it also returns without starting.
     */
    public void playAssetWithClass(final String assetPath, Class mediaInterfaceClass) {
        try {
            setUp(new JZDataSource(DisplayHelper.getContext().getAssets().openFd(assetPath)), 0, mediaInterfaceClass);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        startVideo();
    }

    // Intentionally empty.
    public void clearGuide() {
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Hides the cover once media is ready, whatever visibility either constructor set.
        coverImage.setVisibility(View.GONE);
    }
    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        Log.d("GuideVideo", "onVideoSizeChanged() called with: width = [" + width + "], height = [" + height + "]");
    }
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Events from ancestor views are passed to super but not logged.
        if (changedView == this) {
            Log.d("JZVD", "onVisibilityChanged() called with: changedView = [" + changedView + "], visibility = [" + visibility + "]");
        }
    }
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Log.d("JZVD", "onWindowVisibilityChanged() called with: visibility = [" + visibility + "]");
    }
}
