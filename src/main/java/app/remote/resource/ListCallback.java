/*
 * Callback for a list loaded in the background: onLoaded receives the items, onFailed signals that
 * none came back, and both are marked for the main thread.
 */
package app.remote.resource;

import androidx.annotation.MainThread;

import java.util.List;

public interface ListCallback<E> {
        /**
         * 加载列表成功回调
         * @param itemList
         */
    @MainThread
        void onLoaded(List<E> itemList);

        /**
         * Takes no argument, so it carries no reason for the failure.
         */
        @MainThread
        void onFailed();
    }
