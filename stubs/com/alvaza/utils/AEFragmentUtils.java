// Stand-in for the video engine SDK (com.alvaza.utils.AEFragmentUtils): loads an AE template fragment from
// its folder; the result arrives on the main thread.
package com.alvaza.utils;

import android.os.Handler;
import android.os.Looper;

import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.AEFragmentInfo;

import java.io.File;

public class AEFragmentUtils {
    public interface AEFragmentListener {
        void onLoadComplete(AEFragmentInfo info);

        void onLoadFailed(int errorCode, String error);
    }

    public static void load(String path, AEFragmentListener listener) throws InvalidArgumentException {
        if (path == null) throw new InvalidArgumentException("no template path");
        File dir = new File(path);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dir.exists()) {
                listener.onLoadComplete(new AEFragmentInfo(path));
            } else {
                listener.onLoadFailed(-1, "template not found: " + path);
            }
        });
    }
}
