/*
 * Shows MV templates in a RecyclerView, each row with a name, a cover loaded by Glide, a download
 * bar and a selected state. Download progress is kept per row position in a map: a position with
 * an entry shows its bar at that value, and one without hides the bar. setTemplates replaces the
 * list and also drops every progress entry. A click reports the row's current adapter position and
 * its template to the IndexedCallback.
 */
package app.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordavia.R;
import com.dordavia.ae.model.AETemplateInfo;

import e.y.editor.ui.IndexedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * MV模板列表: the templates of the shown sort with their download progress and the selection.
 */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.Holder> {
    public interface DownloadStateProvider {
        HashMap<String, Integer> getDownloadingMap();
    }

    private final Context context;
    private final DownloadStateProvider provider;
    private final List<AETemplateInfo> templates = new ArrayList<>();
    /**
     * Keys are row positions, not templates, so an entry stays with its position if the list is
     * replaced or reordered.
     */
    private final HashMap<Integer, Integer> progress = new HashMap<>();
    private IndexedCallback<AETemplateInfo> listener;
    private String selectedKey;
    private int selectedPosition = -1;

    public TemplateAdapter(Context context, DownloadStateProvider provider) {
        this.context = context;
        this.provider = provider;
    }

    public void setOnItemClickListener(IndexedCallback<AETemplateInfo> listener) {
        this.listener = listener;
    }

    public void setSelectedKey(String key) {
        this.selectedKey = key;
    }

    public String getSelectedKey() {
        return selectedKey;
    }

    public void setTemplates(List<AETemplateInfo> list, int selected) {
        templates.clear();
        if (list != null) {
            templates.addAll(list);
        }
        progress.clear();
        // A value of -1, the initial one, highlights no row.
        selectedPosition = selected;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void markDownloading(int position) {
        // A value of 1 makes the bar appear as soon as a download starts, before any setProgress
        // call.
        progress.put(position, 1);
        notifyItemChanged(position);
    }

    public void setProgress(int position, int value) {
        progress.put(position, value);
        notifyItemChanged(position);
    }

    public void clearDownloading(int position) {
        // Removing the entry hides the bar on the next bind.
        progress.remove(position);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_mv_template, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The position must be below templates.size(); the RecyclerView only binds rows below
        // getItemCount.
        AETemplateInfo info = templates.get(position);
        holder.name.setText(info.getName());
        Glide.with(holder.cover).load(info.getCoverUrl()).into(holder.cover);
        // null means no download for this row, so the bar is hidden and reset to 0.
        Integer p = progress.get(position);
        holder.progress.setVisibility(p != null ? View.VISIBLE : View.GONE);
        holder.progress.setProgress(p != null ? p : 0);
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than bind time, since rows can shift
            // without a rebind; NO_POSITION means the row is being removed, and such clicks are
            // dropped.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemChanged(pos, templates.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final ProgressBar progress;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_mv_cover);
            name = itemView.findViewById(R.id.tv_mv_name);
            progress = itemView.findViewById(R.id.pb_mv_download);
        }
    }
}
