/*
 * Starts file downloads through DownLoadUtils and saves each file in savePath, named after the
 * URL's last path segment, with the URL's hash code as task ID. One overload turns the listener
 * into optional completion and cancel Runnables and ignores progress; the other passes the
 * caller's listener through and returns the started DownLoadUtils.
 */
package com.dordavia.hundun.util;

import android.content.Context;

import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;

import java.io.File;

public class DownloadUtil {
    public static final String TAG = "DownloadUtil";
    public static void download(Context context, String url, String savePath, final Runnable completeRunnable, final Runnable cancelRunnable) {
        // new File(url).getName() keeps the text after the last '/', e.g. "a/b/c.zip" gives
        // "c.zip".
        File saveFile = new File(savePath,new File(url).getName());
        // The same URL always gives the same task ID; distinct URLs may share one, since hashCode
        // is only 32 bits.
        new DownLoadUtils(context, url.hashCode(), url, saveFile.getAbsolutePath()).DownFile(new IDownFileListener() {
            @Override
            public void onProgress(long taskID, int iProgress) {
            }

            @Override
            public void Canceled(long taskID) {
                // Either Runnable may be null, and that event is then ignored.
                if (cancelRunnable!=null)
                    cancelRunnable.run();
            }

            @Override
            public void Finished(long taskID, String sFilePath) {
                if (completeRunnable !=null)
                    completeRunnable.run();
            }
        });
    }

    public static DownLoadUtils download(Context context, String url, String savePath, final IDownFileListener iDownFileListener) {
        File saveFile = new File(savePath,new File(url).getName());
        DownLoadUtils downLoadUtils = new DownLoadUtils(context, url.hashCode(), url, saveFile.getAbsolutePath());
        // Returning the instance gives the caller a handle to the task it started.
        downLoadUtils.DownFile(iDownFileListener);
        return downLoadUtils;
    }
}
