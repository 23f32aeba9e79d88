package lib.music.callback;

/**
 * Receives a music library answer that came back successful.
 */
public interface RequestCallback<T> {
    void onSuccess(T t);
}
