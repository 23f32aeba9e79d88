/*
 * Drives the VIP page as a user whose stored UTM source is the toutiao channel, then checks the
 * page's layout and selection. A plain activity asks AppRouter for the VIP page, and the dialog
 * host is built from the intent that call started, so the page is reached the way the app routes
 * to it.
 */
package app.cashier;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.base.CommonDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.PageHarness;
import app.permission.model.AppRouter;
import app.ui.kit.CacheStore;
import app.util3.UtmUtils;

/** A user who came from the toutiao channel gets the two-plan cashier: its rows stand one below the other and take taps. */
@RunWith(RobolectricTestRunner.class)
public class ToutiaoSetMealFragmentTest {

    @Test
    public void plansAndPayWaysAreRowsThatSelect() throws Exception {
        PageHarness.init();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The channel is stored before routing to the VIP page, so it is already in place when the
        // page is built.
        CacheStore.putString(RuntimeEnvironment.getApplication(), UtmUtils.KEY_UTM_SOURCE, UtmUtils.TOUTIAO_CHANNEL);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openVip(launcher);
        CommonDialogActivity host = Robolectric.buildActivity(CommonDialogActivity.class, PageHarness.nextStarted(launcher)).setup().visible().get();
        // Idling the main looper lets posted work, such as the fragment transaction, settle before
        // the page's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View page = host.getCurrentFragment().getView();
        // Starting at -1 lets the first row pass even at y 0. Each later row must sit strictly
        // lower in the window, so forever, month, WeChat and Alipay must stack in that order.
        int above = -1;
        for (int id : new int[]{R.id.btn_vip_forever, R.id.btn_vip_month, R.id.layout_wechat_pay, R.id.layout_ali_pay}) {
            int[] at = new int[2];
            page.findViewById(id).getLocationInWindow(at);
            assertTrue(at[1] > above);
            above = at[1];
        }
        PageHarness.tap(page.findViewById(R.id.btn_vip_month));
        PageHarness.tap(page.findViewById(R.id.layout_ali_pay));
        // Each tap selects its own row and clears the other row in its group: month over forever,
        // and Alipay over WeChat.
        assertTrue(page.findViewById(R.id.btn_vip_month).isSelected());
        assertFalse(page.findViewById(R.id.btn_vip_forever).isSelected());
        assertTrue(page.findViewById(R.id.layout_ali_pay).isSelected());
        assertFalse(page.findViewById(R.id.layout_wechat_pay).isSelected());
    }
}
