/*
 * Binds the TimeDataInfo clips in the inherited list to rows that reuse the sound list layout,
 * with the formatted start in the name view and the end in the duration view. Each view keeps a
 * ClipClickListener in its tag, and that listener gets the bound position at every bind. The
 * checked row follows lastCheck.
 */
package app.effect.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;
import com.videoedit.model.TimeDataInfo;

import e.y.editor.TimeFormatter;

/**
 * The stickers placed on the timeline (start and end), one checked; a tap reports the row.
 */
public class StickerListAdapter extends ClipAdapter<StickerListAdapter.StickerViewHolder> {
    private final Context context;

    public StickerListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the constructor's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sound_list_layout, parent, false);
        ClipClickListener listener = new ClipClickListener();
        view.setOnClickListener(listener);
        view.setTag(listener);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        ((ClipClickListener) holder.itemView.getTag()).setPosition(position);
        TimeDataInfo info = list.get(position);
        holder.itemView.setSelected(position == lastCheck);
        holder.start.setText(TimeFormatter.format(info.getStart()));
        holder.end.setText(TimeFormatter.format(info.getEnd()));
    }


    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        final TextView start;
        final TextView end;

        StickerViewHolder(View itemView) {
            super(itemView);
            // In this adapter, the layout's name and duration views hold the start and the end.
            start = itemView.findViewById(R.id.tvName);
            end = itemView.findViewById(R.id.tvDuration);
        }
    }
}
