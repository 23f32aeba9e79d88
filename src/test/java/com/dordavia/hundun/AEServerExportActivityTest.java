package com.dordavia.hundun;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dordavia.hundun.activity.AEServerExportActivity;

import com.rd.AppSdkUtil;
import com.solnero.videoedit.platform.rdsdk.RdIntercept;

import app.net.ApiClient;
import app.util3.UserManager;

import com.dordavia.AEDetailActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.AppServer;

/** F3: the server renders a template from an uploaded picture and the video is saved. */
@RunWith(RobolectricTestRunner.class)
public class AEServerExportActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.shared();
        ApiClient.setServer(AppServer.shared().url());
        // what the SDK init (RdSdk.checkRdInit) registers
        AppSdkUtil.getInstance().setMenuIntercept(new RdIntercept());
        // the render signs in a guest of this server, whatever user an earlier test left
        UserManager.getInstance().logout();
    }

    @Test
    public void renderCompletesAndSavesItsFile() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        Bitmap bitmap = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> images = new ArrayList<>();
        images.add(picture.getAbsolutePath());
        ArrayList<String> sizes = new ArrayList<>();
        sizes.add("false");
        // what AEDetailActivity keeps of a server template before the media pick
        AEDetailActivity.keyframeArray = new JSONArray("[[720,1280]]");
        AEDetailActivity.layerArray = new JSONArray("[]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AEServerExportActivity.class)
                .putExtra("server_guid", "guid-1")
                .putExtra("ae_id", "101")
                .putExtra("ae_name", "Server template")
                .putExtra("cover_url", "")
                .putStringArrayListExtra("extra_media_list", images)
                .putStringArrayListExtra("upload_image_size", sizes);
        AEServerExportActivity activity = Robolectric.buildActivity(AEServerExportActivity.class, intent).setup().get();

        long end = System.currentTimeMillis() + 30000;
        while (activity.mExportFragment.mVideoUrl == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        String path = activity.mExportFragment.mVideoUrl;
        assertNotNull(path);
        File video = new File(path);
        assertTrue(video.exists() && video.length() > 0);
        assertTrue(video.getName().startsWith("ae_101_"));
        assertTrue(server.requests.contains("/api/v4/material/ae-server/result"));
    }
}
