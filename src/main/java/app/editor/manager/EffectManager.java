package app.editor.manager;

import java.util.ArrayList;

import app.editor.dao.EffectDao;
import e.y.editor.timeline.EffectItem;

/**
 * The caption (filter style) items known locally.
 */
public class EffectManager {
    private static EffectManager instance;
    private final EffectDao dao;
    private ArrayList<EffectItem> list = new ArrayList<>();

    public static synchronized EffectManager getInstance() {
        if (instance == null) {
            instance = new EffectManager(EffectDao.getInstance());
        }
        return instance;
    }

    protected EffectManager(EffectDao dao) {
        this.dao = dao;
    }

    /**
     * A copy of the list; with fromDao an empty list is first filled from the stored items.
     */
    public synchronized ArrayList<EffectItem> getList(boolean fromDao) {
        if (fromDao && list.isEmpty()) {
            list = dao.getAll();
        }
        return new ArrayList<>(list);
    }

    public synchronized void saveList(ArrayList<EffectItem> items) {
        list = new ArrayList<>(items);
    }

    /**
     * Whether the server copy is newer than the stored one.
     */
    public boolean isUpdated(EffectItem serverItem, EffectItem localItem) {
        return serverItem.updateTime != localItem.updateTime;
    }
}
