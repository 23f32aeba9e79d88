/*
 * Backs a grid of media thumbnails with an optional extra first cell. When hideEntry is false,
 * every position is shifted by one and position 0 maps to no item, so it is drawn as the camera
 * icon. The host's AdapterCallback decides whether check boxes are shown and hears when a check
 * changes. A GalleryItemClickListener receives raw grid positions, including the entry cell.
 * setItems copies the given list and release empties it, and both redraw the grid; thumbnails load
 * through the shared ImageResizer.
 */
package app.effect.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.alvaza.base.cache.ImageResizer;
import com.dordavia.R;

import java.util.ArrayList;

import e.y.editor.timeline.MediaItem2;

/**
 * The media grid of the pickers. Unless hideEntry, position 0 is the camera / external picture
 * entry and the media follow it.
 */
public class GalleryAdapter extends BaseAdapter {

    /** What the picker's host decides for the grid. */
    public interface AdapterCallback {
        /**
         * Receives the grid position, entry offset included, after the item's selected flag has
         * already been updated.
         */
        void onItemChecked(int position);

        void onItemSelected(MediaItem2 item);

        boolean isSelectionMode();

        boolean isShowCamera();

        boolean isShowSelectBox();

        int getMaxSelectCount();

        default boolean isCameraEnabled() {
            return false;
        }

        default boolean hasExtPhotoEntry() {
            return false;
        }

        /**
         * By default a media click counts as a selection.
         */
        default void onMediaClick(MediaItem2 item) {
            onItemSelected(item);
        }

        default int getPosition() {
            return -1;
        }

        default boolean isCutVisible() {
            return false;
        }
    }

    public interface GalleryItemClickListener {
        void onItemClick(int position);
    }

    private final Activity activity;
    private final ImageResizer fetcher;
    private final boolean hideEntry;
    private final ArrayList<MediaItem2> items = new ArrayList<>();
    private AdapterCallback callback;
    private GalleryItemClickListener itemClickListener;

    public GalleryAdapter(Activity activity, ImageResizer fetcher, boolean hideEntry) {
        this.activity = activity;
        this.fetcher = fetcher;
        this.hideEntry = hideEntry;
    }

    public void setAdapterCallback(AdapterCallback callback) {
        this.callback = callback;
    }

    public void setItemClickListener(GalleryItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItems(ArrayList<MediaItem2> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void release() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * When shown, the entry cell takes one slot, so grid position p maps to items index p - 1. For
     * example, with three items and the entry shown, getCount is 4 and position 3 is items[2].
     */
    private int offset() {
        return hideEntry ? 0 : 1;
    }

    @Override
    public int getCount() {
        return items.size() + offset();
    }

    @Override
    public MediaItem2 getItem(int position) {
        // A negative index, which is the entry cell, and an index past the end both give null, and
        // getView draws null as the camera cell.
        int index = position - offset();
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_gallery_layout, parent, false);
        ImageView thumb = view.findViewById(R.id.ivItemImage);
        CheckBox check = view.findViewById(R.id.cbItemCheck);
        final MediaItem2 item = getItem(position);
        if (item == null) {
            thumb.setImageResource(R.drawable.gallery_camera);
            check.setVisibility(View.GONE);
        } else {
            fetcher.loadImage(item.image.getDataPath(), thumb);
            check.setVisibility(callback != null && callback.isShowSelectBox() ? View.VISIBLE : View.GONE);
            // The old listener is removed before the state is set. Otherwise setChecked on a
            // recycled view would fire the previous row's listener and change that item's selected
            // flag.
            check.setOnCheckedChangeListener(null);
            check.setChecked(item.selected);
            // The new state is written into the item's selected field, so the check survives
            // recycling and is restored by setChecked on the next bind.
            check.setOnCheckedChangeListener((button, checked) -> {
                item.selected = checked;
                if (callback != null) {
                    callback.onItemChecked(position);
                }
            });
        }
        // Every cell, including the entry cell, reports its grid position. Turning that position
        // into an item, for example through getItem, is left to the listener.
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        return view;
    }
}
