/*
 * The base for video players drawn into an LsTextureView. bind stores the data source and the view
 * and registers the player as the view's SurfaceTextureListener, so a subclass learns through
 * those callbacks when a surface is ready. The shared fields hold the texture, a worker thread
 * with its handler, and a handler for UI work, for subclasses to fill in and use.
 */
package app.player;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.TextureView;

import com.solnero.lansongfunc.player.LsTextureView;

public abstract class PlayerBase implements TextureView.SurfaceTextureListener {
    public Handler handler;
    public String dataSource;
    public SurfaceTexture surfaceTexture;
    public LsTextureView textureView;
    public HandlerThread thread;
    public Handler uiHandler;

    /**
     * Must run before the view's surface exists, since the listener is attached here and not
     * replayed.
     */
    public void bind(String dataSource, LsTextureView textureView) {
        this.dataSource = dataSource;
        this.textureView = textureView;
        textureView.setSurfaceTextureListener(this);
    }

    public abstract void release();

    public abstract void setSpeed(float speed);

    public abstract void setSurface(Surface surface);

    public abstract void prepare();

    public abstract void pause();

    public abstract void seekTo(long pos);

    public abstract void play();

    public abstract boolean isPlaying();

    public abstract long getDuration();

    public abstract long getPosition();

    public abstract void setVolume(float left, float right);

}
