/*
 * Plays media for a Jzvd view with the platform MediaPlayer, reading the source as an
 * AssetFileDescriptor taken from the view's data source. Commands such as start, pause, seek and
 * release are posted to a background HandlerThread. Player callbacks are posted back through a
 * Handler built on the thread that called prepare, where the view is updated. The first available
 * surface texture is stored in a static slot shared across instances and triggers prepare, and
 * release clears that slot.
 */
package app.player.fragment;

import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.annotation.RequiresApi;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import java.io.FileDescriptor;

public class SystemMediaInterface extends JZMediaInterface implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Null before prepare's posted setup runs and again right after release, which is why the
     * posted commands check it.
     */
    public MediaPlayer player;

    public SystemMediaInterface(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void start() {
        // Posted rather than run directly so it queues behind prepare's setup task on the same
        // looper and finds the player already created.
        mMediaHandler.post(() -> {
            if (player != null) {
                player.start();
            }
        });
    }


    @Override
    public void prepare() {
        // Tears down any previous player and its thread first; the old thread quits only after its
        // queued release runs.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // Bound to the calling thread's looper; every listener callback posts here so the view is
        // touched on that thread, not the media thread.
        handler = new Handler();

        mMediaHandler.post(() -> {
            try {
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setLooping(jzvd.jzDataSource.looping);
                player.setOnPreparedListener(SystemMediaInterface.this);
                player.setOnCompletionListener(SystemMediaInterface.this);
                player.setOnBufferingUpdateListener(SystemMediaInterface.this);
                player.setScreenOnWhilePlaying(true);
                player.setOnSeekCompleteListener(SystemMediaInterface.this);
                player.setOnErrorListener(SystemMediaInterface.this);
                player.setOnInfoListener(SystemMediaInterface.this);
                player.setLooping(true);
                player.setOnVideoSizeChangedListener(SystemMediaInterface.this);
                // The data source's current URL holds an asset file descriptor
                AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) jzvd.jzDataSource.getCurrentUrl();
                FileDescriptor fileDescriptor = assetFileDescriptor.getFileDescriptor();
                // Offset and length let the player read just one entry inside a larger file, as
                // with an asset packed in the app package.
                long startOffset = assetFileDescriptor.getStartOffset();
                long declaredLength = assetFileDescriptor.getLength();
                player.setDataSource(fileDescriptor, startOffset, declaredLength);
                // Returns at once; onPrepared arrives later on the media thread, since the player
                // was created there.
                player.prepareAsync();
                player.setSurface(new Surface(jzvd.textureView.getSurfaceTexture()));
            } catch (Exception e) {
                e.printStackTrace();
                // Any setup failure, such as a current URL that is not an AssetFileDescriptor, is
                // reported to the view as an unknown error.
                handler.post(() -> jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNKNOWN));
            }
        });
    }

    @Override
    public void pause() {
        mMediaHandler.post(() -> {
            if (player != null) {
                player.pause();
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mMediaHandler.post(() -> {
            try {
                // MediaPlayer takes int milliseconds, so the long position is narrowed here.
                player.seekTo((int) time);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void release() {
        // Does nothing until prepare has created the thread, handler and player.
        if (mMediaHandler == null || mMediaHandlerThread == null || player == null) {
            return;
        }
        // Clearing the shared slot makes the next available surface texture call prepare again.
        JZMediaInterface.SAVED_SURFACE = null;
        // Captured copies, because a later prepare replaces the fields before this posted task
        // runs. The release then happens after commands already queued, and the thread quits last.
        final MediaPlayer finalMediaPlayer = player;
        final HandlerThread finalHandlerThread = mMediaHandlerThread;
        mMediaHandler.post(() -> {
            finalMediaPlayer.release();
            finalHandlerThread.quit();
        });
        player = null;
    }

    @Override
    public long getCurrentPosition() {
        // Reports 0 when no player exists, for example before prepare or after release.
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public void setSurface(final Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setVolume(final float left, final float right) {
        // Skips the call entirely before the first prepare, when no handler exists yet.
        if (mMediaHandler == null) return;
        mMediaHandler.post(() -> {
            if (player != null) {
                player.setVolume(left, right);
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setSpeed(float speed) {
        PlaybackParams playbackParams = player.getPlaybackParams();
        playbackParams.setSpeed(speed);
        player.setPlaybackParams(playbackParams);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        handler.post(() -> jzvd.setBufferProgress(percent));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.post(() -> jzvd.onCompletion());
    }

    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        handler.post(() -> jzvd.onError(what, extra));
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
        handler.post(() -> {
            // For video sources the first rendered frame is what signals readiness; other info
            // codes pass straight to the view.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // Player is still in one of the preparing states
                if (jzvd.state == 1 || jzvd.state == 2) {
                    jzvd.onPrepared();
                }
            } else {
                jzvd.onInfo(what, extra);
            }
        });
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Audio never renders a frame, so a source with no video track, or a URL whose lower-cased
        // text contains "mp3" or "wav", reports prepared here instead. "Song.MP3" matches.
        mp.start();
        if (!hasVideoTrack(mp) ||
                jzvd.jzDataSource.getCurrentUrl().toString().toLowerCase().contains("mp3") ||
                jzvd.jzDataSource.getCurrentUrl().toString().toLowerCase().contains("wav")) {
            handler.post(() -> jzvd.onPrepared());
        }
    }

    /**
     * True as soon as any track reports the video type; an empty track list gives false.
     */
    private static boolean hasVideoTrack(MediaPlayer mp) {
        for (MediaPlayer.TrackInfo info : mp.getTrackInfo()) {
            if (info.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        handler.post(() -> jzvd.onSeekComplete());
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, final int width, final int height) {
        handler.post(() -> jzvd.onVideoSizeChanged(width, height));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Only the first texture starts playback. Later textures for a re-created view are swapped
        // for the saved one, so the running player keeps drawing to its surface.
        if (JZMediaInterface.SAVED_SURFACE == null) {
            JZMediaInterface.SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(JZMediaInterface.SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the SurfaceTexture alive after the view detaches, so it can be
        // reattached from the saved slot.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
