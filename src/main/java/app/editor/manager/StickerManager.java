/*
 * Gives sticker lists the same loading and copying as captions, but backed by the sticker store
 * and its own sticker.db file instead of the caption one.
 */
package app.editor.manager;

import app.editor.dao.StickerDao;

/**
 * The sticker items known locally.
 */
public class StickerManager extends EffectManager {
    private static StickerManager instance;

    public static synchronized StickerManager getInstance() {
        if (instance == null) {
            instance = new StickerManager();
        }
        return instance;
    }

    private StickerManager() {
        super(StickerDao.getInstance());
    }
}
