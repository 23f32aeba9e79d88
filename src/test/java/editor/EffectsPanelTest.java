package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.models.EffectType;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import editor.fragment.EffectsFragment;

/** The effects panel lists the server's sorts plus the time effects; a slow motion goes on the video. */
@RunWith(RobolectricTestRunner.class)
public class EffectsPanelTest extends EditorTestBase {

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @Test
    public void slowMotionIsSetOnTheEditor() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("effects.png")).get();
        editor.findViewById(R.id.menu_effects).performClick();
        EffectsFragment panel = (EffectsFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        // the server's sorts, then the time-effect tab last
        assertTrue(waitUntil(() -> panel.sortAdapter.getItemCount() > 1));
        // the first sort's effects are shown before another tab is picked
        assertTrue(waitUntil(() -> panel.dataAdapter.getItemCount() > 0));
        // "add" shows the list; the first effect is downloaded and picked
        panel.getView().findViewById(R.id.btn_add_item).performClick();
        assertEquals(View.VISIBLE, panel.getView().findViewById(R.id.ll_add).getVisibility());
        tapItem(panel, 0);
        assertTrue(waitUntil(() -> panel.selectedItemIndex == 0));
        // the time-effect tab
        RecyclerView sorts = layoutList(panel.getView().findViewById(R.id.rv_sort));
        sorts.findViewHolderForAdapterPosition(panel.sortAdapter.getItemCount() - 1).itemView.performClick();
        String slow = editor.getString(R.string.effect_time_slow);
        assertTrue(waitUntil(() -> panel.dataAdapter.getItemCount() == 2 && slow.equals(panel.dataAdapter.getItem(0).getName())));

        // tap "slow" in the list: the first item of another tab is a new pick
        tapItem(panel, 0);
        assertTrue(waitUntil(() -> editor.getEffects().stream().anyMatch(e -> e.getEffectType() == EffectType.SLOW)));
        assertEquals(0, panel.selectedItemIndex);
    }

    @Test
    public void backUnderTheCancelDialogKeepsThePanel() throws Exception {
        VideoEditActivity editor = openEditor(VideoEditActivity.class, writePicture("effects2.png")).get();
        editor.findViewById(R.id.menu_effects).performClick();
        EffectsFragment panel = (EffectsFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel);
        assertTrue(waitUntil(() -> panel.dataAdapter.getItemCount() > 0));
        // one effect added with ✓, then the add list again and back: the cancel dialog
        panel.getView().findViewById(R.id.btn_add_item).performClick();
        tapItem(panel, 0);
        assertTrue(waitUntil(() -> panel.selectedItemIndex == 0));
        panel.getView().findViewById(R.id.ivEffectSure).performClick();
        panel.getView().findViewById(R.id.btn_add_item).performClick();
        backAndAnswer(editor, DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitUntil(() -> panel.getView().findViewById(R.id.ll_menu).getVisibility() == View.VISIBLE));
        assertEquals(1, editor.getEffects().size());
        // 确定 in the title bar keeps the effect and closes the panel
        panel.getView().findViewById(R.id.btnRight).performClick();
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.edit_panel));
        assertEquals(1, editor.getEffects().size());
    }

    private static void tapItem(EffectsFragment panel, int position) {
        RecyclerView list = layoutList(panel.getView().findViewById(R.id.rv_data));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivItemImage).performClick();
    }
}
