package app.effect.list;

import androidx.recyclerview.widget.RecyclerView;

import com.videoedit.adapter.TimeDataAdapter;

/**
 * Base of the lists of items placed on the timeline (stickers ...): scrolling them seeks the
 * player.
 */
public abstract class ClipAdapter<VH extends RecyclerView.ViewHolder> extends TimeDataAdapter<VH> {
}
