/*
 * Shows a private copy of EffectItem styles, each with its cover, an optional name and a mark
 * while not downloaded, with one checked position in lastCheck. setData replaces the copy and the
 * check together. A tap on another row, or on the same row when enableRepeatClick is set, moves
 * the check, scrolls the attached RecyclerView to it and reports the item through onItemChanged.
 * updateItemState runs at every bind and is public, so a single row's mark can also be refreshed
 * without a rebind.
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
import com.dordavia.ui.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

import app.effect.editor.image.ImageBinder;
import e.y.editor.timeline.EffectItem;

/**
 * One category's styles (cover, optional name, a mark while not downloaded); a tap checks one
 * and reports it.
 */
public class SelectableAdapter extends CheckableAdapter<SelectableAdapter.ItemViewHolder> {
    private final LayoutInflater inflater;
    private final boolean showName;
    private final boolean showState;
    /**
     * A copy: later changes to the list passed to setData don't show until setData is called
     * again.
     */
    private final ArrayList<EffectItem> items = new ArrayList<>();
    /**
     * Optional. When it is set, a tap scrolls it to the row just checked.
     */
    private RecyclerView recyclerView;

    public SelectableAdapter(Context context, boolean showName, boolean showState) {
        inflater = LayoutInflater.from(context);
        this.showName = showName;
        this.showState = showState;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * A null list empties the adapter. checked is stored as given, so -1 or a value past the end
     * leaves no visible row checked.
     */
    public void setData(List<EffectItem> list, int checked) {
        items.clear();
        if (null != list) {
            items.addAll(list);
        }
        lastCheck = checked;
        notifyDataSetChanged();
    }

    public EffectItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int getChecked() {
        return lastCheck;
    }

    public void setChecked(int position) {
        lastCheck = position;
        notifyDataSetChanged();
    }

    /** The position of the item with this style id, -1 when none has it. */
    public int getPosition(int styleId) {
        // A linear scan that returns the first match, so with duplicate style ids the earliest row
        // wins.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).styleId == styleId) {
                return i;
            }
        }
        return -1;
    }

    /** Shows the download state of the row: the mark until it is downloaded. */
    public void updateItemState(int position, ImageView stateIcon, CircleProgressBar progressBar) {
        EffectItem item = getItem(position);
        // A missing item counts as downloaded, so an out-of-range position hides the mark rather
        // than showing it.
        boolean downloaded = null == item || item.isDownloaded;
        if (null != stateIcon) {
            // The mark needs both showState from the constructor and an item that is not
            // downloaded.
            stateIcon.setVisibility(showState && !downloaded ? View.VISIBLE : View.GONE);
        }
        if (null != progressBar) {
            // The progress bar is hidden on each call, whatever the item's state.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_selectable_layout, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        EffectItem item = items.get(position);
        ImageBinder.setImage(holder.icon, item.cover);
        holder.name.setVisibility(showName ? View.VISIBLE : View.GONE);
        holder.name.setText(item.name);
        holder.itemView.setSelected(position == lastCheck);
        // Reusing updateItemState at bind makes a recycled holder show this row's mark and not the
        // previous row's.
        updateItemState(position, holder.state, holder.progress);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            // A tap on the row already checked does nothing unless enableRepeatClick is set; in
            // that case it reports the same item again.
            if (index != lastCheck || enableRepeatClick) {
                lastCheck = index;
                notifyDataSetChanged();
                if (null != recyclerView) {
                    recyclerView.scrollToPosition(index);
                }
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemChanged(index, items.get(index));
                }
            }
        });
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        ImageView state;
        CircleProgressBar progress;

        ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_icon);
            name = itemView.findViewById(R.id.tv_item_name);
            state = itemView.findViewById(R.id.ttf_state);
            progress = itemView.findViewById(R.id.ttf_pbar);
        }
    }
}
