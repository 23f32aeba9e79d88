package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.dordavia.IRdRequestCode;
import org.robolectric.RuntimeEnvironment;

import com.dordavia.SelectMediaActivity;
import com.dordavia.VideoEditActivity;
import com.solnero.videoedit.home.HomeItem;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.alvaza.VirtualVideo;
import com.dordavia.R;
import com.dordavia.api.VEAPI;

import org.json.JSONObject;

import app.PageHarness;
import app.home.VideoToolsFragment;
import app.net.ApiClient;
import app.permission.model.AppRouter;
import app.util3.JumpRouter;
import app.util3.AppContext;
import server.AppServer;

/** Opens the editor on pictures the test writes. */
abstract class EditorTestBase {

    /** The test's own replacement server, once startServer ran; it stops after the test. */
    AppServer server;

    @org.junit.Before
    public void forgetLoadingDialog() throws Exception {
        PageHarness.forgetLoadingDialog();
    }

    /** Starts the test's own replacement server and points the app's clients at it. */
    AppServer startServer() throws Exception {
        server = AppServer.start(0);
        ApiClient.setServer(server.url());
        AppContext.init(RuntimeEnvironment.getApplication());
        return server;
    }

    @org.junit.After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** The video tools page's host, once pickOnToolsPage ran. */
    Activity toolsHost;

    /**
     * A tool of the video tools page as a tap runs it once the SDK's app key passes
     * (JumpRouter.openFeatureChecked): its album opens under requestCode, one video is picked and the
     * page's handler gets the pick; the tool's screen stays behind the app-key check, which refuses.
     * Returns the picks.
     */
    ArrayList<String> pickOnToolsPage(int group, int index, String name, int requestCode) throws Exception {
        shadowOf(PageHarness.init()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openVideoTool(launcher);
        VideoToolsFragment tools = PageHarness.page(PageHarness.nextStarted(launcher));
        toolsHost = tools.getActivity();
        HomeItem tool = tools.toolManager.getItem(group).getItems().get(index);
        assertEquals(name, tool.getName());
        JumpRouter.openFeature(tool.getType(), toolsHost);
        ShadowActivity host = shadowOf(toolsHost);
        ShadowActivity.IntentForResult album = host.getNextStartedActivityForResult();
        assertEquals(requestCode, album.requestCode);
        host.getNextStartedActivity(); // the album's intent, so that the next start read is a new one
        SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, album.intent).setup().get();
        assertTrue(picker.pick(writeFile("tool.mp4", 4096).getPath(), true));
        picker.findViewById(R.id.btnRight).performClick();
        Intent picks = shadowOf(picker).getResultIntent();
        host.receiveResult(album.intent, shadowOf(picker).getResultCode(), picks);
        assertNull(host.getNextStartedActivity());
        awaitMaterials(picker);
        return picks.getStringArrayListExtra("album_result");
    }

    /** The album's 素材 tab loads on the io pool; its answer is waited for, or it binds in a later test. */
    static void awaitMaterials(SelectMediaActivity picker) throws Exception {
        com.dordavia.hundun.fragment.MaterialsFragment materials = picker.materials;
        assertTrue(waitUntil(() -> materials == null || !materials.isDataInitiated || materials.loadingView.getVisibility() == View.GONE));
    }

    /**
     * The tool's screen as its SDK call starts it behind the app-key check (intent, under EDIT_REQUEST_CODE): its
     * export view tapped, its result handed back to the tools page. Returns that result.
     */
    <A extends Activity> Intent exportOnToolsPage(Intent intent, Class<A> screenClass, int exportId) throws Exception {
        ShadowActivity host = shadowOf(toolsHost);
        toolsHost.startActivityForResult(intent, IRdRequestCode.EDIT_REQUEST_CODE);
        host.getNextStartedActivity(); // taken off, so that the page waited for next is the next start
        A screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        PageHarness.tap(screen.findViewById(exportId));
        assertTrue(waitUntil(screen::isFinishing));
        Intent result = shadowOf(screen).getResultIntent();
        host.receiveResult(intent, shadowOf(screen).getResultCode(), result);
        return result;
    }

    /** Back over the open panel: it stays under its discard dialog, whose button (DialogInterface.BUTTON_*) is then tapped. */
    static void backAndAnswer(VideoEditActivity editor, int button) {
        Fragment panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        editor.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertSame(panel, editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String writePicture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** A file in the cache holding size zero bytes: a clip or a sound the test lists. */
    static File writeFile(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Runs the main looper until the condition holds (server lists, downloads, engine threads), up to 15 s. */
    static boolean waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    static RecyclerView layoutList(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 200);
        return list;
    }

    static <T extends VideoEditActivity> ActivityController<T> openEditor(Class<T> cls, String... paths) {
        ArrayList<String> list = new ArrayList<>();
        for (String p : paths) {
            list.add(p);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putStringArrayListExtra(VideoEditActivity.EXTRA_MEDIA_LIST, list);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The edit as a draft: the editor keeps the unfinished edit in the draft format at each reload. */
    static JSONObject draftData() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(VEAPI.getInstance().editingFile().toPath()), StandardCharsets.UTF_8));
    }

    /** Taps "export" and gives a part of the project it wrote (a list of the engine stand-in). */
    static List<?> exported(VideoEditActivity editor, String part) throws Exception {
        editor.findViewById(R.id.btn_export).performClick();
        assertTrue(waitUntil(editor::isFinishing));
        return project(editor, part);
    }

    /** A part of the editor's engine project: a list of the engine stand-in, by its name. */
    static List<?> project(VideoEditActivity editor, String part) throws Exception {
        java.lang.reflect.Field field = VirtualVideo.class.getDeclaredField(part);
        field.setAccessible(true);
        return (List<?>) field.get(editor.getVirtualVideo());
    }
}
