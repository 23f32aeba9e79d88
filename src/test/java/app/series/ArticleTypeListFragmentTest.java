package app.series;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.solnero.videoedit.common.data.ArticleType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.PageHarness;
import app.permission.model.RouteNavigator;

/** A tutorial category lists its courses from the server, 15 to a page, the rest on load-more. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTypeListFragmentTest {
    @Before
    public void setUp() throws Exception {
        PageHarness.init();
    }

    @Test
    public void tutorialListPages() throws Exception {
        ArticleType type = new ArticleType();
        type.setId("1");
        type.setName("剪辑入门");
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.createPostcard("/fragment/articleList").withParcelable("data", type).navigation(launcher);
        Intent intent = PageHarness.nextStarted(launcher);
        ArticleTypeListFragment page = PageHarness.page(intent);

        // 15 to a page; the second page (5 left) follows when the list end shows or on load-more.
        PageHarness.waitFor(() -> page.dataHolder.getItemCount() >= ArticleTypeListFragment.PAGE_SIZE);
        if (page.dataHolder.getItemCount() == ArticleTypeListFragment.PAGE_SIZE) {
            page.onLoadMore();
        }
        PageHarness.waitFor(() -> page.dataHolder.getItemCount() >= 20);
        assertEquals("剪辑入门", page.dataHolder.getItem(0).getTypeName());
        assertEquals("20", page.dataHolder.getItem(19).getId());
    }
}
