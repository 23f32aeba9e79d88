package com.dordavia.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.solnero.videoedit.R;
import com.solnero.videoedit.platform.rdsdk.ExportVideoLisenter;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

import app.PageHarness;
import app.export.popup.DraftMorePopup;
import app.util3.FileUtils2;

/**
 * A draft's "export" in its menu asks for the resolution, then goes through the export callback the
 * SDK init registers to the SDK's app-key check, which refuses; behind the check the export writes the video and adds it to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftExportTest {

    @Test
    public void draftExportIsRefusedByTheAppKeyAndWritesTheVideoBehindIt() throws Exception {
        Application app = PageHarness.init();
        PageHarness.writeDraft(app, 7);
        NewRdSdk.rdsdkInit();
        IShortVideoInfo draft = SdkEntry.getDraftList(app).get(0);
        assertEquals(7, draft.getId());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DraftMorePopup menu = new DraftMorePopup(activity, draft, 0, null);
        menu.show();
        shadowOf(Looper.getMainLooper()).idle();
        menu.dialog.findViewById(R.id.ll_export).performClick();
        // The export asks for its resolution first (ExportResolutionPopup); 720P needs no VIP.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog resolution = ShadowDialog.getLatestDialog();
        assertTrue(resolution.isShowing());
        resolution.findViewById(R.id.btn_720).performClick();
        PageHarness.waitFor(() -> exported().length > 0);
        assertEquals(0, exported().length);

        ExportVideoLisenter listener = new ExportVideoLisenter(activity, draft);
        listener.setPath(SdkEntry.exportDraft(activity, draft, listener, false));
        // The export's end hands the video to the gallery.
        PageHarness.waitFor(() -> exported().length == 1
                && ShadowMediaScannerConnection.getSavedPaths().contains(exported()[0].getAbsolutePath()));
        assertEquals(1, exported().length);
        assertEquals(4096, exported()[0].length());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(exported()[0].getAbsolutePath()));
    }

    private static File[] exported() {
        return FileUtils2.getExportDir().listFiles((d, n) -> n.startsWith("draft_"));
    }
}
