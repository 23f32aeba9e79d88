/*
 * Binds a list of Scene objects to rows of thumbnail, duration and delete button. The checked row
 * is kept in lastCheck, and a separate highlight position is kept as well. A tap on an unchecked
 * row moves the check there, clears the highlight and reports the change through onItemChanged. A
 * tap on the row already checked sets the highlight and, when the listener is a
 * SceneClickListener, asks it to edit. That listener also decides per row whether the duration is
 * hidden, and it receives delete taps. The scene list is held by reference, so release, which
 * nulls it and the listener, leaves getItemCount at 0.
 */
package app.effect.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.models.Scene;
import com.dordavia.R;

import java.util.List;

import app.effect.editor.image.ImageBinder;
import e.y.editor.TimeUtils;
import e.y.editor.ui.IndexedCallback;

/**
 * The scenes of the project: thumbnail and duration, the checked scene, a second tap on it asks
 * to edit it, and an optional delete button.
 */
public class SceneAdapter extends CheckableAdapter<SceneAdapter.SceneViewHolder> {
    private final LayoutInflater inflater;
    private List<Scene> scenes;
    private boolean showDelete;
    private boolean dragMode;
    /**
     * -1 means no highlighted row. It is set by setHighlight or by a second tap on the checked
     * row, and it is cleared whenever a tap checks another row.
     */
    private int highlight = -1;

    /**
     * The adapter uses these extra callbacks only when its listener implements this interface.
     * Otherwise rows still check and report, but edit, delete and the ext-pic test are skipped.
     */
    public interface SceneClickListener<T> extends IndexedCallback<T> {
        void onDeleteClick(int index);

        void onEditClick(int index);

        /**
         * True hides the duration label of that row.
         */
        boolean isExtPic(int index);
    }

    public SceneAdapter(Context context, List<Scene> scenes) {
        inflater = LayoutInflater.from(context);
        this.scenes = scenes;
        // The first scene starts checked, so a first tap on row 0 counts as a second tap and goes
        // straight to edit.
        lastCheck = 0;
    }

    public Scene getItem(int position) {
        // Out-of-range positions, including -1 and any position after release, give null instead
        // of throwing.
        return position >= 0 && position < getItemCount() ? scenes.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // Zero after release, which nulls the list.
        return null == scenes ? 0 : scenes.size();
    }

    public void setShowDelete(boolean show) {
        showDelete = show;
        // All rows are rebound, since the delete button depends on both this flag and the checked
        // row.
        notifyDataSetChanged();
    }

    public void setHighlight(int position) {
        highlight = position;
        notifyDataSetChanged();
    }

    public void setChecked(int position) {
        lastCheck = position;
        notifyDataSetChanged();
    }

    public void setDragMode(boolean drag) {
        // No notify here. Holders on screen keep their alpha until they are rebound, and new
        // holders take it in onCreateViewHolder.
        dragMode = drag;
    }

    public void release() {
        scenes = null;
        mOnItemClickListener = null;
    }

    @Override
    public SceneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SceneViewHolder holder = new SceneViewHolder(inflater.inflate(R.layout.item_scene_layout, parent, false));
        holder.setDragMode(dragMode);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(SceneViewHolder holder, int position) {
        Scene scene = scenes.get(position);
        // A scene without media clears the thumbnail, so a recycled holder doesn't keep another
        // scene's picture. Otherwise the first media item's path gives the cover.
        if (!scene.getAllMedia().isEmpty()) {
            ImageBinder.setImage(holder.thumb, scene.getAllMedia().get(0).getMediaPath());
        } else {
            holder.thumb.setImageDrawable(null);
        }
        holder.setDragMode(dragMode);
        holder.duration.setText(TimeUtils.formatDuration(scene.getDuration()));
        // a picture made from the camera/extra entry shows no clip length
        holder.duration.setVisibility(mOnItemClickListener instanceof SceneClickListener
                && ((SceneClickListener) mOnItemClickListener).isExtPic(position) ? View.GONE : View.VISIBLE);
        // Either the check or the highlight selects a row, so two rows can look selected at once.
        // For example, lastCheck 0 and setHighlight(2) select rows 0 and 2.
        holder.itemView.setSelected(position == lastCheck || position == highlight);
        holder.delete.setVisibility(showDelete && position == lastCheck ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than taken from the bind, since rows may
            // have moved since then. NO_POSITION means the row is being removed.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            // A second tap on the checked row highlights it and asks for edit; onItemChanged is
            // not called.
            if (index == lastCheck) {
                highlight = index;
                notifyDataSetChanged();
                if (mOnItemClickListener instanceof SceneClickListener) {
                    ((SceneClickListener) mOnItemClickListener).onEditClick(index);
                }
            } else {
                lastCheck = index;
                highlight = -1;
                notifyDataSetChanged();
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemChanged(index, scenes.get(index));
                }
            }
        });
        // This also uses the current adapter position. The button is only visible on the checked
        // row while showDelete is on.
        holder.delete.setOnClickListener(v -> {
            if (mOnItemClickListener instanceof SceneClickListener) {
                ((SceneClickListener) mOnItemClickListener).onDeleteClick(holder.getAdapterPosition());
            }
        });
    }

    public class SceneViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView duration;
        View delete;

        SceneViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_scene_thumb);
            duration = itemView.findViewById(R.id.tv_scene_duration);
            delete = itemView.findViewById(R.id.btn_scene_delete);
        }

        /** While dragged the row is drawn see-through. */
        public void setDragMode(boolean drag) {
            // Alpha is 0.6 in drag mode and fully opaque otherwise. It is applied both at creation
            // and at every bind.
            itemView.setAlpha(drag ? 0.6f : 1f);
        }
    }
}
