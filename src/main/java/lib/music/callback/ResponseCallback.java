package lib.music.callback;

import com.solnero.videoedit.common.data.IData;

import app.net.callback.ApiObserver;

/**
 * Subscriber for the music library requests of the app's server.
 */
public class ResponseCallback<T extends IData> extends ApiObserver<T> {
}
