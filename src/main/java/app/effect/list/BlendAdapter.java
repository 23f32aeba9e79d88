/*
 * Lists the blend modes as a thumbnail and caption with one checked row. Each view gets one
 * BlendClickListener when it is created, stored as the view's tag. onBindViewHolder then updates
 * that listener's position, so a recycled view reports the row it now shows. A click on the
 * checked row does nothing; a click on another row checks it, redraws all rows and passes the
 * position and BlendThumbnail to the IndexedCallback.
 */
package app.effect.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordavia.R;

import java.util.ArrayList;

import e.y.editor.timeline.BlendThumbnail;

/**
 * The blend modes, one checked.
 */
public class BlendAdapter extends CheckableAdapter<BlendAdapter.BlendViewHolder> {
    private final ArrayList<BlendThumbnail> list = new ArrayList<>();

    public void setData(ArrayList<BlendThumbnail> data, int checked) {
        list.clear();
        list.addAll(data);
        lastCheck = checked;
        notifyDataSetChanged();
    }

    public void setChecked(int position) {
        lastCheck = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public BlendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blend_layout, parent, false);
        BlendClickListener listener = new BlendClickListener();
        view.setOnClickListener(listener);
        view.setTag(listener);
        return new BlendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BlendViewHolder holder, int position) {
        ((BlendClickListener) holder.itemView.getTag()).setPosition(position);
        BlendThumbnail item = list.get(position);
        holder.name.setText(item.getName());
        holder.itemView.setSelected(position == lastCheck);
        // Glide is tied to the ImageView, so a new load into a recycled view replaces the request
        // made for its previous row.
        Glide.with(holder.image).load(item.getPath()).into(holder.image);
    }

    public class BlendClickListener extends ItemListener {
        @Override
        public void onClick(View v) {
            if (lastCheck != position) {
                lastCheck = position;
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemChanged(position, list.get(position));
                }
            }
        }
    }

    public static class BlendViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        BlendViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivItemImage);
            name = itemView.findViewById(R.id.tvItemCaption);
        }
    }
}
