/*
 * Lists the effects placed on the timeline, each row showing its start and end times, with one
 * checked row kept in the inherited lastCheck. Start and end times go through TimeUtils.toMillis
 * before they are formatted or compared with player times. positionForTime maps a player time to a
 * row. select moves the check either by index or by the EffectInfo itself. Each created view gets
 * one EffectClickListener, kept as its tag and given the row position on each bind, and every
 * click checks its row and reports it.
 */
package app.effect.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.models.EffectInfo;
import com.dordavia.R;
import com.videoedit.adapter.BaseDataAdapter;

import java.util.ArrayList;
import java.util.List;

import e.y.editor.TimeFormatter;
import e.y.editor.TimeUtils;

/**
 * The effects placed on the timeline (times in seconds), one checked.
 */
public class EffectAdapter extends BaseDataAdapter<EffectAdapter.EffectViewHolder> {
    private final ArrayList<EffectInfo> items = new ArrayList<>();

    public void setItems(List<EffectInfo> list, int checked) {
        items.clear();
        items.addAll(list);
        lastCheck = checked;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it alters the rows without
     * notifying the adapter.
     */
    public ArrayList<EffectInfo> getItems() {
        return items;
    }

    /**
     * Positions out of range, including -1 for no check, give null instead of throwing.
     */
    public EffectInfo getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void select(int position) {
        lastCheck = position;
        notifyDataSetChanged();
    }

    public void select(EffectInfo info) {
        // An effect missing from the list makes indexOf return -1, which clears the check.
        select(items.indexOf(info));
    }

    /** The row of the last effect starting at or before the time (ms). */
    public int positionForTime(int time) {
        // Starts at row 0, so an empty list or a time before every effect gives the first row.
        // With converted starts of 0, 5000 and 10000 ms and a time of 7000, rows 0 and 1 qualify;
        // the scan keeps the later one and returns 1.
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            if (TimeUtils.toMillis(items.get(i).getStartTime()) <= time) {
                position = i;
            }
        }
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound_list_layout, parent, false);
        EffectClickListener listener = new EffectClickListener();
        view.setOnClickListener(listener);
        view.setTag(listener);
        return new EffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {
        ((EffectClickListener) holder.itemView.getTag()).setPosition(position);
        EffectInfo info = items.get(position);
        holder.itemView.setSelected(position == lastCheck);
        holder.start.setText(TimeFormatter.format(TimeUtils.toMillis(info.getStartTime())));
        holder.end.setText(TimeFormatter.format(TimeUtils.toMillis(info.getEndTime())));
    }

    public class EffectClickListener extends ItemListener {
        @Override
        public void onClick(View v) {
            select(position);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemChanged(position, items.get(position));
            }
        }
    }

    public static class EffectViewHolder extends RecyclerView.ViewHolder {
        final TextView start;
        final TextView end;

        EffectViewHolder(View itemView) {
            super(itemView);
            start = itemView.findViewById(R.id.tvName);
            end = itemView.findViewById(R.id.tvDuration);
        }
    }
}
