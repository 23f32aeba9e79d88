package app.series;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.solnero.videoedit.common.data.Article;
import com.solnero.videoedit.other.ArtcileDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.PageHarness;
import app.permission.model.AppRouter;

/** A course opens in its own page, which loads the course's web page tagged with the app version. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    @Test
    public void articleLoadsItsWebPage() throws Exception {
        PageHarness.init();
        String base = PageHarness.server().url();
        Article article = new Article();
        article.setId("7");
        article.setTitle("剪辑入门");
        article.setUrl(base + "/course/7.html");
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openArticleDetail(launcher, article);
        Intent intent = PageHarness.nextStarted(launcher);
        assertEquals(ArtcileDetailActivity.class.getName(), intent.getComponent().getClassName());

        ArtcileDetailActivity host = Robolectric.buildActivity(ArtcileDetailActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArticleDetailFragment page = (ArticleDetailFragment) host.getCurrentFragment();
        assertEquals(base + "/course/7.html?soft_version=4.7.0.1&is_imilar=1",
                shadowOf(page.binding.webView).getLastLoadedUrl());
        assertEquals("剪辑入门", page.binding.dateText.getText().toString());
    }
}
