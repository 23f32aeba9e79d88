/*
 * Holds a copied list of ISortApi tabs with the checked index in lastCheck. Clicks, selectNext and
 * selectPrevious all go through select, which moves the check and reports the tab's id, not the
 * item, through onItemChanged. Each created view gets one SortClickListener stored as its tag, and
 * onBindViewHolder gives it the bound position, so a recycled view reports the row it now shows. A
 * tab shows its name when it has one. Otherwise it shows an icon whose string, checked or
 * unchecked by state, is parsed as a drawable resource id.
 */
package app.effect.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;
import com.dordavia.model.ISortApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tabs of a resource list. A tab without a name shows its icon (a drawable id). A click
 * reports the position and the tab's id.
 */
public class SortAdapter extends CheckableAdapter<SortAdapter.SortViewHolder> {
    private final ArrayList<ISortApi> items = new ArrayList<>();

    public void setItems(List<ISortApi> list, int checkedIndex) {
        items.clear();
        if (null != list) {
            items.addAll(list);
        }
        // Stored without a range check; getCurrentSort returns null while it is out of range.
        lastCheck = checkedIndex;
        notifyDataSetChanged();
    }

    public ISortApi getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Checks the tab with this id; an unknown id leaves the check as it is. */
    public void setCheckedId(String id) {
        for (int i = 0; i < items.size(); i++) {
            // The first tab with an equal id wins. The rows are refreshed even when no id matched,
            // and nothing is reported.
            if (items.get(i).getId().equals(id)) {
                lastCheck = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public String getCurrentSort() {
        return lastCheck >= 0 && lastCheck < items.size() ? items.get(lastCheck).getId() : null;
    }

    public void selectNext() {
        // Stops at the last tab: with 3 tabs and lastCheck 2, nothing happens. With lastCheck -1,
        // it selects tab 0.
        if (lastCheck < items.size() - 1) {
            select(lastCheck + 1);
        }
    }

    public void selectPrevious() {
        // Stops at the first tab, so lastCheck 0 or -1 does nothing.
        if (lastCheck > 0) {
            select(lastCheck - 1);
        }
    }

    /**
     * The shared path for clicks and stepping. Unlike setCheckedId, it reports the change.
     */
    private void select(int position) {
        lastCheck = position;
        notifyDataSetChanged();
        if (null != mOnItemClickListener) {
            // The tab id is passed as the item, so listeners receive a String here.
            mOnItemClickListener.onItemChanged(position, items.get(position).getId());
        }
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_layout, parent, false);
        SortClickListener listener = new SortClickListener();
        view.setOnClickListener(listener);
        // The tag carries the listener to onBindViewHolder, which updates its position at every
        // bind.
        view.setTag(listener);
        return new SortViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position) {
        ((SortClickListener) holder.itemView.getTag()).setPosition(position);
        ISortApi item = items.get(position);
        boolean checked = position == lastCheck;
        holder.itemView.setSelected(checked);
        if (TextUtils.isEmpty(item.getName())) {
            holder.nameView.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.VISIBLE);
            // With no name, the icon strings must hold a numeric resource id. Anything unparsable,
            // including null, clears the image.
            String icon = checked ? item.getIconChecked() : item.getIconUnchecked();
            try {
                holder.iconView.setImageResource(Integer.parseInt(icon));
            } catch (NumberFormatException e) {
                holder.iconView.setImageDrawable(null);
            }
        } else {
            holder.iconView.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.VISIBLE);
            // Surrounding whitespace is dropped. A name made only of spaces is not empty to
            // TextUtils, so it shows as a blank label.
            holder.nameView.setText(item.getName().trim());
            holder.nameView.setSelected(checked);
        }
    }

    public class SortViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        SortViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

    public class SortClickListener extends ItemListener {
        @Override
        public void onClick(View v) {
            // A tap on the checked tab is ignored unless enableRepeatClick is set.
            if (lastCheck != position || enableRepeatClick) {
                select(position);
            }
        }
    }
}
