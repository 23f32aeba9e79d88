/*
 * Adapts Android's MediaPlayer to the Jzvd player's media interface, playing an
 * AssetFileDescriptor onto the texture view's surface. Player calls run as tasks on a private
 * HandlerThread built by prepare(), while every player callback is reposted to `handler` so Jzvd
 * is only touched on the thread that called prepare(). The `mediaPlayer` and `mMediaHandlerThread`
 * fields are shared by both threads; prepare's setup task and release() check and change them
 * under this object's lock. The usual order is onSurfaceTextureAvailable, then prepare, then
 * onPrepared, which starts playback and reports readiness at once for audio or on the first
 * rendered frame for video.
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

public class MediaPlayerInterface extends JZMediaInterface implements MediaPlayer.OnPreparedListener, 
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Assigned by prepare's setup task on the media thread and nulled by release(), so readers on
     * other threads can see null before setup or after release.
     */
    public MediaPlayer mediaPlayer;

    public MediaPlayerInterface(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public long getCurrentPosition() {
        // Reports 0 while no player exists, that is before the setup task has run or after
        // release().
        return mediaPlayer != null? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
        // Listener callbacks arrive from MediaPlayer, so each one is reposted to `handler` and
        // Jzvd state changes run on the thread that called prepare().
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.setBufferProgress(percent);
            }
        });
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onCompletion();
            }
        });
    }

    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onError(what, extra);
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion after it.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // For video, the first rendered frame stands in for the prepared signal; the raw
                // state values 1 and 2 are compared directly, and every other info code is
                // forwarded unchanged.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // 准备中（含切换地址）时，首帧渲染即视为准备完成
                    if (jzvd.state == 1
                            || jzvd.state == 2) {
                        jzvd.onPrepared();
                    }
                } else {
                    jzvd.onInfo(what, extra);
                }
            }
        });
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as the player is prepared, before Jzvd is told.
        mp.start();
        // 音频没有首帧渲染回调，直接通知准备完成
        if (!hasVideoTrack(mp)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    jzvd.onPrepared();
                }
            });
        }
    }

    /**
     * Scans the track list and stops at the first video track; an empty list counts as audio only.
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
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onSeekComplete();
            }
        });
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, final int width, final int height) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onVideoSizeChanged(width, height);
            }
        });
    }

    @Override
    public void pause() {
        // The field is copied so the queued task pauses the player that existed at call time, even
        // if release() nulls the field first; with no player this does nothing.
        final MediaPlayer tmpMediaPlayer = mediaPlayer;
        if (tmpMediaPlayer != null) {
            mMediaHandler.post(new Runnable() {
                @Override
                public void run() {
                    tmpMediaPlayer.pause();
                }
            });
        }
    }

    @Override
    public void prepare() {
        // Any earlier player and thread are torn down first, so each prepare() gets a fresh media
        // thread.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // A Handler built without a Looper binds to the calling thread, so prepare() must be
        // called on a thread that has one.
        handler = new Handler();

        // Setup runs on the media thread. Exceptions are printed and reported to jzvd through
        // onError.
        final HandlerThread ownThread = mMediaHandlerThread;
        // The task keeps the thread it was created for, so it can detect that a later release() or
        // prepare() has replaced that thread.
        mMediaHandler.post(() -> {
            try {
                MediaPlayer mediaPlayer = new MediaPlayer();
                // Uses the same lock as the synchronized release(), so the check and the
                // assignment cannot interleave with a release.
                synchronized (MediaPlayerInterface.this) {
                    // A release() that ran before this task leaves the new player unused.
                    if (mMediaHandlerThread != ownThread) {
                        mediaPlayer.release();
                        return;
                    }
                    MediaPlayerInterface.this.mediaPlayer = mediaPlayer;
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnPreparedListener(MediaPlayerInterface.this);
                mediaPlayer.setOnCompletionListener(MediaPlayerInterface.this);
                mediaPlayer.setOnBufferingUpdateListener(MediaPlayerInterface.this);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.setOnSeekCompleteListener(MediaPlayerInterface.this);
                mediaPlayer.setOnErrorListener(MediaPlayerInterface.this);
                mediaPlayer.setOnInfoListener(MediaPlayerInterface.this);
                // Looping is off, so reaching the end fires onCompletion instead of restarting.
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnVideoSizeChangedListener(MediaPlayerInterface.this);

                // The current URL must be an AssetFileDescriptor. Any other type throws
                // ClassCastException, which the catch below reports.
                AssetFileDescriptor afd = (AssetFileDescriptor) jzvd.jzDataSource.getCurrentUrl();
                // Plays only the byte range given by the descriptor's start offset and length, not
                // the whole file.
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

                // prepareAsync returns at once; onPrepared follows later through the listener set
                // above.
                mediaPlayer.prepareAsync();
                mediaPlayer.setSurface(new Surface(jzvd.textureView.getSurfaceTexture()));
            } catch (Exception e) {
                e.printStackTrace();
                // Setup failures reach Jzvd through the same onError path as player errors, with
                // MEDIA_ERROR_UNKNOWN and an extra of 0.
                handler.post(() -> jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
            }
        });
    }

    @Override
    public synchronized void release() {
        // Nothing is released unless the handler and the thread exist.
        if (mMediaHandler != null && mMediaHandlerThread != null) {
            // The thread and player are copied because the fields are cleared below, before the
            // queued task runs.
            HandlerThread tmpHdlThread = mMediaHandlerThread;
            MediaPlayer tmpMediaPlayer = mediaPlayer;
            // Clearing the saved texture makes the next onSurfaceTextureAvailable call prepare()
            // instead of reattaching an old texture.
            JZMediaInterface.SAVED_SURFACE = null;

            // Queued behind any pending start, pause or seek tasks, so those run first; the thread
            // quits last, after it has released the player.
            mMediaHandler.post(() -> {
                if (tmpMediaPlayer != null) {
                    tmpMediaPlayer.release();
                }
                tmpHdlThread.quit();
            });
            // Nulled right away, so getters report idle at once and a setup task still pending
            // sees a different thread and discards its player.
            mediaPlayer = null;
            mMediaHandlerThread = null;
        }
    }

    @Override
    public void seekTo(final long time) {
        // Runs on the media thread; an IllegalStateException from a player in the wrong state is
        // printed and ignored, and the int cast keeps only the low 32 bits of the millisecond
        // value.
        mMediaHandler.post(() -> {
            try {
                mediaPlayer.seekTo((int) time);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void setSpeed(float speed) {
        // Unlike most calls here this runs on the caller's thread; it reads the current parameters
        // and changes only the speed.
        PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
        playbackParams.setSpeed(speed);
        mediaPlayer.setPlaybackParams(playbackParams);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(final float leftVolume, final float rightVolume) {
        // Before the first prepare() there is no media handler, so the call is dropped; inside the
        // task the player is checked again because it may be gone by then.
        if (mMediaHandler == null) return;
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(leftVolume, rightVolume);
                }
            }
        });
    }

    @Override
    public void start() {
        // Same snapshot-and-post pattern as pause().
        final MediaPlayer tmpMediaPlayer = mediaPlayer;
        if (tmpMediaPlayer != null) {
            mMediaHandler.post(new Runnable() {
                @Override
                public void run() {
                    tmpMediaPlayer.start();
                }
            });
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false keeps TextureView from releasing the texture, so the saved texture can
        // be reattached later.
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first texture is saved and starts preparation; a later one, such as from a recreated
        // view, is swapped for the saved texture so the running player keeps drawing to it.
        if (JZMediaInterface.SAVED_SURFACE == null) {
            JZMediaInterface.SAVED_SURFACE = surfaceTexture;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
}
