/*
 * Checks the splice border panel on two-picture projects. At full value, its sbBorder seek bar
 * shrinks each clip's show rectangle, and the default colour swatch whitens the scene background.
 * The second test shows that a clip replaced from the album later gets both the same border and
 * the same background. Each test sets the bar's progress and then calls the bar's listener itself
 * with fromUser true, the path a user drag takes.
 */
package editor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import com.alvaza.models.MediaObject;
import com.dordavia.R;
import com.dordavia.SelectMediaActivity;
import com.dordavia.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The splice border panel frames every clip: a smaller clip and a background colour. */
@RunWith(RobolectricTestRunner.class)
public class SpliceBorderTest extends EditorTestBase {

    @Test
    public void borderShrinksClipsAndColoursBackground() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("b1.png"), writePicture("b2.png")).get();
        editor.findViewById(R.id.menu_border).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        SeekBar bar = panel.findViewById(R.id.sbBorder);
        bar.setProgress(100);
        // The listener is called directly with progress 100, so the panel reacts as it would to a
        // drag to 100.
        Shadows.shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 100, true);
        MediaObject second = editor.getScenes().get(1).getAllMedia().get(0);
        // The second scene is checked, not the current one. At progress 100 its clip's show
        // rectangle is 0.85 wide, which shows the border reaches every clip.
        assertEquals(0.85f, second.getShowRectF().width(), 0.001f);
        panel.findViewById(R.id.ivColorDefault).performClick();
        assertEquals(Color.WHITE, editor.getScenes().get(0).getBackgroundColor());
    }

    @Test
    public void replacedClipKeepsTheBorder() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("b3.png"), writePicture("b4.png")).get();
        editor.findViewById(R.id.menu_border).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        SeekBar bar = panel.findViewById(R.id.sbBorder);
        bar.setProgress(100);
        Shadows.shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 100, true);
        panel.findViewById(R.id.ivColorDefault).performClick();
        // Back leaves the border panel before the single-clip panel is opened from the menu.
        editor.onBackPressed();
        editor.findViewById(R.id.menu_splice_item).performClick();
        // edit_replace starts the album picker for result, which the test then answers by hand.
        editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView().findViewById(R.id.edit_replace).performClick();
        Intent album = Shadows.shadowOf(editor).getNextStartedActivityForResult().intent;
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(writePicture("b5.png"));
        // The album's answer is a list of paths under ALBUM_RESULT, here one new picture.
        Shadows.shadowOf(editor).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(SelectMediaActivity.ALBUM_RESULT, picked));
        MediaObject replaced = editor.getScenes().get(0).getAllMedia().get(0);
        assertEquals(picked.get(0), replaced.getMediaPath());
        // The replacing clip takes the 0.85 width and the white background without the border
        // panel being opened again.
        assertEquals(0.85f, replaced.getShowRectF().width(), 0.001f);
        assertEquals(Color.WHITE, editor.getScenes().get(0).getBackgroundColor());
    }
}
