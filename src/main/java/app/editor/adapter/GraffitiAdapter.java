/*
 * Lists the graffiti placed on the timeline for a RecyclerView, each row showing a thumbnail and
 * its start time, with one row marked through the inherited lastCheck. The owner fills it with
 * setData and moves the check with setChecked or select; getPositionByTime maps a time to a row.
 * Taps reach the inherited item listener. Each row keeps one click listener in its view tag, and
 * binding only updates that listener's position, so no listener is created per bind.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordavia.R;
import com.dordavia.model.GraffitiInfo;
import com.videoedit.adapter.TimeDataAdapter;

import java.util.ArrayList;

import e.y.editor.TimeFormatter;

/**
 * The graffiti placed on the timeline, one checked.
 */
public class GraffitiAdapter extends TimeDataAdapter<GraffitiAdapter.GraffitiViewHolder> {
    private final Context context;
    private final ArrayList<GraffitiInfo> list = new ArrayList<>();

    public GraffitiAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is copied, so the caller's list can change later without touching the rows. checked
     * is stored without a range check; a value outside 0..size-1 highlights no row.
     */
    public void setData(ArrayList<GraffitiInfo> data, int checked) {
        list.clear();
        list.addAll(data);
        lastCheck = checked;
        notifyDataSetChanged();
    }

    public void setChecked(int index) {
        lastCheck = index;
        // All rows are refreshed, since the previously checked row also has to be redrawn.
        notifyDataSetChanged();
    }

    public int getCheckedIndex() {
        return lastCheck;
    }

    public void select(GraffitiInfo info) {
        // If info is not in the list, indexOf gives -1 and no row is highlighted.
        setChecked(list.indexOf(info));
    }

    /** The row of the graffiti showing at the time (ms), or the last one starting before it. */
    public int getPositionByTime(int time) {
        // Keeps the last index whose start is at or before time. For example, starts 0, 2000 and
        // 5000 with time 3000 give 1. An empty list or a time before every start gives 0.
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStart() <= time) {
                position = i;
            }
        }
        return position;
    }

    @Override
    public GraffitiInfo getItem(int position) {
        // Returns null instead of throwing for an index outside the list.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public GraffitiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_blend_layout, parent, false);
        GraffitiClickListener listener = new GraffitiClickListener();
        view.setOnClickListener(listener);
        // Kept in the tag so onBindViewHolder can find it and update its position when the view is
        // reused.
        view.setTag(listener);
        return new GraffitiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GraffitiViewHolder holder, int position) {
        ((GraffitiClickListener) holder.itemView.getTag()).setPosition(position);
        GraffitiInfo info = list.get(position);
        // The check state is set on every bind, since a reused view still carries the state of its
        // earlier row.
        holder.itemView.setSelected(position == lastCheck);
        holder.time.setText(TimeFormatter.format(info.getStart()));
        // Items without a lite object get no image load.
        if (info.getLiteObject() != null) {
            Glide.with(holder.image).load(info.getLiteObject().getPath()).into(holder.image);
        }
    }

    public class GraffitiClickListener extends ItemListener {
        @Override
        public void onClick(View v) {
            // The check moves and the rows refresh before the listener is told, so the listener
            // already sees the new checked index.
            lastCheck = position;
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemChanged(position, list.get(position));
            }
        }
    }

    public static class GraffitiViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView time;

        GraffitiViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivItemImage);
            time = itemView.findViewById(R.id.tvItemCaption);
        }
    }
}
