/*
 * Shows a copied list of EffectInfo2 transitions as cover-and-name rows, with the checked index in
 * lastCheck. A tap doesn't move the check itself; it only reports the tapped item. The caller then
 * checks a row through setCheckedIndex or setData. recycle empties the list and drops the
 * listener.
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
import e.y.editor.timeline.EffectInfo2;

/**
 * The transitions of one group (cover and name); a tap reports the position and the item, the
 * page checks it.
 */
public class TransitionAdapter extends CheckableAdapter<TransitionAdapter.TransitionViewHolder> {
    private final LayoutInflater inflater;
    private final ArrayList<EffectInfo2> items = new ArrayList<>();

    public TransitionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<EffectInfo2> list, int checked) {
        items.clear();
        if (null != list) {
            items.addAll(list);
        }
        // Stored as given, so -1 checks nothing.
        lastCheck = checked;
        notifyDataSetChanged();
    }

    public void setCheckedIndex(int index) {
        lastCheck = index;
        notifyDataSetChanged();
    }

    public EffectInfo2 getItem(int position) {
        // Out-of-range positions give null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void recycle() {
        items.clear();
        // With the listener dropped, taps on rows still on screen report nothing.
        mOnItemClickListener = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TransitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the sort tab layout, binding its icon and name views.
        return new TransitionViewHolder(inflater.inflate(R.layout.item_sort_layout, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(TransitionViewHolder holder, int position) {
        EffectInfo2 info = items.get(position);
        holder.name.setText(info.getName());
        holder.name.setSelected(position == lastCheck);
        holder.itemView.setSelected(position == lastCheck);
        ImageBinder.setImage(holder.icon, info.getCover());
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // Taps are ignored without a listener or on a row being removed. Tapping the checked
            // row reports it again.
            if (index != RecyclerView.NO_POSITION && null != mOnItemClickListener) {
                mOnItemClickListener.onItemChanged(index, items.get(index));
            }
        });
    }

    public class TransitionViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        TransitionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
