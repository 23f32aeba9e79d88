package app.remote.resource;

/**
 * The loader of the sticker panel; it stops delivering when the panel cancels it.
 */
public abstract class StickerLoader extends Cancellable {

    public StickerLoader(ListCallback callback) {
        super(callback);
    }
}
