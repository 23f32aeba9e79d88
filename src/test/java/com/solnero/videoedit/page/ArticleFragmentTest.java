/*
 * Builds the home activity and walks into its tutorial tab through nested fragments. It checks
 * what the server's categories and series produce on screen and which page a series opens. page
 * waits for a resumed child fragment of a given type, since the pager creates its pages only after
 * the tap is handled, and titled finds a view by its exact text to tap the series tab's title. The
 * second test first delivers the drafts route to the running home as a new intent, then checks
 * that the tutorials still open at position 0.
 */
package com.solnero.videoedit.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.PageHarness;
import app.home.HomePageFragment;
import app.series.ArticleSeriesListFragment;
import app.series.SeriesListFragment;

/** The launcher's tutorial tab shows the course categories; the series tab lists the series, and a series opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {

    @Test
    public void tutorialTabOpensCategoriesAndSeries() throws Exception {
        PageHarness.init();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().visible().get();
        HomePageFragment pages = (HomePageFragment) home.getCurrentFragment();
        // Idling after the click lets the pager switch and its fragment transactions run.
        pages.binding.tabTwoLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the tutorial tab, the one tabTwoLayout selects.
        assertEquals(1, pages.binding.viewPager.getCurrentItem());

        ArticleFragment tutorials = (ArticleFragment) page(pages, ArticleFragment.class);
        PageHarness.waitFor(() -> tutorials.binding.pager.getAdapter() != null);
        // Three categories are expected, with the series category at index 2.
        assertEquals(3, tutorials.binding.pager.getAdapter().getCount());
        assertEquals("系列课", tutorials.articleTypes.get(2).getName());

        // The series tab's title asks the server for the series of its category, not the categories again.
        titled(tutorials.binding.indicator, "系列课").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArticleSeriesListFragment seriesTab = (ArticleSeriesListFragment) page(tutorials, ArticleSeriesListFragment.class);
        PageHarness.waitFor(() -> seriesTab.dataHolder.getItemCount() > 0);
        // The series tab holds exactly one series, so the row at position 0 is 剪辑系列.
        assertEquals(1, seriesTab.dataHolder.getItemCount());
        assertEquals("剪辑系列", seriesTab.dataHolder.getItem(0).getTitle());

        RecyclerView list = seriesTab.recyclerView;
        PageHarness.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap starts a new page; nextStarted returns the intent the home started.
        Intent opened = PageHarness.nextStarted(home);
        // The intent names its page by route in KEY_FRAGMENT_NAME.
        assertEquals("/fragment/seriesList", opened.getStringExtra("KEY_FRAGMENT_NAME"));
        SeriesListFragment series = PageHarness.page(opened);
        // Waits for at least three lessons, then checks the first one's title and its category
        // name.
        PageHarness.waitFor(() -> series.dataHolder.getItemCount() >= 3);
        assertEquals("剪辑系列第1课", series.dataHolder.getItem(0).getTitle());
        assertEquals("剪辑系列", series.dataHolder.getItem(0).getTypeName());
        assertTrue(series.vipButton.getVisibility() == View.VISIBLE);
    }

    /** The home's "more drafts" picks the profile's drafts sub-tab; the tutorials still open at their first category. */
    @Test
    public void draftsSubTabLeavesTheTutorialsAtTheirFirst() throws Exception {
        Application app = PageHarness.init();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The controller is kept so a new intent can be delivered to this same activity later.
        ActivityController<HomeActivity> launcher = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        HomePageFragment pages = (HomePageFragment) launcher.get().getCurrentFragment();
        PageHarness.tap(pages.homeController.getView().findViewById(R.id.btn_more));
        // Pause, newIntent, resume is the order in which a running activity receives a new intent;
        // the drafts route reaches the home this way.
        launcher.pause().newIntent(PageHarness.nextPage(launcher.get())).resume();
        shadowOf(Looper.getMainLooper()).idle();

        pages.binding.tabTwoLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArticleFragment tutorials = (ArticleFragment) page(pages, ArticleFragment.class);
        PageHarness.waitFor(() -> tutorials.binding.pager.getAdapter() != null);
        assertEquals(0, tutorials.binding.pager.getCurrentItem());
    }

    private static View titled(View view, String text) {
        // contentEquals compares the view's text as shown, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth first; returns the first match found, or null if no view has the text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = titled(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Fragment page(Fragment parent, Class<?> type) throws InterruptedException {
        // A one-element array, because the lambda below may only capture effectively final locals.
        Fragment[] found = new Fragment[1];
        PageHarness.waitFor(() -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                // Only resumed fragments count, so pages the pager has created but not shown are
                // passed over; if several match, the last one listed wins.
                if (type.isInstance(f) && f.isResumed()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
