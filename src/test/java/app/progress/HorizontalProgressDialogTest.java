package app.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import e.y.editor.DialogUtils;

/** The export progress dialog (extract sound, reverse) shows its cancel mark, and a tap asks to cancel. */
@RunWith(RobolectricTestRunner.class)
public class HorizontalProgressDialogTest {

    @Test
    public void cancelMarkShowsAndAsks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalProgressDialog dialog = DialogUtils.showProgressDialog(activity, "提取音频", false, false, null);
        boolean[] asked = {false};
        dialog.setCancelListener(() -> asked[0] = true);
        ImageView cancel = dialog.findViewById(R.id.ivCancelExport);
        assertNotNull(cancel.getDrawable());
        cancel.performClick();
        assertTrue(asked[0]);
    }

    @Test
    public void exportReportingNoTotalYetShowsZeroPercent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalProgressDialog dialog = DialogUtils.showProgressDialog(activity, "倒放中", false, false, null);
        // the exporter's first report may carry a total of 0, and the next progress is shown against it
        dialog.setMaxProgress(0);
        dialog.setProgress(0);
        assertEquals("0%", ((TextView) dialog.findViewById(R.id.tvExportProgress)).getText().toString());
    }
}
