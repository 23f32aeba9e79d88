/*
 * Shows the mask type names as text rows with their icons hidden, keeping its own checked index
 * instead of CheckableAdapter's. A tap on a different row checks it, redraws all rows and passes
 * the row index to OnMaskTypeSelectedListener as the mask type. The order of names given to
 * setData therefore decides which type each row stands for. Tapping the checked row again does
 * nothing, and setChecked moves the check without calling the listener.
 */
package app.effect.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The mask types by name; a tap checks one and reports its row as the type.
 */
public class MaskTypeAdapter extends RecyclerView.Adapter<MaskTypeAdapter.TypeViewHolder> {
    private final ArrayList<String> names = new ArrayList<>();
    private int checked = -1;
    private OnMaskTypeSelectedListener listener;

    public interface OnMaskTypeSelectedListener {
        void onMaskTypeSelected(int type);
    }

    /**
     * Null clears the rows, and the checked index stays as it was.
     */
    public void setData(List<String> list) {
        names.clear();
        if (null != list) {
            names.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setChecked(int position) {
        checked = position;
        notifyDataSetChanged();
    }

    public void setOnMaskTypeSelectedListener(OnMaskTypeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, int position) {
        holder.icon.setVisibility(View.GONE);
        holder.name.setText(names.get(position));
        holder.name.setSelected(position == checked);
        holder.itemView.setSelected(position == checked);
        holder.itemView.setOnClickListener(v -> {
            // The index is read at click time, so it matches the row's current place in the
            // adapter.
            int index = holder.getAdapterPosition();
            if (index != checked) {
                checked = index;
                notifyDataSetChanged();
                if (null != listener) {
                    listener.onMaskTypeSelected(index);
                }
            }
        });
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        TypeViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
