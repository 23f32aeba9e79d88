/*
 * Holds one section of a multi-section list, whose items sit at global positions shifted by
 * startPosition and whose view types are shifted by itemType. Changes are reported to each
 * DataObserver through the notify methods, which pass the local index and count and, for inserts
 * and payloads, the global index. Several of these methods also push the new count to each
 * DataListener. createViewHolder sends status view types to placeholder holders and every other
 * type to the subclass. The span helpers turn global positions into local indexes to work out how
 * many grid columns an item takes.
 */
package recyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.IntRange;

import recyclerview.adapter.holder.PlaceholderViewHolder;
import recyclerview.adapter.holder.StatusViewHolder;
import recyclerview.adapter.listener.DataListener;
import recyclerview.adapter.listener.OnItemClickListener;
import recyclerview.adapter.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T> implements AdapterConstants {

    public Context context;
    /**
     * getItemList returns this same list, so changes made through it send no notification until a
     * notify method is called.
     */
    public List<T> items = new ArrayList<>();
    public List<DataObserver> observers = new ArrayList<>();
    public List<DataListener> listeners = new ArrayList<>();

    /**
     * Base offset that toViewType adds to getTypeForItem; the item lists set it to block index
     * times TYPE_MULTIPLIER.
     */
    public int itemType;
    public int spanCount = 1;

    /**
     * item起始位置
     */
    public int startPosition;

    public OnItemClickListener<T> clickListener;
    public OnItemLongClickListener<T> longClickListener;

    /**
     * item 是否占满列
     *
     * @param position item位置
     */
    public boolean isFullSpan(int position) {
        return false;
    }

    /**
     * 一行显示的 item 数（gridLayoutManager 有效），默认 1 个
     */
    @IntRange(from = 1)
    public int getSpanSize(int position) {
        return getDefaultSpanSize();
    }

    public int getDefaultSpanSize() {
        return 1;
    }

    public final List<T> getItemList() {
        return items;
    }

    public void clear() {
        if (items.isEmpty()) {
            return;
        }
        // The count is read before clearing because getCount returns 0 afterwards and the removed
        // range would be empty.
        int count = getCount();
        items.clear();
        notifyRangeRemoved(0, count);
    }

    public final void notifyChanged() {
        for (DataObserver o : observers) {
            o.onChanged(this);
        }
        notifyCountChanged();
    }

    public void notifyAllListeners() {
        for (DataListener l : listeners) {
            l.onChanged();
        }
    }
    public void notifyCountChanged() {
        for (DataListener l : listeners){
            l.onCountChanged(getCount());
        }
    }

    public void notifyPayloadChanged(int position, String payload) {
        for (DataListener l : listeners) {
            l.onPayloadChanged(position, payload);
        }
    }

    public void resetItems() {
        // clear reports a removal only when there were items, but the listeners below get
        // onChanged even when the list was already empty.
        clear();
        for (DataListener l : listeners){
            l.onChanged();
        }
    }

    /**
     * Reports the whole list, 0 to getCount, as changed, but does not send the count to listeners.
     */
    public final void notifyItemsChanged(){
        for (DataObserver o : observers) {
            o.onRangeChanged(this, 0, getCount());
        }
    }


    public final void notifyItemChangedWithPayload(int position, Object payload) {
        for (DataObserver o : observers) {
            // The count is always 1; the global index adds startPosition, e.g. startPosition 5 and
            // position 2 give 7.
            o.onPayloadChanged(this, position, 1, position + startPosition, payload);
        }
    }

    public final void notifyRangeChanged(int start, int count) {
        for (DataObserver o : observers) {
            o.onRangeChanged(this, start, count);
        }
    }

    /**
     * @param start index
     */
    public final void notifyItemInserted(int start) {
        // Unlike notifyRangeInserted, this does not push the new count to listeners.
        for (DataObserver o : observers) {
            o.onItemInserted(this, start, 1, startPosition + start);
        }
    }

    public final void notifyRangeInserted(int start, int count) {
        for (DataObserver o : observers) {
            o.onItemInserted(this, start, count, startPosition + start);
        }
        notifyCountChanged();
    }

    public final void notifyRangeRemoved(int start, int count) {
        for (DataObserver o : observers) {
            o.onRangeRemoved(this, start, count);
        }
        notifyCountChanged();
    }

    public final int getCount() {
        return items.size();
    }

    public T getItemAt(int index) {
        // Out-of-range indexes return null instead of throwing; getViewType relies on this to fall
        // back to TYPE_DEFAULT.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    /**
     * Returning null ends the chain that flattenItems follows in the item lists.
     */
    public BaseItemAdapter getNestedAdapter() {
        return null;
    }

    public int getItemCount() {
        return getCount();
    }

    public int getSpanCount() {
        return spanCount;
    }

    /**
     * 设置总列数
     *
     * @param spanCount 列数
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int toItemIndex(int index) {
        // Maps a global position to a local index, e.g. startPosition 10 and position 13 give 3.
        return index - startPosition;
    }

    public int getViewType(int index) {
        // A null element or an out-of-range index both yield TYPE_DEFAULT (996), which is not
        // offset by itemType.
        if (getItemAt(index) == null) {
            return TYPE_DEFAULT;
        }
        return getTypeForItem(index);
    }

    public abstract BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * item 的类型，取值 0~900
     *
     * @return type id
     */
    @IntRange(from = TYPE_NONE, to = MAX_VIEW_TYPE)
    public int getTypeForItem(int index) {
        return TYPE_NONE;
    }

    public final int toViewType(int typeForItem) {
        // e.g. itemType 2000 and type 3 give view type 2003.
        return itemType + typeForItem;
    }

    public final BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent seen and kept for later calls.
        if (context == null) {
            context = parent.getContext();
        }

        // The raw values 997, 998 and 999 go to the status holders; all other values, TYPE_DEFAULT
        // included, go to the subclass.
        switch (viewType) {
            case TYPE_LOAD_MORE:
                return createLoadMoreHolder(parent);
            case TYPE_EMPTY:
                return createEmptyHolder(parent);
            case TYPE_FAILED:
                return createFailedHolder(parent);
            default:
                return onCreateViewHolder(parent, viewType);
        }
    }

    public BaseViewHolder createEmptyHolder(ViewGroup parent) {
        return new PlaceholderViewHolder(parent);
    }

    public StatusViewHolder createFailedHolder(ViewGroup parent) {
        return new PlaceholderViewHolder(parent);
    }

    public BaseViewHolder createLoadMoreHolder(ViewGroup parent) {
        return new PlaceholderViewHolder(parent);
    }

    public Context getContext2() {
        return context;
    }

    public OnItemClickListener<T> getClickListener() {
        return clickListener;
    }

    public OnItemLongClickListener<T> getLongClickListener() {
        return longClickListener;
    }

    public void addObserver(DataObserver observer) {
        // Null and already-registered observers are ignored, so each observer is called once per
        // notification.
        if (observer == null) {
            return;
        }
        if (!observers.contains(observer)) {
            observers.add(observer);
        }

    }

    public void removeObserver(DataObserver observer) {
        observers.remove(observer);
    }

    public void addListener(DataListener listener) {
        if (listener == null){
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DataListener listener) {
        listeners.remove(listener);
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setClickListener(OnItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(OnItemLongClickListener<T> longClickListener) {
        this.longClickListener = longClickListener;
    }

     public List<T> copyItems() {
        // A shallow copy: the list is new, but it holds the same item objects.
        List<T> itemList = new ArrayList<>();
        itemList.addAll(items);
        return itemList;
    }

    public List<Integer> getFullSpanPositions() {
        List<Integer> spanPositions = new ArrayList<>();
        for (int position = 0; position < getItemCount(); position++) {
            if (isFullSpan(position)) {
                // Stored as global positions, i.e. local index plus startPosition.
                spanPositions.add(startPosition + position);
            }
        }
        return spanPositions;
    }

    /**
     * The span size means items per row, and this turns it into the columns one item takes. With
     * spanCount 4 and span size 2 it returns 2; a full-span item counts as 1 and gets all 4; span
     * size 3 throws because 4 % 3 is not 0. The span size must be at least 1, as its annotation
     * states.
     */
    public int getGridSpan(int position) {
        int spanCount = getSpanCount();
        if (spanCount > 1) {
            int span = getSpanSizeFor(position);
            if (spanCount % span != 0) {
                throw new RuntimeException("最大列数必须是所取列数的整数倍");
            }
            return spanCount / span;
        } else {
            return 1;
        }
    }

    private int getSpanSizeFor(int position) {
        // The position is global and is turned into a local index before the subclass hooks see
        // it.
        int index = position - getStartPosition();
        if (isFullSpan(index)) {//标志占满
            return 1;
        }
        return getSpanSize(index);
    }

}
