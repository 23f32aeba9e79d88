/*
 * Signs a device user in against the test server, opens the home activity at its profile tab and
 * checks the header's id text. The logged-in user is placed in UserManager before HomeActivity is
 * built, so the header has a user to read. The test polls the text before asserting on it.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.solnero.videoedit.common.data.setting.NetDataUser;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.page.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.PageHarness;
import app.net.ApiClient;
import app.ui.binding.MineFragmentBinding;
import app.util3.UserManager;

import static org.robolectric.Shadows.shadowOf;

/** The profile tab of the launcher shows the signed-in user's id from the server. */
@RunWith(RobolectricTestRunner.class)
public class MineHeaderFragmentTest {

    @Test
    public void profileTabShowsTheUserId() throws Exception {
        PageHarness.init();
        // blockingFirst waits for the login response, so the user is set before any page is built.
        NetDataUser login = ApiClient.getMainApi().loginByDevice(1, "test-device", "andriod").blockingFirst();
        UserManager.getInstance().setUser(login.getUserinfo());
        User user = UserManager.getInstance().getUser();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The "index" extra is passed as a string, not an int.
        Intent intent = new Intent().putExtra("index", "2");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        MineHeaderFragment mine = null;
        // The profile header is found among the current fragment's children; if several match, the
        // last one is kept.
        for (Fragment f : home.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof MineHeaderFragment) {
                mine = (MineHeaderFragment) f;
            }
        }
        assertNotNull(mine);
        MineFragmentBinding binding = mine.binding;
        // "ID:" alone is three characters, so a length above 3 means the id has been appended.
        PageHarness.waitFor(() -> binding.idText.getText().length() > 3);

        assertEquals("ID:" + user.getUid(), binding.idText.getText().toString());
        assertFalse(UserManager.getInstance().getUser().isVip());
    }
}
