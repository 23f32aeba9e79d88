/*
 * Shows material categories as selectable names in a RecyclerView. addAll replaces the data, and
 * each bind sets the name and highlights the row whose index equals selectedIndex. A click moves
 * selectedIndex, rebinds every row and then passes the view, position and bean to the
 * OnItemClickListener. getPositionByTag finds an index by name, and ItemDecoration puts equal
 * horizontal space on both sides of each item.
 */
package com.dordavia.hundun.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.utils.CoreUtils;
import com.dordavia.R;
import com.dordavia.hundun.retrofit.data.MaterialTypeListBean;

import java.util.ArrayList;
import java.util.List;

public class MaterialTypeAdapter extends RecyclerView.Adapter<MaterialTypeAdapter.ViewHolder> {
    public int selectedIndex = 0;

    public List<MaterialTypeListBean.DataBean> data = new ArrayList<>();

    public void addAll(List<MaterialTypeListBean.DataBean> datas) {
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Returns the first entry whose name equals tag, skipping null entries and null names; the
     * result is -1 if none match.
     */
    public int getPositionByTag(String tag) {
        for (int i = 0; i < data.size(); i++) {
            MaterialTypeListBean.DataBean dataBean = data.get(i);
            if (dataBean != null && dataBean.getName() != null && dataBean.getName().equals(tag)) {
                return i;
            }
        }
        return -1;
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 更新选择状态
     *
     * @param index
     */
    public void setSelectedIndex(int index) {

        // No refresh is triggered here, so the caller must notify the adapter before the highlight
        // moves.
        selectedIndex = index;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (data != null) {
            MaterialTypeListBean.DataBean entity = data.get(position);
            // A null entry skips bind, so a recycled row keeps its earlier text and click handler.
            if (entity != null) {
                holder.bind(position, entity);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_materials_type, parent, false);
        return new ViewHolder(root);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_name);
        }

        public void bind(int pos, final MaterialTypeListBean.DataBean dataBean) {
            tv.setText(dataBean.getName());
            tv.setSelected(selectedIndex == pos);
            tv.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // The selection changes before the full refresh so that every row rebinds
                    // against the new index; the listener has no null check and must be set before
                    // any click.
                    selectedIndex = pos;
                    notifyDataSetChanged();
                    onItemClickListener.onItemClick(v, pos, dataBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position, MaterialTypeListBean.DataBean dataBean);

    }

    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        public int space;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The 6 dp width is converted to pixels on first use and then cached; left and right
            // each get it, so neighbouring items sit 12 dp apart.
            if (space == 0) {
                space = CoreUtils.dip2px(parent.getContext(), 6);
            }
            outRect.right = outRect.left = space;
        }
    }
}
