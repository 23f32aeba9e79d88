/*
 * Contract for the top-level adapter that joins several BaseItemAdapter sections into one
 * RecyclerView. It maps a position or view type back to its section and answers span questions for
 * grid layouts.
 */
package recyclerview.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import java.util.List;

public interface ItemAdapter {

    int NO_POSITION = -1;
    /**
     * Payload marker that BaseViewHolder.bind looks for in the payload list.
     */
    String ADAPTER_SIZE_UPDATE_PAYLOAD = "AdapterHelpImpl_" + "ADAPTER_SIZE_UPDATE_PAYLOAD";


    void registerObserver(@NonNull RecyclerView.AdapterDataObserver observer);

    void setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager);

    void setLayoutManager(RecyclerView.LayoutManager layoutManager);

    BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(BaseViewHolder holder, int position);

    void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads);

    BaseItemAdapter getItemAdapter(int position);

    BaseItemAdapter getItemAdapterByType(int viewType);

    int findPosition(BaseItemAdapter item, int position);

    int getSize();

    int getViewType(int adapterPosition);

    boolean isFullSpanAt(int position);

    int getSpanSizeAt(int position);

    int getGridSpanAt(int position);


}
