/*
 * Binds template rows whose cover keeps the template's aspect ratio at a fixed width. bindItem
 * sets the row padding, sizes the ImageView from the item's stored width and height, then loads
 * the cover bitmap with Glide. The view's tag holds the item, so a bitmap that arrives after the
 * row was recycled is dropped. When the item carries no size, the loaded bitmap's size is written
 * back into the item and the view is resized to match.
 */
package app.home.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordavia.R;
import com.dordavia.ae.model.AETemplateInfo;

import app.ui.binding.VmAeBinding;
import app.ui.kit.ResourceHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.drawable.Drawable;
import widget.adapter.BindingAdapter;

/**
 * 模板
 */
public class AeTemplateCoverVm extends BindingAdapter<AETemplateInfo, VmAeBinding> {

    /**
     * Used as top and bottom padding of every row, and as left padding of even-position rows.
     */
    public int vertPadding = ResourceHelper.getDimensionPixelSize(R.dimen.q60);
    /**
     * Left padding of odd-position rows only; the right padding is always zero.
     */
    public int horizPadding = ResourceHelper.getDimensionPixelSize(R.dimen.q40);

    /**
     * Fixed on-screen width of every cover; fitCoverSize derives the height from the aspect ratio.
     */
    public int coverWidth = ResourceHelper.getDimensionPixelSize(R.dimen.q460);

    @Override
    public int getLayoutId(int viewType) {
        return com.solnero.videoedit.R.layout.vm_ae;
    }

    @Override
    public void bindItem(VmAeBinding binding, AETemplateInfo item, int position, int viewType) {
        // Even and odd positions differ only in left padding: vertPadding versus horizPadding.
        if (position % 2 == 0) {
            binding.constraintLayout.setPadding(vertPadding, vertPadding, 0, vertPadding);
        } else {
            binding.constraintLayout.setPadding(horizPadding, vertPadding, 0, vertPadding);
        }
        // The frameLayout is hidden on every row here, unlike the grid adapter, which shows it on
        // all rows but the last.
        binding.frameLayout.setVisibility(View.GONE);
        int width = item.getWidth();
        int height = item.getHeight();
        fitCoverSize(binding.imageView, width, height);
        // Tagging the view with this exact item lets onResourceReady tell whether the view was
        // rebound to another item before the bitmap arrived.
        binding.imageView.setTag(item);
        // The bitmap goes to a CustomTarget rather than straight into the view, so the tag check
        // and the size fallback run before it is shown.
        Glide.with(context)
                .asBitmap()
                .load(item.getCoverUrl())
                .apply(new RequestOptions()
                        .placeholder(com.dordavia.R.drawable.shape_default)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .dontAnimate()
                )
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // This is an identity comparison. A recycled view now tagged with a
                        // different item ignores this result, so it never shows the wrong cover.
                        if (binding.imageView.getTag() != item) {
                            return;
                        }
                        // 模板未给出尺寸时按图片实际尺寸调整封面
                        if (width == 0 || height == 0) {
                            // The ratio is width over height: a 720 by 1280 bitmap stores 0.5625
                            // with 720 and 1280. The fitCoverSize call below reads that size back
                            // through getWidth and getHeight.
                            item.setRatio(resource.getWidth() / (float) resource.getHeight(), resource.getWidth(), resource.getHeight());
                            fitCoverSize(binding.imageView, item.getWidth(), item.getHeight());
                        }
                        binding.imageView.setImageBitmap(resource);
                    }
                });
        binding.setTemplateInfo(item);
    }

    /**
     * A zero width or height gives a square cover, coverWidth on each side. Otherwise the height
     * is scaled with integer division: a coverWidth of 300 and a 720 by 1280 template give 300 *
     * 1280 / 720 = 533, with 533.33 truncated. Multiplying before dividing keeps that precision.
     */
    private void fitCoverSize(ImageView imageView, int width, int height) {
        int coverHeight;
        ViewGroup.LayoutParams p = imageView.getLayoutParams();
        if (width == 0 || height ==0) {
            p.width = p.height = coverWidth;
        } else {
            coverHeight = coverWidth * height / width;
            p.width = coverWidth;
            p.height = coverHeight;
        }
        imageView.setLayoutParams(p);
    }
}
