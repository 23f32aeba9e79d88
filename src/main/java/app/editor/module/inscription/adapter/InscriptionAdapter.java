/*
 * Binds inscription items to rows with a title, a number and a use button, and routes taps to one
 * IndexedCallback. The callback's index argument carries an action code instead of a position: -1
 * for the use button, -2 for a tap elsewhere on the row. The adapter holds the caller's list
 * directly, so changes to that list need a notify call to show.
 */
package app.editor.module.inscription.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;

import java.util.List;

import e.y.editor.ui.IndexedCallback;
import editor.inscription.InscriptionFragment;

/**
 * Inscription rows. The callback gets -1 with the item for "use" and -2 for the row (detail).
 */
public class InscriptionAdapter extends RecyclerView.Adapter<InscriptionAdapter.Holder> {
    private final Context context;
    private final List<InscriptionFragment.InscriptionItem> items;
    /**
     * Raw type, so the item reaches the callback unchecked; the listener must expect an
     * InscriptionItem.
     */
    private IndexedCallback listener;

    public InscriptionAdapter(Context context, List<InscriptionFragment.InscriptionItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(IndexedCallback listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_inscription, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Captured at bind time, so both clicks report the item shown when the row was bound, even
        // if the list changed without a rebind.
        final InscriptionFragment.InscriptionItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.number.setText(item.getNumber());
        // The use button has its own listener, so a tap on it reports -1 only, not also the row's
        // -2.
        holder.use.setOnClickListener(v -> notifyClick(-1, item));
        holder.itemView.setOnClickListener(v -> notifyClick(-2, item));
    }

    @SuppressWarnings("unchecked")
    private void notifyClick(int action, InscriptionFragment.InscriptionItem item) {
        // With no listener set, taps are ignored.
        if (listener != null) {
            listener.onItemChanged(action, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView number;
        final View use;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            number = view.findViewById(R.id.tv_num);
            use = view.findViewById(R.id.btn_use);
        }
    }
}
