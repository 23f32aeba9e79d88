/*
 * Reverses the first clip of a scene. reverse shows a three-option menu, the chosen option becomes
 * a reverse type, and exportReversed either reuses a cached reversed file for the same source path
 * and type or starts a reverse export. That export's ReverseExportListener later calls
 * completeReverse. buildReversedScene wraps the reversed file in a new scene, copies display
 * settings and a rescaled clip rect from the original, links the two clips through their VideoOb
 * tags, and copies the transition. The callback receives the new scene, or null when the menu is
 * cancelled, the export fails, or the reversed file cannot be added.
 */
package app.reverse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.RectF;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.VirtualVideo;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.alvaza.models.VideoConfig;
import com.alvaza.utils.ExportUtils;
import com.dordavia.R;
import com.dordavia.model.VideoOb;
import com.dordavia.model.VideoObjectPack;

import e.y.editor.DialogUtils;
import app.util3.FileUtils2;

import java.util.HashMap;

public class ReverseHelper {
    public Activity activity;

    public ReverseHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * These static accessors let the listener classes in this package reach the activity, the
     * cache and the private scene building.
     */
    public static Activity getActivity(ReverseHelper helper) {
        return helper.activity;
    }

    public static HashMap<String, String> getCache() {
        return cache;
    }

    public static void completeReverse(ReverseHelper helper, String path, MediaObject media, Scene currentScene, ReverseHelper.ReverseCallback callback) {
        helper.buildReversedScene(path, media, currentScene, callback);
    }

