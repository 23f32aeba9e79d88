/*
 * Follows an unfinished edit through its lifecycle. The editor is opened on one picture, left with
 * back and torn down. VEAPI must then report an editing draft whose stored media list equals the
 * one passed in. A recovery dialog on a plain activity offers that draft: continuing starts no
 * activity and keeps it, while abandoning removes it.
 */
package com.dordavia.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.dordavia.VideoEditActivity;
import com.solnero.videoedit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.PageHarness;
import app.export.popup.DraftHintDialog;

/** An edit left without export or save is kept for home's recovery dialog; continue stays behind the SDK's key check, discard drops it. */
@RunWith(RobolectricTestRunner.class)
public class EditingDraftTest {

    @Test
    public void leftEditIsOfferedUntilDiscarded() throws Exception {
        PageHarness.init();
        // A small real PNG, so the editor has a decodable media file.
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "left.png");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> media = new ArrayList<>(Collections.singletonList(clip.getPath()));
        ActivityController<VideoEditActivity> editor = Robolectric.buildActivity(VideoEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)
                        .putStringArrayListExtra(VideoEditActivity.EXTRA_MEDIA_LIST, media)).setup();
        // Back, then pause, stop and destroy, leave the edit with neither export nor save.
        editor.get().onBackPressed();
        editor.pause().stop().destroy();

        assertTrue(VEAPI.getInstance().existsEditingShortVideo());
        // Reading the editing file must give back exactly the media list the editor was opened
        // with.
        assertEquals(media, SdkEntry.Draft.read(VEAPI.getInstance().editingFile()).media);

        // Any plain activity can host the dialog.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DraftHintDialog dialog = new DraftHintDialog(home, null);
        dialog.show();
        // Idling lets the dialog's posted work finish before its message view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上次的剪辑还没有完成，要继续编辑吗？", ((TextView) dialog.dialog.findViewById(R.id.message)).getText().toString());
        dialog.dialog.findViewById(R.id.btn_continue).performClick();
        // the editor opens only once the SDK's app key is valid, which it never is here
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(VEAPI.getInstance().existsEditingShortVideo());

        // The same dialog is shown again after continue, to reach the abandon button.
        dialog.show();
        dialog.dialog.findViewById(R.id.btn_abandon).performClick();
        assertFalse(VEAPI.getInstance().existsEditingShortVideo());
    }
}
