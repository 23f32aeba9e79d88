package app.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.rd.ArticleEditParams;
import com.solnero.videoedit.common.data.Article;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.other.ArtcileDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.PageHarness;
import app.permission.model.AppRouter;
import app.util3.FileUtils2;
import app.util3.UserManager;
import server.AppServer;

/** A course opens in its own page, which loads the course's web page tagged with the app version. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    /** Opens the course the way the app does, from the router to its page. */
    private static ArticleDetailFragment open(String id) throws Exception {
        PageHarness.init();
        PageHarness.forgetLoadingDialog();
        Article article = new Article();
        article.setId(id);
        article.setTitle("剪辑入门");
        article.setUrl(PageHarness.server().url() + "/course/" + id + ".html");
        article.setVideoUrl(PageHarness.server().url() + "/files/video.mp4");
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openArticleDetail(launcher, article);
        Intent intent = PageHarness.nextStarted(launcher);
        assertEquals(ArtcileDetailActivity.class.getName(), intent.getComponent().getClassName());

        ArtcileDetailActivity host = Robolectric.buildActivity(ArtcileDetailActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (ArticleDetailFragment) host.getCurrentFragment();
    }

    @Test
    public void articleLoadsItsWebPage() throws Exception {
        ArticleDetailFragment page = open("7");
        String base = PageHarness.server().url();
        assertEquals(base + "/course/7.html?soft_version=4.7.0.1&is_imilar=1",
                shadowOf(page.binding.webView).getLastLoadedUrl());
        assertEquals("剪辑入门", page.binding.dateText.getText().toString());
    }

    /** "Share" asks the server for the course's share link, shows the share popup and counts the share. */
    @Test
    public void shareShowsTheServersLink() throws Exception {
        ArticleDetailFragment page = open("8");
        AppServer server = PageHarness.server();
        page.binding.moreButton.performClick();
        PageHarness.waitFor(() -> page.article.getShare() != null && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && server.requests.contains("/api/statistic"));
        assertEquals(server.url() + "/files/share.html", page.article.getShare().getLink());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.requests.contains("/api/statistic"));
    }

    /** The page's "make the same" (JS bridge "android") keeps the course and its video for the editor. */
    @Test
    public void makeTheSameFromThePageKeepsTheVideo() throws Exception {
        ArticleDetailFragment page = open("9");
        ArticleDetailFragment bridge = (ArticleDetailFragment) shadowOf(page.binding.webView).getJavascriptInterface("android");
        bridge.fdIsImilar();
        assertEquals(PageHarness.server().url() + "/files/video.mp4", ArticleEditParams.videoUrl);
        assertEquals("9", ArticleEditParams.article.getId());
    }

    /** The bridge gives the user's profile to the course's own site only, not to a page on another host. */
    @Test
    public void userInfoOnlyForTheCoursesOwnSite() throws Exception {
        ArticleDetailFragment page = open("11");
        User user = new User();
        user.setNickname("小明");
        UserManager.getInstance().setUser(user);
        WebViewClient client = shadowOf(page.binding.webView).getWebViewClient();
        client.onPageStarted(page.binding.webView, "https://other.example/page.html", null);
        assertNull(page.fdAppNativeUserInfo());
        client.onPageStarted(page.binding.webView, page.url, null);
        assertTrue(page.fdAppNativeUserInfo().contains("小明"));
    }

    /** "Download" saves the course video with FileDownloader into the download folder and hands it to the gallery. */
    @Test
    public void downloadSavesTheVideoToTheGallery() throws Exception {
        ArticleDetailFragment page = open("10");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric connects no service by itself: FileDownloader's own service answers its bind
        Class<FileDownloadService.SeparateProcessService> service = FileDownloadService.SeparateProcessService.class;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                Robolectric.buildService(service).create().get().onBind(new Intent(app, service)));
        page.binding.shareButton.performClick();
        for (int i = 0; i < 200 && page.downloadTaskId != 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        File[] files = FileUtils2.getDownloadDir().listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, files.length);
        assertEquals(new File("stubs/server/data/files/video.mp4").length(), files[0].length());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getAbsolutePath()));
    }
}
