/*
 * Opens the album picker as a caller would, then works the materials page fed by the local server.
 * Each test waits for the list to load, taps the first material, and checks the downloaded file is
 * picked, returned to the caller and numbered on its badge. Each test builds a plain Activity,
 * calls gotoAlbum on it and builds SelectMediaActivity from the intent it started, since
 * Robolectric records started activities without launching them. The local waitFor idles the main
 * looper between short sleeps, so callbacks of the list request and the download get run on the
 * main thread.
 */
package com.dordavia.hundun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;
import com.dordavia.SelectMediaActivity;
import com.dordavia.hundun.fragment.MaterialsFragment;

import com.rd.AppSdkUtil;
import com.solnero.videoedit.platform.rdsdk.RdIntercept;

import app.PageHarness;
import app.net.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.AppServer;

/** The album's 素材库 page lists the server's materials by type; a tapped one is downloaded and picked. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsFragmentTest {

    /**
     * Polls for up to 15 s of real time and returns quietly on timeout, leaving the assertion that
     * follows to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The 50 ms sleep lets background network and file work move on between idles.
            Thread.sleep(50);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Called for its side effect of setting up the shared server; its url is handed to the
        // client next.
        AppServer.shared();
        ApiClient.setServer(AppServer.shared().url());
        // what the SDK init (RdSdk.checkRdInit) registers
        AppSdkUtil.getInstance().setMenuIntercept(new RdIntercept());
    }

    @Test
    public void listsMaterialsAndPicksTheTappedOne() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectMediaActivity.gotoAlbum(caller, 1, 1, 5);
        // The picker is not started by Robolectric; the test takes the intent gotoAlbum recorded
        // on the caller.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, intent).setup().get();
        View pager = picker.findViewById(R.id.vp_media);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        MaterialsFragment fragment = picker.materials;

        // Both conditions are needed: the view exists only after the fragment is created, and the
        // adapter fills only after the server answers.
        waitFor(() -> fragment.getView() != null && fragment.materialsAdapter.getItemCount() > 0);
        assertTrue(fragment.materialTypeAdapter.getItemCount() > 0);
        RecyclerView list = fragment.rvMaterials;
        // measure(0, 0) passes UNSPECIFIED specs; the layout that follows gives the list real
        // bounds so it creates and binds rows that findViewHolderForAdapterPosition can return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // position 0 is the first section's header, 1 its first material
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        assertNotNull(holder);
        // The cover view is what takes the tap; the material is then downloaded before it is added
        // to picked.
        holder.itemView.findViewById(R.id.iv_cover).performClick();

        waitFor(() -> !picker.picked.isEmpty());
        assertEquals(1, picker.picked.size());
        // A non-zero length shows the download wrote the file rather than only naming it.
        assertTrue(new File(picker.picked.get(0)).length() > 0);
        // btnRight confirms the pick; the result intent must carry exactly the picked list under
        // ALBUM_RESULT.
        picker.findViewById(R.id.btnRight).performClick();
        assertEquals(picker.picked, shadowOf(picker).getResultIntent().getStringArrayListExtra(SelectMediaActivity.ALBUM_RESULT));
    }

    @Test
    public void aPickedMaterialShowsItsNumber() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectMediaActivity.gotoAlbum(caller, 1, 1, 5);
        SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        MaterialsFragment fragment = picker.materials;
        waitFor(() -> fragment.getView() != null && fragment.materialsAdapter.getItemCount() > 0);
        RecyclerView list = fragment.rvMaterials;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 again, the first material after the section header at 0.
        View item = list.findViewHolderForAdapterPosition(1).itemView;
        PageHarness.tap(item.findViewById(R.id.iv_cover));

        // The badge text is read only once the pick is recorded, since the download comes first.
        waitFor(() -> !picker.picked.isEmpty());
        // the badge (rl_num) shows the number, then fades out
        assertEquals("1", ((TextView) item.findViewById(R.id.tv_num)).getText().toString());
    }
}
