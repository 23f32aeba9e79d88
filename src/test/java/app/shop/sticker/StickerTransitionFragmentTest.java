package app.shop.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.solnero.videoedit.common.data.rd.StickerPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.PageHarness;
import app.permission.model.AppRouter;

/** The built-in transition categories list their bundled covers as loadable asset files. */
@RunWith(RobolectricTestRunner.class)
public class StickerTransitionFragmentTest {

    @Test
    public void builtInCategoryListsAssetCovers() throws Exception {
        PageHarness.init();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openZcData(launcher, "ID_BASE", "基础");
        Intent intent = PageHarness.nextStarted(launcher);
        assertEquals("/fragment/zcData", intent.getStringExtra("KEY_FRAGMENT_NAME"));
        StickerTransitionFragment page = PageHarness.page(intent);

        // The test waits for at least one item before reading item 0.
        PageHarness.waitFor(() -> page.viewModel.getItemCount() > 0);
        assertTrue(page.viewModel.getItemCount() > 0);
        StickerPage first = page.viewModel.getItem(0);
        // The route's second argument reappears as the folder under transition, followed by Icon
        // and the cover file.
        assertEquals("file:///android_asset/transition/基础/Icon/叠化.jpg", first.getImage());
        assertEquals(page.getString(com.solnero.videoedit.R.string.show_style_item_recovery), first.getText());
    }
}
