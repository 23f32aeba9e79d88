/*
 * A RecyclerView row that records the item, the section position and the adapter position on every
 * bindData. It records them before calling bind, so DataHolder's click listeners report what the
 * row last showed.
 */
package app.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A row of a DataHolder: bind() shows the item; the holder remembers what it shows.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public T item;
    public int subPosition;
    public int adapterPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, int subPosition, int position);

    public void bindData(T item, int subPosition, int position) {
        // These fields are set before bind runs, so a bind override and the click listeners
        // already see the new values.
        this.item = item;
        this.subPosition = subPosition;
        this.adapterPosition = position;
        bind(item, subPosition, position);
    }

    public void bindPayloads(T item, int subPosition, int position, List<Object> payloads) {
        // Payloads are ignored, so a partial update redraws the whole row the same way a full bind
        // does.
        bindData(item, subPosition, position);
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    public void setText(int id, CharSequence text) {
        ((TextView) itemView.findViewById(id)).setText(text);
    }

    public void setClickListener(int id, View.OnClickListener listener) {
        itemView.findViewById(id).setOnClickListener(listener);
    }
}
