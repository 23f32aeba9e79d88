/*
 * Displays background or sticker pictures as icon-only rows, hiding each row's name view, and
 * tracks one checked row in lastCheck. The checked row is drawn fully opaque and the others at 70%
 * alpha. Every tap checks its row and notifies the IndexedCallback with the index and its
 * BackgroundItem, even a tap on the row that is already checked. getChecked and setChecked let the
 * host read or move the check, and each change redraws all rows.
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

import java.util.ArrayList;
import java.util.List;

import app.effect.editor.image.ImageBinder;
import e.y.editor.timeline.BackgroundItem;

/**
 * Background (or sticker) pictures shown by their icons; a tap checks one and reports it.
 */
public class BackgroundStyleAdapter extends CheckableAdapter<BackgroundStyleAdapter.StyleViewHolder> {
    private final LayoutInflater inflater;
    private final ArrayList<BackgroundItem> items = new ArrayList<>();

    public BackgroundStyleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<BackgroundItem> list, int checked) {
        items.clear();
        if (null != list) {
            items.addAll(list);
        }
        lastCheck = checked;
        notifyDataSetChanged();
    }

    public int getChecked() {
        return lastCheck;
    }

    public void setChecked(int index) {
        lastCheck = index;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleViewHolder(inflater.inflate(R.layout.item_sort_layout, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(StyleViewHolder holder, int position) {
        BackgroundItem item = items.get(position);
        holder.itemView.setSelected(position == lastCheck);
        holder.itemView.setAlpha(position == lastCheck ? 1f : 0.7f);
        holder.name.setVisibility(View.GONE);
        // A non-zero iconRes is used as a resource image. Zero means no resource was given, so the
        // icon field is loaded instead.
        if (0 != item.iconRes) {
            ImageBinder.setImage(holder.icon, item.iconRes);
        } else {
            ImageBinder.setImage(holder.icon, item.icon);
        }
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // A holder that has lost its adapter position is ignored, so items.get is never called
            // with -1.
            if (RecyclerView.NO_POSITION == index) {
                return;
            }
            lastCheck = index;
            notifyDataSetChanged();
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemChanged(index, items.get(index));
            }
        });
    }

    public class StyleViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        StyleViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
