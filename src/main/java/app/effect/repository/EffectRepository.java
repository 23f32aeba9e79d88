/*
 * A process-wide list of EffectItem2, reached through an eagerly created singleton. add replaces
 * an entry whose url is equal, keeping its position, or else appends the item.
 */
package app.effect.repository;

import java.util.ArrayList;
import java.util.List;

import e.y.editor.timeline.EffectItem2;

/**
 * The effects downloaded in this run, once each (by url).
 */
public class EffectRepository {
    private static final EffectRepository instance = new EffectRepository();
    private final ArrayList<EffectItem2> items = new ArrayList<>();

    public static EffectRepository getInstance() {
        return instance;
    }

    public void add(EffectItem2 item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUrl().equals(item.getUrl())) {
                items.set(i, item);
                return;
            }
        }
        items.add(item);
    }

    public List<EffectItem2> getItems() {
        // Returns the live list, so changes to it change the repository.
        return items;
    }
}
