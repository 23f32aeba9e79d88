/*
 * Supplies the banner view holders. Each banner page inflates view_banner_image, and binding loads
 * that banner's image into the page's image view with ae_zhwei as the placeholder.
 */
package app.ui.ae;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Banner;

import app.ui.kit.ImageUtils;

import com.wenld.wenldbanner.helper.HolderCreator;
import com.wenld.wenldbanner.helper.ViewHolder;

public class BannerHolderCreator implements HolderCreator<Banner> {
    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup container, int index, int viewType) {
        return ViewHolder.create(context, container, R.layout.view_banner_image, getViewType(index));
    }

    @Override
    public void onBind(Context context, ViewHolder holder, int index, Banner data) {
        ImageUtils.loadImage((ImageView) holder.findViewById(com.dordavia.R.id.image), data.getImage(), R.drawable.ae_zhwei,false);
    }

    @Override
    public int getViewType(int index) {
        return 0;
    }
}
