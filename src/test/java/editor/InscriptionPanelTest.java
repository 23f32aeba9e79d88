/*
 * Hosts InscriptionFragment for set "1" in a plain FragmentActivity with a listener that records
 * onConfirm, then lays out its list. Tapping "use" on the first of the two entries must call
 * onConfirm and leave that entry's two lines in the InscriptionManager singleton, which is where
 * the kept inscription is read back from.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import editor.inscription.InscriptionFragment;
import editor.inscription.InscriptionManager;

/** An inscription from assets/inscription.json is chosen with "use" and kept for the text video. */
@RunWith(RobolectricTestRunner.class)
public class InscriptionPanelTest {

    @Test
    public void usedInscriptionIsKept() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InscriptionFragment fragment = InscriptionFragment.newInstance("1");
        // An array lets the anonymous listener set the flag that the test reads afterwards.
        final boolean[] confirmed = {false};
        fragment.setListener(new InscriptionFragment.InscriptionListener() {
            @Override
            public void onInscriptionSelected(String title, ArrayList<String> contentList) {
            }

            @Override
            public void onConfirm() {
                confirmed[0] = true;
            }
        });
        // commitNow attaches the fragment at once, so getView() below is already set.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.rv_inscription);
        // The raw ints act as measure specs with no mode bits, that is UNSPECIFIED with a size of
        // 1000; the layout then gives the list room for its rows.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        // The asset holds two inscriptions for this set.
        assertEquals(2, list.getAdapter().getItemCount());
        // Holders exist only after the layout above; position 0 is the first inscription.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_use).performClick();
        assertTrue(confirmed[0]);
        // The manager is a singleton, so the lines kept by the tap are read back from it.
        assertEquals(Arrays.asList("早上好", "今天也要加油"), InscriptionManager.getInstance().getContent());
    }
}
