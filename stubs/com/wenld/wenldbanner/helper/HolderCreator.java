// Stand-in for the wenld banner library (com.wenld.wenldbanner.helper.HolderCreator): makes and fills banner pages.
package com.wenld.wenldbanner.helper;

import android.content.Context;
import android.view.ViewGroup;

public interface HolderCreator<T> {
    ViewHolder createViewHolder(Context context, ViewGroup container, int index, int viewType);

    void onBind(Context context, ViewHolder holder, int index, T data);

    int getViewType(int index);
}
