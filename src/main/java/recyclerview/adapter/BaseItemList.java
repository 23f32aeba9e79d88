/*
 * Keeps the sections of a composite adapter for its host, in the order they were added. addAll
 * expands the given adapters through the subclass's flattenItems, then assigns each one its view
 * types before appending it, so each assignment runs while only earlier sections are in items.
 */
package recyclerview.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a composite list, each given a block of view types by assignTypeId.
 */
public abstract class BaseItemList {
    public final ItemHost host;
    public final List<BaseItemAdapter> items = new ArrayList<>();

    public BaseItemList(ItemHost host) {
        this.host = host;
    }

    public abstract void clear();

    public abstract BaseItemAdapter getItem(int position);

    public abstract void assignTypeId(BaseItemAdapter item);

    public abstract List<BaseItemAdapter> flattenItems(BaseItemAdapter... items);

    public void addAll(BaseItemAdapter... adapters) {
        for (BaseItemAdapter adapter : flattenItems(adapters)) {
            assignTypeId(adapter);
            items.add(adapter);
        }
    }

    public BaseItemAdapter getItemByName(String name) {
        for (BaseItemAdapter item : items) {
            // Compares the fully qualified runtime class name, so the first section of exactly
            // that class wins and a subclass does not match its parent's name; null when nothing
            // matches.
            if (item.getClass().getName().equals(name)) {
                return item;
            }
        }
        return null;
    }
}
