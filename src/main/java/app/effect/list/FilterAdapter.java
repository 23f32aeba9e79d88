/*
 * Backs a RecyclerView of labelled effect items with one selected item, held in lastCheck from
 * CheckableAdapter, and a progress value drawn on that item's image. Each item view gets one
 * FilterClickListener, stored as its tag and given the current position on every bind; binding
 * sets selection colours and progress through bindState and loads the icon into a round-rect image
 * in text mode or a circle image otherwise. Clicks pick the progress from whether the effect file
 * exists locally and report the position to mOnItemClickListener, while updateSelection refreshes
 * a single item with a payload so only bindState runs.
 */
package app.effect.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.FileUtils;
import com.dordavia.R;
import com.dordavia.ui.ExtCircleSimpleDraweeView;
import com.dordavia.ui.ExtRoundRectSimpleDraweeView;

import app.effect.editor.image.ImageBinder;
import e.y.editor.timeline.EffectSpec;
import e.y.editor.timeline.LabeledItem;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends CheckableAdapter<FilterAdapter.FilterViewHolder> {
    public String tag = "FilterAdapter";
    public List<LabeledItem> items;
    public LayoutInflater inflater;
    /**
     * Picks the round-rect image in place of the circle image for every item on the next bind.
     */
    public boolean textMode = false;
    public int defaultTextColor;
    public int selectedTextColor;
    /**
     * Both sizes are replaced in the constructor and passed to ImageBinder as the target size for
     * circle icons.
     */
    public int itemWidth = 5;
    public int itemHeight = 5;
    public boolean portrait = true;
    /**
     * Drawn only on the lastCheck item; clicks use 100 when the effect is ready and 1 when its
     * file is not present yet, and selectWithoutProgress uses 0.
     */
    public int progress = 100;

    public int getSelectedPosition() {
        return this.lastCheck;
    }

    public void selectWithoutProgress(int position) {
        this.lastCheck = position;
        this.progress = 0;
        notifyDataSetChanged();
    }

    public void selectWithPartialProgress(int position) {
        this.lastCheck = position;
        this.progress = 1;
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for out-of-range positions: with 5 items, -1 and 5 give
     * null and 0 to 4 return items.
     */
    public LabeledItem getItem(int position) {
        if (position < 0 || position > getItemCount() - 1)
            return null;
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item gets the same type, so a change in portrait only shows after the views are
        // recreated on a full refresh.
        return portrait ? 0 : 1;
    }

    public FilterAdapter(Context context) {
        this(context, ContextCompat.getColor(context, R.color.main_orange));
    }

    public FilterAdapter(Context context, int selectedTextColor) {
        defaultTextColor = context.getResources().getColor(R.color.borderline_color);
        this.selectedTextColor = selectedTextColor;
        this.items = new ArrayList<LabeledItem>();
        // Half of the dp size in pixels: at a density where 56dp is 168px, itemWidth is 84.
        this.itemWidth = CoreUtils.dpToPixel(56) / 2;
        this.itemHeight = CoreUtils.dpToPixel(35) / 2;

    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list have no
     * effect; a startIndex outside 0 to size - 1 leaves no item drawn as selected, and progress is
     * reset to full.
     */
    public void setItems(boolean portrait, List<LabeledItem> items, int startIndex) {
        setPortrait(portrait);
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        this.lastCheck = startIndex;
        this.progress = 100;
        notifyDataSetChanged();
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        View itemView = null;
        if (viewType == 0) {
            itemView = inflater.inflate(R.layout.fresco_list_item, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.fresco_list_item_land, parent, false);
        }
        // One listener per item view, stored as its tag so onBindViewHolder can give it the
        // current position.
        FilterClickListener listener = new FilterClickListener();
        itemView.setOnClickListener(listener);
        itemView.setTag(listener);
        return new FilterViewHolder(itemView);
    }

    /**
     * The selected item gets the selected colour and the current progress, the others get progress
     * 0 and the default text colour; the circle's border colour is only set in the selected
     * branch.
     */
    private void bindState(final FilterViewHolder holder, final int position) {
        if (position == lastCheck) {
            holder.circleImage.setBorderColor(selectedTextColor);
            holder.circleImage.setProgress(progress);
            holder.circleImage.setChecked(true);
            holder.roundImage.setProgress(progress);
            holder.roundImage.setChecked(true);
            holder.captionView.setTextColor(selectedTextColor);
        } else {
            holder.circleImage.setProgress(0);
            holder.circleImage.setChecked(false);
            holder.roundImage.setProgress(0);
            holder.roundImage.setChecked(false);
            holder.captionView.setTextColor(defaultTextColor);
        }
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list asks for a full bind, handed to the superclass; any payload, as
        // sent by updateSelection, only refreshes the selection state.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Partial refresh: only the selection state and progress change
            bindState(holder, position);
        }

    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, final int position) {
        FilterClickListener listener = (FilterClickListener) holder.itemView.getTag();
        listener.setPosition(position);
        final LabeledItem item = items.get(position);

        bindState(holder, position);

        if (textMode) {
            holder.circleImage.setVisibility(View.GONE);
            holder.roundImage.setVisibility(View.VISIBLE);
            String icon = item.getIcon();
            if (!TextUtils.isEmpty(icon)) {
                ImageBinder.bindImage(holder.roundImage, icon, 5);
            } else {
                ImageBinder.bindImage(holder.roundImage, item.getIconUri(), 5);
            }
        } else {
            holder.circleImage.setVisibility(View.VISIBLE);
            holder.roundImage.setVisibility(View.GONE);

            // The first item's icon is a drawable resource id as text; if parsing or loading it
            // fails, the default effect drawable is shown.
            if (position == 0) {
                try {
                    holder.circleImage.setImageResource(Integer.parseInt(item.getIcon()));
                } catch (Exception e) {
                    holder.circleImage.setImageResource(R.drawable.camera_effect_0);
                }
            } else {
                // Portrait items load at itemWidth, landscape items at itemHeight.
                int imageWith = getItemViewType(position) == 0 ? itemWidth : itemHeight;
                String fileSdCardPath = item.getIcon();
                if (!TextUtils.isEmpty(fileSdCardPath)) {
                    ImageBinder.bindImage(holder.circleImage, fileSdCardPath, imageWith);
                } else {
                    ImageBinder.bindImage(holder.circleImage, item.getIconUri(), imageWith);
                }

            }
        }
        holder.captionView.setText(item.getName());
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public ExtRoundRectSimpleDraweeView roundImage;
        public ExtCircleSimpleDraweeView circleImage;
        public TextView captionView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            captionView = (TextView) itemView.findViewById(R.id.tvItemCaption);
            roundImage = (ExtRoundRectSimpleDraweeView) itemView.findViewById(R.id.ivItemImage2);
            circleImage = (ExtCircleSimpleDraweeView) itemView.findViewById(R.id.ivItemImage);
        }

    }

    public class FilterClickListener extends ItemListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // A click on the item already selected does nothing unless enableRepeatClick is set.
            if (lastCheck != position || enableRepeatClick) {

                EffectSpec item = getItem(position);
                if (item != null) {
                    // Position 0 always gets full progress, as it has no file to download.
                    if (position >= 1) {
                        // A not yet downloaded effect starts with minimal progress
                        if (!TextUtils.isEmpty(item.getLocalPath()) && FileUtils.isExist(item.getLocalPath())) {
                            progress = 100;
                        } else {
                            progress = 1;
                        }

                    } else {
                        progress = 100;
                    }
                }
                lastCheck = position;
                // A full refresh redraws the old and new selected items.
                notifyDataSetChanged();

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemChanged(position, null);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


    /**
     * Marks the item as selected with full progress.
     */
    public void selectCompleted(int id) {
        lastCheck = id;
        progress = 100;
        notifyDataSetChanged();
    }

    /**
     * Keeps the current progress value.
     */
    public void setSelectedPosition(int id) {
        lastCheck = id;
        notifyDataSetChanged();
    }

    public void updateSelection(int position, int progress) {
        this.lastCheck = position;
        this.progress = progress;
        int itemIndex = position;
        // Only the item at position is rebound, through the payload path; the string payload just
        // has to be non-empty.
        notifyItemRangeChanged(itemIndex, 1, "" + itemIndex);
    }

    /**
     * Takes effect on the next bind; this method does not refresh the list.
     */
    public void setTextMode(boolean textMode) {
        this.textMode = textMode;
    }

}
