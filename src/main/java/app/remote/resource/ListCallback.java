package app.remote.resource;

import c.b.d0;

import java.util.List;

/**
 * Result callback for the list models. EffectModel and ResourceListModel call onFailed when they
 * end with no items.
 */
public interface ListCallback<E> {
        /**
         * 加载列表成功回调
         * @param itemList
         */
    @d0
        void onLoaded(List<E> itemList);

        @d0
        void onFailed();
    }
