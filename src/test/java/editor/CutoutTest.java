/*
 * Checks the clip menu's cut-out on a 40×30 picture: a red square with a white border of 10 px at
 * the sides and 8 px above and below. After the tap, the test waits until the first scene's first
 * clip points at a new PNG. It then reads that file's pixels: both border samples must be fully
 * transparent and the centre must stay opaque red.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvaza.models.MediaObject;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.solnero.videoedit.platform.rdsdk.RdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;


/** The clip menu's 抠图: the app server's cut-out picture takes the clip's place. */
@RunWith(RobolectricTestRunner.class)
public class CutoutTest extends EditorTestBase {

    @Test
    public void cutoutLeavesTheClipWithATransparentBorder() throws Exception {
        // startServer must run before the editor opens so that the app's API client reaches this
        // test's server.
        startServer();
        // the SDK set-up that every way into the editor runs first registers the app's intercept
        RdSdk.checkRdInit();
        // a red square on a white border
        BufferedImage framed = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 40; x++) {
                // Only x in 10..29 and y in 8..21 are red, so (0,0) and (39,15) lie on the border
                // and (20,15) lies inside the square.
                framed.setRGB(x, y, x >= 10 && x < 30 && y >= 8 && y < 22 ? 0xff0000 : 0xffffff);
            }
        }
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "framed.png");
        ImageIO.write(framed, "png", picture);
        VideoEditActivity editor = openEditor(VideoEditActivity.class, picture.getPath()).get();
        editor.findViewById(R.id.menu_clip).performClick();
        editor.findViewById(R.id.preview_cutout).performClick();

        // The clip's media path changes only once the cut-out result has replaced the original
        // picture.
        assertTrue(waitUntil(() -> !picture.getPath().equals(clip(editor).getMediaPath())));
        assertTrue(clip(editor).getMediaPath().endsWith(".png"));
        BufferedImage cut = ImageIO.read(new File(clip(editor).getMediaPath()));
        // getRGB gives ARGB, so shifting right by 24 leaves the alpha byte, and 0 means fully
        // transparent.
        assertEquals(0, cut.getRGB(0, 0) >>> 24);
        assertEquals(0, cut.getRGB(39, 15) >>> 24);
        // 0xffff0000 is red with alpha 0xff, so the square's pixels must come back unchanged and
        // opaque.
        assertEquals(0xffff0000, cut.getRGB(20, 15));
    }

    /**
     * The cut-out clip is taken as the first media of the first scene; this assumes the editor was
     * opened on exactly one picture.
     */
    private static MediaObject clip(VideoEditActivity editor) {
        return editor.getScenes().get(0).getAllMedia().get(0);
    }
}
