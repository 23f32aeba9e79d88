package editor;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import com.alvaza.models.MediaObject;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** E14: the splice border panel frames every clip: a smaller clip and a background colour. */
@RunWith(RobolectricTestRunner.class)
public class SpliceBorderTest extends EditorTestBase {

    @Test
    public void borderShrinksClipsAndColoursBackground() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("b1.png"), writePicture("b2.png")).get();
        editor.findViewById(R.id.menu_border).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        SeekBar bar = panel.findViewById(R.id.sbBorder);
        bar.setProgress(100);
        Shadows.shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 100, true);
        MediaObject second = editor.getScenes().get(1).getAllMedia().get(0);
        assertEquals(0.85f, second.getShowRectF().width(), 0.001f);
        panel.findViewById(R.id.ivColorDefault).performClick();
        assertEquals(Color.WHITE, editor.getScenes().get(0).getBackgroundColor());
    }
}
