/*
 * A grid cell for one media item in the picker, spanning 4 columns. Items whose MIME type is
 * exactly "video/mp4" get a centre-cropped thumbnail sized to the image view, cached in its
 * transformed form, with a half-size preview first and a shadowed duration label. Every other item
 * loads as a plain image with the label hidden.
 */
package app.picker.items;

import android.view.View;

import com.solnero.lansongfunc.media.bean.MediaItem;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkVmMediaBinding;

import app.base.adapter.list.ListItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class MediaThumbItem extends ListItem<MediaItem, SdkVmMediaBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.sdk_vm_media;
    }

    @Override
    public void bindView(SdkVmMediaBinding binding, MediaItem item, int position, int viewType) {
        // Only this exact type string takes the video branch; other video types are shown like
        // images, with no duration.
        if ("video/mp4".equals(item.getMimeType())) {
            Glide.with(binding.image)
                    .load(item.getUri())
                    .apply(new RequestOptions()
                            .error(R.mipmap.sdk_icon_error)
                            .override(binding.image.getWidth(), binding.image.getHeight())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .centerCrop()
                    )
                    .thumbnail(0.5f)
                    .into(binding.image);
            // The value from getSize is formatted as milliseconds of duration.
            String size = formatDuration(item.getSize());
            binding.tvText.setText(size);
            binding.tvText.setVisibility(View.VISIBLE);
            binding.tvText.setShadowLayer(15f, 0, 5f, 0x90000000);
        } else {
            Glide.with(binding.image)
                    .load(item.getUri())
                    .error(R.mipmap.sdk_icon_error)
                    .into(binding.image);
            binding.tvText.setVisibility(View.GONE);
        }
    }

    /**
     * Truncates to whole seconds and prints minutes:seconds, padding each to two digits, with no
     * hour part. 125,900 ms becomes 125 s and "02:05"; 3,700,000 ms becomes "61:40".
     */
    public static String formatDuration(long milSecond) {
        int allSecond = (int) (milSecond / 1000);
        int min = allSecond / 60;
        int second = allSecond % 60;
        return (min < 10 ? "0" + min : min) + ":" + (second < 10 ? "0" + second : second);
    }

    @Override
    public int getDefaultSpanSize() {
        // Each cell claims 4 spans of the grid.
        return 4;
    }
}
