// Stand-in for the wenld banner library (com.wenld.wenldbanner.helper.ViewHolder): one banner page's view.
package com.wenld.wenldbanner.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    public final View itemView;
    final int viewType;

    private ViewHolder(View itemView, int viewType) {
        this.itemView = itemView;
        this.viewType = viewType;
    }

    public static ViewHolder create(Context context, ViewGroup parent, int layoutId, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false), viewType);
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
