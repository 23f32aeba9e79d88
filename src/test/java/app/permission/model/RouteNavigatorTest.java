/*
 * Checks routing through RouteNavigator postcards under Robolectric: a postcard is navigated, then
 * nextStarted polls the application's started-activity queue until an intent naming a component
 * appears. A fragment route opens CommonActivity and the VIP route opens CommonDialogActivity,
 * each naming its page in the KEY_FRAGMENT_NAME extra. An unknown route leads to ErrorFragment. A
 * permission postcard holds its route until the host activity receives the storage permission
 * result. Activities are built from the captured intents so the fragments they show can be
 * inspected.
 */
package app.permission.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.solnero.videoedit.common.base.CommonActivity;
import com.solnero.videoedit.common.base.CommonDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.permission.PermissionCode;
import app.ui.base.ErrorFragment;
import app.ui.base.WebFragment;

/** Routes go through App's ARouter set-up (the manifest's Application). */
@RunWith(RobolectricTestRunner.class)
public class RouteNavigatorTest {


    /** Waits for the page ARouter starts after its interceptors ran on its own threads (a permission request is not a page). */
    static Intent nextStarted(Application app, long timeoutMs) throws InterruptedException {
        // Each round idles the main looper so work posted back to it runs, takes the next started
        // activity, then sleeps 20 ms. It returns null once the deadline passes; the permission
        // test relies on this with a 1500 ms wait.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            // getNextStartedActivity removes the intent from the queue, so an intent without a
            // component is dropped and polling carries on.
            if (intent != null && intent.getComponent() != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void fragmentRouteOpensInCommonActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.createPostcard(RouteConstants.WEB).withString("web_url", "about:blank")
                .withString("web_title", "Help").navigation(app);
        // A null result from nextStarted would surface as a NullPointerException on the next line,
        // not as an assertion message.
        Intent intent = nextStarted(app, 5000);
        assertEquals(CommonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/fragment/web", intent.getStringExtra("KEY_FRAGMENT_NAME"));

        // Building CommonActivity from the captured intent shows the fragment it names, so the
        // web_url and web_title extras can be read back from WebFragment's url and its title bar.
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        WebFragment page = (WebFragment) activity.getCurrentFragment();
        assertEquals("about:blank", page.url);
        assertEquals("Help", page.titleBar.getMidlleView().getTextView().getText().toString());

        // The VIP route opens CommonDialogActivity instead, with /dialog/vip as the fragment name.
        RouteNavigator.createPostcard(RouteConstants.VIP).navigation(app);
        intent = nextStarted(app, 5000);
        assertEquals(CommonDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/dialog/vip", intent.getStringExtra("KEY_FRAGMENT_NAME"));
    }

    @Test
    public void unknownRouteShowsErrorPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.createPostcard("/fragment/noSuchPage").navigation(app);
        Intent intent = nextStarted(app, 5000);
        // The captured intent is built into CommonActivity, whose current fragment must be
        // ErrorFragment with the title asserted below.
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        assertTrue(activity.getCurrentFragment() instanceof ErrorFragment);
        assertEquals("页面未找到", ((ErrorFragment) activity.getCurrentFragment()).titleBar.getMidlleView().getTextView().getText().toString());
    }

    @Test
    public void permissionStepHoldsTheRouteUntilGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A CommonActivity showing the error route is set up first, and the permission request is
        // read from this host.
        Intent hostIntent = new Intent(app, CommonActivity.class).putExtra("KEY_FRAGMENT_NAME", RouteConstants.ERROR);
        CommonActivity host = Robolectric.buildActivity(CommonActivity.class, hostIntent).setup().get();

        RouteNavigator.createPermissionPostcard(RouteConstants.WEB, PermissionCode.CODE_STORAGE).navigation(app);
        // Nothing may start within 1500 ms while the permission is pending. The request must carry
        // code 1 and ask first for WRITE_EXTERNAL_STORAGE.
        assertNull(nextStarted(app, 1500));
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // The permission is granted in the shadow application, then the result is delivered to the
        // host with the same code 1; only then may the held web route start.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent intent = nextStarted(app, 5000);
        assertEquals("/fragment/web", intent.getStringExtra("KEY_FRAGMENT_NAME"));

        // A code without a permission group goes straight through.
        RouteNavigator.createPermissionPostcard(RouteConstants.WEB, 0).navigation(app);
        // The code 0 is the one the test uses for that case.
        assertEquals("/fragment/web", nextStarted(app, 5000).getStringExtra("KEY_FRAGMENT_NAME"));
    }
}
