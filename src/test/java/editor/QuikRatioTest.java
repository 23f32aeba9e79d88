package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Checkable;

import com.dordavia.R;
import com.dordavia.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Quik ratio picked in its panel becomes the preview's proportion, and shows as chosen when the panel opens again. */
@RunWith(RobolectricTestRunner.class)
public class QuikRatioTest extends EditorTestBase {

    @Test
    public void pickedRatioSetsProportion() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("q.png")).get();
        editor.findViewById(R.id.menu_quik).performClick();
        View panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        panel.findViewById(R.id.tvProportion).performClick();
        assertEquals(1f, editor.getVideoEditParams().getProportionAsp(), 0f);
        panel.findViewById(R.id.tvProportion916).performClick();
        assertEquals(9f / 16, editor.getVideoEditParams().getProportionAsp(), 0f);
        editor.onBackPressed();
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        // Opened again, the panel shows the ratio in use as chosen.
        editor.findViewById(R.id.menu_quik).performClick();
        panel = editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel).getView();
        assertTrue(((Checkable) panel.findViewById(R.id.tvProportion916)).isChecked());
    }
}
