package app.effect.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.ui.PreviewFrameLayout;
import com.dordavia.R;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.ui.ExtRoundRectSimpleDraweeView;

import app.effect.editor.image.ImageBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板列表适配器
 */
public class TemplateListAdapter extends CheckableAdapter<TemplateListAdapter.TemplateViewHolder> {

    /**
     * The row data. lastCheck and progress refer to positions in this list.
     */
    public ArrayList<AETemplateInfo> templates = new ArrayList<>();

    /**
     * 设置资源列表
     *
     * @param ts 资源列表
     */
    public void setTemplates(List<AETemplateInfo> ts) {
        // Selection and progress are kept, so lastCheck can point past the new list.
        templates.clear();
        if (ts != null && ts.size() > 0) {
            templates.addAll(ts);
        }
        notifyDataSetChanged();
    }

    /**
     * 返回资源项总数量
     *
     * @return 数量
     */
    @Override
    public int getItemCount() {
        return templates.size();
    }

    /**
     * Any non-empty payload only updates the progress bar.
     */
    @Override
    public void onBindViewHolder(final TemplateViewHolder holder, final int position, List<Object> payloads) {
        //根据负载局部刷新
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // 更新列表项
            updateItemState(holder, position);
        }
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //导入布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recorder_temp, parent, false);
        //返回布局视图
        return new TemplateViewHolder(view);
    }

    /**
     * A null entry returns early, so the recycled holder keeps its old contents. The download icon
     * shows when getDataPath() is empty, except on the selected row while progress is not 100.
     * Clicks on the thumbnail and on the row both go through dispatchItemClick with the position
     * captured at bind time.
     */
    @Override
    public void onBindViewHolder(final TemplateViewHolder holder, final int position) {
        //获得指定位置的对象
        AETemplateInfo aeTemplateInfo = templates.get(position);
        if (aeTemplateInfo == null)
            return;
        //设置图标
        ImageBinder.setImage(holder.thumbnail, aeTemplateInfo.getCoverUrl());
        //设置点击事件
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //条目点击事件
                selectItem(TemplateListAdapter.this, position);
                //神策数据注入
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        //设置标题名称
        holder.caption.setText(aeTemplateInfo.getName());

        //如果资源信息为空
        if (TextUtils.isEmpty(aeTemplateInfo.getDataPath())) {
            //如果上次选项等于位置并且进度不等于100
            if (lastCheck == position && progress != 100) {
                //隐藏下载图标
                holder.downIcon.setVisibility(View.GONE);
            } else {
                //显示下载图标
                holder.downIcon.setVisibility(View.VISIBLE);
            }
        } else {
            //隐藏下载图标
            holder.downIcon.setVisibility(View.GONE);
        }
        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //条目点击事件
                selectItem(TemplateListAdapter.this, position);
                //神策数据注入
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //取消选中
        holder.thumbnail.setChecked(false);
        // Thumbnails are never shown as checked. Selection shows only as progress, and other rows
        // show 0, not 100.
        updateItemState(holder, position);
    }

    /**
     * {@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)}
     *
     * @param holder   持有者
     * @param position 更新位置
     */
    private void updateItemState(TemplateViewHolder holder, final int position) {
        //如果上次位置等于索引位置
        if (lastCheck == position) {
            //手动更新
            holder.thumbnail.setProgress(progress);
        } else {
            //手动更新
            holder.thumbnail.setProgress(0);
        }
    }

    /**
     * 更新指定位置的进度
     *
     * @param position 位置
     * @param progress 进度
     */
    public void updateSelection(int position, int progress) {
        // The payload triggers a partial bind, so only this row's progress redraws.
        lastCheck = position;
        this.progress = progress;
        //更新列表项
        notifyItemRangeChanged(position, 1, "" + position);
    }

    /**
     * 100 means finished. Any other value hides the download icon on the selected row.
     */
    public int progress = 100;
    //上次点击时间，用于限制点击间隔
    public long lastClickTime = 0;

    /**
     * 点击某项
     *
     * @param position 位置
     */
    public void selectItem(int position) {
        // Progress 0 and a full redraw. clearSelection does exactly the same.
        lastCheck = position;
        progress = 0;
        notifyDataSetChanged();
    }

    /**
     * 选中某项并重置进度
     *
     * @param position 位置
     */
    public void clearSelection(int position) {
        lastCheck = position;
        progress = 0;
        notifyDataSetChanged();
    }

    /**
     * 选中某项并显示进度
     *
     * @param lastCheck 位置
     */
    public void selectWithProgress(int lastCheck) {
        // Progress 1 differs from 100, so the icon hides at once while the bar is almost empty.
        this.lastCheck = lastCheck;
        progress = 1;
        notifyDataSetChanged();
    }

    /**
     * 用于更新某个 Item
     *
     * @param t        数据
     * @param position 位置
     */
    public void setTemplate(AETemplateInfo t, int position) {
        //替换指定位置的数据
        templates.set(position, t);
        // Throws if position is outside the list.
        notifyDataSetChanged();
    }

    /**
     * Ignores clicks when no listener is set, when pos is already selected, or within 1000 ms of
     * the last accepted click. For example, after a click accepted at t=5000, a click at 5800 is
     * dropped and one at 6001 is accepted.
     */
    private void dispatchItemClick(int pos) {
        //选中点击和选中列表不一致 且 点击事件不为空 且 超过一秒的点击间隔
        if (mOnItemClickListener != null && pos != lastCheck && System.currentTimeMillis() - lastClickTime > 1000) {
            // Set before the listener runs, so the listener sees the new selection. Nothing is
            // redrawn here.
            lastCheck = pos;
            mOnItemClickListener.onItemChanged(pos, null);
            lastClickTime = System.currentTimeMillis();
        }
    }

    /**
     * 点击选中某项
     *
     * @param adapter 适配器
     * @param pos     位置
     */
    public static void selectItem(TemplateListAdapter adapter, int pos) {
        //调用分支点击
        adapter.dispatchItemClick(pos);
    }

    /**
     * 封装资源列表信息
     */
    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        //缩略图
        public ExtRoundRectSimpleDraweeView thumbnail;
        //标题
        public TextView caption;
        //下载图标
        public ImageView downIcon;

        public PreviewFrameLayout pfl;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            //初始化控件
            caption = (TextView) itemView.findViewById(R.id.tvItemCaption);
            downIcon = (ImageView) itemView.findViewById(R.id.iv_down);
            thumbnail = (ExtRoundRectSimpleDraweeView) itemView.findViewById(R.id.ivItemImage2);
            pfl = (PreviewFrameLayout) itemView.findViewById(R.id.pfl);
            // Keeps the preview frame square.
            pfl.setAspectRatio(1.0);
        }
    }
}
