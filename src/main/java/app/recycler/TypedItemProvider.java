package app.recycler;

import android.view.ViewGroup;

/**
 * 为提供固定实体的Holder的可绑定数据持有者DataHolder 抽象类
 * @param <T> 要绑定的参数
 */

public abstract class TypedItemProvider<T> extends DataHolder<T> {

    /**
     * Each holder forwards bind straight to bindItem, so subclasses only inflate the layout and
     * bind the data.
     */
    @Override
    public BaseViewHolder<T> createViewHolder(ViewGroup parent, int type) {
        return new BaseViewHolder<T>(inflateView(parent, type)) {
            @Override
            public void bind(T item, int position, int type) {
                bindItem(this, item, position, type);
            }
        };
    }

    /**
     * 绑定数据到Holder
     *
     * @param holder
     * @param item     itemData
     * @param subPos 当前位置所属列表项的sub位置
     * @param layout   布局 `type`变量
     */
    public abstract void bindItem(BaseViewHolder<T> holder, T item, int subPos, int layout);
}
