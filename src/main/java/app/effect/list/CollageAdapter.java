/*
 * Shows the picture-in-picture items as thumbnails captioned with their start times. It builds on
 * ClipAdapter, which owns the list and the checked index. Every setData call, including the one in
 * the constructor, writes the item count into addedText before passing the list to setList, so the
 * count and the rows change together. Clicks go through a ClipClickListener that is reused per
 * view through its tag; it checks the row and reports the item.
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
import com.dordavia.model.CollageInfo;

import java.util.List;

import e.y.editor.TimeFormatter;

/**
 * The picture-in-picture items on the timeline, one checked; addedText shows how many there are.
 */
public class CollageAdapter extends ClipAdapter<CollageAdapter.CollageViewHolder> {
    private final TextView addedText;

    public CollageAdapter(TextView addedText, List<CollageInfo> data) {
        this.addedText = addedText;
        setData(data, -1);
    }

    public void setTitleView(TextView titleView) {
    }

    public void setData(List<CollageInfo> data, int checked) {
        addedText.setText(String.valueOf(data.size()));
        setList(data, checked);
    }

    /**
     * Only the row holding this item is redrawn. indexOf compares with equals, and an item missing
     * from the list gives -1, which redraws nothing.
     */
    public void notifyItem(CollageInfo info) {
        int index = list.indexOf(info);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public CollageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blend_layout, parent, false);
        ClipClickListener listener = new ClipClickListener();
        view.setOnClickListener(listener);
        view.setTag(listener);
        return new CollageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollageViewHolder holder, int position) {
        ((ClipClickListener) holder.itemView.getTag()).setPosition(position);
        CollageInfo info = (CollageInfo) list.get(position);
        holder.itemView.setSelected(position == lastCheck);
        holder.time.setText(TimeFormatter.format(info.getStart()));
        // The thumbnail path is used when present. Otherwise the media file's own path is given to
        // Glide to load.
        String thumb = info.getThumbPath() != null ? info.getThumbPath() : info.getMediaObject().getMediaPath();
        Glide.with(holder.image).load(thumb).into(holder.image);
    }


    public static class CollageViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView time;

        CollageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivItemImage);
            time = itemView.findViewById(R.id.tvItemCaption);
        }
    }
}
