/*
 * Exercises the AE template pages against the shared local server. The list activity fills its
 * tabs and its first grid page. On the detail page, the use button takes a free template through
 * to a media-pick request, while a paid one leads to a page whose extras mention vip. setUp points
 * the API client at the server and registers the menu intercept that the SDK init would.
 * openDetail hands a one-template list to AEDetailActivity through its static fields before
 * building it.
 */
package com.dordavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dordavia.ae.model.AETemplateInfo;
import com.solnero.videoedit.platform.rdsdk.ConfigData;
import com.solnero.videoedit.utils.RdHttpUtils;

import com.rd.AppSdkUtil;
import com.solnero.videoedit.platform.rdsdk.RdIntercept;

import app.PageHarness;
import app.net.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.home2.TemplateParser;
import app.sdk.fragment.AeFragmentFactory;
import server.AppServer;

/** Template lists from the server; a free template downloads, parses and opens the media pick; a paid one opens the VIP page. */
@RunWith(RobolectricTestRunner.class)
public class AETemplatesTest {

    /**
     * Polls for up to 15 seconds, idling the main looper and sleeping 50 ms between checks. On
     * timeout it returns quietly, and the assertions that follow report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Before
    public void setUp() throws Exception {
        AppServer.shared();
        ApiClient.setServer(AppServer.shared().url());
        // what the SDK init (RdSdk.checkRdInit) registers
        AppSdkUtil.getInstance().setMenuIntercept(new RdIntercept());
        PageHarness.forgetLoadingDialog();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    private static List<AETemplateInfo> serverTemplates() throws Exception {
        // Requests the videoae list for Android from the version-app endpoint and parses it with
        // TemplateParser.
        return TemplateParser.parseTemplateList(RdHttpUtils.getRequest(ConfigData.getVersionAppData() + "?type=videoae&os=android"));
    }

    private static AEDetailActivity openDetail(AETemplateInfo template) throws Exception {
        ArrayList<AETemplateInfo> list = new ArrayList<>();
        list.add(template);
        // The intent carries no extras; the detail page gets its templates through these static
        // fields, so they are set before the build.
        AEDetailActivity.templateList = list;
        AEDetailActivity.templateCount = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AEDetailActivity.class);
        AEDetailActivity activity = Robolectric.buildActivity(AEDetailActivity.class, intent).setup().visible().get();
        // The use button lives inside the first item's view holder, which exists only after
        // layout, so the holder is awaited first.
        waitFor(() -> activity.recyclerView.findViewHolderForAdapterPosition(0) != null);
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_ae_use).performClick();
        return activity;
    }

    @Test
    public void templateListFillsFromServer() throws Exception {
        AEListActivity activity = Robolectric.buildActivity(AEListActivity.class).setup().get();

        waitFor(() -> activity.viewPager.getAdapter() != null && activity.viewPager.getAdapter().getCount() > 0);
        assertTrue(activity.tabLayout.getTabCount() > 0);
        AeFragmentFactory.TemplateGridFragment page = (AeFragmentFactory.TemplateGridFragment)
                activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> !page.templates.isEmpty());
        assertFalse(page.templates.isEmpty());
        RecyclerView grid = page.recyclerView;
        assertEquals(page.templates.size(), grid.getAdapter().getItemCount());
    }

    @Test
    public void freeTemplateDownloadsParsesAndOpensMediaPick() throws Exception {
        AETemplateInfo free = null;
        for (AETemplateInfo t : serverTemplates()) {
            // Picks a free template with no config and at least one picture slot. The loop keeps
            // the last match, and assertNotNull fails if there is none.
            if (!t.isPaid() && (t.getConfig() == null || t.getConfig().isEmpty()) && t.getPictureNum() > 0) {
                free = t;
            }
        }
        assertNotNull(free);
        AEDetailActivity activity = openDetail(free);

        // The pick request's picture count must equal the template's, and the template is left
        // with a data path and a positive duration.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectMediaActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(free.getPictureNum(), pick.getIntExtra(SelectMediaActivity.EXTRA_PICTURE_NUM, -1));
        assertNotNull(activity.currentTemplate.getDataPath());
        assertTrue(activity.currentTemplate.getDuration() > 0);
    }

    @Test
    public void paidTemplateOpensVipPageForNonVip() throws Exception {
        AETemplateInfo paid = null;
        for (AETemplateInfo t : serverTemplates()) {
            if (t.isPaid()) {
                paid = t;
            }
        }
        assertNotNull(paid);
        AEDetailActivity activity = openDetail(paid);
        // the route's interceptors run on ARouter's executor before the page starts
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertFalse(SelectMediaActivity.class.getName().equals(next.getComponent().getClassName()));
        // The VIP page is recognised by "vip" in the string form of its extras. currentTemplate
        // stays null, so the paid template never became current.
        assertTrue(String.valueOf(next.getExtras()).contains("vip"));
        assertNull(activity.currentTemplate);
    }
}
