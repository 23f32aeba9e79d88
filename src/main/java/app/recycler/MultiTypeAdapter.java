/*
 * Adapter that hands all position bookkeeping to an ItemRegistry built from the DataHolders passed
 * in; the registry maps a flat adapter position to the owning DataHolder and a sub-position inside
 * it. Binding fetches the item from that holder by sub-position and gives the view holder the
 * item, the sub-position and the absolute position. View types and view holders also come from the
 * registry, except type -1, which yields a blank SpaceHolder. Window attach and detach events are
 * forwarded to the view holder.
 */
package app.recycler;

import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 可变列表项 的 适配器
 */

public class MultiTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    public ItemRegistry registry;

    public int selectModel;

    public MultiTypeAdapter(DataHolder... dataHolders) {
        // The registry receives this adapter and the holders; the item count and every lookup
        // below go through it.
        registry = new DefaultItemRegistry(this,dataHolders);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Log.d("RecyclerViewAdapter", "onBindViewHolder:" + position);
        DataHolder provider = registry.getDataHolder(position);
        final int subPos = registry.getSubPosition(position);
        holder.bindData(provider.getItem(subPos),subPos,position);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttached();
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetached();
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return registry.getSize();
    }



    /**
     * A null peekItem result yields -1, a blank row, unless getItemKind(subPos) returns 8888, in
     * which case the holder's view type is still used.
     */
    @Override
    public int getItemViewType(int position) {
        final DataHolder provider = registry.getDataHolder(position);
        final int subPos = registry.getSubPosition(position);
        if (provider.peekItem(position ) == null) {
            if (provider.getItemKind(subPos) == 8888){
                return provider.getViewType(subPos);
            } else {
                return -1;
            }
        } else {
            return provider.getViewType(subPos);
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        registry.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }




    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 is reserved here, so a DataHolder view type of -1 would also get a SpaceHolder.
        if (viewType == -1){ //空白项
            return new SpaceHolder(parent);
        }else {
            final DataHolder provider = registry.getDataHolderForType(viewType);
            return provider.obtainViewHolder(parent ,registry.getLayoutForType(viewType));
        }
    }

    public void setSelectModel(int selectModel) {
        this.selectModel = selectModel;
    }

    public ItemRegistry getRegistry() {
        return registry;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // With no payloads the base implementation runs, which calls the two-argument
        // onBindViewHolder for a full bind; otherwise the view holder applies only the payloads.
        if (payloads == null || payloads.size() == 0) {
            super.onBindViewHolder(holder,position,payloads);
        } else {
            Log.d("RecyclerViewAdapter", "onBindViewHolder:" + position);
            DataHolder provider = registry.getDataHolder(position);
            final int subPos = registry.getSubPosition(position);
            holder.bindPayloads(provider.getItem(subPos),subPos,position,payloads);
        }
    }

    @Override
    public boolean onFailedToRecycleView(BaseViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }
}
