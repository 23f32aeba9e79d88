/*
 * Runs the media picker against a fake MediaStore. setUp writes a 2048-byte clip and gives it an
 * 8000 ms duration through ShadowMediaMetadataRetriever. It also registers MediaProvider under the
 * "media" authority, so media queries reach it. One test picks the first grid cell, then checks
 * that the INTERCEPT function screen gets the clip's path and can be built; the other taps the
 * album arrow and picks an album row. waitFor is needed because fragments, rows and started
 * intents appear only after main-looper work runs.
 */
package app.media.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lansosdk.videoeditor.R;
import com.solnero.lansongfunc.common.base.BetterBaseActivity;
import com.solnero.lansongfunc.ls.func.FuncDes;
import com.solnero.lansongfunc.media.bean.MediaItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Supplier;

import app.canvas2.InterceptFragment;
import app.media.util.EditorEnv;
import app.media.util.EditorLauncher;

/** The media picker lists the device's media and opens the chosen function screen with the pick. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {
    /**
     * Static because Robolectric builds the provider without any reference to the test instance;
     * setUp fills it before the provider is queried.
     */
    static String videoPath;

    /** The device's MediaStore, holding one video the test made. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().endsWith("/file")) {
                // The values 7, "camera", "Camera", video/mp4, 8000 and the video media type must
                // line up with the projection. "Camera" is the title the album test expects after
                // picking.
                cursor.addRow(new Object[]{7L, "camera", "Camera", "video/mp4", 8000L, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO});
            } else {
                cursor.addRow(new Object[]{videoPath});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = new File(app.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The clip is 2048 zero bytes and not playable, so its duration comes from the shadow
            // metadata below instead.
            out.write(new byte[2048]);
        }
        videoPath = video.getAbsolutePath();
        // With invalid image data refused, decoding the zero-filled file as an image yields no
        // bitmap rather than a fake one.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Keyed by the same path the picker will open, so the retriever reports 8000 ms for this
        // file.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(videoPath),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        Robolectric.buildContentProvider(MediaProvider.class).create(info);
        // EditorEnv gets the app and a theme before any picker activity is built.
        EditorEnv.init(app, R.style.AppTheme1);
    }

    /**
     * Returns the first non-null value, polling up to 300 times 10 ms apart (about 3 s) with
     * main-looper idling. On timeout it returns null.
     */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T result = value.get();
        for (int i = 0; i < 300 && result == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            result = value.get();
        }
        return result;
    }

    @Test
    public void pickedVideoOpensTheChosenFunctionScreen() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent pick = EditorLauncher.buildIntent(home, FuncDes.INTERCEPT, null);
        BetterBaseActivity picker = Robolectric.buildActivity(BetterBaseActivity.class, pick).setup().visible().get();

        Fragment pickerFragment = picker.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        assertTrue(pickerFragment instanceof MediaPickerFragment);
        // The grid is added later as the picker fragment's first child fragment, so the test waits
        // for it.
        MediaGridFragment grid = (MediaGridFragment) waitFor(() ->
                pickerFragment.getChildFragmentManager().getFragments().isEmpty() ? null
                        : pickerFragment.getChildFragmentManager().getFragments().get(0));
        RecyclerView list = grid.recyclerView;
        // RecyclerView creates no item views until it is measured and laid out. Each poll
        // therefore lays it out at 1080x1920 and returns the first child once rows exist.
        View cell = waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0 ? list.getChildAt(0) : null;
        });
        assertNotNull(cell);
        cell.performClick();

        // getNextStartedActivity returns null until a start has been recorded, so polling waits
        // for the click's start.
        Intent function = waitFor(() -> shadowOf(picker).getNextStartedActivity());
        assertEquals(InterceptFragment.class.getName(), function.getStringExtra("KEY_FRAGMENT_NAME"));
        MediaItem item = function.getParcelableExtra("data");
        assertEquals(videoPath, item.getPath());

        // Building an activity from the started intent shows that its KEY_FRAGMENT_NAME extra
        // resolves to an InterceptFragment.
        BetterBaseActivity screen = Robolectric.buildActivity(BetterBaseActivity.class, function).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.activity_container) instanceof InterceptFragment);
    }

    /** The title bar's album arrow, tapped where it shows, opens the album list; a picked album titles the page. */
    @Test
    public void albumArrowOpensTheAlbumList() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BetterBaseActivity picker = Robolectric.buildActivity(BetterBaseActivity.class,
                EditorLauncher.buildIntent(home, FuncDes.INTERCEPT, null)).setup().visible().get();
        MediaPickerFragment page = (MediaPickerFragment) picker.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        MediaGridFragment grid = (MediaGridFragment) waitFor(() ->
                page.getChildFragmentManager().getFragments().isEmpty() ? null : page.getChildFragmentManager().getFragments().get(0));
        // Waits until the grid has loaded items before the arrow is tapped.
        waitFor(() -> grid.recyclerView.getAdapter().getItemCount() > 0 ? grid : null);

        int[] at = new int[2];
        // The arrow's window location plus half its size gives its centre. The touch goes through
        // the decor view, so hit-testing, not performClick, decides what receives it.
        page.binding.ivArrow.getLocationInWindow(at);
        float x = at[0] + page.binding.ivArrow.getWidth() / 2f, y = at[1] + page.binding.ivArrow.getHeight() / 2f;
        View window = picker.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();

        // The album list is a PopupWindow, and the shadow application records the latest one
        // shown.
        PopupWindow albums = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(albums != null && albums.isShowing());
        RecyclerView rows = (RecyclerView) ((ViewGroup) albums.getContentView()).getChildAt(0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Row index 1 is expected to be the provider's "Camera" album, whose name then becomes the
        // page title.
        rows.getChildAt(1).performClick();
        assertEquals("Camera", page.binding.tvTitle.getText().toString());
    }
}
