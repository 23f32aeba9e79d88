/*
 * Keeps a copy of the added SoundInfo tracks with one checked index. The check is set directly, by
 * item, by a tap, or from a playhead time through TimeUtils.findItemAt. Taps go through one
 * SoundClickListener per view, kept in its tag and given the position at each bind. Each row shows
 * the name and the length, end minus start, formatted by TimeFormatter.
 */
package app.effect.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;
import com.dordavia.model.SoundInfo;

import java.util.ArrayList;

import e.y.editor.TimeFormatter;
import e.y.editor.TimeUtils;

/**
 * The tracks added in a music panel; the checked one is the selected or playing track.
 */
public class SoundListAdapter extends CheckableAdapter<SoundListAdapter.SoundViewHolder> {
    private final ArrayList<SoundInfo> list = new ArrayList<>();

    /** Shows the tracks; addedView (the "added" label) is shown only when there are some. */
    public void setList(ArrayList<SoundInfo> data, TextView addedView, int checked) {
        list.clear();
        // The tracks are copied, so the caller may change data later without affecting the rows.
        list.addAll(data);
        lastCheck = checked;
        if (addedView != null) {
            addedView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        }
        notifyDataSetChanged();
    }

    public void setChecked(SoundInfo info) {
        // indexOf compares with equals and gives -1 for a track not in the list, which leaves no
        // row checked.
        lastCheck = list.indexOf(info);
        notifyDataSetChanged();
    }

    /** Checks the track under the playhead (ms). */
    public void setCurrentPosition(int position) {
        // The current check is passed to findItemAt along with the time. A null result unchecks
        // every row.
        SoundInfo info = TimeUtils.findItemAt(list, position, lastCheck);
        int index = info == null ? -1 : list.indexOf(info);
        // A notify happens only when the check moves, so repeated calls while the same track is
        // under the playhead cost no rebind.
        if (index != lastCheck) {
            lastCheck = index;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public SoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound_list_layout, parent, false);
        SoundClickListener listener = new SoundClickListener();
        view.setOnClickListener(listener);
        view.setTag(listener);
        return new SoundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SoundViewHolder holder, int position) {
        ((SoundClickListener) holder.itemView.getTag()).setPosition(position);
        SoundInfo info = list.get(position);
        holder.name.setText(info.getName());
        // For example, start 2000 and end 5000 show 3000 formatted by TimeFormatter.
        holder.duration.setText(TimeFormatter.format(info.getEnd() - info.getStart()));
        holder.itemView.setSelected(position == lastCheck);
    }

    public class SoundClickListener extends ItemListener {
        @Override
        public void onClick(View v) {
            // There is no repeat guard, so tapping the checked track reports it again.
            lastCheck = position;
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemChanged(position, list.get(position));
            }
        }
    }

    public static class SoundViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView duration;

        SoundViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvName);
            duration = itemView.findViewById(R.id.tvDuration);
        }
    }
}
