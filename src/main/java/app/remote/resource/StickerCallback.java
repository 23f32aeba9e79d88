package app.remote.resource;

/**
 * The loader of the sticker panel; it stops delivering when the panel cancels it.
 */
public abstract class StickerCallback extends Cancellable {

    public StickerCallback(ListCallback callback) {
        super(callback);
    }
}
