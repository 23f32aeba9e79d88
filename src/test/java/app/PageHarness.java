package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.solnero.videoedit.common.base.CommonActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.callback.BaseFragment;
import app.net.ApiClient;
import app.ui.kit.AppInitializer;
import server.AppServer;

/** Opens the app's routed pages the way the app does, against the local replacement server. */
public class PageHarness {

    /** The JVM's one replacement server; set before the app's network classes first load. */
    public static AppServer server() throws Exception {
        AppServer server = AppServer.shared();
        useServer(server);
        return server;
    }

    public static Application init() throws Exception {
        server();
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.init(app);
        ARouter$$Root$$app.register(app);
        ARouter.init(app);
        return app;
    }

    public static void useServer(AppServer server) throws Exception {
        ApiClient.setServer(server.url());
    }

    /** The next activity the app started (ARouter starts it after its interceptors ran). */
    public static Intent nextStarted(Activity from) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = from != null ? shadowOf(from).getNextStartedActivity()
                    : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** The next page the app started, past the permission requests (intents with no component) before it. */
    public static Intent nextPage(Activity from) throws InterruptedException {
        Intent next = nextStarted(from);
        while (next != null && next.getComponent() == null) {
            next = nextStarted(from);
        }
        return next;
    }

    /** Builds the host the route asked for and returns the page it shows. */
    @SuppressWarnings("unchecked")
    public static <T extends BaseFragment> T page(Intent intent) {
        CommonActivity host = Robolectric.buildActivity(CommonActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) host.getCurrentFragment();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A loading dialog an earlier test left open belongs to a window that is gone. */
    public static void forgetLoadingDialog() throws Exception {
        java.lang.reflect.Field dialog = e.y.editor.DialogUtils.class.getDeclaredField("loadingDialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
    }

    /** A draft as SdkEntry keeps it (files/drafts/ID.json) of one 4 KB clip lasting 3 s. */
    public static void writeDraft(Application app, int id) throws Exception {
        File clip = new File(app.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[4096]);
        }
        File drafts = new File(app.getFilesDir(), "drafts");
        drafts.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(drafts, id + ".json"))) {
            out.write(("{\"duration\":3,\"media\":[\"" + clip.getPath() + "\"]}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A user's tap: the app's click throttle keeps its last time in a static an earlier test set. */
    public static void tap(android.view.View view) {
        app.ui.kit.ClickThrottle.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
