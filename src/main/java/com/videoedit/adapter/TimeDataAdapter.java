package com.videoedit.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.videoedit.model.TimeDataInfo;

/**
 * A timeline list of timed items; scrolling it seeks to the middle of the item in view.
 */
public abstract class TimeDataAdapter<VH extends RecyclerView.ViewHolder> extends BaseDataAdapter<VH> {
    public abstract TimeDataInfo getItem(int position);
}
