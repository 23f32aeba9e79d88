package app.effect.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.videoedit.adapter.TimeDataAdapter;
import com.videoedit.model.TimeDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the lists of items placed on the timeline (stickers ...): scrolling them seeks the
 * player. One row is checked (-1: none).
 */
public abstract class ClipAdapter<VH extends RecyclerView.ViewHolder> extends TimeDataAdapter<VH> {
    protected final ArrayList<TimeDataInfo> list = new ArrayList<>();

    public void setList(List<? extends TimeDataInfo> data, int checked) {
        list.clear();
        list.addAll(data);
        lastCheck = checked;
        notifyDataSetChanged();
    }

    public int getChecked() {
        return lastCheck;
    }

    public void setChecked(int index) {
        lastCheck = index;
        notifyDataSetChanged();
    }

    /** Checks the row of the item with the same id. */
    public void selectItem(TimeDataInfo info) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == info.getId()) {
                index = i;
            }
        }
        setChecked(index);
    }

    /** The row of the last item starting at or before the time (ms). */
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
    public TimeDataInfo getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** A row click checks the row and reports its item. */
    public class ClipClickListener extends ItemListener {
        @Override
        @SuppressWarnings("unchecked")
        public void onClick(View v) {
            setChecked(position);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemChanged(position, list.get(position));
            }
        }
    }
}
