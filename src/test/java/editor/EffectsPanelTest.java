package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alvaza.models.EffectType;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.effect.list.EffectListAdapter;
import app.net.ApiClient;
import app.util3.AppContext;
import editor.fragment.EffectsFragment;
import server.AppServer;

/** E3: the effects panel lists the server's sorts plus the time effects; a slow motion goes on the video. */
@RunWith(RobolectricTestRunner.class)
public class EffectsPanelTest extends EditorTestBase {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        ApiClient.setServer(server.url());
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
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
        for (int i = panel.sortAdapter.getItemCount() - 1; i > 0; i--) {
            panel.sortAdapter.selectNext();
        }
        // the time effects (no url) replace the first sort's two effects
        assertTrue(waitUntil(() -> panel.dataAdapter.getItemCount() == 2 && panel.dataAdapter.getItem(0).getUrl() == null));

        // tap "slow" in the list
        EffectListAdapter.ItemClickListener tap = panel.dataAdapter.new ItemClickListener();
        tap.setPosition(0);
        tap.onClick(new View(editor));
        assertTrue(waitUntil(() -> !editor.getEffects().isEmpty()));

        assertEquals(EffectType.SLOW, editor.getEffects().get(0).getEffectType());
    }
}
