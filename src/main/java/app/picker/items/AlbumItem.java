/*
 * A list row for an album in the media picker: Glide loads the cover, falling back to an error
 * icon, and the row shows the path and item count. A check mark appears only on the row whose
 * position equals selectedPosition, and setPosition moves the check by refreshing the old and new
 * rows.
 */
package app.picker.items;

import android.view.View;

import com.solnero.lansongfunc.media.bean.Album;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkVmAlbumBinding;

import app.base.adapter.list.ListItem;
import com.bumptech.glide.Glide;

public class AlbumItem extends ListItem<Album, SdkVmAlbumBinding> {
    /**
     * Starts at 0, so the first album shows checked until setPosition is called.
     */
    public int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.sdk_vm_album;
    }

    @Override
    public void bindView(SdkVmAlbumBinding binding, Album item, int position, int index) {
        Glide.with(binding.ivCover)
                .load(item.getCoverUri())
                .error(R.mipmap.sdk_icon_error)
                .into(binding.ivCover);
        binding.tvTitle.setText(item.getPath());
        binding.tvNum.setText(String.valueOf(item.getItemCount()));
        binding.ivCheck.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPosition(int positon) {
        int lastPos = selectedPosition;
        selectedPosition = positon;
        // Refreshing the previous row too is what hides its check mark; passing the current
        // position just refreshes the same row twice.
        notifyItemChanged(lastPos);
        notifyItemChanged(selectedPosition);
    }

    public Album getSelectedItem() {
        // Reads the album at the checked position through getItemAt.
        return getItemAt(selectedPosition);
    }
}
