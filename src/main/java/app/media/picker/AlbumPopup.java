/*
 * Shows a drop-down list of albums in a RecyclerView that has one adapter; setAlbums fills it.
 * Tapping a row hands the album to the listener, marks the row as selected and closes the popup.
 * Every showAsDropDown overload reports visible=true to the listener after showing, and the
 * dismiss listener reports false, so the host can track whether the popup is open however it is
 * shown or closed.
 */
package app.media.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnero.lansongfunc.media.bean.Album;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkPopAlbumBinding;

import app.base.popup.BasePopup;
import app.crop.setup.AnalyticsUtil;
import app.picker.items.AlbumItem;
import recyclerview.adapter.AdapterGroup;
import recyclerview.adapter.BaseItemAdapter;
import recyclerview.adapter.decoration.SpacingDecoration;
import recyclerview.adapter.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AlbumPopup extends BasePopup<SdkPopAlbumBinding> {
    private final AlbumPopupListener listener;
    /**
     * The popup's own copy of the last list passed to setAlbums; the adapter receives the caller's
     * list itself.
     */
    private List<Album> albums = new ArrayList<>();
    private AlbumItem albumAdapter = new AlbumItem();

    public AlbumPopup(Context context, AlbumPopupListener listener) {
        // The view is inflated with a null parent, and the binding used below comes from
        // BasePopup.
        super(LayoutInflater.from(context).inflate(R.layout.sdk_pop_album, null));
        this.listener = listener;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(new AdapterGroup(new BaseItemAdapter[]{albumAdapter}));

        SpacingDecoration decoration = new SpacingDecoration();
        int hori = context.getResources().getDimensionPixelOffset(R.dimen.q48);
        // Only the third and fourth offsets get the q48 pixel size; the first two stay zero.
        decoration.setOffsets(0, 0, hori, hori);
        binding.recyclerView.addItemDecoration(decoration);

        albumAdapter.setClickListener(new OnItemClickListener<Album>() {
            @Override
            public void onItemClick(Album album, int position, int panel) {
                // With no listener the tap is ignored completely: no row is marked as selected and
                // the popup stays open.
                if (listener != null) {
                    listener.onAlbumSelected(album);
                    // The clicked index goes to the adapter, and getSelectedAlbum later reads
                    // getSelectedItem back from the same adapter.
                    albumAdapter.setPosition(position);
                    // Dismissing here also triggers the dismiss listener below, which reports
                    // visible=false.
                    dismiss();
                    AnalyticsUtil.trackPageClickEvent("文件夹", "新片段选择页", AlbumPopup.class.getName());
                }
            }
        });

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether it comes from a row tap or from any other way
                // the popup closes.
                listener.onPopupVisibilityChanged(false);
            }
        });
    }

    /**
     * May return null before any row has been tapped, so callers check for null.
     */
    public Album getSelectedAlbum() {
        return albumAdapter.getSelectedItem();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        listener.onPopupVisibilityChanged(true);
    }

    public void setAlbums(List<Album> albums) {
        this.albums.clear();
        this.albums.addAll(albums);
        albumAdapter.setItems(albums);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        listener.onPopupVisibilityChanged(true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        listener.onPopupVisibilityChanged(true);
    }

    public interface AlbumPopupListener {
        void onAlbumSelected(Album album);

        void onPopupVisibilityChanged(boolean visible);
    }
}
