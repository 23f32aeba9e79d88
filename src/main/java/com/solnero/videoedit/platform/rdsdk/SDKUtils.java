package com.solnero.videoedit.platform.rdsdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.solnero.videoedit.R;

import app.permission.model.AppRouter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the editing SDK: exported videos into the media store, assets into files.
 */
public class SDKUtils {
    public static void insertMp4(Context context, String path) {
        insertMp4(context, path, true);
    }

    /**
     * Adds the mp4 (or an exported gif or mp3, typed by its extension) to the media store (the gallery)
     * through the media scanner (the store refuses a written _data path); showToast tells the user where it went.
     */
    public static void insertMp4(Context context, String path, boolean showToast) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        if (showToast) {
            Toast.makeText(context, context.getString(R.string.sdk_saved_to_gallery), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * False when the asset can't be copied; a half-written target is then deleted, so a later call
     * copies it again.
     */
    public static boolean assetRes2File(AssetManager assets, String name, String target) {
        try (InputStream in = assets.open(name); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            new File(target).delete();
            return false;
        }
    }

    /** An exported video: into the gallery. */
    public static void onVideoExport(Context context, String path) {
        insertMp4(context, path, false);
    }

    /** Plays a video on the player page; a GIF goes to the GIF page, an audio (.mp3) to the MP3 page. */
    public static void onPlayVideo(Context context, String path) {
        if (path != null && path.endsWith(".gif")) {
            AppRouter.openGifPlayer(context, path);
        } else if (path != null && path.endsWith(".mp3")) {
            AppRouter.openMp3Player(context, path);
        } else {
            AppRouter.openPlayer(context, path);
        }
    }
}
