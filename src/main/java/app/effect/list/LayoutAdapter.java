/*
 * Lists the layout names as plain text rows, with the checked row fully opaque and the rest at 60%
 * alpha. setData sets the check and then replaces the names. updateData replaces only the names
 * and keeps the current check index, even if that index now points at another name. A tap does not
 * move the check: it only reports the row's index and name to the IndexedCallback, so the host
 * calls setChecked to change the highlight.
 */
package app.effect.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Quik layouts by name, one checked; a tap reports the row and its layout.
 */
public class LayoutAdapter extends CheckableAdapter<LayoutAdapter.LayoutHolder> {
    private final Context context;
    private final ArrayList<String> list = new ArrayList<>();

    public LayoutAdapter(Context context) {
        this.context = context;
    }

    public void setData(boolean small, List<String> data, int checked) {
        // lastCheck is set before updateData, so that method's single notifyDataSetChanged draws
        // the new check.
        lastCheck = checked;
        updateData(data);
    }

    public void updateData(List<String> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public String getItem(int index) {
        // An index outside the list throws IndexOutOfBoundsException instead of returning null.
        return list.get(index);
    }

    public void setChecked(int index) {
        lastCheck = index;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public LayoutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LayoutHolder(LayoutInflater.from(context).inflate(R.layout.item_style_layout, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final LayoutHolder holder, int position) {
        holder.name.setText(list.get(position));
        holder.itemView.setAlpha(position == lastCheck ? 1f : 0.6f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The index is read at click time, so a row that has moved since the bind
                    // reports where it is now.
                    int index = holder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mOnItemClickListener.onItemChanged(index, list.get(index));
                }
            }
        });
    }

    public static class LayoutHolder extends RecyclerView.ViewHolder {
        final TextView name;

        LayoutHolder(View itemView) {
            super(itemView);
            // The root of the inflated row layout is itself the TextView, and the cast depends on
            // that.
            name = (TextView) itemView;
        }
    }
}
