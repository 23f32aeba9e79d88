package app.shop.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solnero.videoedit.common.base.CommonActivity;
import com.solnero.videoedit.common.data.ShopBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.PageHarness;
import app.permission.model.AppRouter;
import app.util3.UserManager;

/** The material shop lists its six entries and cards; the editing features stay behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    @Test
    public void shopListsItsEntriesAndKeepsToolsBehindTheLicence() throws Exception {
        PageHarness.init();
        UserManager.getInstance().logout();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openShop(launcher);
        Intent intent = PageHarness.nextStarted(launcher);
        assertEquals("/fragment/shop", intent.getStringExtra("KEY_FRAGMENT_NAME"));
        ActivityController<CommonActivity> host = Robolectric.buildActivity(CommonActivity.class, intent).setup().visible();
        ShopFragment page = (ShopFragment) host.get().getCurrentFragment();

        PageHarness.waitFor(() -> page.viewModel.getItemCount() == 6);
        assertEquals(6, page.viewModel.getItemCount());
        ShopBean first = page.viewModel.getItem(0);
        assertEquals(page.getString(com.solnero.videoedit.R.string.v280_shop_tz), first.getTitle());
        assertEquals(6, page.tabAdapter.getItem(0).size());
        // The button also follows the list's empty last row (ShopBottomVm), which the cards push out
        // of view when they load after the first layout (a slow io thread); the page shows it again
        // for a non-VIP user each time it is shown, as when the user comes back to it.
        host.pause().resume();
        assertEquals(View.VISIBLE, page.vipButton.getVisibility());

        // The sticker entry opens its type page only once the editing SDK's licence passes,
        // which it never does here, even with the storage permission granted.
        org.robolectric.Shadows.shadowOf(page.getActivity().getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        app.home.adapter.ShopTypeItemVm tabs = new app.home.adapter.ShopTypeItemVm();
        tabs.context = page.getActivity();
        tabs.onItemClick(page.tabAdapter.getItem(0).get(0), 0, 0);
        for (Intent next = PageHarness.nextStarted(null); next != null; next = PageHarness.nextStarted(null)) {
            assertNotEquals("/fragment/pageType", next.getStringExtra("KEY_FRAGMENT_NAME"));
        }
    }
}
