/*
 * Backs a RecyclerView of sort categories with one selected entry held in lastCheck from
 * CheckableAdapter. Each item view gets a SortClickListener, stored as its tag and given the
 * current position on each bind; binding marks the selected row's text as selected and shows its
 * underline button. A click on another row moves the selection, refreshes the whole list and
 * reports the position to mOnItemClickListener.
 */
package app.effect.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;
import com.dordavia.model.ISortApi;

import java.util.ArrayList;

public class SortAdapter2 extends CheckableAdapter<SortAdapter2.SortViewHolder> {
    public ArrayList<ISortApi> items;

    public SortAdapter2() {
        items = new ArrayList<ISortApi>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_temp_sort_layout, parent, false);
        SortClickListener listener = new SortClickListener();
        itemView.setOnClickListener(listener);
        itemView.setTag(listener);
        return new SortViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SortViewHolder holder, final int position) {
        SortClickListener listener = (SortClickListener) holder.itemView.getTag();
        listener.setPosition(position);
        ISortApi item = items.get(position);
        // Names are trimmed, so surrounding spaces are not shown.
        holder.nameView.setText(item.getName().trim());
        holder.nameView.setSelected(position == lastCheck);
        holder.lineView.setVisibility(
                position == lastCheck ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies the given items into the adapter's own list; a null or empty list leaves it empty.
     */
    public void setItems(ArrayList<ISortApi> items, int startIndex) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        this.lastCheck = startIndex;
        notifyDataSetChanged();
    }

    public class SortViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public Button lineView;

        public SortViewHolder(View itemView) {
            super(itemView);
            this.nameView = ((TextView) itemView.findViewById(R.id.tv_name));
            this.lineView = ((Button) itemView.findViewById(R.id.line));
        }
    }

    public class SortClickListener extends ItemListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Clicking the row already selected neither refreshes nor notifies.
            if (lastCheck != position) {
                lastCheck = position;
                notifyDataSetChanged();

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemChanged(position, null);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Refreshes the list even when the index is unchanged, and the listener is not notified.
     */
    public void setLastCheck(int index) {
        if (lastCheck != index) {
            lastCheck = index;
        }
        notifyDataSetChanged();
    }

}
