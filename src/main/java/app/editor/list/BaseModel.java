/*
 * Adapter of full-screen template pages, where each row shows a template's name and a button whose
 * label depends on sameStyle. It works on the list passed to the constructor, not a copy, so
 * outside changes need a matching notify call. updateItem swaps one entry and rebinds only that
 * row. A button tap reports the row's current position and template to the IndexedCallback.
 */
package app.editor.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.ui.exoplayer.ExtExoPlayerView;

import e.y.editor.ui.IndexedCallback;

import java.util.List;

/**
 * AE模板详情页的分页列表: one full-screen page per template with its preview video and a
 * "use" button that reports the template to the click listener.
 */
public class BaseModel extends RecyclerView.Adapter<BaseModel.ItemHolder> {
    private final List<AETemplateInfo> list;
    private final Context context;
    /**
     * Read only during binding, so setSameStyle affects rows bound after it, not those already on
     * screen.
     */
    private boolean sameStyle;
    private IndexedCallback<AETemplateInfo> listener;

    public BaseModel(List<AETemplateInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setSameStyle(boolean sameStyle) {
        this.sameStyle = sameStyle;
    }

    public void setOnItemClickListener(IndexedCallback<AETemplateInfo> listener) {
        this.listener = listener;
    }

    public AETemplateInfo getItem(int position) {
        // Out-of-range positions, including -1, give null rather than an exception.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public void updateItem(int position, AETemplateInfo info) {
        // Unlike getItem there is no range check here; an invalid position throws from List.set.
        list.set(position, info);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_ae_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        AETemplateInfo info = list.get(position);
        holder.name.setText(info.getName());
        holder.use.setText(sameStyle ? R.string.ae_same_style : R.string.ae_use_template);
        holder.use.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind, so a row shifted by
            // inserts or removals reports its current entry. NO_POSITION means the row is being
            // removed, and the tap is dropped.
            int p = holder.getAdapterPosition();
            if (listener != null && p != RecyclerView.NO_POSITION) {
                listener.onItemChanged(p, list.get(p));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ExtExoPlayerView player;
        public TextView name;
        public TextView use;

        public ItemHolder(View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.ae_player);
            name = itemView.findViewById(R.id.tv_ae_name);
            use = itemView.findViewById(R.id.btn_ae_use);
        }
    }
}
