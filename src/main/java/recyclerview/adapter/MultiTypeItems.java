/*
 * Item list that keys type blocks by adapter class, so every adapter of one class gets the same
 * itemType. Class names go into a static table shared by all instances. getItem divides a view
 * type by TYPE_MULTIPLIER and looks the section up by class name through getItemByName.
 * flattenItems expands each adapter's nested chain.
 */
package recyclerview.adapter;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理 item 的 id，确保唯一性
 *
 */
public class MultiTypeItems extends BaseItemList {

    /**
     * Static, so block indexes are shared by every instance in the process; entries are only ever
     * added.
     */
    public static SparseArray<String> typeNames = new SparseArray<>();

    public MultiTypeItems(ItemHost host, BaseItemAdapter... adapters) {
        super(host);
        addAll(adapters);
    }

    @Override
    public void clear() {
    }

    @Override
    public BaseItemAdapter getItem(int position) {
        // Integer division picks the type block, e.g. 3002 gives 3, whose class name is then
        // looked up.
        int index = position / AdapterConstants.TYPE_MULTIPLIER;
        BaseItemAdapter item = getItemByName(typeNames.get(index));
        if (item == null) {
            throw new RuntimeException("After the data changes, must be called notifyXXX");
        }
        return item;
    }

    @Override
    public void assignTypeId(BaseItemAdapter item) {
        String name = item.getClass().getName();
        // indexOfValue returns -1 when the name is absent, which equals NO_TYPE. Keys run densely
        // from 0, so size() is the next free key: with two classes registered, a third gets 2 and
        // itemType 2000.
        int index = typeNames.indexOfValue(item.getClass().getName());
        if (index == AdapterConstants.NO_TYPE) {
            index = typeNames.size();
            typeNames.put(index, name);
        }
        item.setItemType(index * AdapterConstants.TYPE_MULTIPLIER);
    }

    @Override
    public List<BaseItemAdapter> flattenItems(BaseItemAdapter... items) {
        List<BaseItemAdapter> adapters = new ArrayList<>();
        for (BaseItemAdapter item : items) {
            addItemRecursive(item, adapters);
        }
        return adapters;
    }

    /**
     * Each adapter is added before its nested one, and the chain is followed until
     * getNestedAdapter returns null.
     */
    private void addItemRecursive(BaseItemAdapter adapter, List<BaseItemAdapter> adapters) {
        if (adapter == null) {
            return;
        }
        adapters.add(adapter);
        BaseItemAdapter nested = adapter.getNestedAdapter();
        addItemRecursive(nested, adapters);
    }
}
