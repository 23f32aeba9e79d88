package app.player.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.User;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.PageHarness;
import app.permission.model.AppRouter;
import app.util3.FileUtils2;
import app.util3.UserManager;

/** The share page plays the exported file it is given and reads the feature id from its name. */
@RunWith(RobolectricTestRunner.class)
public class SharePlayFragmentTest {

    @Test
    public void sharePagePlaysTheGivenFile() throws Exception {
        Application app = PageHarness.init();
        File video = new File(app.getExternalFilesDir(null), "edit_9_demo.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openPlayerShare(launcher, video.getPath(), "/activity/home");
        Intent intent = PageHarness.nextStarted(launcher);
        assertEquals("/fragment/playerShare", intent.getStringExtra("KEY_FRAGMENT_NAME"));

        SharePlayFragment page = PageHarness.page(intent);
        assertEquals(video.getPath(), page.player.jzDataSource.getCurrentUrl().toString());
        assertTrue(page.player.state >= cn.jzvd.Jzvd.STATE_PREPARING);
        assertEquals("9", page.jumpId);
        assertFalse(page.isAeTemplate);
        assertEquals("再次编辑", ((TextView) page.getView().findViewById(R.id.tv_one_more)).getText().toString());
    }

    @Test
    public void qqShareSendsTheFileToQqOnly() throws Exception {
        Application app = PageHarness.init();
        User user = new User();
        user.username = "13812345678";
        user.usertoken = "token";
        user.accounttype = "1";
        UserManager.getInstance().setUser(user);
        File video = new File(FileUtils2.getExportDir(), "edit_9_demo.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openPlayerShare(launcher, video.getPath(), "/activity/home");
        SharePlayFragment page = PageHarness.page(PageHarness.nextStarted(launcher));

        View qq = new View(page.getActivity());
        qq.setId(R.id.btn_share_qq);
        page.onViewClick(qq);
        Intent shared = PageHarness.nextStarted(null);
        assertEquals("com.tencent.mobileqq", shared.getPackage());
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertNull(PageHarness.nextStarted(null));
    }
}
