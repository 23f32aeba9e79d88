// Stand-in for the LanSo engine SDK (com.lansosdk.videoeditor.LanSoEditor): start-up. Sets the engine's
// working folder; the licence key file is refused, always.
package com.lansosdk.videoeditor;

import android.content.Context;
import android.util.Log;

import com.lansosdk.videoeditor.archApi.LanSongFileUtil;

import java.io.File;

public class LanSoEditor {
    public static boolean initSDK(Context context, String keyFileName) {
        File dir = context.getExternalFilesDir(null);
        LanSongFileUtil.setPath(new File(dir != null ? dir : context.getFilesDir(), "lansongBox").getAbsolutePath() + "/");
        Log.e("LanSoEditor", "licence key " + keyFileName + " refused");
        return false;
    }
}
