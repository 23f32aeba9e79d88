/*
 * Covers the profile tab of HomeActivity with one draft and one work on disk, and the home's
 * "more" route back to it. The first test switches to the profile tab and waits until the tab
 * titles carry their counts. It then opens the drafts pager page and taps the first draft's "more"
 * button. The second test keeps a single HomeActivity and hands it the intent from the home's more
 * button as a new intent. It checks that the outer and inner pagers move to profile and drafts
 * without any new dialog.
 */
package app.fennotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.R;
import com.solnero.videoedit.page.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.PageHarness;
import app.config.MineHeaderFragment;
import app.export.popup.PrivacyPolicyHelper;
import app.home.HomePageFragment;
import app.ui.kit.CacheStore;
import app.util3.FileUtils2;

/**
 * The profile tab counts works and drafts in its tab titles; a draft's "more" opens its menu; the home's
 * "more drafts" brings the running home to the profile's drafts.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileDraftsTest {

    /**
     * The navigator's title views are read as TextViews; index 0 is the works tab and 1 the drafts
     * tab.
     */
    static String title(MineHeaderFragment mine, int index) {
        return ((TextView) mine.navigator.getPagerTitleView(index)).getText().toString();
    }

    @Test
    public void profileCountsAndOpensTheDraftMenu() throws Exception {
        Application app = PageHarness.init();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One draft is written, so the drafts title must show a count of 1.
        PageHarness.writeDraft(app, 7);
        // The works title is matched by prefix only, since the export folder may already hold
        // other tests' files.
        try (FileOutputStream out = new FileOutputStream(new File(FileUtils2.getExportDir(), "edit_1_work.mp4"))) {
            out.write(new byte[2048]);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        HomePageFragment pages = (HomePageFragment) home.getCurrentFragment();
        pages.binding.tabThreeLayout.performClick();
        MineHeaderFragment mine = null;
        for (Fragment f : pages.getChildFragmentManager().getFragments()) {
            if (f instanceof MineHeaderFragment) {
                mine = (MineHeaderFragment) f;
            }
        }
        // A lambda needs an effectively final variable, and mine is reassigned in the loop, so it
        // is copied once found.
        MineHeaderFragment profile = mine;
        // The test polls until both titles carry their counts, then asserts on them.
        PageHarness.waitFor(() -> title(profile, 1).equals("草稿 1") && title(profile, 0).startsWith("作品 "));
        assertEquals("草稿 1", title(profile, 1));
        assertTrue(title(profile, 0), title(profile, 0).startsWith("作品 "));

        ((View) profile.navigator.getPagerTitleView(1)).performClick();
        assertEquals(1, profile.binding.pager.getCurrentItem());
        DraftFragment drafts = null;
        // The drafts page is found among the profile's children; if several match, the last one is
        // kept.
        for (Fragment f : profile.getChildFragmentManager().getFragments()) {
            if (f instanceof DraftFragment) {
                drafts = (DraftFragment) f;
            }
        }
        RecyclerView list = drafts.recyclerView;
        // Polls until the draft list has an adapter with at least one item.
        PageHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Exact 1080x2000 specs followed by a layout give the list a size, so the holder at
        // position 0 is bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more).performClick();
        // The menu is the most recent dialog shown; the label checked is the first child of its
        // export row.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertEquals("导出", ((TextView) ((android.view.ViewGroup) menu.findViewById(R.id.ll_export)).getChildAt(0)).getText().toString());
    }

    @Test
    public void moreDraftsShowsTheDraftsInTheRunningHome() throws Exception {
        Application app = PageHarness.init();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The privacy key is stored as true before launch; the final count check expects no dialog
        // beyond those shown at start-up.
        CacheStore.putBoolean(PrivacyPolicyHelper.privacyKey, true);
        ActivityController<HomeActivity> launcher = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        HomePageFragment pages = (HomePageFragment) launcher.get().getCurrentFragment();
        // Dialogs shown at start-up are counted so any later increase can be detected.
        int popups = ShadowDialog.getShownDialogs().size();

        PageHarness.tap(pages.homeController.getView().findViewById(R.id.btn_more));
        // nextPage takes the intent that the tap started from this activity.
        Intent again = PageHarness.nextPage(launcher.get());
        // singleTask: the framework hands the start to the running home instead of a second one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        // Pausing, delivering the intent with newIntent and resuming mirrors what the framework
        // does for a singleTask activity that is already running.
        launcher.pause().newIntent(again).resume();
        // The page's sub-tab goes over RxBus, delivered on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        MineHeaderFragment profile = null;
        for (Fragment f : pages.getChildFragmentManager().getFragments()) {
            if (f instanceof MineHeaderFragment) {
                profile = (MineHeaderFragment) f;
            }
        }
        // An outer pager at index 2 is the profile page; an inner pager at 1 is drafts.
        assertEquals(2, pages.binding.viewPager.getCurrentItem());
        assertEquals(1, profile.binding.pager.getCurrentItem());
        assertTrue(title(profile, 1).startsWith("草稿"));
        assertEquals(popups, ShadowDialog.getShownDialogs().size());
    }
}
