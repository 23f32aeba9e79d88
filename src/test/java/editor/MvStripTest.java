package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;
import com.dordavia.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.PageHarness;
import app.ae.music.MusicAeFragment;

/** F5: the editor's MV strip lists the server's MV templates; a picked one downloads, parses and becomes the session's MV. */
@RunWith(RobolectricTestRunner.class)
public class MvStripTest extends EditorTestBase {

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickedTemplateBecomesTheMvAndNoneClearsIt() throws Exception {
        PageHarness.server();
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("mv.png")).get();
        editor.findViewById(R.id.menu_mv).performClick();
        MusicAeFragment panel = (MusicAeFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        RecyclerView sorts = panel.getView().findViewById(R.id.rv_ae_sort);
        RecyclerView templates = panel.getView().findViewById(R.id.rv_ae);
        // "none" and the server's one sort; its one template
        assertTrue(await(() -> templates.getAdapter().getItemCount() == 1));
        assertEquals(2, sorts.getAdapter().getItemCount());

        item(templates, 0).performClick();
        assertTrue(await(() -> editor.getVideoEditParams().getMVId() > 0));

        item(sorts, 0).performClick();
        assertEquals(0, editor.getVideoEditParams().getMVId());
    }
}
