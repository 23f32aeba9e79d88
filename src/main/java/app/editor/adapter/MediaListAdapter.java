/*
 * Shows gallery media in a RecyclerView grid and loads each thumbnail through the
 * GalleryImageFetcher. When hideEntry is false, every position is shifted by one: position p shows
 * items[p-1] and position 0 shows the camera image. Taps go to the IndexedCallback with the
 * adapter position and the item, which is null for the entry cell.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.base.cache.GalleryImageFetcher;
import com.dordavia.R;

import java.util.ArrayList;
import java.util.List;

import e.y.editor.timeline.MediaItem2;
import e.y.editor.ui.IndexedCallback;

/**
 * The grid of a gallery page. Unless hideEntry, cell 0 is the entry to the full picker and reports
 * a null item; the media follow it.
 */
public class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.MediaHolder> {
    private final Context context;
    private final boolean hideEntry;
    private final GalleryImageFetcher fetcher;
    private final ArrayList<MediaItem2> items = new ArrayList<>();
    private IndexedCallback<MediaItem2> listener;

    public MediaListAdapter(Context context, boolean hideEntry, GalleryImageFetcher fetcher) {
        this.context = context;
        this.hideEntry = hideEntry;
        this.fetcher = fetcher;
    }

    /** clear: replace the list, else add to it. */
    public void setItems(boolean clear, List<MediaItem2> list) {
        // Without clear the new media are appended, so later pages grow the list; the whole grid
        // is redrawn either way.
        if (clear) {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IndexedCallback<MediaItem2> listener) {
        this.listener = listener;
    }

    private int offset() {
        // Number of leading cells before the media: 1 with the entry shown, 0 without.
        return hideEntry ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // For example, 20 media with the entry shown give 21 cells.
        return items.size() + offset();
    }

    @Override
    public MediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MediaHolder holder, int position) {
        // With the entry shown, position 5 binds items[4]; with hideEntry it binds items[5].
        final MediaItem2 item = position < offset() ? null : items.get(position - offset());
        // The shared layout's check box is always hidden in this grid.
        holder.itemView.findViewById(R.id.cbItemCheck).setVisibility(View.GONE);
        if (item == null) {
            holder.image.setImageResource(R.drawable.gallery_camera);
        } else {
            fetcher.loadImage(item.image.getDataPath(), holder.image);
        }
        // A new listener on each bind captures this row's item. getAdapterPosition is read at tap
        // time and still includes the entry offset, so the media index is that position minus 1
        // when the entry is shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChanged(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    public static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        MediaHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivItemImage);
        }
    }
}
