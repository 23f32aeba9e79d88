package com.videoedit.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.effect.list.CheckableAdapter;

/**
 * Base of the timeline lists that follow the player (ScrollProgressHandler).
 */
public abstract class BaseDataAdapter<VH extends RecyclerView.ViewHolder> extends CheckableAdapter<VH> {
}
