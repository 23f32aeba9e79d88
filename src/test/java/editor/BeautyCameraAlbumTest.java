/*
 * Drives the 美颜相机 tool from the tools page through the camera, its album tab and the picker to the
 * photo editor, doing the framework's part between steps. Each activity started for a result is
 * built by Robolectric from the captured intent, and its result code and intent are fed back to
 * the host by hand. The host is the tools page's activity: it starts the camera, then the album,
 * then the editor, each in reaction to the result before.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dordavia.R;
import com.dordavia.RecorderTemplateActivity;
import com.dordavia.SelectMediaActivity;
import com.dordavia.demo.editpicture.EditPictureActivity;
import com.rd.dordavia.IRdRequestCode;
import com.solnero.videoedit.home.HomeItem;
import com.solnero.videoedit.platform.rdsdk.RdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.PageHarness;
import app.home.VideoToolsFragment;
import app.permission.model.AppRouter;
import app.util3.JumpRouter;

/** Tools page 美颜相机: the camera's 相册 tab opens the album, and one picture picked there opens the photo editor. */
@RunWith(RobolectricTestRunner.class)
public class BeautyCameraAlbumTest extends EditorTestBase {

    /**
     * Sends one drag made of a down at x 300, a move to x 200 and an up at x 200, all on y 20 and
     * all with the same event time, so the view sees a 100-pixel leftward move of zero duration.
     */
    private static void swipeLeft(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 20, 0));
    }

    @Test
    public void cameraAlbumPictureOpensThePhotoEditor() throws Exception {
        Application app = PageHarness.init();
        GalleryPickTest.listMedia("camera");
        // These permissions are granted up front so the camera and recording paths don't stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A bare activity serves only as the context that the router starts the tools page from.
        android.app.Activity launcher = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AppRouter.openVideoTool(launcher);
        VideoToolsFragment tools = PageHarness.page(PageHarness.nextStarted(launcher));
        HomeItem tile = tools.toolManager.getItem(0).getItems().stream()
                .filter(item -> "美颜相机".equals(item.getName())).findFirst().get();
        // The tile's tap waits for the SDK's app key, which stays refused: what it runs once the key is valid.
        RdSdk.checkRdInit();
        JumpRouter.openFeature(tile.getType(), tools.getActivity());
        ShadowActivity host = shadowOf(tools.getActivity());
        ShadowActivity.IntentForResult camera = host.getNextStartedActivityForResult();
        // The camera must be started for a result with the camera request code, because the host's
        // result handling below is matched on that code.
        assertEquals(IRdRequestCode.CAMERA_REQUEST_CODE, camera.requestCode);

        // The camera is built from the captured intent, so it sees the extras the host sent.
        RecorderTemplateActivity cam = Robolectric.buildActivity(RecorderTemplateActivity.class, camera.intent).setup().get();
        // The swipes are sent only once the camera reports itself prepared; waitUntil returns
        // false if it never does.
        assertTrue(waitUntil(() -> cam.mCameraPrepared));
        // 视频 → 照片 → 模板 → 相册
        for (int i = 0; i < 3; i++) {
            // All three swipes go to the same view, and each moves one tab.
            swipeLeft(cam.findViewById(R.id.cmv_rec_photo));
        }
        // Runs the main looper 300 ms ahead so that delayed work posted by the tab change runs,
        // which is where the camera finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(cam.isFinishing());
        // Delivers the camera's result to the host as the framework would; without this the host
        // never learns that the album tab was chosen, and it starts nothing.
        host.receiveResult(camera.intent, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());

        ShadowActivity.IntentForResult album = host.getNextStartedActivityForResult();
        SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, album.intent).setup().get();
        // The pager is laid out through GalleryPickTest.layout before the grid is read.
        GalleryPickTest.layout(picker.findViewById(R.id.vp_media));
        // Two listed items are expected; the tap below takes the one at position 1, whose path the
        // last assertion expects as GalleryPickTest.picture.
        assertTrue(waitUntil(() -> SelectMediaPanelsTest.grid(picker.photos) != null
                && SelectMediaPanelsTest.grid(picker.photos).getCount() == 2));
        SelectMediaPanelsTest.tap(picker.photos, 1);
        picker.findViewById(R.id.btnRight).performClick();
        // The picker's result is read only after awaitMaterials returns.
        awaitMaterials(picker);
        host.receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The editor is started with a plain start, not for a result, so it is read from the
        // started-activity queue.
        Intent editor = host.getNextStartedActivity();
        assertEquals(EditPictureActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(GalleryPickTest.picture, editor.getStringExtra(EditPictureActivity.PICTURE_PATH_KEY));
    }
}
