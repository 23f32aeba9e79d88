/*
 * Plays dataSource with Android's MediaPlayer. When the texture view first reports a surface, the
 * player keeps that SurfaceTexture and calls prepare. prepare tears down any earlier player,
 * starts a new HandlerThread, and there builds a looping MediaPlayer that prepares asynchronously
 * and starts itself in onPrepared. play, pause, seekTo, setVolume and release post their work to
 * that thread, and video-size changes are posted to the UI handler to resize the view. The getters
 * read the player directly and return 0 or false while there is none.
 */
package app.player;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.RequiresApi;

public class SystemPlayer extends PlayerBase
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
    public static final String TAG = "LsSystemInterface";
    public MediaPlayer mediaPlayer;

    public SystemPlayer() {
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {

        // Returning false leaves info events unhandled.
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

        // Playback starts as soon as asynchronous preparation finishes, with no separate play call
        // needed.
        mediaPlayer.start();

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        Log.d(TAG, "onSurfaceTextureAvailable() called with: surface = [" + surface + "], width = [" + width + "], height = [" + height + "]");

        // The first surface is kept and starts playback. Later calls put the kept texture back
        // into the view, so the player's Surface stays valid when the view is recreated.
        if (surfaceTexture == null) {
            this.surfaceTexture = surface;
            prepare();
        } else {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d(TAG, "onSurfaceTextureDestroyed() called with: surface = [" + surface + "]");
        // Returning false tells TextureView not to release the texture, so it can be reused in
        // onSurfaceTextureAvailable.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, "onSurfaceTextureSizeChanged() called with: surface = [" + surface + "], width = [" + width + "], height = [" + height + "]");
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    @Override
    public void seekTo(final long pos) {
        if (mediaPlayer == null) return;
        // The seek runs on the player thread; the position is cast to int milliseconds, and an
        // IllegalStateException is only printed.
        handler.post(() -> {
            try {
                mediaPlayer.seekTo((int) pos);

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        });
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer == null) return false;
        return mediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        if (mediaPlayer == null) return;
        handler.post(() -> mediaPlayer.pause());
    }

    @Override
    public void prepare() {
        // Any earlier player is released first, and a new thread and handler replace the old ones.
        release();
        thread = new HandlerThread("");
        thread.start();
        handler = new Handler(thread.getLooper());
        // This handler uses the looper of the thread that calls prepare, which for a surface
        // callback is the UI thread.
        uiHandler = new Handler();
        handler.post(() -> {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnPreparedListener(SystemPlayer.this);
                mediaPlayer.setOnCompletionListener(SystemPlayer.this);
                mediaPlayer.setOnBufferingUpdateListener(SystemPlayer.this);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.setOnSeekCompleteListener(SystemPlayer.this);
                mediaPlayer.setOnErrorListener(SystemPlayer.this);
                mediaPlayer.setOnInfoListener(SystemPlayer.this);
                mediaPlayer.setOnVideoSizeChangedListener(SystemPlayer.this);
                mediaPlayer.setDataSource(dataSource);
                // prepareAsync returns at once, and the surface is attached before onPrepared runs
                // and calls start.
                mediaPlayer.prepareAsync();
                mediaPlayer.setSurface(new Surface(surfaceTexture));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void release() {
        // Does nothing until prepare has created a player. The thread and player are copied into
        // locals so the posted task frees the old ones even if a later prepare replaces the
        // fields.
        if (handler == null || thread == null || mediaPlayer == null) return;
        HandlerThread thread = this.thread;
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        handler.post(() -> {
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
            // The thread quits in the same task, after the player is freed.
            thread.quit();
        });

        // Cleared right away so calls made before the posted release runs return early.
        this.mediaPlayer = null;
    }

    @Override
    public void play() {
        if (mediaPlayer == null) return;
        handler.post(() -> mediaPlayer.start());
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // MediaPlayer reports to the thread it was created on, the worker here, so the view resize
        // is posted to uiHandler.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                textureView.setVideoSize(width, height);
            }
        });
        Log.d(TAG, "onVideoSizeChanged() called with: mediaPlayer = [" + mediaPlayer + "], width = [" + width + "], height = [" + height + "]");
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) {
            // Read on the caller's thread and not posted to the player thread.
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public long getPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public void setVolume(final float left, final float right) {
        if (handler == null) return;
        // The null check sits inside the task because the player may still be unbuilt or already
        // released when it runs.
        handler.post(() -> {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(left, right);
            }
        });

    }

    @RequiresApi(api = 23)
    @Override
    public void setSpeed(float val) {
        // Runs on the caller's thread, unlike the posted controls, and needs API 23 for
        // PlaybackParams.
        if (mediaPlayer == null) return;
        PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
        playbackParams.setSpeed(val);
        mediaPlayer.setPlaybackParams(playbackParams);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

}
