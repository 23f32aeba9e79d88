package internal.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 摄像头缩放: the main-thread handler that carries pinch zoom from the touch view to the camera.
 */
public class ZoomHandler extends Handler {
    public final Context context;

    public ZoomHandler(Context context, Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
        this.context = context;
    }
}
