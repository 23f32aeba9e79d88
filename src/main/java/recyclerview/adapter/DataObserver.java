/*
 * Callbacks that BaseItemAdapter sends on changes; index and count are local to that adapter, and
 * globalIndex adds its startPosition.
 */
package recyclerview.adapter;

/**
 * 注册监听回调
 *
 */
public interface DataObserver {

    void onChanged(BaseItemAdapter adapter);

    void onRangeChanged(BaseItemAdapter adapter, int index, int count);

    void onItemInserted(BaseItemAdapter adapter, int index, int count, int globalIndex);

    void onRangeRemoved(BaseItemAdapter adapter, int index, int count);

    void onPayloadChanged(BaseItemAdapter adapter, int index, int count, int globalIndex, Object payload);

}
