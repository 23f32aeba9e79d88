/*
 * The constructor builds and immediately shows a single-choice dialog of output sizes. Each row is
 * the source width and height scaled by one factor from SCALES. The current pick lives in a
 * one-element array that the click lambda writes. Only the positive button writes the chosen size
 * into configData and passes it to the listener; cancel calls onCancel, and every dismissal
 * reaches the listener as its dismiss listener.
 */
package com.solnero.videoedit.platform.rdsdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.dordavia.manager.VideoMetadataRetriever;
import com.solnero.videoedit.R;

/**
 * 压缩设置: the output size, as a share of the source video's size; "sure" saves it into the config
 * data and hands that to the listener.
 */
public class CompressConfigDialog {
    /**
     * Index 0 is the preselected row. For a 1920x1080 source the rows read 1920x1080, 1440x810 and
     * 960x540.
     */
    private static final float[] SCALES = {1f, 0.75f, 0.5f};

    public CompressConfigDialog(Activity activity, final ConfigDialogListener listener, VideoMetadataRetriever retriever, final ConfigData configData) {
        final int width = toInt(retriever.extractMetadata(VideoMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        final int height = toInt(retriever.extractMetadata(VideoMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        String[] items = new String[SCALES.length];
        for (int i = 0; i < SCALES.length; i++) {
            items[i] = (int) (width * SCALES[i]) + "x" + (int) (height * SCALES[i]);
        }
        // An array is used because a lambda can only capture effectively final locals. It starts
        // at 0 to match the preselected row, so pressing sure without a tap keeps the full size.
        final int[] checked = {0};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.video_compression)
                .setSingleChoiceItems(items, 0, (dialog, which) -> checked[0] = which)
                .setNegativeButton(R.string.cancel, (dialog, which) -> listener.onCancel())
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    configData.compressVideoWidth = (int) (width * SCALES[checked[0]]);
                    configData.compressVideoHeight = (int) (height * SCALES[checked[0]]);
                    listener.onSaveConfigData(configData);
                })
                .setOnDismissListener(listener)
                .show();
    }

    /**
     * Metadata that is null or not a number parses to 0, so every row then reads 0x0 and sure
     * writes sizes of 0.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
