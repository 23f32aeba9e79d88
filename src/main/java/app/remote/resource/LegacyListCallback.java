package app.remote.resource;

/**
 * 加载失败兼容旧版本接口
 * @param <E>
 */
public interface LegacyListCallback<E> extends ListCallback<E>{

    /**
     * 加载失败回调
     * 请使用 {@link ListCallback#onFailed()}
     */

    @Deprecated
    void onEmpty();


}
