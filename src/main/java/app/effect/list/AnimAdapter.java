/*
 * Shows the animation rows, each with an icon and a name, and keeps one row checked through the
 * inherited lastCheck. setData replaces the rows and the check together, and setCheckedIndex moves
 * only the check; both redraw every row. Each bind attaches a click listener that reads the
 * holder's current adapter position, so a click reports the row where it sits now. The
 * IndexedCallback hears only about a change of the check, unless repeat clicks are enabled.
 */
package app.effect.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;
import com.dordavia.model.AnimInfo;

import java.util.ArrayList;
import java.util.List;

import app.effect.editor.image.ImageBinder;

/**
 * The clip animations (icon and name); a tap checks one and reports its index.
 */
public class AnimAdapter extends CheckableAdapter<AnimAdapter.AnimViewHolder> {
    private final LayoutInflater inflater;
    private final ArrayList<AnimInfo> items = new ArrayList<>();

    public AnimAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list leaves the adapter empty instead of failing. The checked value is stored without
     * being compared with the list size, so an index past the end highlights no row.
     */
    public void setData(List<AnimInfo> list, int checked) {
        items.clear();
        if (null != list) {
            items.addAll(list);
        }
        lastCheck = checked;
        notifyDataSetChanged();
    }

    public void setCheckedIndex(int index) {
        lastCheck = index;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AnimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnimViewHolder(inflater.inflate(R.layout.item_sort_layout, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(AnimViewHolder holder, int position) {
        AnimInfo info = items.get(position);
        holder.name.setText(info.getName());
        holder.name.setSelected(position == lastCheck);
        holder.itemView.setSelected(position == lastCheck);
        try {
            // The icon string is first read as a drawable resource id. Text that is not an
            // integer, such as a path, throws NumberFormatException and is loaded through
            // ImageBinder instead.
            holder.icon.setImageResource(Integer.parseInt(info.getIcon()));
        } catch (NumberFormatException e) {
            ImageBinder.setImage(holder.icon, info.getIcon());
        }
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // NO_POSITION means the holder lost its row after the bind, so there is no item to
            // look up or report.
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            if (index != lastCheck || enableRepeatClick) {
                lastCheck = index;
                notifyDataSetChanged();
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemChanged(index, items.get(index));
                }
            }
        });
    }

    public class AnimViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        AnimViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
