package app.effect.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import e.y.editor.ui.IndexedCallback;

/**
 * A list with one checked row (lastCheck) that reports row clicks to an IndexedCallback.
 */
public abstract class CheckableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected int lastCheck = -1;
    protected boolean enableRepeatClick;
    protected IndexedCallback mOnItemClickListener;

    public void setOnItemClickListener(IndexedCallback listener) {
        mOnItemClickListener = listener;
    }

    public void setEnableRepeatClick(boolean enable) {
        enableRepeatClick = enable;
    }

    public void clearChecked() {
        lastCheck = -1;
        notifyDataSetChanged();
    }

    /** A row's click listener; the adapter gives it the row's position on each bind. */
    public abstract class ItemListener implements View.OnClickListener {
        protected int position;

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
