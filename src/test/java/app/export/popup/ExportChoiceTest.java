/*
 * Checks both export-quality pickers for a signed-out, non-VIP user. setUp brings up the app's
 * initializer and ARouter with the generated app route table, so route-based launches resolve. It
 * then signs out and builds a plain activity to host the pickers. A 1080P choice is expected to
 * start the VIP page without calling the export callback, while 720P calls it.
 */
package app.export.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.lansosdk.box.LSOExportType;
import com.solnero.videoedit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.PageHarness;
import app.ui.kit.AppInitializer;
import app.util3.UserManager;

/** Export choices: 720P always exports; 1080P for a non-VIP user opens the VIP page instead. */
@RunWith(RobolectricTestRunner.class)
public class ExportChoiceTest {
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.init(app);
        ARouter$$Root$$app.register(app);
        ARouter.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Logging out leaves a user who is not VIP, which the 1080P cases rely on.
        UserManager.getInstance().logout();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The dialog's onClick gets a bare View carrying only the id, so the click is driven by id
     * without touching the dialog's layout.
     */
    private View button(int id) {
        View v = new View(activity);
        v.setId(id);
        return v;
    }

    @Test
    public void qualityDialogKeeps1080ForVip() throws Exception {
        assertTrue(!UserManager.getInstance().getUser().isVip());
        List<LSOExportType> chosen = new ArrayList<>();

        // chosen::add records every quality the dialog passes back, so an empty list means nothing
        // was exported.
        new ExportQualityDialog(activity, chosen::add).onClick(button(R.id.btn_1080));
        assertTrue(chosen.isEmpty());
        Intent vip = PageHarness.nextStarted(activity);
        assertEquals("/dialog/vip", vip.getStringExtra("KEY_FRAGMENT_NAME"));

        new ExportQualityDialog(activity, chosen::add).onClick(button(R.id.btn_720));
        assertEquals(1, chosen.size());
        assertEquals(LSOExportType.TYPE_720P, chosen.get(0));
    }

    @Test
    public void resolutionPopupSends1080ToVipAndExports720() throws Exception {
        List<String> exports = new ArrayList<>();
        ExportResolutionPopup popup = new ExportResolutionPopup(activity, () -> exports.add("720"));
        // Calling show and then idling lets the dialog appear before its buttons are clicked.
        popup.show();
        shadowOf(Looper.getMainLooper()).idle();
        popup.dialog.findViewById(R.id.btn_1080).performClick();
        assertTrue(exports.isEmpty());
        assertEquals("/dialog/vip", PageHarness.nextStarted(activity).getStringExtra("KEY_FRAGMENT_NAME"));

        // The 720P case builds a fresh popup instead of reusing the first one.
        popup = new ExportResolutionPopup(activity, () -> exports.add("720"));
        popup.show();
        shadowOf(Looper.getMainLooper()).idle();
        popup.dialog.findViewById(R.id.btn_720).performClick();
        assertEquals(1, exports.size());
    }
}
