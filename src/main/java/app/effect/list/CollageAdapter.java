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
import com.videoedit.adapter.TimeDataAdapter;

import java.util.ArrayList;
import java.util.List;

import e.y.editor.TimeFormatter;

/**
 * The picture-in-picture items on the timeline, one checked; addedText shows how many there are.
 */
public class CollageAdapter extends TimeDataAdapter<CollageAdapter.CollageViewHolder> {
    private final TextView addedText;
    private TextView titleView;
    private final ArrayList<CollageInfo> list = new ArrayList<>();

    public CollageAdapter(TextView addedText, List<CollageInfo> data) {
        this.addedText = addedText;
        setData(data, -1);
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setData(List<CollageInfo> data, int checked) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        lastCheck = checked;
        addedText.setText(String.valueOf(list.size()));
        notifyDataSetChanged();
    }

    public void setCheckedItem(CollageInfo info) {
        setCheckedPosition(list.indexOf(info));
    }

    public void setCheckedPosition(int position) {
        lastCheck = position;
        notifyDataSetChanged();
    }

    public void notifyItem(CollageInfo info) {
        int index = list.indexOf(info);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    /** The row of the item showing at the time (ms), or the last one starting before it. */
    public int getPositionByTime(int time) {
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStart() <= time) {
                position = i;
            }
        }
        return position;
    }

    @Override
    public CollageInfo getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public CollageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blend_layout, parent, false);
        CollageClickListener listener = new CollageClickListener();
        view.setOnClickListener(listener);
        view.setTag(listener);
        return new CollageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollageViewHolder holder, int position) {
        ((CollageClickListener) holder.itemView.getTag()).setPosition(position);
        CollageInfo info = list.get(position);
        holder.itemView.setSelected(position == lastCheck);
        holder.time.setText(TimeFormatter.format(info.getStart()));
        String thumb = info.getThumbPath() != null ? info.getThumbPath() : info.getMediaObject().getMediaPath();
        Glide.with(holder.image).load(thumb).into(holder.image);
    }

    public class CollageClickListener extends ItemListener {
        @Override
        public void onClick(View v) {
            lastCheck = position;
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemChanged(position, list.get(position));
            }
        }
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
