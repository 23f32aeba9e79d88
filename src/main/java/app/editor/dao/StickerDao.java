package app.editor.dao;

/**
 * Sticker items, stored like the caption items in their own table.
 */
public class StickerDao extends EffectDao {
    private static StickerDao instance;

    public static synchronized StickerDao getInstance() {
        if (instance == null) {
            instance = new StickerDao();
        }
        return instance;
    }

    private StickerDao() {
        super("sticker");
    }
}
