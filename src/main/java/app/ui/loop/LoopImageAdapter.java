/*
 * Shows a list of drawable resource ids as images in a RecyclerView, optionally as an endless
 * loop. With loop on, getItemCount reports Integer.MAX_VALUE and onBindViewHolder wraps each
 * position onto the list using the size taken at construction. Glide loads each id with a
 * placeholder and center crop. All positions share one view type and the item_vip_loop_image
 * layout.
 */
package app.ui.loop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solnero.videoedit.R;

import app.effect.list.CheckableAdapter;

import java.util.List;

public class LoopImageAdapter extends CheckableAdapter<LoopImageAdapter.ImageViewHolder> {
    public List<Integer> items;
    /**
     * Captured once in the constructor, so later changes to the list do not change the
     * wrap-around.
     */
    public int size;
    public LayoutInflater inflater;
    public boolean loop;

    public LoopImageAdapter(List<Integer> images, boolean loop) {
        items = images;
        this.loop = loop;
        size = items.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Example: with 3 images, position 7 maps to 7 % 3 = 1, the second image. A null result
        // skips loading.
        Integer image = getItem(position % size);
        if (image != null) {
            Glide.with(holder.imageView)
                    .load(image)
                    .apply(new RequestOptions().placeholder(R.drawable.default_cover).centerCrop())
                    .into(holder.imageView);
        }
    }

    public Integer getItem(int position) {
        // An out-of-range position gives null instead of an exception.
        if (items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (loop) {
            return Integer.MAX_VALUE;
        }
        return items.size();
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The inflater is created once, from the first parent's context, and then reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        return new ImageViewHolder(inflater.inflate(com.dordavia.R.layout.item_vip_loop_image, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        // 返回数据源position位置的布局type
        return 0;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(com.dordavia.R.id.image);
        }

        public static ImageView getImageView(ImageViewHolder holder) {
            return holder.imageView;
        }
    }

}
