/*
 * Serves as a placeholder adapter: createViewHolder returns a SpaceHolder built on the parent for
 * every view type, and getLayoutId reports 0 for all types.
 */
package widget.adapter;

import android.view.ViewGroup;

import app.recycler.BaseViewHolder;
import app.recycler.DataHolder;
import app.recycler.SpaceHolder;

/**
 * 用于占位
 */

public class SimpleAdapter extends DataHolder<Object> {

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SpaceHolder(parent);
    }

    @Override
    public int getLayoutId(int viewType) {
        return 0;
    }

}
