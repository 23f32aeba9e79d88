/*
 * Builds the home activity with different intents and checks which tab it shows and which page it
 * opens next. The intents come from route extras, from push messages the receiver turns into
 * intents, and from the MP3 page's buttons. Tests that change the tab after launch keep the
 * ActivityController and deliver the next intent with pause, newIntent and resume, the order a
 * running activity receives one. Dialogs are read with ShadowDialog.getLatestDialog, so a test
 * that expects a new one must be able to tell it from an earlier dialog.
 */
package com.solnero.videoedit.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.solnero.videoedit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.PageHarness;
import app.home.HomePageFragment;
import app.permission.model.AppRouter;
import app.player.fragment.Mp3PlayFragment;
import app.progress.CircleProgressDialog;
import cn.jpush.android.api.NotificationMessage;
import com.solnero.videoedit.jpush.XjReciver;

/** The launcher shows the home, tutorial and profile tabs; route extras pick the tab, a template push opens the categories, a course push the tutorials; the MP3 page's 去剪辑 goes on as the 视频编辑 tool. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherShowsTabsAndFollowsPushExtras() throws Exception {
        Application app = PageHarness.init();
        // index is a string "1" and picks tab 1; extra_push with type videoae should also open the
        // templates' route page.
        Intent push = new Intent(app, HomeActivity.class).putExtra("index", "1")
                .putExtra("extra_push", true).putExtra("extra_to_ae_type", "videoae");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, push).setup().get();
        HomePageFragment pages = (HomePageFragment) home.getCurrentFragment();

        // Three tabs: home, tutorials and profile.
        assertEquals(3, pages.binding.viewPager.getAdapter().getCount());
        assertEquals(1, pages.binding.viewPager.getCurrentItem());
        Intent next = PageHarness.nextPage(home);
        assertEquals("/fragment/parentAe", next.getStringExtra("KEY_FRAGMENT_NAME"));
    }

    @Test
    public void coursePushShowsTheTutorialsTab() throws Exception {
        Application app = PageHarness.init();
        ActivityController<HomeActivity> launcher = Robolectric.buildActivity(HomeActivity.class).setup();
        HomePageFragment pages = (HomePageFragment) launcher.get().getCurrentFragment();
        NotificationMessage message = new NotificationMessage();
        // A course push with index_id 3; its intent should bring the running home to the tutorials
        // tab.
        message.notificationExtras = "{\"action\":\"course\",\"index_id\":\"3\"}";
        new XjReciver().onNotifyMessageOpened(app, message);
        // The intent the receiver started is handed to the running home rather than building a new
        // one.
        launcher.pause().newIntent(shadowOf(app).getNextStartedActivity()).resume();

        assertEquals(1, pages.binding.viewPager.getCurrentItem());
        assertTrue(pages.binding.tabTwoLayout.isSelected());
        // "{" is not valid JSON; the receiver must still start the home, just without push extras.
        message.notificationExtras = "{";
        new XjReciver().onNotifyMessageOpened(app, message);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(home.hasExtra("extra_push"));
    }

    /** The MP3 page's 去剪辑 brings the home to its 视频编辑 tool: the editor's app-key check, waiting with its loading. */
    @Test
    public void mp3PageEditGoesOnAsTheVideoEditTool() throws Exception {
        Application app = PageHarness.init();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<HomeActivity> launcher = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        HomePageFragment pages = (HomePageFragment) launcher.get().getCurrentFragment();
        PageHarness.tap(pages.homeController.getView().findViewById(R.id.btn_video_edit));
        Dialog tool = ShadowDialog.getLatestDialog();
        assertTrue(tool instanceof CircleProgressDialog && tool.isShowing());
        // Dismissed so that the dialog checked at the end can be shown to be a different one.
        tool.dismiss();

        File mp3 = new File(app.getFilesDir(), "audio_1.mp3");
        try (FileOutputStream out = new FileOutputStream(mp3)) {
            // 2048 zero bytes give the page a non-empty file; nothing here decodes the audio.
            out.write(new byte[2048]);
        }
        AppRouter.openMp3PlayerHideTitle(launcher.get(), mp3.getPath(), true);
        Mp3PlayFragment page = PageHarness.page(PageHarness.nextPage(launcher.get()));
        PageHarness.tap(page.getView().findViewById(R.id.btn_edit));
        // The edit button's page starts an intent for the home, delivered to the running home like
        // a new launch.
        launcher.pause().newIntent(PageHarness.nextPage(page.getActivity())).resume();
        Dialog edit = ShadowDialog.getLatestDialog();
        // A new dialog must appear, not the one dismissed above.
        assertNotSame(tool, edit);
        assertTrue(edit instanceof CircleProgressDialog && edit.isShowing());
    }

    /** An exported MP3 (SDKUtils.onPlayVideo) shows its page; the subtitle's quoted link brings the home to the profile's works. */
    @Test
    public void mp3PageSubtitleLinksToTheWorks() throws Exception {
        Application app = PageHarness.init();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<HomeActivity> launcher = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        HomePageFragment pages = (HomePageFragment) launcher.get().getCurrentFragment();
        File mp3 = new File(app.getFilesDir(), "audio_2.mp3");
        try (FileOutputStream out = new FileOutputStream(mp3)) {
            out.write(new byte[2048]);
        }
        com.solnero.videoedit.platform.rdsdk.SDKUtils.onPlayVideo(launcher.get(), mp3.getPath());
        Mp3PlayFragment page = PageHarness.page(PageHarness.nextPage(launcher.get()));
        android.widget.TextView subtitle = page.getView().findViewById(R.id.sub_title);
        // valueOf keeps the text's spans, so the clickable span set on the subtitle can be found.
        android.text.Spanned text = android.text.SpannableString.valueOf(subtitle.getText());
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // Exactly one link is expected in the subtitle.
        assertEquals(1, links.length);
        // Calls the span directly instead of faking a touch on the text.
        links[0].onClick(subtitle);
        launcher.pause().newIntent(PageHarness.nextPage(page.getActivity())).resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Position 2 is the profile tab, where the works are.
        assertEquals(2, pages.binding.viewPager.getCurrentItem());
    }
}
