/*
 * Shows every entry of ColorView.COLORS as a swatch, drawing the checked one opaque and the others
 * at 60% alpha. A tap reports the row's position and its colour tag to the inherited listener. The
 * tap itself does not move the check; the caller does that through setChecked, which rebinds all
 * rows.
 */
package app.editor.text.inscription.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;
import com.solnero.lansongfunc.view.ColorView;

import app.effect.list.CheckableAdapter;

/**
 * The colour tags ("#AARRGGBB") of the palette, one checked; a tap reports the row and its tag.
 */
public class ColorAdapter extends CheckableAdapter<ColorAdapter.ColorHolder> {
    private final Context context;

    public ColorAdapter(Context context, int checked) {
        this.context = context;
        // lastCheck is inherited; an index outside the palette leaves every swatch dimmed.
        lastCheck = checked;
    }

    public void setChecked(int index) {
        lastCheck = index;
        notifyDataSetChanged();
    }

    public int getChecked() {
        return lastCheck;
    }

    @Override
    public int getItemCount() {
        return ColorView.COLORS.length;
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(context).inflate(R.layout.item_style_layout, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final ColorHolder holder, int position) {
        // The int colour as eight uppercase hex digits, e.g. 0xFFFF0000 gives #FFFF0000, the
        // #AARRGGBB form that parseColor accepts.
        final String tag = String.format("#%08X", ColorView.COLORS[position]);
        holder.itemView.setBackgroundColor(Color.parseColor(tag));
        holder.itemView.setAlpha(position == lastCheck ? 1f : 0.6f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, while the tag is the one bound to this
                    // row.
                    mOnItemClickListener.onItemChanged(holder.getAdapterPosition(), tag);
                }
            }
        });
    }

    public static class ColorHolder extends RecyclerView.ViewHolder {
        ColorHolder(View itemView) {
            super(itemView);
        }
    }
}
