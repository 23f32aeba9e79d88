/*
 * Lists StyleItem styles as cells numbered from 1, with one checked in lastCheck. Each cell's
 * width is set at creation from the layout height times ratio. The checked cell is selected and
 * opaque, and the others are drawn at 0.6 alpha. A tap on a new cell, or on the same cell with
 * enableRepeatClick, moves the check and reports the StyleItem.
 */
package app.effect.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;

import java.util.List;

import e.y.editor.timeline.StyleItem;

/**
 * The splice styles, one cell each in the project's ratio; a tap checks the style and reports it.
 */
public class StyleAdapter extends CheckableAdapter<StyleAdapter.StyleViewHolder> {
    /**
     * Held by reference; null gives an empty adapter.
     */
    private final List<StyleItem> items;
    private final float ratio;

    public StyleAdapter(List<StyleItem> items, float ratio) {
        this.items = items;
        this.ratio = ratio;
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_layout, parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (ratio > 0) {
            // For example, a 100-pixel-tall cell with ratio 0.75 becomes 75 wide. A ratio of 0 or
            // less keeps the layout width. This only works with a fixed height in the layout,
            // since match_parent and wrap_content are negative constants.
            lp.width = (int) (lp.height * ratio);
        }
        return new StyleViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(StyleViewHolder holder, int position) {
        holder.name.setText(String.valueOf(position + 1));
        holder.itemView.setSelected(position == lastCheck);
        holder.itemView.setAlpha(position == lastCheck ? 1f : 0.6f);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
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

    public class StyleViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        StyleViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must itself be a TextView.
            name = (TextView) itemView;
        }
    }
}