    /**
     * Nothing is exported until the user picks an option; cancelling the menu reports null
     * straight to the callback.
     */
    public void reverse(final Scene scene, final ReverseHelper.ReverseCallback callback) {
        showReverseMenu(this.activity, new ReverseHelper.ReverseMenuListener() {
            @Override
            public void onOptionSelected(int type) {
                ReverseHelper.this.exportReversed(scene, type, callback);
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onReversed(null);
                }

            }
        });
    }

    private void buildReversedScene(String path, MediaObject media, Scene currentScene, ReverseHelper.ReverseCallback callback) {
        Scene scene = VirtualVideo.createScene();

        try {
            // addMedia throws InvalidArgumentException for a path it cannot use; this is handled
            // below by reporting null.
            MediaObject reversedMedia = scene.addMedia(path);
            copyMediaAttributes(reversedMedia, media);
            // The original media's tag must be a VideoOb. Its pack is cleared, and it is set back
            // as the tag.
            VideoOb fromOb = (VideoOb) media.getTag();
            fromOb.setVideoObjectPack(null);
            // The new VideoOb spans from 0 to the reversed clip's trim end in each of its three
            // ranges and keeps the original crop mode.
            VideoOb toOb = new VideoOb(0.0F, reversedMedia.getTrimEnd(), 0.0F, reversedMedia.getTrimEnd(), 0.0F, reversedMedia.getTrimEnd(), 0, null, fromOb.getCropMode());
            media.setTag(fromOb);
            // The reversed clip's pack points back to the original media and covers rStart to
            // rStart plus the reversed length; for example, rStart 2 and trim end 5 give 2 to 7.
            toOb.setVideoObjectPack(new VideoObjectPack(media, true, fromOb.rStart, fromOb.rStart + reversedMedia.getTrimEnd()));
            reversedMedia.setTag(toOb);
            scene.setTransition(currentScene.getTransition());
            if (callback != null) {
                callback.onReversed(scene);
            }
        } catch (InvalidArgumentException e) {
            // If the path cannot be added, the error is printed and the callback gets null.
            e.printStackTrace();
            if (callback != null) {
                callback.onReversed(null);
            }
        }

    }

    /**
     * Copies rotation, mute, mix factor, speed, flip and the show rect from the original clip onto
     * the reversed one. The clip rect is rescaled by the size ratio between the two clips.
     */
    public static void copyMediaAttributes(MediaObject to, MediaObject from) {
        int newWidth = to.getWidth();
        int newHeight = to.getHeight();
        int oldWidth = from.getWidth();
        int oldHeight = from.getHeight();
        int angle = from.getAngle();
        RectF clipRectF = from.getClipRectF();
        RectF mSourceRectF = from.getShowRectF();
        // An empty clip rect means the whole source frame
        if ((clipRectF.left == 0.0F) & (clipRectF.right == 0.0F) & (clipRectF.top == 0.0F) & (clipRectF.bottom == 0.0F)) {
            clipRectF.right = oldWidth;
            clipRectF.bottom = oldHeight;
        }

        // Scale the clip rect from the source size to the reversed media's size
        RectF snapRect = new RectF();
        // Each edge is scaled in float and rounded up. For example, left 101 on a 1920-wide source
        // with a 960-wide reversed clip gives 101*960/1920 = 50.5, which becomes 51.
        snapRect.left = (int) Math.ceil(clipRectF.left * newWidth / oldWidth);
        snapRect.right = (int) Math.ceil(clipRectF.right * newWidth / oldWidth);
        snapRect.top = (int) Math.ceil(clipRectF.top * newHeight / oldHeight);
        snapRect.bottom = (int) Math.ceil(clipRectF.bottom * newHeight / oldHeight);
        to.setAngle(angle);
        to.setAudioMute(from.isAudioMute());
        to.setMixFactor(from.getMixFactor());
        to.setSpeed(from.getSpeed());
        to.setFlipType(from.getFlipType());
        to.setShowRectF(mSourceRectF);
        to.setClipRectF(snapRect);
    }

    // Reversed output paths keyed by the source path's MD5 plus the reverse type
    public static HashMap<String, String> cache = new HashMap<>();

    /**
     * Only the first media of the scene is reversed, so the scene must hold at least one media or
     * get(0) throws.
     */
    private void exportReversed(final Scene scene, int type, final ReverseHelper.ReverseCallback callback) {
        final MediaObject media = scene.getAllMedia().get(0);
        String path = media.getMediaPath();
        // The key joins the MD5 of the source path with the type, so the same file reversed in
        // different modes gets separate entries; for example, type 2 appends "2" to the digest.
        final String key = MD5.getMD5(path) + type;
        String revPath = cache.get(key);
        // If the cached file still exists, it is reused without exporting; otherwise a new export
        // writes to a fresh temporary mp4.
        if (FileUtils.isExist(revPath)) {
            this.buildReversedScene(revPath, media, scene, callback);
        } else {
            final String outputPath = FileUtils2.createTempPath("reverse", "mp4");
            VideoConfig outputConfig = new VideoConfig();
            // The source's media info fills outputConfig, so the reversed export is configured
            // from the source.
            VirtualVideo.getMediaInfo(path, outputConfig, true);
            // The export gets the application context, while the listener keeps the activity for
            // its dialogs and window flags.
            ExportUtils.reverseExport(this.activity.getApplicationContext(), path, outputPath, outputConfig, type, new ReverseExportListener(this, key, outputPath, media, scene, callback));
        }

    }


    /**
     * Receives the reverse type chosen from the menu, or a cancel notification.
     */
    public interface ReverseMenuListener {
        void onOptionSelected(int type);

        void onCancel();
    }

    /**
     * Shows the reverse_menu string array as a list. A click maps the position to a reverse type,
     * and cancelling the dialog calls the listener's onCancel.
     */
    public static void showReverseMenu(Context context, final ReverseHelper.ReverseMenuListener listener) {
        Dialog dialog = DialogUtils.showListDialog(context, "", context.getResources().getStringArray(R.array.reverse_menu),
                new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialogInterface, int which) {
                // Map the menu position to the reverse type passed to the export
                int type = -1;
                switch (which) {
                    // Position 0 gives type 1, position 1 gives type 0, and position 2 gives type
                    // 2. Any other position falls back to 0, so -1 is never passed on.
                    case 0:
                        type = 1;
                        break;
                    case 1:
                        type = 0;
                        break;
                    case 2:
                        type = 2;
                        break;
                    default:
                        type = 0;
                }

                if (listener != null) {
                    listener.onOptionSelected(type);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
            }
        });
        // Making the list cancelable lets back dismiss it, which fires the cancel listener below.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }

            }
        });
    }

    /**
     * Receives the reversed scene, or null on menu cancel, export failure, or a reversed file that
     * cannot be added.
     */
    public interface ReverseCallback {
        void onReversed(Scene scene);
    }
}
