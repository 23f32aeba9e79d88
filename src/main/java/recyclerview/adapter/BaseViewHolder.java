/*
 * Base holder that inflates or wraps an item view. bind reads the click listeners set before it,
 * attaches fresh handlers on each bind, and then hands off to a full bind or, when payloads are
 * present, to a payload bind. The default payload bind does nothing, so a subclass that gets
 * payloads without overriding it leaves the view unchanged.
 */
package recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import recyclerview.adapter.listener.OnItemClickListener;
import recyclerview.adapter.listener.OnItemLongClickListener;

import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public OnItemClickListener<T> clickListener;
    public OnItemLongClickListener<T> longClickListener;

    public BaseViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public BaseViewHolder(View view) {
        super(view);
    }

    public final void bind(T item, int position, int viewType, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty() || !payloads.contains(ItemAdapter.ADAPTER_SIZE_UPDATE_PAYLOAD)) {
        }

        // Position 0 with a null item gets no click handling at all.
        if (position == 0 && item == null) {
            itemView.setOnClickListener(null);
            itemView.setOnLongClickListener(null);
        } else {
            if (clickListener != null) {
                // The lambda captures this bind's item and position; the next bind replaces it, so
                // stale values are not kept after recycling.
                itemView.setOnClickListener(v -> {
                    clickListener.onItemClick(item, position, viewType);
                    // The analytics click tracking runs after the item callback.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                itemView.setOnClickListener(null);
            }
            if (longClickListener != null) {
                itemView.setOnLongClickListener(v -> longClickListener.onItemLongClick(item, position, viewType));
            } else {
                itemView.setOnLongClickListener(null);
            }
        }

        // A null or empty payload list means a full bind; any payload skips onBindItem entirely.
        if (payloads == null || payloads.isEmpty()) {
            onBindItem(item, position, viewType);
        } else {
            onBindItemWithPayload(item, position, viewType, payloads);
        }
    }

    public abstract void onBindItem(T item, int position, int viewType);

    public void onViewDetached() {
    }

    public void onBindItemWithPayload(T item, int position, int viewType, @NonNull List<Object> payloads) {
    }


    public void onRecycle() {
    }

    public void setClickListener(OnItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(OnItemLongClickListener<T> longClickListener) {
        this.longClickListener = longClickListener;
    }
}
