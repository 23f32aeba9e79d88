/*
 * Item list that gives each added adapter its own type block in the order it was added, whatever
 * its class. Blocks are kept in a TreeMap keyed by block index. getItem divides a view type by
 * TYPE_MULTIPLIER to find its block, and throws when no adapter holds that block, for example
 * after clear. flattenItems expands nested chains the same way as MultiTypeItems.
 */
package recyclerview.adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OrderedItemList extends BaseItemList {

    public int nextIndex = 0;
    public Map<Integer, BaseItemAdapter> itemsByIndex = new TreeMap<>();

    public OrderedItemList(ItemHost host, BaseItemAdapter... items) {
        super(host);
        addAll(items);
    }

    @Override
    public void clear() {
        itemsByIndex.clear();
        // Resetting the counter makes the next adapter assigned start again at block 0.
        nextIndex = 0;
    }

    @Override
    public void assignTypeId(BaseItemAdapter adapter) {
        // e.g. the third adapter assigned has nextIndex 2, so it gets itemType 2000 and key 2.
        adapter.setItemType(nextIndex * AdapterConstants.TYPE_MULTIPLIER);
        itemsByIndex.put(nextIndex, adapter);
        nextIndex++;
    }

    @Override
    public BaseItemAdapter getItem(int position) {
        // e.g. view type 2005 divides down to block 2.
        int index = position / AdapterConstants.TYPE_MULTIPLIER;
        if (itemsByIndex.containsKey(index)) {
            return itemsByIndex.get(index);
        }
        throw new RuntimeException("After the data changes, must be called notifyXXX");
    }

    @Override
    public List<BaseItemAdapter> flattenItems(BaseItemAdapter... items) {
        List<BaseItemAdapter> adapters = new ArrayList<>();
        for (BaseItemAdapter item : items) {
            addItemRecursive(item, adapters);
        }
        return adapters;
    }

    private void addItemRecursive(BaseItemAdapter adapter, List<BaseItemAdapter> adapters) {
        if (adapter == null) {
            return;
        }

        // The adapter is added before its nested one; the recursion stops at null.
        adapters.add(adapter);
        BaseItemAdapter nested = adapter.getNestedAdapter();
        addItemRecursive(nested, adapters);
    }
}
