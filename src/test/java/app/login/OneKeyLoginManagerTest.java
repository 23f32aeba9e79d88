/*
 * Calls setupSdkListener on a bare activity, with the user logged out and phone-state permission
 * granted. With no carrier network, the test expects three results: the login guide route is
 * started, the given callback stays registered as LoginManager's listener, and no user is logged
 * in.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.PageHarness;
import app.permission.model.AppRouter;
import app.util3.UserManager;

/** One-key login without a carrier network falls back to the login guide, keeping the caller's callback. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginManagerTest {

    @Test
    public void noCarrierFallsBackToLoginGuide() throws Exception {
        PageHarness.init();
        UserManager.getInstance().logout();
        // Granted so that a missing permission cannot be the reason for the fallback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        LoginCallback callback = new LoginCallback() {
            @Override
            public void onSuccess() { }

            @Override
            public void onFailure() { }
        };

        AppRouter.setupSdkListener(launcher, callback);
        Intent intent = PageHarness.nextStarted(launcher);

        assertEquals("/fragment/loginguide", intent.getStringExtra("KEY_FRAGMENT_NAME"));
        // assertSame requires the very same callback object, not an equal one, to be kept for when
        // the guide finishes.
        assertSame(callback, LoginManager.getInstance().getListener());
        assertFalse(UserManager.getInstance().getUser().isLogin());
    }
}
