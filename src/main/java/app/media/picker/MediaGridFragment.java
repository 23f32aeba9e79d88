/*
 * Runs one page of the media picker: a 4-column grid of thumbnails for the chosen album, with an
 * AlbumPopup for switching albums. When the view is created it starts the album loader. That
 * loader's callback builds the popup and loads the first album's items, and the item loader's
 * callback fills the grid and hides the loading dialog. Tapping a thumbnail resolves its URI to a
 * file path on a background pool, then checks the file on the main thread. The item is then either
 * returned as the activity result or passed to a function activity described by the launching
 * intent. Popup visibility and album changes are reported to the parent MediaPickerFragment.
 */
package app.media.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.lansongfunc.common.base.BetterBaseActivity;
import com.solnero.lansongfunc.ls.func.FuncDes;
import com.solnero.lansongfunc.media.MediaOptions;
import com.solnero.lansongfunc.media.bean.Album;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.lansosdk.videoeditor.R;

import app.crop.setup.AnalyticsUtil;
import app.dialog.LoadingDialog;
import app.media.MediaPathResolver;
import app.media.query.AlbumLoader;
import app.media.query.MediaItemLoader;
import app.media.picker.AlbumPopup.AlbumPopupListener;
import app.media.util.EditorEnv;
import app.media.util.ThemeColors;
import app.picker.items.MediaThumbItem;
import app.ui.fragment.BaseFragment;
import recyclerview.adapter.AdapterGroup;
import recyclerview.adapter.BaseItemAdapter;
import recyclerview.adapter.decoration.GridDividerDecoration;
import recyclerview.adapter.listener.OnItemClickListener;

import java.io.File;
import java.util.List;

public class MediaGridFragment extends PickerBaseFragment implements AlbumLoader.Callback, MediaItemLoader.Callback, AlbumPopupListener {
    private MediaPickerFragment pickerFragment;
    private MediaOptions options;
    private AlbumLoader albumLoader = new AlbumLoader();
    private MediaItemLoader mediaLoader = new MediaItemLoader();
    private MediaThumbItem mediaListAdapter = new MediaThumbItem();
    private AlbumPopup albumPopup;
    /**
     * Bound to the thread that creates the fragment; all posts back from the pool go through it,
     * and its queue is cleared in onDestroyView.
     */
    private Handler handler = new Handler();
    private LoadingDialog loadingDialog;

    private void showLoadingDialog() {
        // The dialog is created on first use and reused after that.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public RecyclerView.LayoutManager getDefaultTitle() {
        // Four columns, matching the span passed to GridDividerDecoration in onRecyclerReady.
        return new GridLayoutManager(activity, 4);
    }

