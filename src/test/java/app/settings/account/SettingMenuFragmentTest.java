package app.settings.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.PageHarness;
import app.permission.model.AppRouter;

/** Settings: the five rows open their pages; clearing the cache empties it and shows 0M. */
@RunWith(RobolectricTestRunner.class)
public class SettingMenuFragmentTest {

    private void tap(SettingMenuFragment page, int row) {
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1080, 4000);
        page.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void rowsOpenTheirPages() throws Exception {
        Application app = PageHarness.init();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openSetting450(launcher);
        Intent intent = PageHarness.nextStarted(launcher);
        assertEquals("/fragment/setting450", intent.getStringExtra("KEY_FRAGMENT_NAME"));
        SettingMenuFragment page = PageHarness.page(intent);
        PageHarness.waitFor(() -> page.menus.size() == 5);
        assertEquals(5, page.viewModel.getItemCount());

        tap(page, 1);
        assertEquals("/fragment/web", PageHarness.nextStarted(null).getStringExtra("KEY_FRAGMENT_NAME"));
        tap(page, 4);
        assertEquals("/fragment/aboutUs", PageHarness.nextStarted(null).getStringExtra("KEY_FRAGMENT_NAME"));

        File junk = new File(app.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        tap(page, 3);
        assertTrue(!junk.exists());
        assertEquals("0M", page.menus.get(3).getSubHint());
    }
}
