/*
 * Sets a user with only an avatar and checks the order and content of the entry list built for the
 * service session.
 */
package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solnero.videoedit.common.data.setting.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.util3.ChatLauncher;
import app.util3.UserManager;

/** The customer-service session gets the user's avatar and the device text, never the phone number. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceHelperTest {

    @Test
    public void userInfoForTheServiceSession() {
        User user = new User();
        user.setHead_portrait("http://127.0.0.1/avatar.png");
        UserManager.getInstance().setUser(user);

        List<Map<String, Object>> info = CustomerServiceHelper.buildUserInfoList();

        // Entry 0 is the phone field: it is marked hidden and carries no value key at all.
        assertEquals("mobile_phone", info.get(0).get("key"));
        assertEquals(true, info.get(0).get("hidden"));
        assertFalse(info.get(0).containsKey("value"));
        // Entry 1 joins the base e-mail text with a fixed suffix; entry 2 carries the avatar
        // address set above.
        assertEquals(ChatLauncher.getBaseEmail() + "4.7.0.1", info.get(1).get("value"));
        assertEquals("http://127.0.0.1/avatar.png", info.get(2).get("value"));
    }
}