    /**
     * Returns an empty string before albums have loaded or while nothing is selected; the parent
     * shows the result as its title when the page changes.
     */
    public String getSelectedAlbumName() {
        if (albumPopup == null) return "";
        if (albumPopup.getSelectedAlbum() == null){
            return "";
        }
        return albumPopup.getSelectedAlbum().getPath();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pickerFragment stays null unless this page is hosted inside a MediaPickerFragment;
        // onAlbumSelected checks for that.
        if (getParentFragment() != null && getParentFragment() instanceof MediaPickerFragment) {
            pickerFragment = (MediaPickerFragment) getParentFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // options is assigned in initArguments, before the view exists.
        Log.d(BaseFragment.TAG, "onDestroyView() called" + options.getMaxCount());
        // Drops every pending post, including the delayed dialog dismiss, results coming back from
        // the path resolver, and the delayed finish after a function activity starts.
        handler.removeCallbacksAndMessages(null);
        albumLoader.release();
        mediaLoader.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(BaseFragment.TAG, "onResume: " + options.getMaxCount());
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Both loaders must be initialised before albumLoader.load(), because onAlbumsLoaded goes
        // on to call mediaLoader.loadMediaItems.
        albumLoader.init(activity, this, options);
        mediaLoader.init(activity, this, options);
        // The dialog shown here is hidden only once the media items arrive.
        onLoadStart();
        albumLoader.load();
        Log.d(BaseFragment.TAG, "onViewCreated: " + options.getMaxCount());
    }

    @Override
    public void onLoadStart() {
        showLoadingDialog();
    }

    @Override
    public void onPopupVisibilityChanged(boolean visible) {
        pickerFragment.setArrowExpanded(visible);
    }

    @Override
    public void onAlbumsLoaded(List<Album> albums) {
        // The popup is built once, sized to the grid's measured height at that moment; later album
        // lists only replace its contents.
        if (albumPopup == null) {
            albumPopup = new AlbumPopup(activity, this);
            albumPopup.setHeight(recyclerView.getMeasuredHeight());
        }
        albumPopup.setAlbums(albums);

        // Expects a non-empty list; the first album's items are loaded by default.
        Album album = albums.get(0);
        mediaLoader.loadMediaItems(album);
    }

    @Override
    public void onMediaItemsLoaded(List<MediaItem> items) {
        mediaListAdapter.setItems(items);
        // Dismissal is posted 10 ms later instead of happening at once, and the post is dropped if
        // the view is destroyed first.
        handler.postDelayed(() -> dismissLoadingDialog(), 10);
    }

    @Override
    public void initArguments(@NonNull Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        options = savedInstanceState.getParcelable("options");
    }

    @Override
    public void onRecyclerReady(RecyclerView recyclerView, View view) {
        ThemeColors themeColors = EditorEnv.getThemeColors();
        recyclerView.setBackgroundColor(themeColors.getThemeColor());
        recyclerView.setAdapter(new AdapterGroup(new BaseItemAdapter[]{mediaListAdapter}));
        recyclerView.addItemDecoration(new GridDividerDecoration(mediaListAdapter, 4).setColor(themeColors.getThemeColor()));

        mediaListAdapter.setClickListener(new OnItemClickListener<MediaItem>() {
            @Override
            public void onItemClick(MediaItem mediaItem, int position, int panel) {
                if (mediaItem.isVideo()) {
                    AnalyticsUtil.trackPageClickAsync("视频素材", "新片段选择页", getPageName());
                }
                showLoadingDialog();
                // Path resolution runs off the main thread, and its result is posted back to the
                // handler for all UI work.
                EditorEnv.getThreadPool().execute(() -> {
                    String path = MediaPathResolver.resolve(activity, mediaItem.getUri());
                    handler.post(() -> {
                        // The view may be gone by the time resolution finishes; in that case only
                        // the dialog is cleaned up.
                        if (getView() == null) {
                            dismissLoadingDialog();
                            return;
                        }
                        File file = new File(path);
                        if (!file.exists()) {
                            Toast.makeText(activity, R.string.sdk_invalid_asset, Toast.LENGTH_LONG).show();
                            AnalyticsUtil.reportVideoImport(file, false);
                            dismissLoadingDialog();
                            return;
                        }

                        // Videos whose getSize() is 1000 or less are rejected with the short-asset
                        // message; images skip this check.
                        if (mediaItem.isVideo() && mediaItem.getSize() <= 1000) {
                            Toast.makeText(activity, R.string.sdk_short_asset, Toast.LENGTH_LONG).show();
                            AnalyticsUtil.reportVideoImport(file, false);
                            dismissLoadingDialog();
                            return;
                        }

                        // Only videos that passed both checks are reported as successful imports.
                        if (mediaItem.isVideo()) {
                            AnalyticsUtil.reportVideoImport(file, true);
                        }

                        mediaItem.setPath(path);
                        Intent activityIntent = activity.getIntent();
                        Bundle extra = activityIntent.getBundleExtra("extra");
                        // With no funcDes extra the item goes back as the activity result;
                        // otherwise it is forwarded to the fragment named by the FuncDes.
                        final FuncDes desc = (FuncDes) activityIntent.getSerializableExtra("funcDes");
                        if (desc == null) {
                            setResultAndFinish(mediaItem, extra);
                        } else {
                            startFuncActivity(mediaItem, desc, extra);
                        }
                    });
                });
            }
        });
    }

    private void startFuncActivity(MediaItem item, FuncDes funcDes, Bundle bundle) {
        Intent intent = new Intent(activity, BetterBaseActivity.class);
        intent.putExtra("data", item);
        // The target activity receives the picked item under data, along with the name of the
        // fragment to show.
        intent.putExtra("KEY_FRAGMENT_NAME", funcDes.getFragmentName());
        if (bundle != null) {
            intent.putExtra("extra", bundle);
        }
        activity.startActivity(intent);
        // The picker finishes 500 ms after the launch instead of at once, and this post is
        // cancelled too if onDestroyView runs first.
        handler.postDelayed(()->{
            activity.finish();
        },500);

    }

    private void setResultAndFinish(MediaItem mediaItem, Bundle extra) {
        Intent resultIntent = new Intent();
        // Uses the same data and extra keys as startFuncActivity, so either receiver reads the
        // item the same way.
        resultIntent.putExtra("data", mediaItem);
        if (extra != null) {
            resultIntent.putExtra("extra", extra);
        }
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    public void showAlbumPopup(View view) {
        // Nothing happens until the first album list has arrived and created the popup.
        if (albumPopup == null) {
            return;
        }
        albumPopup.showAsDropDown(view);
    }

    @Override
    public void onAlbumSelected(Album album) {
        mediaLoader.loadMediaItems(album);
        if (pickerFragment != null) {
            // The parent title shows the album path, the same field that getSelectedAlbumName
            // returns.
            pickerFragment.setTitle(album.getPath());
        }
    }
}
